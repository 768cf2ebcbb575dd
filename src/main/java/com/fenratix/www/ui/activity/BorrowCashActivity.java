/*
 * Lets the user choose a loan term and a purpose before continuing to DetermineBorrowActivity.
 * initData calls getLoanData, which fetches the credit limit and term prices and hands a
 * successful response to bindLoanData. bindLoanData fills the two limit labels, turns each price
 * entry into a day label in the radio group and checks the first one. onItemChecked keeps the
 * chosen index in pos, and showUseRangePop offers a fixed list of purposes whose selection is
 * handled by BorrowCashItemClickListener. The Next button needs non-empty purpose text and then
 * passes the loaded DataBean, pos and that text on.
 */
package com.fenratix.www.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.QueryLoanResponse;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.widget.MultiLineRadioGroup;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.adapter.StringListAdapter;
import app.ui.listener.BorrowCashDismissListener;
import app.ui.listener.BorrowCashItemClickListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class BorrowCashActivity extends BaseActivity2 implements MultiLineRadioGroup.OnCheckChangedListener{

    @BindView(R.id.total_bill)
    public TextView mLoanAmount; //额度
    @BindView(R.id.tersedia_amount)
    public TextView mTersediaAmount; //可用额度
    @BindView(R.id.et_select)
    public TextView mEtSelect; //借款信息 借款用途
    @BindView(R.id.btnNext)
    public Button mBtnNext; //下一步
    @BindView(R.id.type_radioGroup)
    public MultiLineRadioGroup mTypeRadioGroup;//选择借款时间

    public String loanUse;
    public QueryLoanResponse.DataBean data;
    // 选择的索引
    public int pos = 0;
    /**
     * Day labels shown in the radio group, one per price entry and in the same order, so a checked
     * position also indexes getClsPrices(). The list is cleared before each rebuild so a reload
     * doesn't duplicate entries.
     */
    public List<String> termLabels = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_cash;
    }

    /**
     * The loan data is requested here in initData, so the radio group and limit labels stay empty
     * until the response arrives.
     */
    @Override
    public void initData() {
        super.initData();
        getLoanData();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.pinjaman_tunai));
    }

    @Override
    public void initListener() {
        super.initListener();
        // The purpose is read from mEtSelect's text, not from the loanUse field. Empty text shows
        // a prompt instead of continuing.
        mBtnNext.setOnClickListener(view -> {
            if(!TextUtils.isEmpty(mEtSelect.getText())){
                //统计
                AnalyticsTracker.getInstance().logBorrowMoneyStart();

                Intent intent = new Intent(BorrowCashActivity.this, DetermineBorrowActivity.class);
                // This is null until getLoanData has succeeded.
                intent.putExtra("data",getLoanDataBean());
                intent.putExtra("pos",pos);
                intent.putExtra("loanUse",mEtSelect.getText().toString());
                startActivity(intent);
            }else {
                ToastUtil.showMessage(this, getString(R.string.please_select_borrowing_purposes));
            }
        });
        mTypeRadioGroup.setOnCheckChangedListener(this);
        mEtSelect.setOnClickListener(view -> {
            // 借款用途弹出框
            showUseRangePop();
        });
    }

    // 获取贷款金额
    public void getLoanData(){
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> map = new HashMap<>();
        // The request always sends loanUse "1" in its parameter map, whatever purpose is chosen on
        // screen. The work runs on the io scheduler and results are delivered on the main thread.
        map.put("loanUse","1");
        ApiClient.getInstance().queryLoanDayList(token,map)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    //成功
                    hideWaitingDialog();
                    //清空类型
                    termLabels.clear();
                    int code = response.getCode();
                    // resultCode1010 binds the data, resultCode1011 logs the user out, and any
                    // other code shows the server message; stream errors go to mError.
                    if(response.getCode() == AppConstants.resultCode1010){

                        // 处理
                        bindLoanData(mTypeRadioGroup,response);

                        }else if(code == AppConstants.resultCode1011) {
                        //退出
                        LoginOut();
                    }else {
                        //提示错误
                        AppUtil.showMessage(response.getMsg());
                    }
                },this::mError);
    }

    /**
     * Takes the radio group as a parameter, which shadows the field of the same name. Both labels
     * show the same fixedLimit, the second with the tersedia_rp prefix. Each price entry becomes
     * its termDay followed by the hari string, e.g. termDay 14 gives "14" plus that suffix. An
     * empty price list disables Next. Item 0 is then checked, matching the default pos of 0.
     */
    public final void bindLoanData(MultiLineRadioGroup mTypeRadioGroup,QueryLoanResponse res)
    {
        //清空类型
        termLabels.clear();
        data = res.getData();
        //贷款额度
        mLoanAmount.setText("" + CurrencyFormatter.formatRupiah(data.getFixedLimit()));
        // 可使用额度
        mTersediaAmount.setText(AppUtil.getString(R.string.tersedia_rp) + CurrencyFormatter.formatRupiah(data.getFixedLimit()));
        List<QueryLoanResponse.DataBean.ClsPricesBean> clsPrices = res.getData().getClsPrices();
        // 填入数据
        for (int i = 0; i < clsPrices.size(); i++) {
           termLabels.add(clsPrices.get(i).getTermDay()+getString(R.string.hari));
        }
        if(clsPrices.size()==0){
            mBtnNext.setEnabled(false);
        }
        mTypeRadioGroup.setData(termLabels);
        mTypeRadioGroup.setItemChecked(0);
    }


    public QueryLoanResponse.DataBean getLoanDataBean() {
        return data;
    }

    /**
     * Stores the position whether isChecked is true or false and re-checks that item, so pos
     * follows the last option touched.
     */
    @Override
    public void onItemChecked(MultiLineRadioGroup radioGroup, int position, boolean isChecked) {
            pos = position;
            mTypeRadioGroup.setItemChecked(position);
    }


    /**
     * Builds a bottom-sheet dialog listing eight purpose strings. Item clicks and the cancel view
     * are handled by listener classes that receive this activity and the dialog; the item listener
     * also receives the list.
     */
    public void showUseRangePop() {

        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        final View layout = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);

        ListView lv = layout.findViewById(R.id.lv);
        TextView title_tv = layout.findViewById(R.id.title_tv);
        TextView cancelView = layout.findViewById(R.id.txt_cancel);

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.goods_consumptive_credit));
        list.add(getString(R.string.cover_debt));
        list.add(getString(R.string.venture_capital));
        list.add(getString(R.string.unexpected_costs_disaster));
        list.add(getString(R.string.holiday));
        list.add(getString(R.string.low_interest_rates));
        list.add(getString(R.string.cost_of_education));
        list.add(getString(R.string.etcetera));

        StringListAdapter bottomAdapter = new StringListAdapter(this, list);
        lv.setAdapter(bottomAdapter);
        // 转移 Item 单击事件
        lv.setOnItemClickListener(new BorrowCashItemClickListener(this, list, dialog));

        cancelView.setOnClickListener(new BorrowCashDismissListener(this, dialog));

        dialog.setContentView(layout);

        // Layout params are read only after setContentView, because a view inflated with a null
        // parent has none until it is attached. The width is the screen width minus dpToPx(16),
        // e.g. a 1080px screen with dpToPx(16) of 48 gives 1032px. dpToPx(8) is left as a bottom
        // margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        lp.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);
        lp.bottomMargin = AppUtil.dpToPx(8);
        layout.setLayoutParams(lp);

        dialog.setCanceledOnTouchOutside(true);
        // Touching outside closes the dialog. Its window is pinned to the bottom edge and uses the
        // action-sheet animation.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.show();
    }

}
