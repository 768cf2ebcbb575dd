/*
 * Shows the outcome of a confirmed loan extension, using the already formatted texts that
 * ExtensionActivity put in the intent extras, and announces the success on the RxBus. Toolbar
 * navigation is hidden and every key is consumed, so the user leaves only through the two buttons.
 * One button closes the extension screen and opens the bill list; the other opens MainActivity.
 */
package com.fenratix.www.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.main.MainActivity;

import app.rx.model.KeyBox;
import app.rx.RxBus;

public class ExtensionSuccessActivity extends BaseActivity2 {
    @BindView(R.id.tv_amount)
    public TextView mTvAmount;
    @BindView(R.id.tv_length)
    public TextView mTvLength;
    @BindView(R.id.should_still)
    public TextView mShouldStill;
    @BindView(R.id.due_and_due)
    public TextView mDueAndDue;
    @BindView(R.id.repayment_date)
    public TextView mRepaymentDate;
    @BindView(R.id.btn_1)
    public Button mBtnViewBill;
    @BindView(R.id.btn_2)
    public Button mBtnBackHome;


    @Override
    public int getLayoutId() {
        return R.layout.activity_extension_success;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽所有按键（包括返回键）
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        mToolbarNavigation.setVisibility(View.GONE);
        setToolbarTitle("Pembayaran ditangguhkan");
        // Event code 23, with a KeyBox holding "success", is posted on every initData call before
        // the extras are read, so subscribers hear of it even if an extra is missing.
        RxBus.getInstance ().post (23,new KeyBox("success"));

        String mTotalBill = getIntent().getStringExtra("amount");
        String dayStr = getIntent().getStringExtra("dayStr");
        String delayPayFee = getIntent().getStringExtra("delayPayFee");
        String dueanddue = getIntent().getStringExtra("dueanddue");
        String repaymentdate = getIntent().getStringExtra("repaymentdate");
        mTvAmount.setText(mTotalBill);
        mTvLength.setText(dayStr);
        mShouldStill.setText(delayPayFee);
        mDueAndDue.setText(dueanddue);
        mRepaymentDate.setText(repaymentdate);
    }

    @Override
    public void initListener() {
        super.initListener();
        mToolbarNavigation.setVisibility(View.GONE);
        mBtnViewBill.setOnClickListener((v) -> {
            // finishActivity closes the extension screen only if its static weak reference still
            // points at a live activity.
            ExtensionActivity.finishActivity();
            jumpToActivity(MyBillActivity.class);
            finish();
        });
        mBtnBackHome.setOnClickListener((v) -> {
            // Unlike the bill button, this one leaves the success screen unfinished.
            jumpToActivity(MainActivity.class);
        });
    }


}
