/*
 * Shows a dead-end screen when extending the loan fails. It hides the toolbar's back navigation
 * and consumes every key, so its button, which opens MainActivity, is the only way out.
 */
package com.fenratix.www.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.main.MainActivity;

public class ExtensionFailActivity extends BaseActivity2 {
    @BindView(R.id.bt_delay)
    public Button mBtDelay;
    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_fail;
    }

    @Override
    public void initData() {
        super.initData();
        mToolbarNavigation.setVisibility(View.GONE);
        setToolbarTitle("Pembayaran ditangguhkan");

    }
    @Override
    public void initListener() {
        super.initListener();
        mBtDelay.setOnClickListener((v)->{
            // This screen is not finished when MainActivity opens.
            jumpToActivity(MainActivity.class);
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽所有按键（包括返回键）
        return true;
    }
}
