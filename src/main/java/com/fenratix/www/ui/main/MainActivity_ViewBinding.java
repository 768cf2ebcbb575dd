/*
 * Binds MainActivity's two tab buttons, radio group and ViewPager after the base binding has run,
 * and clears them on unbind. Each id must exist in the layout with the stated view type, or
 * findRequiredViewAsType fails.
 */
package com.fenratix.www.ui.main;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;
import com.fenratix.www.widget.CustomViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mMainTab2Rb = Utils.findRequiredViewAsType(source, R.id.main_tab2_rb, "field 'mMainTab2Rb'", RadioButton.class);
    target.mMainTab3Rb = Utils.findRequiredViewAsType(source, R.id.main_tab3_rb, "field 'mMainTab3Rb'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVpContent'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the four fields below are cleared
    // on that reference whatever the base call does to this.target.
    MainActivity target = (MainActivity) this.target;
    super.unbind();

    target.mMainTab2Rb = null;
    target.mMainTab3Rb = null;
    target.mRadioGroup = null;
    target.mVpContent = null;
  }
}
