/*
 * Lets the user pick a bank from a server-supplied list and hands the choice back to the activity
 * that launched this one. initView registers this activity as the item click listener and then
 * calls queryPayChannelForClient. That method fetches the channels off the main thread and, when
 * the code equals resultCode1010, passes the response to loadBankList on the main thread.
 * loadBankList turns each recognized bank name into a BankListBean with a drawable, stores it in
 * bankList and gives the list to a new adapter. onItemClick later reads bankList by the tapped
 * position, so the adapter must show bankList's entries in the same order and number.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.PayBankListResponse;
import com.fenratix.www.ui.adapter.BankListAdapter;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.bean.BankListBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AppUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * 选择银行
 */
public class SelectBankActivity extends BaseActivity2 implements SwipeItemClickListener
{
    /**
     * Filled by SelectBankActivity_ViewBinding from R.id.recycler_view and set back to null by its
     * unbind, so it is only usable between binding and unbind.
     */
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;

    /**
     * Shared between loadBankList, which appends to it, and onItemClick, which indexes it by
     * tapped position. Nothing in this class clears it, so each call of loadBankList adds its
     * matches after any entries already present.
     */
    public List<BankListBean> bankList = new ArrayList<>();

    /**
     * Walks the response's data in server order and appends a BankListBean (drawable, name, value)
     * for each entry whose name equals one of the case labels; entries with any other name are
     * left out. For example, data [BCA, XYZ, BRI] yields [BCA with bca_icon, BRI with bri_icon],
     * so list position 1 is BRI, not XYZ. getData() must return a non-null list and every name
     * must be non-null, because a switch on a null String throws NullPointerException.
     */
    public final void loadBankList(PayBankListResponse response)
    {
        List<PayBankListResponse.DataBean> data = response.getData();

        // Indexes data by position. An empty list adds nothing, but the adapter below is still set
        // up with whatever bankList already holds.
        for (int i = 0; i < data.size(); i++)
        {
            // A String switch compares with equals, so matching is exact and case-sensitive: "bca"
            // or "BCA " falls through to default and is dropped.
            switch (data.get(i).getName())
            {
                case "BCA":
                    // Each case copies the name and value straight from the response entry, so the
                    // text shown in the row and returned on tap is the server's own string; only
                    // the drawable is chosen here.
                    bankList.add(new BankListBean(R.drawable.bca_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BNI":
                    bankList.add(new BankListBean(R.drawable.bni_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BRI":
                    bankList.add(new BankListBean(R.drawable.bri_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "MANDIRI":
                    bankList.add(
                            new BankListBean(R.drawable.mandiri_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "PERMATA":
                    bankList.add(
                            new BankListBean(R.drawable.permata_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "CIMB":
                    bankList.add(new BankListBean(R.drawable.cimb_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK JATIM":
                    bankList.add(new BankListBean(R.drawable.bankjatim_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "UOB":
                    bankList.add(new BankListBean(R.drawable.uob_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BTPN":
                    bankList.add(new BankListBean(R.drawable.banktabunganpensiunannasional_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK NUSANTARA PARAHYANGAN":
                    bankList.add(new BankListBean(R.drawable.banknusantaraparahyangan_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BUKOPIN":
                    bankList.add(new BankListBean(R.drawable.bukopin_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "MEGA":
                    bankList.add(new BankListBean(R.drawable.mega_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "DANAMON":
                    bankList.add(new BankListBean(R.drawable.danamon_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                // ANZ PANIN BANK and PANIN are separate labels with different drawables,
                // panin_icon here and panin_img in the next case.
                case "ANZ PANIN BANK":
                    bankList.add(new BankListBean(R.drawable.panin_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "PANIN":
                    bankList.add(new BankListBean(R.drawable.panin_img, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "SINARMAS":
                    bankList.add(new BankListBean(R.drawable.sinarmas_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                // This label and BANK MAYBANK INDONESIA share maybank_icon; where names reuse one
                // drawable, the name stored in the bean is what tells the rows apart.
                case "MAYBANK INDONESIA SYARIAH":
                    bankList.add(new BankListBean(R.drawable.maybank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK SYARIAH MANDIRI":
                    bankList.add(new BankListBean(R.drawable.doku_mandiri_syariah, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK SYARIAH BUKOPIN":
                    // Reuses the same bukopin_icon as the plain BUKOPIN case.
                    bankList.add(new BankListBean(R.drawable.bukopin_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK BRI SYARIAH":
                    bankList.add(new BankListBean(R.drawable.doku_bank_brisyariah, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK JABAR BANTEN SYARIAH":
                    bankList.add(new BankListBean(R.drawable.jabar_banten_syariah, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK MUAMALAT INDONESIA":
                    bankList.add(new BankListBean(R.drawable.bank_muamalat_indonesia, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK SYARIAH MEGA":
                    bankList.add(new BankListBean(R.drawable.syariah_mega, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK BTN":
                    bankList.add(new BankListBean(R.drawable.bank_btn, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK BNI SYARIAH":
                    bankList.add(new BankListBean(R.drawable.bni_syariah, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK MAYBANK INDONESIA":
                    bankList.add(new BankListBean(R.drawable.maybank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK BCA SYARIAH":
                    bankList.add(new BankListBean(R.drawable.doku_bca_syariah, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK BJB":
                    bankList.add(new BankListBean(R.drawable.doku_bank_bjb, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD JAMBI":
                    // o_bank_icon is shared by many labels in this switch, so those rows differ
                    // only by their name text.
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD ACEH":
                    bankList.add(new BankListBean(R.drawable.bpdaceh_img, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD SUMATERA UTARA":
                    bankList.add(new BankListBean(R.drawable.bpd_sulawesi_utara_img, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD SUMATERA BARAT/BANK NAGARI":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD RIAU":
                    bankList.add(new BankListBean(R.drawable.bpd_riau, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD SUMATERA SELATAN":
                    bankList.add(new BankListBean(R.drawable.bpd_sumatera_selatan, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD LAMPUNG":
                    bankList.add(new BankListBean(R.drawable.bpd_lampung, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD KALIMANTAN SELATAN":
                    bankList.add(new BankListBean(R.drawable.bpd_kalimantan_selatan, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD KALIMANTAN BARAT":
                    bankList.add(new BankListBean(R.drawable.bpd_kalimantan_barat, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD KALIMANTAN TIMUR":
                    bankList.add(new BankListBean(R.drawable.bpd_kalimantan_timur, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD KALIMANTAN TENGAH":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD BALI":
                    bankList.add(new BankListBean(R.drawable.doku_bpd_bali, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD NUSA TENGGARA BARAT":
                    bankList.add(new BankListBean(R.drawable.doku_bpdnusatenggarabarat, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD SULAWESI SELATAN":
                    bankList.add(new BankListBean(R.drawable.bpd_sumatera_selatan, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD SULAWESI SELATAN DAN BARAT":
                    bankList.add(new BankListBean(R.drawable.bpd_sulawesi_selatan, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD SULAWESI TENGGARA":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD MALUKU":
                    bankList.add(new BankListBean(R.drawable.bpd_maluku, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD PAPUA":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD SULAWESI UTARA":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD SULAWESI TENGAH":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD BENGKULU":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD JAWA TENGAH":
                    bankList.add(new BankListBean(R.drawable.bpd_jawa_tengah, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD YOGYAKARTA":
                    bankList.add(new BankListBean(R.drawable.bpd_yogyakarta, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BPD DKI JAKARTA":
                    bankList.add(new BankListBean(R.drawable.bpd_dki_jakarta, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK CHINATRUST INDONESIA":
                    bankList.add(new BankListBean(R.drawable.chinatrust_indonesia, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK ANTAR DAERAH":
                    bankList.add(new BankListBean(R.drawable.bank_antar_daerah, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK CENTRATAMA NASIONAL":
                    bankList.add(new BankListBean(R.drawable.bank_centratama_nasional, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK COMMONWEALTH":
                    bankList.add(new BankListBean(R.drawable.doku_bankcommonwealth, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK DBS INDONESIA":
                    bankList.add(new BankListBean(R.drawable.doku_dbs, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK HSBC":
                    bankList.add(new BankListBean(R.drawable.doku_bank_hsbc, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK ICBC":
                    bankList.add(new BankListBean(R.drawable.bank_icbc, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK MAYAPADA INTERNATIONAL":
                    bankList.add(new BankListBean(R.drawable.doku_mayapado_international, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK MAYORA":
                    bankList.add(new BankListBean(R.drawable.bank_mayora, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK MUTIARA":
                    bankList.add(new BankListBean(R.drawable.bank_mutiara, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK OCBC NISP":
                    bankList.add(new BankListBean(R.drawable.ocbc_nisp, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK OF AMERICA":
                    bankList.add(new BankListBean(R.drawable.bank_of_america, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK WINDU KENCANA":
                    bankList.add(new BankListBean(R.drawable.bank_windu_kencana, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK SAUDARA":
                    bankList.add(new BankListBean(R.drawable.saudara, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "CITIBANK":
                    bankList.add(new BankListBean(R.drawable.doku_citi, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK NTT":
                    bankList.add(new BankListBean(R.drawable.doku_bank_ntt, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK QNB KESAWAN":
                    bankList.add(new BankListBean(R.drawable.qnb_kesawan, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK SUMUT":
                    bankList.add(new BankListBean(R.drawable.bank_sumut, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "ICB BUMIPUTERA":
                    bankList.add(new BankListBean(R.drawable.icb_bumiputera, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "HANA":
                    bankList.add(new BankListBean(R.drawable.doku_bank_hana, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "RABOBANK":
                    bankList.add(new BankListBean(R.drawable.rabobank, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "ARTA GRAHA":
                    bankList.add(new BankListBean(R.drawable.doku_bank_graha, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK VICTORIA SYARIAH":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK MASPION INDONESIA":
                    bankList.add(new BankListBean(R.drawable.doku_bank_maspion, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK RBS":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK VICTORIA INTERNASIONAL":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK WOORI SAUDARA":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "DEUTSCHE BANK AG":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "THE BANK OF CHINA":
                    bankList.add(new BankListBean(R.drawable.the_bank_of_china, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK OF TOKYO MITSUBISHI LTD":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BII":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK STANDARD CHARTERED":
                    bankList.add(new BankListBean(R.drawable.standard_chartered, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK NATIONAL NOBU":
                    bankList.add(new BankListBean(R.drawable.nationalnobu, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK BUMI ARTA":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK SUMITOMO MITSUI INDONESIA":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                case "BANK SAHABAT SAMPOERNA":
                    bankList.add(new BankListBean(R.drawable.o_bank_icon, data.get(i).getName(), data.get(i).getValue()));
                    break;
                // Names without a case are dropped silently. The list can therefore hold fewer
                // rows than the response had entries, and the positions onItemClick receives count
                // only the kept banks.
                default:
                    break;
            }
        }
        // A new layout manager and adapter are installed on every call, and the adapter receives
        // the whole accumulated bankList rather than only this response's matches.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with this activity and created fresh on each call, replacing any
        // adapter previously set on the view.
        BankListAdapter adapter = new BankListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        adapter.addItems(bankList);
    }

    /**
     * Returns the field itself, not a copy, so any change a caller makes is seen by onItemClick.
     */
    public List<BankListBean> getBanklist()
    {
        return bankList;
    }

    /**
     * Registers the click listener before starting the request, so rows shown once loading
     * finishes already report taps to onItemClick. mRecyclerView is used directly here, so it must
     * be bound by this point. Each call of initView starts a new request.
     */
    @Override
    public void initView()
    {
        super.initView();
        mRecyclerView.setSwipeItemClickListener(this);
        queryPayChannelForClient();
    }

    /**
     * The layout must contain R.id.recycler_view, because the binding looks it up with
     * findRequiredViewAsType, which does not accept a missing view.
     */
    @Override
    public int getLayoutId()
    {
        return R.layout.activity_select_bank;
    }

    /**
     * Returns the chosen bank to the caller under the extras "BankName" and "BankValue", then
     * closes. adapterPosition indexes bankList directly, so it must lie within the list.
     */
    @Override
    public void onItemClick(View itemView, int adapterPosition)
    {
        // Both strings come from bankList rather than from the adapter, which relies on the two
        // sharing order and size.
        String bankName = getBanklist().get(adapterPosition).getName();
        String bankValue = getBanklist().get(adapterPosition).getValue();
        // An Intent with no target that only carries the result extras for setResult.
        Intent it = new Intent();
        it.putExtra("BankName", bankName);
        it.putExtra("BankValue", bankValue);
        // The result is set before finish() so that the caller receives it. This is the only place
        // a result is set, so leaving the screen any other way returns no data from this class.
        setResult(RESULT_OK, it);

        finish();


    }

    /**
     * Asks the server for payment channels using the session token, and shows a waiting dialog
     * until a coded response arrives. Errors raised by the observable go to mError instead of the
     * success lambda, so none of the branches below run for them.
     */
    public void queryPayChannelForClient()
    {
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> param = new HashMap<>();
        // Every request sends type set to "1" alongside the token; no other value is used here.
        param.put("type", "1");
        // subscribeOn moves the network call to the io scheduler, and observeOn returns the
        // response to the Android main thread, where the dialog and the view updates in
        // loadBankList must run.
        ApiClient.getInstance()
                .queryPayChannelForClient(token, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.getCode();
                    // The dialog is hidden before the branch so that it closes for every response
                    // code, not only on success.
                    hideWaitingDialog();
                    // Three outcomes: a code equal to resultCode1010 loads the list, one equal to
                    // resultCode1011 calls LoginOut, and any other shows the server's message.
                    // Only the first path touches bankList.
                    if (code == AppConstants.resultCode1010)
                    {
                        loadBankList(response);
                    }
                    else if (code == AppConstants.resultCode1011)
                    {
                        // The list is not loaded on this path; LoginOut runs after the dialog is
                        // already hidden.
                        LoginOut();
                    }
                    else
                    {
                        // Any code other than the two handled ones shows the response's message
                        // text and leaves bankList and the adapter untouched.
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }
}
