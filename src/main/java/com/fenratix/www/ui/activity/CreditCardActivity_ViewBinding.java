/*
 * Binds the three CreditCardActivity views by id when constructed and clears them on unbind, with
 * the base binding handling its own views first.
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

public class CreditCardActivity_ViewBinding<T extends CreditCardActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public CreditCardActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted field name is used in that error.
        target.mCardCamera = Utils.findRequiredViewAsType(source, R.id.card_camera, "field 'mCardCamera'", ImageView.class);
        target.mCardLl = Utils.findRequiredViewAsType(source, R.id.card_ll, "field 'mCardLl'", LinearLayout.class);
        target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind, so its fields can still be cleared
        // afterwards.
        T target = this.target;

        super.unbind();

        target.mCardCamera = null;
        target.mCardLl = null;
        target.mBtnNext = null;
    }
}
