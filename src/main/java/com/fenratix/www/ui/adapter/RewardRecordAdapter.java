/*
 * Lists reward transactions in a RecyclerView, one row per QueryGivenTransResponse.DataBean, with
 * its creation time, a status text and the amount in rupiah. onBindViewHolder turns the
 * transaction status into an index from 0 to 2 and picks the matching status text. For any other
 * status it hides the row layout. addItems appends transactions and refreshes the whole list,
 * while clearItems only empties the list. onCreateViewHolder inflates the row, and the holder
 * caches the time, status and money views and the layout that wraps them.
 */
package com.fenratix.www.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.QueryGivenTransResponse;
import com.fenratix.www.ui.base.BaseAdapter;

import app.util.CurrencyFormatter;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RewardRecordAdapter extends BaseAdapter<RewardRecordAdapter.RewardRecordViewHolder> {
    public List<QueryGivenTransResponse.DataBean> items = new ArrayList<>();

    public RewardRecordAdapter(Context context) {
        super(context);
    }

    /**
     * No notify call follows, so the RecyclerView keeps showing the old rows until something such
     * as addItems calls notifyDataSetChanged.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull RewardRecordViewHolder holder, int position) {
        // -1 is a starting value that no case below matches, and it is replaced only for the three
        // accepted statuses.
        int itemStatus = -1;
        String status = items.get(position).getTransStatus();//status (02=未生效,03=未领取,04=已领取)
        // Only "02", "03" and "04" make the row visible, and a null status throws here.
        if (status.equals("02") || status.equals("03") || status.equals("04")) {
            holder.mItemLayout.setVisibility(View.VISIBLE);
            switch (status) {
                case "02":
                    itemStatus = 0;
                    break;
                case "03":
                    itemStatus = 1;
                    break;
                case "04":
                    itemStatus = 2;
                    break;
            }
            // Every case writes the same time and amount and differs only in the status text; for
            // example, "03" maps to 1 and shows "Belum ditarik".
            switch (itemStatus) {
                case 0:
                    holder.mTvTime.setText("" + DateUtil.formatTimestamp(items.get(position).getCreateTime()));
                    holder.mTvStatus.setText("Belum berlaku");
                    holder.mTvMoney.setText("" + CurrencyFormatter.formatRupiah(items.get(position).getAmount()));
                    break;
                case 1:
                    holder.mTvTime.setText("" + DateUtil.formatTimestamp(items.get(position).getCreateTime()));
                    holder.mTvStatus.setText("Belum ditarik");
                    holder.mTvMoney.setText("" + CurrencyFormatter.formatRupiah(items.get(position).getAmount()));
                    break;
                case 2:
                    holder.mTvTime.setText("" + DateUtil.formatTimestamp(items.get(position).getCreateTime()));
                    holder.mTvStatus.setText("Sudah ditarik");
                    holder.mTvMoney.setText("" + CurrencyFormatter.formatRupiah(items.get(position).getAmount()));
                    break;
            }
        }else {
            // A hidden row still counts in getItemCount, and its texts keep whatever a previous
            // binding put there.
            holder.mItemLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addItems(List<QueryGivenTransResponse.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RewardRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reward_record_list, parent, false);
        return new RewardRecordViewHolder(v);
    }

    public class RewardRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvTime;
        public TextView mTvStatus;
        public TextView mTvMoney;
        public LinearLayout mItemLayout;

        public RewardRecordViewHolder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvStatus = itemView.findViewById(R.id.tv_text);
            mTvMoney = itemView.findViewById(R.id.tv_money);
            mItemLayout = itemView.findViewById(R.id.item_ll);

        }
    }

}
