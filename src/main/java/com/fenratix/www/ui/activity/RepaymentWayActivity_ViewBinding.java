/*
 * Binds the repayment-way screen's views to the activity's fields when the layout is attached and
 * clears those fields again on unbind. Every view is looked up by id in the source view, and a
 * missing view or one of the wrong type fails at bind time rather than on first use.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class RepaymentWayActivity_ViewBinding<T extends RepaymentWayActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public RepaymentWayActivity_ViewBinding(T target, View source) {
        // The base binding handles the views that belong to the parent screen. This class only
        // binds the ones added here.
        super(target, source);

        // findRequiredViewAsType throws if the id is absent from the layout or the view cannot be
        // cast to the given class. The quoted field name appears in that error.
        target.mAlfamartItem = Utils.findRequiredViewAsType(source, R.id.Alfamart_item, "field 'mAlfamartItem'", AutoRelativeLayout.class);
        target.mBillList = Utils.findRequiredViewAsType(source, R.id.bill_list, "field 'mBillList'", ImageView.class);
        target.mRepay = Utils.findRequiredViewAsType(source, R.id.repay, "field 'mRepay'", TextView.class);
        target.mBillTitle = Utils.findRequiredViewAsType(source, R.id.bill_title, "field 'mBillTitle'", TextView.class);
        target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
        target.mOverdueBill = Utils.findRequiredViewAsType(source, R.id.overdue_bill, "field 'mOverdueBill'", TextView.class);
        target.mIAlfamart = Utils.findRequiredViewAsType(source, R.id.cb_alfamart, "field 'mIAlfamart'", CheckBox.class);
        target.mActualPayment = Utils.findRequiredViewAsType(source, R.id.actual_payment, "field 'mActualPayment'", TextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);


    }

    @Override
    public void unbind() {
        // The target is read before super.unbind runs, so the fields below can still be cleared
        // even if the base binding drops its own reference.
        T target = this.target;
        super.unbind();

        // Nulling each field lets the activity stop holding its views once they are unbound.
        target.mAlfamartItem = null;
        target.mBillList = null;
        target.mRepay = null;
        target.mBillTitle = null;
        target.mTotalBill = null;
        target.mOverdueBill = null;
        target.mIAlfamart = null;
        target.mActualPayment = null;
        target.mListView = null;
    }
}
