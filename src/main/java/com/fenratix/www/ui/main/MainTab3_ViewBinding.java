/*
 * Looks up fourteen views from an inflated layout and stores them in fields of a MainTab3 target,
 * then clears those fields again on unbind. The constructor fills every field from the source view
 * by resource id, and unbind sets each one back to null before dropping its own target reference,
 * so a binding can be unbound only once.
 */
package com.fenratix.www.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.OptionItemView;

public class MainTab3_ViewBinding<T extends MainTab3> implements Unbinder {
    /**
     * Non-null from construction until unbind, and its null value is what marks the bindings as
     * already cleared.
     */
    public T target;

    @UiThread
    public MainTab3_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the source hierarchy for the id and casts it to the given class. If
        // the view is absent or has another type, it fails with an exception that names the field
        // through the quoted description, so the layout must contain all fourteen ids.
        target.mLlMyInfo = Utils.findRequiredViewAsType(source, R.id.llMyInfo, "field 'mLlMyInfo'", LinearLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'mIvHeader'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mTvPhone'", TextView.class);
        target.mOivMyBill = Utils.findRequiredViewAsType(source, R.id.oivMyBill, "field 'mOivMyBill'", OptionItemView.class);
        target.mOivLoanRecords = Utils.findRequiredViewAsType(source, R.id.oivLoanRecords, "field 'mOivLoanRecords'", OptionItemView.class);
        target.mOivBankCard = Utils.findRequiredViewAsType(source, R.id.oivBankCard, "field 'mOivBankCard'", OptionItemView.class);
        target.mOivAboutUs = Utils.findRequiredViewAsType(source, R.id.oivAboutUs, "field 'mOivAboutUs'", OptionItemView.class);
        target.mOivSecurityCenter = Utils.findRequiredViewAsType(source, R.id.oivSecurityCenter, "field 'mOivSecurityCenter'", OptionItemView.class);
        target.mOivUpdate = Utils.findRequiredViewAsType(source, R.id.oivUpdate, "field 'mOivUpdate'", OptionItemView.class);
        target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", OptionItemView.class);
        target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mIvSetting'", ImageView.class);
        target.mContactUs = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'mContactUs'", OptionItemView.class);
        target.mHelpCenter = Utils.findRequiredViewAsType(source, R.id.help_center, "field 'mHelpCenter'", OptionItemView.class);
    }

    /**
     * Subclasses that override this must call it, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call lands here because the first call ends by nulling the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlMyInfo = null;
        target.mIvHeader = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mOivMyBill = null;
        target.mOivLoanRecords = null;
        target.mOivBankCard = null;
        target.mOivAboutUs = null;
        target.mOivSecurityCenter = null;
        target.mOivUpdate = null;
        target.mInvitationCode = null;
        target.mIvSetting = null;
        target.mContactUs = null;
        target.mHelpCenter = null;

        // This is done last so the check above rejects repeated calls, and the binding stops
        // holding the target.
        this.target = null;
    }
}
