/*
 * Screen where the user enters bank account details and submits them to the server. The bank is
 * picked in SelectBankActivity and returned through onActivityResult, which also sets its icon. OK
 * first shows a confirmation dialog, and btnOk then validates the fields and posts them with the
 * session token. A nonzero "code" extra puts the screen in a step of an authentication flow: back
 * navigation is hidden and keys are swallowed, and both skipping and a successful save go on to
 * AuthenticationResultActivity with that code.
 */
package com.fenratix.www.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.SaveUserBankResponse;
import com.fenratix.www.ui.base.BaseActivity2;
import com.trello.rxlifecycle.ActivityEvent;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.AddBankCardTextWatcher;
import app.ui.listener.AddBankCardCheckListener;
import app.ui.listener.AddBankCardDialogListener;
import app.util.AppUtil;
import app.util.BankIconMapper;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

//Choose Bank
public class AddBankCardActivity extends BaseActivity2 {
    //1.Request Code For Bank
    public static final int REQUEST_SELECT_BANK = 0x2711;
    @BindView(R.id.service_agreement)
    public TextView mServiceAgreement;
    @BindView(R.id.cb_service_agreement)
    public CheckBox mRbServiceAgreement;
    @BindView(R.id.etaccount_name)
    public TextView mEtaccountName;
    @BindView(R.id.etbank_account)
    public EditText mEtbankAccount;
    @BindView(R.id.et_open_bank)
    public TextView mEtOpenBank;
    @BindView(R.id.rigister_account_name)
    public EditText mRegistBankName;
    @BindView(R.id.btnOK)
    public Button mBtnOK;
    @BindView(R.id.bank_icon)
    public ImageView mBankIcon;
    @BindView(R.id.tv_jump)
    public Button mJump;
    /**
     * Read from the "code" extra in initListener; 0, the default when the extra is missing, means
     * the screen was opened on its own.
     */
    public int authCode;
    /**
     * Set from the "BankValue" result extra when a bank is picked.
     */
    public String bankValue;

