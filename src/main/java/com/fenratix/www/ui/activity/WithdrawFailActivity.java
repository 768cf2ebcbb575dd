/*
 * Failure screen that WithdrawActivity opens when the withdrawal request returns an unhandled
 * code. Its only action is a back button that closes it.
 */
package com.fenratix.www.ui.activity;

import android.widget.Button;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity;

public class WithdrawFailActivity extends BaseActivity {


    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_fail;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Closes only this screen. WithdrawActivity already finished itself when it opened this
        // one.
        mBtnBackHome.setOnClickListener(view ->
                finish()
        );
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Tarik Uang");
    }


}
