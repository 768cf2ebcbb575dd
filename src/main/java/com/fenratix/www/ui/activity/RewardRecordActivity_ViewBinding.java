/*
 * Binds the reward-record screen's recycler view, empty layout and data layout to the activity
 * when the layout is attached, and clears them on unbind. A view that is missing or of the wrong
 * type fails at bind time.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class RewardRecordActivity_ViewBinding<T extends RewardRecordActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public RewardRecordActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mEmptyLl = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'mEmptyLl'", LinearLayout.class);
        target.mllData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mllData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind, so the three fields can still be nulled
        // afterwards and the activity no longer holds its views.
        T target = this.target;
        super.unbind();

        target.mRecyclerView = null;
        target.mEmptyLl = null;
        target.mllData = null;
    }
}
