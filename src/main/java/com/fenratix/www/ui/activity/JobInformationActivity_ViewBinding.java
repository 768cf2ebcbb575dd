/*
 * Binds the eight form views of the employment screen into the activity's fields after the base
 * binding, by id and expected type, and nulls them on unbind. Each EditText or TextView type has
 * to match the layout, because the lookup checks it and fails binding on a mismatch.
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

public class JobInformationActivity_ViewBinding<T extends JobInformationActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public JobInformationActivity_ViewBinding(T target, View source) {
        super(target, source);
        target.mBtnNext=Utils.findRequiredViewAsType(source,R.id.btnNext,"field 'mBtnNext'", Button.class);
        target.mEtCompanyName = Utils.findRequiredViewAsType(source,R.id.et_company_name,"field 'mEtCompanyName'" ,EditText.class);
        target.mEtCompanyPhone = Utils.findRequiredViewAsType(source,R.id.et_company_phone,"field 'mEtCompanyPhone'" ,EditText.class);
        target.mEtIndustry = Utils.findRequiredViewAsType(source,R.id.et_industry,"field 'mEtIndustry'" ,TextView.class);
        target.mEtCompanyAddress= Utils.findRequiredViewAsType(source,R.id.et_company_address,"field 'mEtCompanyAddress'",TextView.class);
        target.mEtDetailedAddress=Utils.findRequiredViewAsType(source,R.id.et_detailed_address,"field 'mEtDetailedAddress'",EditText.class);
        // Salary, position, industry and company address bind as TextView, matching the activity,
        // where tapping them opens a picker rather than taking typed text.
        target.mEtSalary =Utils.findRequiredViewAsType(source,R.id.et_salary,"field 'mEtSalary'",TextView.class);
        target.mEtPosition =Utils.findRequiredViewAsType(source,R.id.et_position,"field 'mEtPosition'",TextView.class);

    }

    @Override
    public void unbind() {
        // Kept in a local so all eight fields can still be cleared once super.unbind() has run.
        T target = this.target;
        super.unbind();

        target.mBtnNext=null;
        target.mEtCompanyName=null;
        target.mEtCompanyPhone=null;
        target.mEtIndustry=null;
        target.mEtCompanyAddress=null;
        target.mEtDetailedAddress=null;
        target.mEtSalary=null;
        target.mEtPosition=null;
    }
}
