/*
 * Binds the ten annotated fields of ContactsActivity to views in the inflated layout by id, after
 * the base class binds its own fields, and sets each back to null on unbind. Every lookup checks
 * that the id exists and that the view has the declared type, and fails with the quoted field name
 * otherwise.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity_ViewBinding;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ContactsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mRelations1 = Utils.findRequiredViewAsType(source, R.id.relations_1, "field 'mRelations1'", TextView.class);
    // The name and number inputs are bound as EditText, while the relationship and number-button
    // fields are plain TextView.
    target.mName1 = Utils.findRequiredViewAsType(source, R.id.name_1, "field 'mName1'", EditText.class);
    target.mNumber1 = Utils.findRequiredViewAsType(source, R.id.number_1, "field 'mNumber1'", EditText.class);
    target.mNumber1Btn = Utils.findRequiredViewAsType(source, R.id.number_1_btn, "field 'mNumber1Btn'", TextView.class);
    target.mRelations2 = Utils.findRequiredViewAsType(source, R.id.relations_2, "field 'mRelations2'", TextView.class);
    target.mName2 = Utils.findRequiredViewAsType(source, R.id.name_2, "field 'mName2'", EditText.class);
    target.mNumber2 = Utils.findRequiredViewAsType(source, R.id.number_2, "field 'mNumber2'", EditText.class);
    target.mNumber2Btn = Utils.findRequiredViewAsType(source, R.id.number_2_btn, "field 'mNumber2Btn'", TextView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'mBtnNext'", Button.class);
    target.mAlternateNumber = Utils.findRequiredViewAsType(source, R.id.alternate_number, "field 'mAlternateNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the clearing below does not rely on what the base call leaves
    // in this.target.
    T target = this.target;
    super.unbind();

    target.mRelations1 = null;
    target.mName1 = null;
    target.mNumber1 = null;
    target.mNumber1Btn = null;
    target.mRelations2 = null;
    target.mName2 = null;
    target.mNumber2 = null;
    target.mNumber2Btn = null;
    target.mBtnNext = null;
    target.mAlternateNumber = null;
  }
}
