/*
 * Shows a bill amount and lets the user pick how to repay it, either over the counter at Alfamart
 * or through one of the banks listed, and then opens PaymentCodeActivity with that choice. Opening
 * the screen starts a request for the repayment channels, and its reply fills bankList and the
 * list view and reveals the Alfamart row when the server offers it. A selection comes in through
 * MItemOnClick and is kept in the repaymentWay, payWay, paymentType, bankImage and tips fields.
 * The repay button reads those fields and passes them on as intent extras.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.PayBankListResponse;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.bean.BankListBean;
import com.zhy.autolayout.AutoRelativeLayout;

import app.session.SessionStore;
import app.ui.listener.RepaymentOtcClickListener;
import app.ui.adapter.RepaymentBankListAdapter;
import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.constants.AppConstants;
import app.api.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentWayActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, RepaymentBankListAdapter.ItemClickListener {

    @BindView(R.id.bill_list)
    public ImageView mBillList;

    @BindView(R.id.repay)
    public TextView mRepay;

    @BindView(R.id.bill_title)
    public TextView mBillTitle;

    @BindView(R.id.total_bill)
    public TextView mTotalBill;

    @BindView(R.id.overdue_bill)
    public TextView mOverdueBill;

    @BindView(R.id.cb_alfamart)
    public CheckBox mIAlfamart;

    @BindView(R.id.Alfamart_item)
    public AutoRelativeLayout mAlfamartItem;

    @BindView(R.id.actual_payment)
    public TextView mActualPayment;

    @BindView(R.id.list_view)
    public ListView mListView;

    /**
     * Holds only the Alfamart check box, added in initView.
     */
    public List<CheckBox> checkBoxes = new ArrayList<>();
    public String billAmount; //账单金额
    public String repaymentWay; //还款方式
    public String payWay; //支付方式
    /**
     * A drawable resource id, not a bitmap. It is forwarded as the "bankImg" extra.
     */
    public int bankImage; //银行icon
    public String tipsTitle; //提示标题
    public String tipsRule; //提示规则
    public String paymentType; //支付方式
    /**
     * The channel value the server sent for ALFAMART. It stays null until parseBankList sees that
     * name, so picking Alfamart before then sets repaymentWay to null.
     */
    public String alfamartValue;


    /**
     * The list view only gets this adapter once the channel reply has produced at least one known
     * bank.
     */
    public RepaymentBankListAdapter mAdapter = new RepaymentBankListAdapter();
    public List<BankListBean> bankList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment_way;
    }

    @Override
    public void initView() {
        super.initView();
        // The request runs in the background, so the bill labels below are filled before any
        // channel reply comes back.
        queryPayChannelForClient();
        checkBoxes.add(mIAlfamart);

        // The caller must pass the amount as a decimal integer string under "data". A null or
        // non-numeric value makes Integer.parseInt throw. For example, "500000" is formatted as
        // rupiah in all three labels below.
        billAmount = getIntent().getStringExtra("data");
        mTotalBill.setText(CurrencyFormatter.formatRupiah(Integer.parseInt(billAmount)));
        mOverdueBill.setText(getString(R.string.jumlah_tagihan) + CurrencyFormatter.formatRupiah(Integer.parseInt(billAmount)));
        mRepay.setText(getString(R.string.jumlah_rp) + CurrencyFormatter.formatRupiah(Integer.parseInt(billAmount)));

        mAdapter.setItemClickListener(this);
        // Row taps toggle the row's check box in onItemClick. The adapter reports the resulting
        // selection to MItemOnClick.
        mListView.setOnItemClickListener(this);
        mAdapter.setItemClickListener(this);
    }

    @Override
    public void initListener() {
        super.initListener();
        mBillList.setVisibility(View.GONE);
        mBillList.setClickable(false);

        mRepay.setOnClickListener(v -> {
            // repaymentWay stays null until MItemOnClick runs at least once, and it can be empty
            // if the server sent an empty value. Both cases stop here with the same prompt.
            if (repaymentWay == null) {
                AppUtil.showMessage("Silakan pilih metode pembayaran");
                return;
            }
            if (repaymentWay.isEmpty()) {
                AppUtil.showMessage("Silakan pilih metode pembayaran");
                return;
            }
            Intent intent = new Intent(RepaymentWayActivity.this, PaymentCodeActivity.class);
            intent.putExtra("data", billAmount);
            intent.putExtra("RepaymentWay", repaymentWay);
            intent.putExtra("paymentType", paymentType);
            intent.putExtra("tipsTitle", tipsTitle); //提示标题
            intent.putExtra("tipsRule", tipsRule); //提示规则
            intent.putExtra("payWay", payWay);
            intent.putExtra("bankImg", bankImage);
            startActivity(intent);
        });

        // The Alfamart row's click handling is delegated to a listener object that gets this
        // activity.
        mAlfamartItem.setOnClickListener(new RepaymentOtcClickListener(this));
    }


    /**
     * A row tap toggles the check box of the view holder stored as that row's tag. The tag must be
     * a RepaymentBankListAdapter.BankViewHolder or the cast throws.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ((RepaymentBankListAdapter.BankViewHolder) view.getTag()).checkBox.toggle();
    }

    /**
     * Static accessor that lets helper classes reach this activity's adapter.
     */
    public static RepaymentBankListAdapter getRepaymentAdapter(RepaymentWayActivity activity) {
        return activity.mAdapter;
    }


    /**
     * Returns the live list that parseBankList fills, so positions here match the adapter rows
     * built from it.
     */
    public List<BankListBean> getBanklist() {
        return bankList;
    }


    @Override
    public void MItemOnClick(int position, int flagWay) {

        List<BankListBean> banklist = getBanklist();
        if (position == -1) {
            repaymentWay = alfamartValue;
            payWay = "OTC Alfamart";
            paymentType = "OTC";
            bankImage = R.drawable.alfamart_img;
            // The Alfamart check box is kept in step with the selection, checked here and cleared
            // in the bank branch.
            mIAlfamart.setChecked(true);
            tipsTitle = "";
            tipsRule = "Pilih membayar kembali melalui OTC. Untuk petunjuk terperinci, silahkan klik \"metode pembayaran Alfamart\"";
        } else {
            mIAlfamart.setChecked(false);
            bankImage = banklist.get(position).getIcon();
            repaymentWay = banklist.get(position).getValue();
            // For a channel named "BNI", payWay becomes "BANK BNI" and paymentType becomes "ATM".
            payWay = "BANK " + banklist.get(position).getName();
            paymentType = "ATM";
            tipsTitle = "";
            tipsRule = "";
        }

    }

    public void queryPayChannelForClient() {

        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> map = new HashMap<>();
        // type 2:还款
        map.put("type", "2");

        ApiClient.getInstance()
                .queryPayChannelForClient(token, map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    // 1010 means success and 1011 forces a logout. Any other code shows the
                    // server's message, and nothing is added to the list in that case.
                    if (code == AppConstants.resultCode1010) {
                        parseBankList(response);
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }

                }, this::mError);
    }

    public final void parseBankList(PayBankListResponse response) {
        // The reply's data must be non-null and each entry must have a non-null name, or the loop
        // throws.
        List<PayBankListResponse.DataBean> data = response.getData();

        for (int i = 0; i < data.size(); i++) {
            // ALFAMART is not a bank row. It only reveals the Alfamart item and keeps its value,
            // and then falls into the default case of the switch.
            if (data.get(i).getName().equals("ALFAMART")) {
                mAlfamartItem.setVisibility(View.VISIBLE);
                alfamartValue = data.get(i).getValue();
            }

            // Only the eight names below become rows, each paired with its own icon and
            // unselected. Any other name is dropped, so a reply of BCA, XYZ and BRI gives two
            // rows.
            switch (data.get(i).getName()) {

                case "BCA":
                    bankList.add(new BankListBean(R.drawable.doku_bca, data.get(i).getName(), data.get(i).getValue(), false));
                    break;

                case "MANDIRI":
                    bankList.add(new BankListBean(R.drawable.doku_mandiri, data.get(i).getName(), data.get(i).getValue(), false));
                    break;

                case "BNI":
                    bankList.add(new BankListBean(R.drawable.doku_bni, data.get(i).getName(), data.get(i).getValue(), false));
                    break;

                case "BRI":
                    bankList.add(new BankListBean(R.drawable.doku_bri, data.get(i).getName(), data.get(i).getValue(), false));
                    break;

                case "PERMATA":
                    bankList.add(new BankListBean(R.drawable.doku_permata, data.get(i).getName(), data.get(i).getValue(), false));
                    break;
                case "DANAMON":
                    bankList.add(new BankListBean(R.drawable.doku_danamon, data.get(i).getName(), data.get(i).getValue(), false));
                    break;
                case "CIMB":
                    bankList.add(new BankListBean(R.drawable.doku_cimb, data.get(i).getName(), data.get(i).getValue(), false));
                    break;
                case "BANK LAIN":
                    bankList.add(new BankListBean(R.drawable.others_bank, data.get(i).getName(), data.get(i).getValue(), false));
                    break;
                default:
                    break;
            }

        }

        // With no known banks the list view is left without an adapter.
        if (bankList.size() == 0) return;
        mAdapter.init(this, bankList);
        mListView.setAdapter(mAdapter);

    }

}
