/*
 * Shows the settings screen, whose two controls lead on. The language row opens another screen,
 * and the log-out button only shows a prompt and leaves the result to its listener. Back adds a
 * step when this screen is the root of its task.
 */
package com.fenratix.www.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.ui.main.MainActivity;
import com.fenratix.www.widget.OptionItemView;

import app.ui.listener.SettingDialogListener;
import app.util.AppUtil;

/**
 * Settings: the language row opens LanguageActivity, the log-out button asks first (SettingDialogListener).
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.oivLanguage)
    public OptionItemView mOivLanguage;
    @BindView(R.id.btn_logout)
    public View mBtnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.lb_pengaturan));
    }

    @Override
    public void initListener() {
        super.initListener();
        mOivLanguage.setOnClickListener(v -> jumpToActivity(LanguageActivity.class));
        mBtnLogout.setOnClickListener(v -> {
            // confirmDialog is created on first use and then reused; batal is passed before
            // konfirmasi, and SettingDialogListener handles whichever button is tapped.
            if (confirmDialog == null) confirmDialog = new ShowDialog();
            confirmDialog.showCustomDialog(this, AppUtil.getString(R.string.setting_keluar),
                    AppUtil.getString(R.string.setting_keluar_tanya), AppUtil.getString(R.string.batal),
                    AppUtil.getString(R.string.konfirmasi), new SettingDialogListener(this));
        });
    }

    /**
     * LanguageActivity reopens this screen in a cleared task; back then returns to the main screen.
     */
    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            jumpToActivity(MainActivity.class);
        }
        // Still runs after the jump, so this screen closes and MainActivity takes its place.
        super.onBackPressed();
    }
}
