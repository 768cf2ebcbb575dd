/*
 * Shows two fixed lists of industry names, a manufacturing list and a service list, each under its
 * own heading. initView fills each NoScrollListView through an ArrayAdapter that writes into the
 * text view of list1_item. It attaches a separate click listener to each list, and both listeners
 * are constructed with this activity as their argument.
 */
package com.fenratix.www.ui.activity;

import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.widget.NoScrollListView;

import app.ui.listener.IndustryListItemListener;
import app.ui.listener.IndustryMenuItemListener;

import java.util.ArrayList;
import java.util.List;

public class IndustryActivity extends BaseActivity {


    @BindView(R.id.text_list1)
    public TextView mTextList1;
    @BindView(R.id.list1)
    public NoScrollListView mList1;
    @BindView(R.id.text_list2)
    public TextView mTextList2;
    @BindView(R.id.list2)
    public NoScrollListView mList2;
    /**
     * Backing lists for the two adapters. Each getter creates its list on first use and returns
     * that same instance.
     */
    public List<String> serviceList;
    public List<String> mData;

    /**
     * Created during field initialisation, before initView runs, and attached to mList1 and mList2
     * respectively.
     */
    public AdapterView.OnItemClickListener mListener = new IndustryMenuItemListener(this);
    public AdapterView.OnItemClickListener mServiceListener = new IndustryListItemListener(this);

    @Override
    public void initView() {
        super.initView();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, R.layout.list1_item, R.id.text, getData());
        mList1.setAdapter(adapter);
        mList1.setOnItemClickListener(mListener);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(
                this, R.layout.list1_item, R.id.text, getServiceList());
        mList2.setAdapter(adapter1);
        mList2.setOnItemClickListener(mServiceListener);

        mTextList1.setText(R.string.MANUFAKTUR);
        mTextList2.setText(R.string.JASA);
    }


    /**
     * Creates the list on first use and appends ten service labels from string resources. initView
     * calls it once, so the second list shows those ten in this order.
     */
    public final List<String> getServiceList() {
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        serviceList.add(getString(R.string.Perbankan));
        serviceList.add(getString(R.string.Bursa_Efek));
        serviceList.add(getString(R.string.Pariwisata));
        serviceList.add(getString(R.string.Transportasi));
        serviceList.add(getString(R.string.Pendidikan));
        serviceList.add(getString(R.string.Perdagangan));
        serviceList.add(getString(R.string.Kesehatan));
        serviceList.add(getString(R.string.Telekomunikasi));
        serviceList.add(getString(R.string.Pertambangan));
        serviceList.add(getString(R.string.Konstruksi));
        return serviceList;
    }


    /**
     * Same pattern as getServiceList, with twelve manufacturing labels that initView places in the
     * first list.
     */
    public final List<String> getData() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(getString(R.string.Semen));
        mData.add(getString(R.string.Obat_obatan));
        mData.add(getString(R.string.Otomotif));
        mData.add(getString(R.string.Elektronik));
        mData.add(getString(R.string.Pakaian));
        mData.add(getString(R.string.Makanan));
        mData.add(getString(R.string.Minuman));
        mData.add(getString(R.string.Sepatu));
        mData.add(getString(R.string.Tekstil));
        mData.add(getString(R.string.Pertanian));
        mData.add(getString(R.string.Peternakan));
        mData.add(getString(R.string.Logam));
        return mData;
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_industry;
    }


}
