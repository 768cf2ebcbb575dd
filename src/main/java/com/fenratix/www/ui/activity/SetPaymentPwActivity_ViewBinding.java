/*
 * Binds the tip text and the next button of SetPaymentPwActivity by view ID, and clears them on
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

public class SetPaymentPwActivity_ViewBinding<T extends SetPaymentPwActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SetPaymentPwActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the layout lacks the ID or the view has another type,
        // so the layout must keep both views.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulled after the base unbind, so the activity keeps no reference to views that are gone.
        target.mTvTip = null;
        target.mBtnNext = null;
    }
}
