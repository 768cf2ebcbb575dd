/*
 * Binds the amount, bank, fee and net-amount text views and the back button onto
 * WithdrawSuccessActivity after the BaseActivity binding has run, and sets them back to null on
 * unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class WithdrawSuccessActivity_ViewBinding<T extends WithdrawSuccessActivity> extends BaseActivity_ViewBinding<T> {

  @UiThread
  public WithdrawSuccessActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Every lookup is required. The success layout must contain all five ids with matching view
    // types, or binding fails before initView can write into them.
    target.mWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.withdraw_money, "field 'mWithdrawMoney'", TextView.class);
    target.mWithdrawBank = Utils.findRequiredViewAsType(source, R.id.withdraw_bank, "field 'mWithdrawBank'", TextView.class);
    target.mChannelfee = Utils.findRequiredViewAsType(source, R.id.channel_fee, "field 'mChannelfee'", TextView.class);
    target.mActualAmount = Utils.findRequiredViewAsType(source, R.id.actual_amount, "field 'mActualAmount'", TextView.class);
    target.mBtnBackHome = Utils.findRequiredViewAsType(source, R.id.btn_back_home, "field 'mBtnBackHome'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind() so all five fields can still be
    // cleared through it afterwards.
    T target = this.target;

    super.unbind();

    target.mWithdrawMoney = null;
    target.mWithdrawBank = null;
    target.mChannelfee = null;
    target.mActualAmount = null;
    target.mBtnBackHome = null;
  }
}
