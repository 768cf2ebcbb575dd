/*
 * Runs one delayed step of a pull-to-refresh: it stops the refresh animation on the given layout
 * and then asks the listener's tab to query the loan amount again.
 */
package app.ui.main.listener;

import com.fenratix.www.widget.pullRefresh.MaterialRefreshLayout;

public class RefreshLoanTask implements Runnable {

    public final Tab2RefreshListener listener;
    public final MaterialRefreshLayout refreshLayout;

    public RefreshLoanTask(Tab2RefreshListener listener, MaterialRefreshLayout refreshLayout) {
        this.listener = listener;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void run() {
        refreshLayout.finishRefresh();
        listener.tab.queryLoanAmount();
    }
}
