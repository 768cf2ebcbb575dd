/*
 * Binds the eight WithdrawActivity views by id after the BaseActivity2 binding has run, and sets
 * them back to null on unbind, so they must not be used after that.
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

public class WithdrawActivity_ViewBinding<T extends WithdrawActivity> extends BaseActivity2_ViewBinding<T> {

  @UiThread
  public WithdrawActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Every lookup is required. If the layout lacks any of these ids, or holds a different view
    // type under one, binding fails here rather than later when a click listener or initView
    // reaches for the field.
    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'mBankIcon'", ImageView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'mTvBankName'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'mTvCardNum'", TextView.class);
    target.mLlBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
    target.mLlNoBankCard = Utils.findRequiredViewAsType(source, R.id.ll_no_bank_card, "field 'mLlNoBankCard'", LinearLayout.class);
    target.mLl2NoBankCard = Utils.findRequiredViewAsType(source, R.id.ll2_no_bank_card, "field 'mLl2NoBankCard'", LinearLayout.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind() so the fields can still be cleared
    // through it afterwards.
    T target = this.target;

    super.unbind();

    // Clearing these references releases the activity's hold on the unbound views.
    target.mBankIcon = null;
    target.mTvBankName = null;
    target.mTvMoney = null;
    target.mTvCardNum = null;
    target.mLlBank = null;
    target.mLlNoBankCard = null;
    target.mLl2NoBankCard = null;
    target.mBtnNext = null;
  }
}
