package app.core.common.widget.refresh;

import com.fenratix.www.widget.pullRefresh.MaterialRefreshLayout;

/**
 * Callbacks of MaterialRefreshLayout: onRefresh when a refresh starts, onFinish when
 * finishRefresh ends it.
 */
public abstract class RefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onFinish() {
    }
}
