/*
 * Lists withdrawal records in a RecyclerView, each row showing when the record was last updated
 * and its amount. Callers append pages with addData or empty the list with clearData, and both
 * refresh every row. onCreateViewHolder inflates a row whose holder caches the two TextViews,
 * which onBindViewHolder fills from records at the row's position.
 */
package com.fenratix.www.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.QueryGivenTransResponse;
import com.fenratix.www.ui.base.BaseAdapter;

import app.util.CurrencyFormatter;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordAdapter extends BaseAdapter<WithdrawRecordAdapter.WithdrawRecordHolder> {
    public List<QueryGivenTransResponse.DataBean> records = new ArrayList<>();
    /**
     * Holds the time and money views, found once per inflated row.
     */
    public class WithdrawRecordHolder extends RecyclerView.ViewHolder{
        public TextView mTvTime;
        public TextView mTvMoney;
        public WithdrawRecordHolder(View view){
            super(view);
            mTvTime = view.findViewById(R.id.tv_time);
            mTvMoney = view.findViewById(R.id.tv_money);
        }
    }

    public WithdrawRecordAdapter(Context context){
        super(context);
    }

    /**
     * Empties the list and tells the RecyclerView, so no row is bound from the old records.
     */
    public void clearData(){
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawRecordHolder withdrawRecordHolder, int i) {
        // The update date goes through DateUtil.formatTimestamp and the amount through
        // CurrencyFormatter.formatRupiah; prefixing an empty string turns each result into a
        // String for setText.
        withdrawRecordHolder.mTvTime.setText(""+ DateUtil.formatTimestamp(records.get(i).getUpdateDate()));
        withdrawRecordHolder.mTvMoney.setText(""+ CurrencyFormatter.formatRupiah(records.get(i).getAmount()));
    }

    @Override
    public int getItemCount() {
        return records == null?0:records.size();
    }

    /**
     * Appends to the current records, so replacing the list needs clearData first; data must not
     * be null.
     */
    public void addData(List<QueryGivenTransResponse.DataBean> data) {
        records.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public @NonNull WithdrawRecordHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.withdraw_record_list, viewGroup, false);
        return new WithdrawRecordHolder(view);
    }

}
