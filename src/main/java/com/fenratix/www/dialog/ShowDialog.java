/*
 * Builds every dialog through show, which inflates one shared layout, fills in icon, title,
 * message and up to two buttons, and keeps the views in fields so later calls can update the open
 * dialog. Each show closes the previous dialog first, and the public wrappers differ only in which
 * texts, icon, listener and cancel mode they pass. The upgrade flow then calls
 * showDownloadingText, showProgress and setProgress on the same instance while the download runs.
 */
package com.fenratix.www.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.idyo.yo1008.R;

/**
 * 通用对话框: confirm (one button), custom (two buttons), tip (no button, closed by a touch
 * outside or back) and the upgrade dialog with its download progress. One dialog is open at a
 * time; showing another replaces it. A button click closes the dialog, then calls the listener.
 */
public class ShowDialog {

    public interface OnBottomClickListener {
        void positive();

        void negtive();
    }

    /**
     * These fields always refer to the most recently built dialog and stay set after it is
     * dismissed.
     */
    public Dialog dialog;
    public TextView messageView;
    public ProgressBar progressBar;
    public View buttonsView;
    public TextView leftButton;
    public TextView rightButton;
    /**
     * Bound to the main looper so show can repost itself from any thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void showConfirmDialog(Context context, String title, String message, String positive, OnBottomClickListener listener) {
        // Confirm variants pass no left text, so one button appears and it calls positive.
        show(context, 0, title, message, null, positive, false, listener, false);
    }

    public void showConfirmDialog2(Context context, String title, String message, String positive, OnBottomClickListener listener) {
        show(context, 0, title, message, null, positive, false, listener, false);
    }

    public void showConfirmDialog3(Context context, int icon, String title, String message, String positive, OnBottomClickListener listener) {
        show(context, icon, title, message, null, positive, false, listener, false);
    }

    public void showCustomDialog(Context context, String title, String message, String negative, String positive, OnBottomClickListener listener) {
        // Default order: negative text on the left, positive on the right, and the right one is
        // highlighted.
        show(context, 0, title, message, negative, positive, false, listener, false);
    }

    /**
     * Here the left button (the first text) is the positive one and the right button the
     * negative one.
     */
    public void showCustomDialog2(Context context, String title, String message, String positive, String negative, OnBottomClickListener listener) {
        show(context, 0, title, message, positive, negative, true, listener, false);
    }

    /**
     * 版本升级对话框. Upgrade type 2 is a forced upgrade: no negative button, no cancelling. The
     * positive button keeps the dialog open for the download progress.
     */
    public void showUpgradeDialog(Activity activity, int upgradeType, String title, String remark, String negative, String positive, final OnBottomClickListener listener) {
        show(activity, 0, title, remark, upgradeType == 2 ? null : negative, positive, false, listener, false);
        if (rightButton != null) {
            // The replacement listener calls positive without dismissing, so the dialog stays open
            // for the progress views; it reaches the new button only when show ran synchronously
            // on the main thread.
            rightButton.setOnClickListener(v -> listener.positive());
        }
    }

    public void showDownloadingText() {
        if (messageView != null) {
            messageView.setText(R.string.widgets_downloading);
            // Hiding the buttons leaves only the message and progress; the null check skips this
            // when no dialog has been built yet.
            buttonsView.setVisibility(View.GONE);
        }
    }

    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            // The value is passed straight to the bar without clamping.
            progressBar.setProgress(progress);
        }
    }

    public void showCustomDialog4(Context context, int icon, String title, String message, String negative, String positive, OnBottomClickListener listener) {
        show(context, icon, title, message, negative, positive, false, listener, false);
    }

    public void showmTipDialog(Context context, int icon, String message) {
        // No listener is given, so a tip dialog reports nothing when it closes.
        show(context, icon, null, message, null, null, false, null, true);
    }

    public void showmTipDialog2(Context context, String message) {
        show(context, 0, null, message, null, null, false, null, true);
    }

    public void showmTipDialog3(Context context, int icon, String line1, String line2, String line3, OnBottomClickListener listener) {
        // The three lines are joined with newlines into one message, and the single understood
        // button calls positive.
        show(context, icon, null, line1 + "\n" + line2 + "\n" + line3, null,
                context.getString(R.string.widgets_understood), false, listener, false);
    }

    public void dismissDialog() {
        // Does nothing when no dialog exists or it is already hidden, so repeated calls have no
        // effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void show(final Context context, final int icon, final String title, final String message,
                           final String leftText, final String rightText, final boolean positiveLeft,
                           final OnBottomClickListener listener, final boolean cancelable) {
        // Dialogs belong to the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Reposts the same call with identical arguments and returns, so on a background
            // thread the dialog appears later and the fields still hold the old views when this
            // returns.
            mainHandler.post(() -> show(context, icon, title, message, leftText, rightText, positiveLeft, listener, cancelable));
            return;
        }
        // Closing the old dialog first keeps only one on screen, since the fields are overwritten
        // next.
        dismissDialog();
        // A throwaway FrameLayout parent with attach false lets inflate build the root's layout
        // params from the XML, which setContentView reuses below.
        View view = LayoutInflater.from(context).inflate(R.layout.widgets_show_dialog, new FrameLayout(context), false);
        ImageView iconView = view.findViewById(R.id.widgets_dialog_icon);
        TextView titleView = view.findViewById(R.id.widgets_dialog_title);
        messageView = view.findViewById(R.id.widgets_dialog_message);
        progressBar = view.findViewById(R.id.widgets_dialog_progress);
        buttonsView = view.findViewById(R.id.widgets_dialog_buttons);
        leftButton = view.findViewById(R.id.widgets_dialog_left);
        rightButton = view.findViewById(R.id.widgets_dialog_right);

        if (icon != 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);

        // No right text means no buttons at all, even if left text is given.
        if (rightText == null) {
            buttonsView.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightText);
            // Right is positive unless positiveLeft: showCustomDialog passes false, so right calls
            // positive, while showCustomDialog2 passes true, so right calls negtive.
            rightButton.setOnClickListener(v -> onButton(listener, !positiveLeft));
            if (leftText != null) {
                leftButton.setText(leftText);
                leftButton.setOnClickListener(v -> onButton(listener, positiveLeft));
                leftButton.setVisibility(View.VISIBLE);
                view.findViewById(R.id.widgets_dialog_divider).setVisibility(View.VISIBLE);
            }
            // The positive button is the highlighted one
            (positiveLeft ? leftButton : rightButton).setTextColor(0xFFFF7302);
        }

        dialog = new Dialog(context, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view, view.getLayoutParams());
        // Only tip dialogs pass true; all others can be closed only through a button.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    public final void onButton(OnBottomClickListener listener, boolean positive) {
        // Dismissing before the callback lets the listener open a new dialog without this one
        // closing it afterwards; a null listener just closes.
        dismissDialog();
        if (listener == null) {
            return;
        }
        if (positive) {
            listener.positive();
        } else {
            listener.negtive();
        }
    }
}
