/*
 * Binds BankCardManagementActivity's five views into its public fields after the base class binds
 * its own, and clears them again on unbind. Each findRequiredViewAsType lookup throws when the id
 * is missing from the layout or the view has another type, so the layout and field types must stay
 * in step.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class BankCardManagementActivity_ViewBinding<T extends BankCardManagementActivity>
    extends BaseActivity2_ViewBinding<T> {
  @UiThread
  public BankCardManagementActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.llAddCard = Utils.findRequiredViewAsType(source, R.id.ll_add_card, "field 'llAddCard'", Button.class);
    target.llBankcard = Utils.findRequiredViewAsType(source, R.id.ll_has_bankcard, "field 'llBankcard'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.emptyll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'emptyll'", LinearLayout.class);
    target.mIvToolbarNavigation = Utils.findRequiredViewAsType(source, R.id.ivToolbarNavigation, "field 'mIvToolbarNavigation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so this local still holds the activity, whatever the base does
    // with its own reference.
    T target = this.target;
    super.unbind();

    target.llAddCard = null;
    target.llBankcard = null;
    target.mRecyclerView = null;
    target.emptyll = null;
    target.mIvToolbarNavigation = null;
  }
}
