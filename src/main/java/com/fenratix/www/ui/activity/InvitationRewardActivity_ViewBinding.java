/*
 * Binds the invitation-reward screen's views into the activity's public fields after the base
 * binding runs, and clears them again on unbind. Each lookup goes by resource id and checks the
 * view's type, so a missing or mismatched view fails at bind time rather than later, when the
 * activity first touches the field.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class InvitationRewardActivity_ViewBinding<T extends InvitationRewardActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public InvitationRewardActivity_ViewBinding(T target, View source) {
        super(target, source);

        // The quoted string only names the field in the exception raised when the view is absent
        // or of another type; the activity itself reads mRewardMoney and the other fields
        // directly.
        target.mRewardMoney = Utils.findRequiredViewAsType(source, R.id.reward_money, "field 'mRewardMoney'", TextView.class);
        target.mWithdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'mWithdraw'", TextView.class);
        target.mRewardRecord = Utils.findRequiredViewAsType(source, R.id.reward_record, "field 'mRewardRecord'", LinearLayout.class);
        target.mWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.withdraw_record, "field 'mWithdrawRecord'", LinearLayout.class);

        target.mGetPrize = Utils.findRequiredViewAsType(source, R.id.get_prize, "field 'mGetPrize'", LinearLayout.class);
        target.mAmountObtained = Utils.findRequiredViewAsType(source, R.id.amount_obtained, "field 'mAmountObtained'", TextView.class);
        target.mCashWithdrawal = Utils.findRequiredViewAsType(source, R.id.cash_withdrawal, "field 'mCashWithdrawal'", TextView.class);

        target.mShareCount = Utils.findRequiredViewAsType(source, R.id.share_count,"field 'mShareCount'" ,TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the nulling below still has the activity in
        // hand after the base class finishes its own release.
        T target = this.target;
        super.unbind();

        target.mRewardMoney = null;
        target.mWithdraw = null;
        target.mRewardRecord = null;
        target.mWithdrawRecord = null;
        target.mGetPrize = null;
        target.mAmountObtained = null;
        target.mCashWithdrawal = null;
        target.mShareCount = null;

    }
}
