/*
 * Handles pull-to-refresh for the tab held in tab by scheduling a RefreshLoanTask, which stops the
 * spinner and reloads the loan amount.
 */
package app.ui.main.listener;

import com.fenratix.www.ui.main.MainTab2;
import com.fenratix.www.widget.pullRefresh.MaterialRefreshLayout;

import app.core.common.widget.refresh.RefreshListener;

public class Tab2RefreshListener extends RefreshListener {

    public final MainTab2 tab;

    public Tab2RefreshListener(MainTab2 tab) {
        this.tab = tab;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        // Posting with a 2000 ms delay on the layout keeps the spinner visible for two seconds and
        // runs the task on the view's thread.
        materialRefreshLayout.postDelayed(new RefreshLoanTask(this, materialRefreshLayout), 2000);
    }

    @Override
    public void onFinish() {

    }
}
