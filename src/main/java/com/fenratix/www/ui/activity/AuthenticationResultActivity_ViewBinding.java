/*
 * Binds the fail panel, success panel and return-home button of the authentication result screen
 * into the activity's fields, with no click handling. Each lookup throws if its id is missing from
 * the layout or has the wrong type. unbind releases the base binding first and then nulls the
 * three fields.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class AuthenticationResultActivity_ViewBinding<T extends AuthenticationResultActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AuthenticationResultActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mLlFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'mLlFail'", LinearLayout.class);
        target.mLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
        target.mBtnreturnToHome = Utils.findRequiredViewAsType(source, R.id.btnreturn_to_home, "field 'mBtnreturnToHome'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mLlFail = null;
        target.mLlSuccess = null;
        target.mBtnreturnToHome = null;
    }
}
