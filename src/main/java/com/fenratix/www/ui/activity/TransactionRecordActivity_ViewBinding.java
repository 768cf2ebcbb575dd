/*
 * Butter Knife binding for TransactionRecordActivity. The constructor finds the tab layout and
 * view pager in the inflated view and stores them in the activity's fields, failing with the
 * quoted field name if either is missing or of the wrong type. unbind clears both fields after the
 * base binding is released.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class TransactionRecordActivity_ViewBinding<T extends TransactionRecordActivity> extends BaseActivity2_ViewBinding<T> {
    @UiThread
    public TransactionRecordActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mMoneyPage = Utils.findRequiredViewAsType(source,  R.id.vpage, "field 'mMoneyPage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The target is taken before super.unbind so both fields can still be nulled after the
        // base class releases its own bindings.
        T target = this.target;
        super.unbind();

        target.mTabLayout = null;
        target.mMoneyPage = null;
    }
}
