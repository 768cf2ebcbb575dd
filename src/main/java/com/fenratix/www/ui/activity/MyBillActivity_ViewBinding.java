/*
 * Fills MyBillActivity's thirteen bound view fields from the layout after the base class binding,
 * and nulls them all on unbind. Each lookup uses Butter Knife's findRequired helpers, which throw
 * when a view id is absent or has the wrong type. This makes a layout mismatch fail when the
 * screen is created instead of later in a click handler.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyBillActivity_ViewBinding<T extends MyBillActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public MyBillActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mBtnRepayment = Utils.findRequiredViewAsType(source, R.id.btnRepayment, "field 'mBtnRepayment'", Button.class);
        target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
        // The lookup order differs from the declaration order, which has no effect because each
        // field is assigned on its own.
        target.mOverdueBill = Utils.findRequiredViewAsType(source, R.id.overdue_bill, "field 'mOverdueBill'", TextView.class);
        target.mTotalDocuments = Utils.findRequiredViewAsType(source, R.id.total_documents, "field 'mTotalDocuments'", TextView.class);
        // The pending-bill row is declared as a plain View, so it is looked up without a type
        // check and any view type fits.
        target.mPendBill = Utils.findRequiredView(source, R.id.pend_bill, "field 'mPendBill'");
        target.mPaymentWay = Utils.findRequiredViewAsType(source, R.id.payment_way, "field 'mPaymentWay'", ImageView.class);
        target.mPaymentCode = Utils.findRequiredViewAsType(source, R.id.payment_code, "field 'mPaymentCode'", TextView.class);
        target.mLlPayCode = Utils.findRequiredViewAsType(source, R.id.ll_pay_code, "field 'mLlPayCode'", LinearLayout.class);
        target.mValidityPeriod = Utils.findRequiredViewAsType(source, R.id.validity_period, "field 'mValidityPeriod'", TextView.class);
        target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
        target.mCopyCode = Utils.findRequiredViewAsType(source, R.id.copy_code, "field 'mCopyCode'", ImageView.class);
        target.mOtherWay = Utils.findRequiredViewAsType(source, R.id.other_way, "field 'mOtherWay'", AutoRelativeLayout.class);
        target.mBillList = Utils.findRequiredViewAsType(source, R.id.bill_list, "field 'mBillList'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, so the subclass can still clear its own fields
        // afterwards.
        T target = this.target;

        super.unbind();

        // Nulling the fields releases the views; any code that still reaches them after unbind
        // sees null.
        target.mBtnRepayment = null;
        target.mTotalBill = null;
        target.mOverdueBill = null;
        target.mTotalDocuments = null;
        target.mPendBill = null;
        target.mPaymentWay = null;
        target.mPaymentCode = null;
        target.mLlPayCode = null;
        target.mValidityPeriod = null;
        target.mBankName = null;
        target.mCopyCode = null;
        target.mOtherWay = null;
        target.mBillList = null;

    }
}
