/*
 * Base fragment that inflates the layout whose id a subclass returns, binds its views with
 * ButterKnife and then calls the empty hooks in lifecycle order: init in onCreate, initView in
 * onCreateView, and initData followed by initListener in onActivityCreated. It keeps at most one
 * wait dialog in waitDialog and dismisses it in onDestroy. LoginOut shows a login-expired confirm
 * dialog through a lazily created ShowDialog.
 */
package com.fenratix.www.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.dialog.WaitDialog;

import app.ui.handler.BaseFragment2LoginListener;
import app.util.AppUtil;

public abstract class BaseFragment2 extends Fragment {

    public ShowDialog confirmDialog;
    public WaitDialog waitDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
    savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; passing the container still applies its layout params.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initView, so initView can use the bound fields.
        ButterKnife.bind(this,view);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so initData and initListener can rely on the views already
        // being bound.
        initData();
        initListener();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public abstract int getLayoutId();

    public void initView(View rv) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void init() {
    }

    public Dialog showWaitingDialog(String message) {
        // Dismisses any previous dialog first, so a second call replaces the dialog instead of
        // stacking another one.
        hideWaitingDialog();
        waitDialog = new WaitDialog(getContext());
        waitDialog.setMessage(message);
        waitDialog.setCancelable(false);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        return waitDialog;
    }

    public void hideWaitingDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hideWaitingDialog();
    }

    public void LoginOut(){
        if (confirmDialog == null) confirmDialog = new ShowDialog();
        if (confirmDialog == null) return;
        // getString needs the fragment to be attached to an activity, so call this only while it
        // is attached.
        confirmDialog.showConfirmDialog(getActivity(), AppUtil.getString(R.string.note),
                getString(R.string.login_out_error), AppUtil.getString(R.string.ok), new BaseFragment2LoginListener(this));
    }
}
