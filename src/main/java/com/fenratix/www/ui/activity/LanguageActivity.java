/*
 * Lets the user pick one of three languages by checkbox. Each choice stores the language through
 * LocaleUtil and then restarts the settings screen with the task cleared.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.widget.CheckBox;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2;

import app.util.AppUtil;
import app.util.LocaleUtil;

import java.util.Locale;

public class LanguageActivity extends BaseActivity2 {

    @BindView(R.id.cbCN)
    public CheckBox mCbCN;

    @BindView(R.id.cbEN)
    public CheckBox mCbEN;

    @BindView(R.id.cbID)
    public CheckBox mCbID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language;
    }

    public final void openSettings() {
        Intent intent = new Intent(this, SettingActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity in the current task before
        // SettingActivity starts; finish() then closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void initListener() {
        super.initListener();

        mCbCN.setOnClickListener(v -> applyLanguage(1));

        mCbEN.setOnClickListener(v -> applyLanguage(2));

        mCbID.setOnClickListener(v -> applyLanguage(3));
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.beralih_bahasa));
    }

    public final void applyLanguage(int language) {
        // Any value other than 1, 2 or 3 stores nothing but still reopens settings.
        switch (language){
            case 1:
                LocaleUtil.setLanguage(1);
                break;

            case 2:
                LocaleUtil.setLanguage(2);
                break;

            case 3:
                LocaleUtil.setLanguage(3);
                break;

        }

        openSettings();

        // Prints each locale the platform offers to standard output; this has no effect on the
        // chosen language.
        Locale[] localeList = Locale.getAvailableLocales();

        for (Locale locale : localeList) {
            System.out.println("locale :" + locale);
        }
    }
}
