/*
 * Binds PersonalInfoActivity's header layout, avatar image and two option items to their layout
 * ids after the parent binding has run. unbind clears the four fields so the activity no longer
 * holds its views.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.fenratix.www.widget.OptionItemView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public PersonalInfoActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view is of another class, for example a
        // layout whose oivRealName is not an OptionItemView.
        target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'mLlHeader'", LinearLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'mIvHeader'", ImageView.class);
        target.mOivRealName = Utils.findRequiredViewAsType(source, R.id.oivRealName, "field 'mOivRealName'", OptionItemView.class);
        target.mOivBankCard = Utils.findRequiredViewAsType(source, R.id.oivBankCard, "field 'mOivBankCard'", OptionItemView.class);
    }

    @Override
    public void unbind() {
        // Local copy taken before super.unbind(), so the fields can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.mLlHeader = null;
        target.mIvHeader = null;
        target.mOivRealName = null;
        target.mOivBankCard = null;
    }
}
