/*
 * Binds PayrollActivity's three view fields to their layout ids after the parent binding has run,
 * and clears them on unbind.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class PayrollActivity_ViewBinding<T extends PayrollActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PayrollActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view has a different type.
        target.mCardCamera = Utils.findRequiredViewAsType(source, R.id.card_camera, "field 'mCardCamera'", ImageView.class);
        target.mPayrollLl = Utils.findRequiredViewAsType(source, R.id.payroll_ll, "field 'mPayrollLl'", LinearLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        // Local copy taken before super.unbind(), so the fields can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.mCardCamera = null;
        target.mPayrollLl = null;
        target.mBtnNext = null;
    }
}
