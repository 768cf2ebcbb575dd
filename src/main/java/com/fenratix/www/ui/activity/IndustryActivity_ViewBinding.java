/*
 * Binds IndustryActivity's two heading TextViews and two NoScrollListViews by id with type-checked
 * lookups, and unbind clears all four fields after the superclass unbind. A missing id, or a view
 * of another class, makes the lookup throw with the field name in its message.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.fenratix.www.widget.NoScrollListView;

public class IndustryActivity_ViewBinding<T extends IndustryActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public IndustryActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTextList1 = Utils.findRequiredViewAsType(source, R.id.text_list1, "field 'mTextList1'", TextView.class);
    target.mList1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'mList1'", NoScrollListView.class);
    target.mTextList2 = Utils.findRequiredViewAsType(source, R.id.text_list2, "field 'mTextList2'", TextView.class);
    target.mList2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mList2'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTextList1 = null;
    target.mList1 = null;
    target.mTextList2 = null;
    target.mList2 = null;
  }
}
