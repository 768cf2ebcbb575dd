/*
 * Binds GetRewardsActivity's five TextView fields from the inflated layout and clears them again.
 * The constructor looks up each id with findRequiredViewAsType, which throws when a view is
 * missing or has another class and names the field in the message. unbind calls the superclass
 * unbind first and then sets each field to null.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class GetRewardsActivity_ViewBinding<T extends GetRewardsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GetRewardsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", TextView.class);
    target.mCopyCode = Utils.findRequiredViewAsType(source, R.id.copy_code, "field 'mCopyCode'", TextView.class);
    target.mFbBtn = Utils.findRequiredViewAsType(source, R.id.fb_btn, "field 'mFbBtn'", TextView.class);
    target.mIgBtn = Utils.findRequiredViewAsType(source, R.id.ig_btn, "field 'mIgBtn'", TextView.class);
    target.mWaBtn = Utils.findRequiredViewAsType(source, R.id.wa_btn, "field 'mWaBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target before calling super.unbind so the fields can still be nulled on that reference
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mInvitationCode = null;
    target.mCopyCode = null;
    target.mFbBtn = null;
    target.mIgBtn = null;
    target.mWaBtn = null;
  }
}
