/*
 * Sends the user to the app's store listing, or straight home, from the rating dialog; either way
 * the success screen is closed.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.BorrowSuccessActivity;
import com.fenratix.www.ui.main.MainActivity;

import app.util.AppUtil;

/** Handler for the Google Play rating dialog on BorrowSuccessActivity; both buttons go home. */
public class RatingDialogListener implements ShowDialog.OnBottomClickListener {

    private final BorrowSuccessActivity owner;

    public RatingDialogListener(BorrowSuccessActivity owner) {
        this.owner = owner;
    }

    /** Opens the app's store page (market, else the Play web page), then goes home. */
    @Override public void positive() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + AppUtil.getPackageName()));
        // resolveActivity returns null when no installed app handles market links, so the https
        // page is tried instead.
        if (intent.resolveActivity(owner.getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtil.getPackageName()));
        }
        // When neither link resolves nothing is started, and the user still goes home.
        if (intent.resolveActivity(owner.getPackageManager()) != null) {
            owner.startActivity(intent);
        }
        negtive();
    }

    @Override public void negtive() {
        owner.jumpToActivity(MainActivity.class);
        // Finishing removes BorrowSuccessActivity from the back stack, so back from MainActivity
        // does not return to it.
        owner.finish();
    }
}
