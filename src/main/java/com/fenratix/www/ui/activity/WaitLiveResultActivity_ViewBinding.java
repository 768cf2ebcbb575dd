/*
 * Butter Knife binding for WaitLiveResultActivity. It finds the countdown text view by id and
 * stores it in mTvTime, failing with the quoted field name if it is missing. unbind nulls the
 * field, which the countdown handler checks before updating the text.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class WaitLiveResultActivity_ViewBinding<T extends WaitLiveResultActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public WaitLiveResultActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        // Taken before super.unbind so mTvTime can still be cleared afterwards.
        T target = this.target;
        super.unbind();

        target.mTvTime = null;
    }
}
