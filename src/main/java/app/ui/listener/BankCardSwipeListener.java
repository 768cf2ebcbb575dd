/*
 * Turns a tap on a row's swipe-menu item into a deletion: the menu folds back, the tapped row's
 * position is stored on the activity, and deleteBank runs.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.BankCardManagementActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

/** Delete item of a bank card row's swipe menu: closes the menu and deletes the card. */
public class BankCardSwipeListener implements SwipeMenuItemClickListener {

    private final BankCardManagementActivity activity;

    public BankCardSwipeListener(BankCardManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        // getAdapterPosition names the row that owns the menu, for example 1 for the second card.
        // It is stored before deleteBank runs, the same order BankCardDeleteBottomListener uses
        // with 0.
        BankCardManagementActivity.setSelectedPosition(activity, menuBridge.getAdapterPosition());
        activity.deleteBank();
    }
}
