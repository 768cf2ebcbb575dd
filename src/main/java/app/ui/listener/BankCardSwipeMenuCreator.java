/*
 * Builds the same swipe menu for every bank card row, since viewType is never consulted. Nothing
 * goes into swipeLeftMenu, and a single delete item goes into swipeRightMenu.
 */
package app.ui.listener;

import android.graphics.Color;
import android.view.ViewGroup;

import com.fenratix.www.ui.activity.BankCardManagementActivity;
import com.idyo.yo1008.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

import app.util.AppUtil;

/** Swipe menu of a bank card row: one delete item on the right. */
public class BankCardSwipeMenuCreator implements SwipeMenuCreator {

    private final BankCardManagementActivity activity;

    public BankCardSwipeMenuCreator(BankCardManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // The item gets the color_e12228 background, the hapus label in white, a width of 80
        // passed through AppUtil.dpToPx, and MATCH_PARENT height so it spans the full row.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                .setBackgroundColorResource(R.color.color_e12228)
                .setText(R.string.hapus)
                .setTextColor(Color.WHITE)
                .setWidth(AppUtil.dpToPx(80))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // BankCardSwipeListener never checks which item was tapped, so any further item added here
        // would also delete the card.
        swipeRightMenu.addMenuItem(deleteItem);
    }
}
