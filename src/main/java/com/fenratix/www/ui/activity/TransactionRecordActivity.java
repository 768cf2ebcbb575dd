/*
 * Shows two tabs of transaction records in a ViewPager linked to a TabLayout, with one
 * TransactionRecordFragment per tab. initData builds the tab titles from string resources and
 * creates one fragment per title, giving each a "type" argument. It hands the fragments and titles
 * to WalletCurrencyAdapter, links the TabLayout to the pager and selects the tab given by
 * position. initView only sets the toolbar title.
 */
package com.fenratix.www.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.adapter.WalletCurrencyAdapter;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.base.BaseFragment2;
import com.fenratix.www.ui.fragment.TransactionRecordFragment;

import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordActivity extends BaseActivity2 {
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.vpage)
    public ViewPager mMoneyPage;

    public TransactionRecordFragment fragment;

    public ArrayList<BaseFragment2> fragments = new ArrayList<>();

    public int position = 0;

    @Override
    public void initData() {
        super.initData();
        List<String> title = new ArrayList<>();
        title.add(getString(R.string.riwayat_pinjaman));
        title.add(getString(R.string.repayment_record));

        // One pass per title keeps fragments and titles in the same order, so fragment i sits
        // under title i in the adapter.
        for (int i = 0; i < title.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title.get(i)));
            fragment = new TransactionRecordFragment();
            Bundle budle = new Bundle();
            // The type is the tab index as a string: "0" for the first title and "1" for the
            // second, so each fragment can tell which list it shows.
            budle.putString("type", i + "");
            fragment.setArguments(budle);
            fragments.add(fragment);
        }

        WalletCurrencyAdapter wc = new WalletCurrencyAdapter(
                getSupportFragmentManager(), fragments, title);
        mMoneyPage.setAdapter(wc);
        // setupWithViewPager rebuilds the TabLayout's tabs from the adapter's pages, so the
        // adapter's titles decide what the tabs finally show.
        mTabLayout.setupWithViewPager(mMoneyPage);
        // A position of -1 falls back to the first tab; position starts at 0 and nothing shown
        // here changes it.
        if (position == -1) {
            position = 0;
        }
        mMoneyPage.setCurrentItem(position);
    }


    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.tagihan_saya));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }


}
