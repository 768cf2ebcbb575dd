/*
 * Binds this screen's views with ButterKnife: the constructor finds the three OptionItemViews by
 * id in the source view and stores them in the activity's fields, and unbind clears them again
 * after the base binding has unbound.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.fenratix.www.widget.OptionItemView;

public class SecurityCenterActivity_ViewBinding<T extends SecurityCenterActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public SecurityCenterActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name goes into the error message.
        target.mOivLoginPw = Utils.findRequiredViewAsType(source, R.id.oivLoginPw, "field 'mOivLoginPw'", OptionItemView.class);
        target.mOivTransactionPw = Utils.findRequiredViewAsType(source, R.id.oivTransactionPw, "field 'mOivTransactionPw'", OptionItemView.class);
        target.mOivPhoneNumber = Utils.findRequiredViewAsType(source, R.id.oivPhoneNumber, "field 'mOivPhoneNumber'", OptionItemView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Clearing the fields stops the activity from holding its views after unbind.
        target.mOivLoginPw = null;
        target.mOivTransactionPw = null;
        target.mOivPhoneNumber = null;
    }
}
