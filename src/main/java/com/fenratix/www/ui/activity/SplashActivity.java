/*
 * Starts the base-URL file download, then runs a countdown alongside it and opens the guide screen
 * when the count reaches 0. A Timer task feeds numbers into an Rx stream that the main thread
 * shows. unsubscribe stops both the stream and the timer, both at 0 and in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity;

import app.core.common.net.download.Downloader;
import app.ui.listener.SplashCountdownTask;
import app.ui.listener.SplashDownloadListener;
import app.util.AppUtil;
import app.util.FileLogger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.Timer;

import rx.schedulers.Schedulers;

/**
 * Launcher screen. It downloads the base-URL file (SplashDownloadListener stores the address it holds), counts
 * down and then opens the guide screen. The file's address and key are settings (R.string.splash_file_url,
 * R.string.splash_file_key).
 */
public class SplashActivity extends BaseActivity {
    /** AES key of the base-URL file. */
    public static String secretKey;
    /**
     * Both are non-null only while the countdown runs; unsubscribe sets them back to null.
     */
    public Subscription mSubscription;
    public Timer mTimer;
    public int time = 0;
    @BindView(R.id.tv_time)
    public TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean showNavigation() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.app_name));
        // Set before the download starts, so the value is already in place when the download
        // listener runs.
        secretKey = AppUtil.getString(R.string.splash_file_key);
        new Downloader().download(AppUtil.getString(R.string.splash_file_url), new SplashDownloadListener(this));
        startCountdown();
    }

    // Nothing here builds the API client: the guide screen, opened at 0, is the first to call the server.
    public void startCountdown() {
        // The Timer runs its task on its own thread, so subscribeOn only affects where the timer
        // is scheduled; observeOn brings each value to the main thread before any view is touched.
        mSubscription = Observable.<Integer>create(subscriber -> {
            time = 3;
            SplashCountdownTask timerTask = new SplashCountdownTask(SplashActivity.this, subscriber);
            mTimer = new Timer();
            // Starts at once with no delay and then repeats every 1000 ms.
            mTimer.schedule(timerTask, 0, 1000);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Values below 0 fall through both branches and change nothing.
                    if (integer.intValue() > 0) {
                        mTvTime.setText(String.valueOf(integer) + " DETIK");
                    } else if (integer.intValue() == 0) {
                        unsubscribe();
                        jumpToActivity(GuideActivity.class);
                        finish();
                    }
                }, e -> {
                    // An error is only logged; the screen then stays open and never jumps on its
                    // own.
                    FileLogger.logConsole(e.getLocalizedMessage());
                });
    }

    /**
     * The text of a downloaded file, "" when it can't be read.
     */
    public static String readTextFromFile(SplashActivity activity, File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Bytes are gathered first and decoded once at the end, so a UTF-8 character split
            // across two 1024-byte reads stays whole.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            FileLogger.logConsole(e.getLocalizedMessage());
            return "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer if the screen closes before 0, so the guide screen is not opened
        // afterwards.
        unsubscribe();
    }

    public void unsubscribe() {
        // Each part is checked and then nulled, so a second call, such as the one after the jump
        // at 0 followed by onDestroy, does nothing.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
