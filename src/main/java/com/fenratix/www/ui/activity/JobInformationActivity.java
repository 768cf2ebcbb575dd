/*
 * Collects the applicant's employment details (company name, phone, industry, address, salary and
 * position), prefilled from a serialized DataBean passed in the intent, and submits them as step
 * 4. Industry and the province/city/area parts come back from picker activities through
 * onActivityResult; position and salary are chosen from bottom-sheet list dialogs. The Next button
 * first makes permission request 103 through PermissionGen. Only its success callback copies the
 * address parts into map and calls submitCustInformation, which validates the fields in order and
 * posts them. On success the screen moves on to ContactsActivity with the same DataBean and
 * records step 4 in the session.
 */
package com.fenratix.www.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.QueryCstInfoResponse;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.cityPicker.SelectAddressActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.adapter.StringListAdapter;
import app.ui.listener.JobPositionCancelListener;
import app.ui.listener.JobSalaryCancelListener;
import app.ui.listener.JobInformationPermissionListener;
import app.ui.listener.JobPositionItemListener;
import app.ui.listener.JobSalaryItemListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.Permissions;
import app.util.ToastUtil;

import kr.co.namee.permissiongen.PermissionSuccess;
import kr.co.namee.permissiongen.PermissionGen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobInformationActivity extends BaseActivity {

    @BindView(R.id.btnNext)
    public Button mBtnNext;

    @BindView(R.id.et_company_name)
    public EditText mEtCompanyName;

    @BindView(R.id.et_company_phone)
    public EditText mEtCompanyPhone;

    @BindView(R.id.et_industry)
    public TextView mEtIndustry;

    @BindView(R.id.et_company_address)
    public TextView mEtCompanyAddress;

    @BindView(R.id.et_detailed_address)
    public EditText mEtDetailedAddress;

    @BindView(R.id.et_salary)
    public TextView mEtSalary;

    @BindView(R.id.et_position)
    public TextView mEtPosition;

    /**
     * Request codes that onActivityResult uses to tell the address picker's result from the
     * industry picker's.
     */
    public final int REQUEST_SELECT_ADDRESS = 1;
    public final int REQUEST_SELECT_INDUSTRY = 2;
    //公司地址字段
    public String companyProvName;
    public String companyCityName;
    public String companyAreaName;

    /**
     * Filled only in MSuccess, just before the submit reads the three address parts back out of
     * it; submitCustInformation reads no other key from it.
     */
    public Map<String, String> map = new HashMap<>();

    /**
     * Prefill record sent by the caller, or null when the extra is missing, which leaves the form
     * blank; it is also forwarded unchanged to ContactsActivity.
     */
    public QueryCstInfoResponse.DataBean data;


    /**
     * Replaced by a new dialog on every showSalaryPop call; the salary listeners are given only
     * the activity and the list, not this dialog.
     */
    public Dialog salaryDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_information;
    }

    @Override
    public void initData() {
        super.initData();
        AnalyticsTracker.getInstance().logApply5();
        // Depends on data having been read from the intent in initView; if initView has not run
        // yet, data is still null and nothing is prefilled.
        setViewData(data);

    }

    @Override
    public void initListener() {
        super.initListener();

        mBtnNext.setOnClickListener(v -> {
            // Next does not submit directly: it asks for the package-size permission under request
            // code 103, and submission happens only in MSuccess when that request succeeds.
            PermissionGen request = PermissionGen.with(JobInformationActivity.this);
            request.addRequestCode(103);
            request.permissions(Manifest.permission.GET_PACKAGE_SIZE);
            request.request();
        });

        // Both pickers report back through onActivityResult with the matching request code.
        mEtIndustry.setOnClickListener(view -> startActivityForResult(new Intent(this, IndustryActivity.class), REQUEST_SELECT_INDUSTRY));

        mEtCompanyAddress.setOnClickListener(view -> startActivityForResult(new Intent(this, SelectAddressActivity.class), REQUEST_SELECT_ADDRESS));

        mEtPosition.setOnClickListener(view -> showPositionPop());

        mEtSalary.setOnClickListener(view -> showSalaryPop());

    }


    /**
     * Runs when request 103 is granted. It copies the parts from the last SelectAddressActivity
     * result, or the prefilled ones, into map before validating and submitting.
     */
    @PermissionSuccess(requestCode = 103)
    public void MSuccess() {
        map.put("companyProvName", companyProvName);
        map.put("companyCityName", companyCityName);
        map.put("companyAreaName", companyAreaName);
        // data is passed on so the success path can forward it to the next screen.
        submitCustInformation(map, data);
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.karir));
        // The detailed address is capped at 80 characters and also passes through
        // createEmojiFilter().
        mEtDetailedAddress.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80), createEmojiFilter()});
        // If the extra is missing this is null, and setViewData returns at once.
        data = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK changes anything, so a cancelled picker leaves both the shown text and
        // the stored address parts as they were.
        switch (requestCode) {
            case REQUEST_SELECT_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // The shown address and the three submitted parts come from separate extras,
                    // so the label and the values sent are set independently.
                    String address = data.getStringExtra("address");
                    companyProvName = data.getStringExtra("mFirstText");
                    companyCityName = data.getStringExtra("mSecondText");
                    companyAreaName = data.getStringExtra("mThirdText");
                    mEtCompanyAddress.setText(address);
                }
                break;

            case REQUEST_SELECT_INDUSTRY:
                if (resultCode == RESULT_OK) {
                    String industry = data.getStringExtra("industry");
                    mEtIndustry.setText(industry);
                }
                break;

        }

        // Called after the switch for every request code, including ones this activity does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the result to the permission library so the @PermissionSuccess(requestCode = 103)
        // method can fire.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

        // Request code 6 is routed to the rationale check with JobInformationPermissionListener,
        // separately from the PermissionGen dispatch above.
        if (requestCode == 6) {
            Permissions.requestWithRationaleCheck(this, Permissions.packageSizePermission, new JobInformationPermissionListener(JobInformationActivity.this));
        }
    }


    /**
     * 编辑信息加载信息
     */
    public void setViewData(QueryCstInfoResponse.DataBean data) {
        // With no record, or no company block inside it, the form stays empty and the address
        // parts stay null until the picker fills them.
        if (data == null) {
            return;
        }

        QueryCstInfoResponse.DataBean.CstCompanyInfoDtoBean cstCompanyInfoDto = data.getCstCompanyInfoDto();

        if (cstCompanyInfoDto == null) {
            return;
        }

        // The company phone and the position are not prefilled, so the user enters them each time.
        mEtCompanyName.setText(cstCompanyInfoDto.getCompanyName());
        mEtIndustry.setText(cstCompanyInfoDto.getIndustryCotagory());
        // The saved parts are joined with single spaces, e.g. "A B C", for the text; the three
        // address fields keep them for the submit.
        companyProvName = cstCompanyInfoDto.getCompanyProvName();
        companyCityName = cstCompanyInfoDto.getCompanyCityName();
        companyAreaName = cstCompanyInfoDto.getCompanyAreaName();
        mEtCompanyAddress.setText(cstCompanyInfoDto.getCompanyProvName() + " " +cstCompanyInfoDto.getCompanyCityName() + " " + cstCompanyInfoDto.getCompanyAreaName());
        mEtDetailedAddress.setText(cstCompanyInfoDto.getCompanyAddressDetail());
        mEtSalary.setText(cstCompanyInfoDto.getSalary());

    }


    //显示更多选项Pop
    public void showPositionPop() {
        // A new dialog is built on every tap; the item listener and the cancel listener both
        // receive this dialog.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = contentView.findViewById(R.id.lv);
        TextView title = contentView.findViewById(R.id.title_tv);
        TextView cancel = contentView.findViewById(R.id.txt_cancel);
        final List<String> list = new ArrayList<>();
        // The positions are string literals rather than resources, so they do not change with the
        // app's language setting.
        list.add("Staf Teknis");
        list.add("Staf Administrasi");
        list.add("Manajer");
        list.add("Pegawai Keuangan");
        list.add("Divisi Sumber Daya Manusia");
        StringListAdapter adapter = new StringListAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new JobPositionItemListener(this, list, dialog));
        cancel.setOnClickListener(new JobPositionCancelListener(this, dialog));

        dialog.setContentView(contentView);
        // Layout params exist only after setContentView, so the width and margin are set after it.
        // The width is the screen width less 16dp: at a density where 16dp is 48px, a 1080px
        // screen gives 1032px, with an 8dp gap below.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);
        layoutParams.bottomMargin = AppUtil.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        // Gravity BOTTOM on the window pins it to the bottom edge, and a touch outside it
        // dismisses it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.show();
    }


    //显示更多选项Pop
    public void showSalaryPop() {
        salaryDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = contentView.findViewById(R.id.lv);
        TextView title = contentView.findViewById(R.id.title_tv);
        TextView cancel = contentView.findViewById(R.id.txt_cancel);
        final List<String> list = new ArrayList<>();
        // The salary ranges come from string resources, so they follow the current locale.
        list.add(getString(R.string.salary200));
        list.add(getString(R.string.salary200to300));
        list.add(getString(R.string.salary300to400));
        list.add(getString(R.string.salary400to500));
        list.add(getString(R.string.salary500to700));
        list.add(getString(R.string.salary700to1000));
        list.add(getString(R.string.salary1000to1200));
        list.add(getString(R.string.salary1200to1500));
        list.add(getString(R.string.salary_1500));

        StringListAdapter adapter = new StringListAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new JobSalaryItemListener(this, list));
        cancel.setOnClickListener(new JobSalaryCancelListener(this));

        salaryDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);
        layoutParams.bottomMargin = AppUtil.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        salaryDialog.setCanceledOnTouchOutside(true);
        salaryDialog.getWindow().setGravity(Gravity.BOTTOM);
        salaryDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        salaryDialog.show();
    }


    public void submitCustInformation(Map<String, String> map, QueryCstInfoResponse.DataBean data) {

        // Every value is trimmed, so a field holding only spaces counts as empty.
        String companyName = mEtCompanyName.getText().toString().trim();//公司名称
        String industry = mEtIndustry.getText().toString().trim();//行业类型
        String companyAddress = mEtCompanyAddress.getText().toString().trim();//公司地址
        String addressDetail = mEtDetailedAddress.getText().toString().trim();//详细地址
        String salary = mEtSalary.getText().toString().trim();            //月薪收入
        String jobPosition = mEtPosition.getText().toString().trim();            //职位
        String phone = mEtCompanyPhone.getText().toString().trim();            //电话号码

        // Checks run in the form's order and return at the first failure, so only one message
        // shows at a time.
        if (companyName.isEmpty()) {  // 如果字段为空
            ToastUtil.showMessage(JobInformationActivity.this, getString(R.string.company_name_cannot_empty));
            return;
        }

        if (phone.isEmpty()) {
            ToastUtil.showMessage(JobInformationActivity.this, getString(R.string.company_phone_cannot_empty));
            return;
        }

        // A number shorter than 8 characters gets the same message as an empty one, so "1234567"
        // is refused while "12345678" passes.
        if (phone.length() < 8) {
            ToastUtil.showMessage(JobInformationActivity.this, getString(R.string.company_phone_cannot_empty));
            return;
        }

        if (industry.isEmpty()) {  // 如果字段为空
            ToastUtil.showMessage(JobInformationActivity.this, getString(R.string.company_industry_can_not_empty));
            return;
        }

        if (companyAddress.isEmpty()) {  // 如果字段为空
            ToastUtil.showMessage(JobInformationActivity.this, getString(R.string.company_address_cannot_empty));
            return;
        }

        if (addressDetail.isEmpty()) {
            ToastUtil.showMessage(JobInformationActivity.this, getString(R.string.company_detailed_address_cannot_empty));
            return;
        }

        if (salary.isEmpty()) {  // 如果字段为空
            ToastUtil.showMessage(JobInformationActivity.this, getString(R.string.monthly_salary_cannot_empty));
            return;
        }


        if (jobPosition.isEmpty()) {  // 如果字段为空
            ToastUtil.showMessage(JobInformationActivity.this, getString(R.string.job_position_cannot_empty));
            return;
        }

        // Reached only when every check has passed; nothing is sent before this.
        String token = SessionStore.getToken();

        showWaitingDialog(AppUtil.getString(R.string.please_wait));

        Map<String, Object> params = new HashMap<>();
        // The address parts come from map rather than the address text field, so the shown address
        // text is only checked for emptiness and is never sent.
        params.put("step", 4);
        params.put("companyName", companyName);
        params.put("industryCotagory", industry);
        params.put("companyProvName", map.get("companyProvName"));
        params.put("companyCityName", map.get("companyCityName"));
        params.put("companyAreaName", map.get("companyAreaName"));
        params.put("companyAddressDetail", addressDetail);
        params.put("salary", salary);
        params.put("contactNumber", phone);
        params.put("jobPosition", jobPosition);

        ApiClient.getInstance().submitCustInfo(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On 1010 the next screen opens and the session step is set to 4; on 1011 the
                    // user is logged out; any other code shows the server message and is logged to
                    // analytics as a failed attempt.
                    int resultCode = response.getCode();
                    hideWaitingDialog();
                    if (resultCode == AppConstants.resultCode1010) {
                        Intent intent = new Intent(this, ContactsActivity.class);
                        intent.putExtra("data", data);
                        jumpToActivity(intent);
                        SessionStore.setAuthenticationStep(4);
                        AnalyticsTracker.getInstance().logApply5Success();
                    } else if (resultCode == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                        AnalyticsTracker.getInstance().logApply5Fail();
                    }
                }, this::mError);
    }

}
