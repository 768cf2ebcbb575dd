/*
 * Binds the three language checkboxes into the activity's fields after the base binding and clears
 * them on unbind; a missing id or a view that is not a CheckBox fails at bind time.
 */
package com.fenratix.www.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2_ViewBinding;

public class LanguageActivity_ViewBinding<T extends LanguageActivity> extends BaseActivity2_ViewBinding<T> {

    @UiThread
    public LanguageActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mCbCN = Utils.findRequiredViewAsType(source, R.id.cbCN, "field 'mCbCN'", CheckBox.class);

        target.mCbEN = Utils.findRequiredViewAsType(source,R.id.cbEN,"field 'mCbEN'" ,CheckBox.class);

        target.mCbID = Utils.findRequiredViewAsType(source,R.id.cbID ,"field 'mCbID'" ,CheckBox.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the three fields can still be nulled afterwards.
        T target = this.target;
        super.unbind();

        target.mCbCN=null;
        target.mCbEN=null;
        target.mCbID=null;
    }
}
