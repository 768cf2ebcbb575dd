/*
 * Binds the ExtensionActivity views from its layout into the activity's public fields after the
 * base binding, and clears them again in unbind so the activity holds no views afterwards. Each
 * required lookup throws, naming the field, if the id is missing or the view has another type.
 * type_radioGroup must be the custom MultiLineRadioGroup, which the activity registers as its
 * selection listener. Every field added here needs a matching null in unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.fenratix.www.widget.MultiLineRadioGroup;

public class ExtensionActivity_ViewBinding<T extends ExtensionActivity> extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public ExtensionActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTotalBill = Utils.findRequiredViewAsType(source, R.id.total_bill, "field 'mTotalBill'", TextView.class);
    target.mTvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'mTvReturn'", TextView.class);
    target.mPaymentMethod = Utils.findRequiredViewAsType(source, R.id.Payment_method, "field 'mPaymentMethod'", TextView.class);
    target.mTvBunga = Utils.findRequiredViewAsType(source, R.id.tv_bunga, "field 'mTvBunga'", TextView.class);
    target.mServiceFee = Utils.findRequiredViewAsType(source, R.id.service_fee, "field 'mServiceFee'", TextView.class);
    target.mDueAndDue = Utils.findRequiredViewAsType(source, R.id.due_and_due, "field 'mDueAndDue'", TextView.class);
    target.mRepaymentDate = Utils.findRequiredViewAsType(source, R.id.repayment_date, "field 'mRepaymentDate'", TextView.class);
    target.mBtDelay = Utils.findRequiredViewAsType(source, R.id.bt_delay, "field 'mBtDelay'", Button.class);
    target.mTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.type_radioGroup, "field 'mTypeRadioGroup'", MultiLineRadioGroup.class);
  }

  @Override public void unbind() {
    // The target is copied to a local before super.unbind() so the fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mTotalBill = null;
    target.mTvReturn = null;
    target.mPaymentMethod = null;
    target.mTvBunga = null;
    target.mServiceFee = null;
    target.mDueAndDue = null;
    target.mRepaymentDate = null;
    target.mBtDelay = null;
    target.mTypeRadioGroup = null;
  }
}
