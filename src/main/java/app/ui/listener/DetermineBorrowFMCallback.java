/*
 * Receives the black-box string through FMCallback and stores it on the activity as blackBoxToken.
 */
package app.ui.listener;

import cn.tongdun.android.shell.inter.FMCallback;

import com.fenratix.www.ui.activity.DetermineBorrowActivity;

public class DetermineBorrowFMCallback implements FMCallback {

    private final DetermineBorrowActivity owner;

    public DetermineBorrowFMCallback(DetermineBorrowActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String blackBox) {
        // Each event overwrites any earlier value.
        owner.blackBoxToken = blackBox;
    }
}
