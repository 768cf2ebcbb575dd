/*
 * Shows the loan failure screen with the toolbar navigation hidden and every key press swallowed.
 * The home button opens a contact dialog whose buttons are handled by
 * BorrowFailBottomClickListener. initView broadcasts event 23 with a "fail" key box on RxBus, the
 * same event code BorrowSuccessActivity sends with "success". The ShowDialog helper is created
 * lazily, reused across taps and dismissed in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity;

import app.rx.RxBus;
import app.rx.model.KeyBox;
import app.ui.listener.BorrowFailBottomClickListener;
import app.util.AppUtil;

public class BorrowFailActivity extends BaseActivity {
    // 返回首页按钮
    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;

    public ShowDialog showDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_fail;
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarNavigation.setVisibility(View.GONE);
        setToolbarTitle(AppUtil.getString(R.string.kegagalan_peminjaman));
        RxBus.getInstance().post(23,new KeyBox("fail"));
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnBackHome.setOnClickListener(view -> showContactDialog());
    }

    /**
     * 联系公司
     */
    public final void showContactDialog() {

            // Created on the first tap and reused afterwards; onDestroy dismisses it.
            if(showDialog==null){
                showDialog = new ShowDialog();
            }
            showDialog.showCustomDialog(this,
                    getString(R.string.hubungi_kami),
                    "transaksi gagal， silakan hubungi layanan pelanggan  support@mail.example",
                    AppUtil.getString(R.string.batal),
                    AppUtil.getString(R.string.Salin),
                    new BorrowFailBottomClickListener(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(showDialog!=null){
            showDialog.dismissDialog();
        }

    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, not only back, so the system never handles the press.
        return true;
    }
}