    //2.for recall
    public TextWatcher textWatcher = new AddBankCardTextWatcher(AddBankCardActivity.this);
    /**
     * Created on first use in showTipDialog and dismissed in onDestroy.
     */
    public ShowDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @Override
    public void initData() {
        super.initData();
        // The account name comes from the session store; the account number is capped at 20
        // characters and passed through the emoji filter.
        setToolbarTitle(AppUtil.getString(R.string.akun_bank));
        //Set Account Name
        mEtaccountName.setText(SessionStore.getCustName());
        //For Filter SOme Specific characters which is not allowed
        mEtbankAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20), createEmojiFilter()});
    }

    @Override
    public void initListener() {
        super.initListener();
        Intent intent = getIntent();
        authCode = intent.getIntExtra("code", 0);
        if (authCode != 0) {
            mToolbarNavigation.setVisibility(View.GONE);
            mJump.setVisibility(View.VISIBLE);
        } else {
            mToolbarNavigation.setVisibility(View.VISIBLE);
            mJump.setVisibility(View.GONE);
        }
        //Button UI
        mEtaccountName.addTextChangedListener(textWatcher);//Account Name
        // One shared watcher receives edits to both the name and the number fields.
        mEtbankAccount.addTextChangedListener(textWatcher);//Account Number
        // OK does not submit directly; it opens the tip dialog, whose listener is given this
        // activity.
        mBtnOK.setOnClickListener((v) -> showTipDialog());
        //3.Jump Tp Bank SelectBankActivity  for choice
        mEtOpenBank.setOnClickListener((v) -> {
            Intent selectBankIntent = new Intent(AddBankCardActivity.this, SelectBankActivity.class);
            // The result comes back to onActivityResult under REQUEST_SELECT_BANK.
            startActivityForResult(selectBankIntent, REQUEST_SELECT_BANK);
        });
        mRbServiceAgreement.setOnCheckedChangeListener(new AddBankCardCheckListener(this));
        // Skipping forwards the same authCode so the result screen stays in the same flow.
        mJump.setOnClickListener((v) -> {
            Intent toIntent = new Intent(AddBankCardActivity.this, AuthenticationResultActivity.class);
            toIntent.putExtra("code", authCode);
            startActivity(toIntent);
            finish();
        });
    }

    //For Image Update
    public BankIconMapper bankIconMapper;

    /**
     * The mapper is built on first use and reused for later picks.
     */
    public final void updateBankIcon(String bankName) {
        if (bankIconMapper == null) {
            bankIconMapper = new BankIconMapper();
        }
        int bankIcon = bankIconMapper.getBankIcon(bankName);
        mBankIcon.setImageResource(bankIcon);
    }

    public final void showTipDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        String content = " silakan periksa informasi bank Anda dan \n" + "pastikan itu benar.Kami tidak \n" + "akan bertanggung jawab atas kesalahan Anda";
        dialog.showCustomDialog4(this, R.drawable.kefu_img, "Tip", content, "Batal", "Baik", new AddBankCardDialogListener(this));
    }

    //1.Result for choose back
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or mismatched result leaves the bank field and icon unchanged. On RESULT_OK,
        // data is expected to be non-null.
        if (requestCode == REQUEST_SELECT_BANK && resultCode == Activity.RESULT_OK) {
            String bankName = data.getStringExtra("BankName");
            bankValue = data.getStringExtra("BankValue");
            updateBankIcon(bankName);
            mEtOpenBank.setText(bankName);
        }
    }

    //3.Check Submit Button or Not
    public final boolean checkFormFilled() {
        // Trimmed lengths are used, so a field of only spaces counts as empty. The bank name and
        // the registered name are not part of this check.
        int customerLength = mEtaccountName.getText().toString().trim().length();
        int accountLength = mEtbankAccount.getText().toString().trim().length();
        if (customerLength > 0 && accountLength > 0 && mRbServiceAgreement.isChecked()) {
            return true;
        } else {
            return false;
        }
    }

    //Ok Button Listener
    public void btnOk(String code) {
        // The checks run in order and stop at the first failure with its own message. The code
        // argument is sent as cardName.
        String customerName = mEtaccountName.getText().toString().trim();
        String accountNo = mEtbankAccount.getText().toString().trim();
        String bankName = mEtOpenBank.getText().toString().trim();
        String custNameInBank = mRegistBankName.getText().toString().trim();
        //1.name Can't be Empty
        if (TextUtils.isEmpty(customerName)) {
            AppUtil.showMessage(AppUtil.getString(R.string.account_name_is_empty));
            return;
        }
        //2.Bankname Can't be empty
        if (TextUtils.isEmpty(bankName)) {
            AppUtil.showMessage(AppUtil.getString(R.string.bank_name_is_empty));
            return;
        }
        //3.Bank Account Can't Be Empty
        if (TextUtils.isEmpty(accountNo)) {
            AppUtil.showMessage(AppUtil.getString(R.string.bank_account_is_empty));
            return;
        }
        //Too Short Would Return
        if (accountNo.length() < 5) {
            // The length is measured after trimming, so "1234" is rejected and "12345" passes; the
            // input filter caps it at 20.
            AppUtil.showMessage(AppUtil.getString(R.string.bank_num_length));
            return;
        }
        //4.Can't Be Empty
        if (TextUtils.isEmpty(custNameInBank)) {
            AppUtil.showMessage("Silakan memilih Nama terdaftar di rekening bank");
            return;
        }
        //接口调用
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        //getToken
        String token = SessionStore.getToken();
        Map<String, String> map = new HashMap<String, String>();
        map.put("customerName", customerName);
        map.put("accountNo", accountNo);
        map.put("bankName", bankName);
        map.put("cardName", code);
        map.put("custNameInBank", custNameInBank);
        //1.Call the request
        ApiClient.getInstance().saveUserBank(token, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe((SaveUserBankResponse bankCardResponse) -> {
            //接收响应
            int resultCode = bankCardResponse.getCode();
            // The waiting dialog is hidden on every response before the result code is checked.
            hideWaitingDialog();
            if (resultCode == AppConstants.resultCode1010) {
                // In the authentication flow a successful save moves on to the result screen;
                // otherwise the screen just closes.
                if (authCode != 0) {
                    Intent intent = new Intent(AddBankCardActivity.this, AuthenticationResultActivity.class);
                    intent.putExtra("code", authCode);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            } else if (resultCode == AppConstants.resultCode1011) {
                // This result code logs the user out instead of showing a message.
                LoginOut();
            } else {
                AppUtil.showMessage(bankCardResponse.getMsg());
            }
        }, (throwable) -> mError(throwable));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only if OK was pressed, hence the null check.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the authentication flow every key, back included, is consumed, so the user can leave
        // only by saving or skipping.
        if (authCode != 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
