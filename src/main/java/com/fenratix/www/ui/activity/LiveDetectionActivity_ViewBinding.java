/*
 * Binds the Next button of the live detection layout into mBtnNext, and sets it back to null on
 * unbind after the base binding has released its own views.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class LiveDetectionActivity_ViewBinding<T extends LiveDetectionActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LiveDetectionActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mBtnNext = null;
    }
}
