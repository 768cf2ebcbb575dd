/*
 * Collects two emergency contacts (name, relationship, phone) plus a backup mobile number and
 * submits them as step 5 of the customer information flow. Fields are prefilled from the
 * Serializable "data" extra. Relationships are chosen from two bottom-sheet lists, one of family
 * and one of social ties, and numbers can be taken from the system contact picker. The picker is
 * started with whatever requestCode holds, and onActivityResult uses 8 to fill the first contact
 * and 9 the second. submitCustInformation validates the six fields, encodes names and numbers,
 * posts them, and on success moves to AuthorizeActivity and records step 5 in the session.
 */
package com.fenratix.www.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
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

import app.session.SessionStore;
import app.apps.AppInfoCollector;
import app.api.ApiClient;
import app.constants.AppConstants;
import app.ui.adapter.StringListAdapter;
import app.ui.listener.ContactsNumberClickListener;
import app.ui.listener.ContactsRelationsItemClickListener;
import app.ui.listener.ContactsFirstDialogClickListener;
import app.ui.listener.ContactsRelations2ItemClickListener;
import app.ui.listener.ContactsSecondDialogClickListener;
import app.ui.listener.ContactsPermissionCallback;
import app.util.ToastUtil;
import app.util.AppUtil;
import app.util.EncodeUtil;
import app.util.AnalyticsTracker;
import app.util.Permissions;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class ContactsActivity extends BaseActivity {

    @BindView(R.id.relations_1)
    public TextView mRelations1;
    @BindView(R.id.name_1)
    public EditText mName1;
    @BindView(R.id.number_1)
    public EditText mNumber1;
    @BindView(R.id.number_1_btn)
    public TextView mNumber1Btn;
    @BindView(R.id.relations_2)
    public TextView mRelations2;
    @BindView(R.id.name_2)
    public EditText mName2;
    @BindView(R.id.number_2)
    public EditText mNumber2;
    @BindView(R.id.number_2_btn)
    public TextView mNumber2Btn;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.alternate_number)
    public EditText mAlternateNumber;

    /**
     * Customer info from the launching intent, read in initView and used by initData to prefill;
     * when it is null nothing is prefilled.
     */
    public QueryCstInfoResponse.DataBean data;


    /**
     * Chooses which contact pair a picked contact fills: 8 for the first, 9 for the second;
     * onActivityResult ignores any other value. Also read and written through the static accessors
     * at the end of the class.
     */
    public int requestCode = 8;

    /**
     * One listener instance serves both number buttons, so any distinction between the two has to
     * come from the listener itself.
     */
    public View.OnClickListener mListener = new ContactsNumberClickListener(this);

    /**
     * Called by PermissionGen when permission request 109 is granted; opens the contact list to
     * pick one entry, and the result comes back under the current requestCode.
     */
    @PermissionSuccess(requestCode = 109)
    public void MSuccess() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Each show call stores a new dialog here, replacing any earlier one.
     */
    public Dialog familyDialog;

    public Dialog socialDialog;

    public final void showFamilyDialog() {
        // Builds a bottom sheet listing four family relationships; item clicks go to
        // ContactsRelationsItemClickListener together with the same list, and the cancel text gets
        // its own listener.
        familyDialog = new Dialog(this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);

        ListView listView = contentView.findViewById(R.id.lv);
        TextView title = contentView.findViewById(R.id.title_tv);
        TextView cancelView = contentView.findViewById(R.id.txt_cancel);

        List<String> relations = new ArrayList<>();
        relations.add(getString(R.string.FATHER));
        relations.add(getString(R.string.mother));
        relations.add(getString(R.string.spuse));
        relations.add(getString(R.string.child));

        StringListAdapter adapter = new StringListAdapter(this, relations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactsRelationsItemClickListener(this,relations));
        cancelView.setOnClickListener(new ContactsFirstDialogClickListener(this));

        familyDialog.setContentView(contentView);

        // getLayoutParams returns parameters only once setContentView has attached the view, so
        // this step must follow it. The sheet is then made 16dp narrower than the screen and
        // lifted 8dp from the bottom.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();

        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);

        layoutParams.bottomMargin = AppUtil.dpToPx(8);

        contentView.setLayoutParams(layoutParams);



        familyDialog.setCanceledOnTouchOutside(true);

        // Window gravity places the sheet at the screen bottom; tapping outside it cancels it.
        familyDialog.getWindow().setGravity(Gravity.BOTTOM);

        familyDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

        familyDialog.show();
    }

    public final void showSocialDialog() {
        // Same layout, sizing and window setup as the family sheet, but with four social
        // relationships and the Relations2 and second-dialog listeners.
        socialDialog = new Dialog(this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);

        ListView listView = contentView.findViewById(R.id.lv);
        TextView title = contentView.findViewById(R.id.title_tv);
        TextView cancelView = contentView.findViewById(R.id.txt_cancel);

        List<String> relations = new ArrayList<>();
        relations.add(getString(R.string.colleague));
        relations.add(getString(R.string.friend));
        relations.add(getString(R.string.Classmate));
        relations.add(getString(R.string.relatives));

        StringListAdapter adapter = new StringListAdapter(this, relations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ContactsRelations2ItemClickListener(this, relations));
        cancelView.setOnClickListener(new ContactsSecondDialogClickListener(this));

        socialDialog.setContentView(contentView);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();

        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);

        layoutParams.bottomMargin = AppUtil.dpToPx(8);

        contentView.setLayoutParams(layoutParams);

        socialDialog.setCanceledOnTouchOutside(true);

        socialDialog.getWindow().setGravity(Gravity.BOTTOM);

        socialDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);

        socialDialog.show();
    }

    @Override
    public void initView() {
        super.initView();

        setToolbarTitle(AppUtil.getString(R.string.kontak));

        data = (QueryCstInfoResponse.DataBean) getIntent().getSerializableExtra("data");

    }

    @Override
    public void initData() {
        super.initData();

        // Logs the start of this apply step before any prefilling.
        AnalyticsTracker.getInstance().logApply6();

        setViewData(data);

        // The instance is not kept, so only what its constructor does takes effect.
        new AppInfoCollector(getBaseContext());
    }

    @Override
    public void initListener() {
        super.initListener();

        // The relationship fields are TextViews, filled only from the bottom sheets or the
        // prefill, never typed into.
        mBtnNext.setOnClickListener(view -> submitCustInformation());

        mRelations1.setOnClickListener(view -> {
            showFamilyDialog();
        });

        mRelations2.setOnClickListener(view -> {
            showSocialDialog();
        });

        mNumber1Btn.setOnClickListener(mListener);
        mNumber2Btn.setOnClickListener(mListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 5 triggers a further phone state permission request. Every result, including 5,
        // is then also passed to PermissionGen.
        if (requestCode == 5) {

            Permissions.requestWithRationaleCheck(this, Permissions.phoneStatePermission,
                    new ContactsPermissionCallback(this));
        }
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both cases return early when the picker gave no intent or did not finish with RESULT_OK,
        // leaving the fields as they were.
        switch (requestCode) {

            case 8:
                if (data == null) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                fillContactInfo(data, mName1, mNumber1);
                break;
            case 9:
                if (data == null) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                fillContactInfo(data, mName2, mNumber2);
                break;
            default:
                break;
        }
    }

    public void setViewData(QueryCstInfoResponse.DataBean data) {
        if (data == null) {
            return;
        }

        // Entry 0 fills the first contact and entry 1 the second, and later entries are ignored. A
        // null entry or a shorter list leaves that pair's fields as they are.
        List<QueryCstInfoResponse.DataBean.CstRelativesInfoDtoBean> rdto = data.getCstRelativesInfoDto();

        if (rdto == null) {
            return;
        }

        if (rdto.size() > 0 && rdto.get(0) != null) {
            //relations1

            mName1.setText(rdto.get(0).getRelaName());
            mRelations1.setText(rdto.get(0).getRelationship());
            mNumber1.setText(rdto.get(0).getContactNumber());
        }

        if (rdto.size() > 1 && rdto.get(1) != null) {
            //relations2

            mName2.setText(rdto.get(1).getRelaName());
            mRelations2.setText(rdto.get(1).getRelationship());
            mNumber2.setText(rdto.get(1).getContactNumber());
        }
    }

    public void submitCustInformation() {
        // The backup number is trimmed but neither checked nor encoded.
        String backupMobile = mAlternateNumber.getText().toString().trim();

        // The checks below run in field order and stop at the first failure with a single message;
        // relationship types are checked only for emptiness.
        String firstRelaName = mName1.getText().toString().trim();
        String firstRelationType = mRelations1.getText().toString().trim();
        String firstRelphone = mNumber1.getText().toString().trim();
        String otherRelaName = mName2.getText().toString().trim();
        String otherRelationType = mRelations2.getText().toString().trim();
        String otherRelphone = mNumber2.getText().toString().trim();

        //check contacts
        if (firstRelaName.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.Tulis_nama_kontak));
            return;
        }
        if (firstRelationType.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.Tulis_hubungan_kontak));
            return;
        }
        if (firstRelphone.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.Tulis_telepon_kontak));
            return;
        }
        if (otherRelaName.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.Tulis_nama_kontak));
            return;
        }
        if (otherRelationType.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.Tulis_hubungan_kontak));
            return;
        }
        if (otherRelphone.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.Tulis_telepon_kontak));
            return;
        }
        // Identical numbers are rejected before any length check.
        if (firstRelphone.equals(otherRelphone)) {
            ToastUtil.showMessage(this, getString(R.string.contact_error));
            return;
        }

        // A number must be 8 to 15 characters after trimming: "0812345" (7) is rejected,
        // "081234567890" (12) passes, and 16 characters fail.
        if (firstRelphone.length() < 8) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        } else if (firstRelphone.length() > 15) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        }

        if (otherRelphone.length() < 8) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        } else if (otherRelphone.length() > 15) {
            AppUtil.showMessage(AppUtil.getString(R.string.correct_mobile_number));
            return;
        }

        if (firstRelphone.equals(otherRelphone)) {
            return;
        }

        // Names and phone numbers go through EncodeUtil before sending; relationship types and the
        // backup number are sent as entered.
        firstRelaName = EncodeUtil.encode(firstRelaName);
        firstRelphone = EncodeUtil.encode(firstRelphone);
        otherRelaName = EncodeUtil.encode(otherRelaName);
        otherRelphone = EncodeUtil.encode(otherRelphone);

        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));

        Map<String, Object> params = new HashMap<>();
        // The same step number 5 is stored in the session once the server accepts the request.
        params.put("step", 5);

        params.put("backupMobile", backupMobile);

        params.put("firstRelaName", firstRelaName);
        params.put("firstRelationType", firstRelationType);
        params.put("firstRelphone", firstRelphone);
        params.put("otherRelaName", otherRelaName);
        params.put("otherRelationType", otherRelationType);
        params.put("otherRelphone", otherRelphone);
        ApiClient.getInstance().submitCustInfo(token, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    int code = resp.getCode();
                    // The waiting dialog closes before branching, so it goes away for every reply
                    // code; transport errors go to mError instead.
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        jumpToActivity(AuthorizeActivity.class);
                        // The step is recorded only on success, right after AuthorizeActivity is
                        // started.
                        SessionStore.setAuthenticationStep(5);
                        AnalyticsTracker.getInstance().logApply6Success();
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(resp.getMsg());
                        AnalyticsTracker.getInstance().logApply6Fail();
                    }
                }, this::mError);
    }

    /**
     * Reads the picked contact's display name and, if it reports a phone number, looks up its
     * numbers by contact id. The name is written only into an empty name field, so a typed or
     * prefilled name is kept. The number field is always overwritten, with an empty string when no
     * number is found.
     */
    public final void fillContactInfo(Intent data, TextView editText,TextView number) {
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }

        Uri result = data.getData();

        String contact = "";
        String phoneNum = "";
        String id = "";
        String hasPhoneNumber = "";

        Cursor cursor = getContentResolver().query(result, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            contact = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

            hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));

            id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

            // True only when the has-phone column reads "1"; any other value skips the number
            // lookup.
            boolean hasPhone = Boolean.parseBoolean(hasPhoneNumber.equalsIgnoreCase("1") ? "true" : "false");

            if (hasPhone) {
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                // With several numbers, each row overwrites phoneNum, so the last row returned is
                // the one used.
                while (phones != null && phones.moveToNext()) {
                    phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                if(phones != null) {
                    phones.close();
                }

            }

            // Every cursor opened here is closed; an empty first result is closed in the else
            // branch.
            if (cursor != null) {
                cursor.close();
            }

            if (editText.getText().toString().trim().isEmpty()) {
                editText.setText(contact);
            }

            number.setText(phoneNum);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts;
    }

    /**
     * Stores the code and returns it, so a caller can set and use it in one expression.
     */
    public static int setRequestCode(ContactsActivity instance, int requestCode) {
        instance.requestCode = requestCode;
        return requestCode;
    }

    /**
     * Returns the code the next contact pick will be reported under.
     */
    public static int getRequestCode(ContactsActivity instance) {
        return instance.requestCode;
    }
}
