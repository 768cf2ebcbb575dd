/*
 * Binds the login layout's views into LoginActivity fields by id on construction, and sets them
 * back to null on unbind. Inherited views are left to BaseActivity2_ViewBinding.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        // The base binding runs first. If a required view is missing from the layout, the lookup
        // throws with the quoted field name in its message.
        super(target, source);

        target.mAreaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'mAreaCode'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
        // The two underline views are looked up without a type, so they bind as plain View.
        target.mVLinePhone = Utils.findRequiredView(source, R.id.vLinePhone, "field 'mVLinePhone'");
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'mEtPwd'", EditText.class);
        target.mVLinePwd = Utils.findRequiredView(source, R.id.vLinePwd, "field 'mVLinePwd'");
        target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_ForgetPassword, "field 'tvForgetPassword'", TextView.class);
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_Register, "field 'tvRegister'", Button.class);
        target.mIvSeePwd = Utils.findRequiredViewAsType(source, R.id.ivSeePwd, "field 'mIvSeePwd'", ImageView.class);

        target.parent = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'parent'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind, so these fields can still be cleared even if
        // the base unbind drops its reference.
        T target = this.target;

        super.unbind();

        // Nulling every bound field releases the views with the layout; any use of these fields
        // after unbind hits null.
        target.mAreaCode = null;
        target.mEtPhone = null;
        target.mVLinePhone = null;
        target.mEtPwd = null;
        target.mVLinePwd = null;
        target.mBtnLogin = null;
        target.tvForgetPassword = null;
        target.tvRegister = null;
        target.mIvSeePwd = null;

        target.parent = null;
        target.scroll = null;
    }
}
