/*
 * Binds the three option rows of RealNameActivity to their layout views when constructed, and
 * clears them on unbind after the base binding has handled the inherited fields.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.fenratix.www.widget.OptionItemView;

public class RealNameActivity_ViewBinding<T extends RealNameActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public RealNameActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // puts the quoted field name in its message.
        target.mOivName = Utils.findRequiredViewAsType(source, R.id.oivName, "field 'mOivName'", OptionItemView.class);
        target.mOivKTP = Utils.findRequiredViewAsType(source, R.id.oivKTP, "field 'mOivKTP'", OptionItemView.class);
        target.mOivPhoneNumber = Utils.findRequiredViewAsType(source, R.id.oivPhoneNumber, "field 'mOivPhoneNumber'", OptionItemView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mOivName = null;
        target.mOivKTP = null;
        target.mOivPhoneNumber = null;
    }
}
