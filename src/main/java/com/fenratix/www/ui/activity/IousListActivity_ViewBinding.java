/*
 * Binds the unpaid-order screen's list and empty-state layout into the activity's fields by id and
 * type, and nulls both on unbind after the base binding is released.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class IousListActivity_ViewBinding<T extends IousListActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public IousListActivity_ViewBinding(T target, View source) {
        super(target, source);

        // A missing id, or a view that is not a SwipeMenuRecyclerView, stops binding with an
        // exception.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mEmptyll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Held locally so both fields can still be cleared after super.unbind() has run.
        T target = this.target;
        super.unbind();

        target.mRecyclerView = null;
        target.mEmptyll= null;

    }
}
