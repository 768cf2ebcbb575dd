/*
 * Lists completed or in-process repayments in a RecyclerView, one row per
 * SuccessRepayPlanResponse.DataBean, showing the repayment way, the amount in rupiah, the finish
 * date and a status label. addItems appends records and refreshes the whole list.
 * onCreateViewHolder inflates the row, and the holder caches four text views, which
 * onBindViewHolder fills. The adapter also declares Butter Knife fields with row-like names, but
 * onBindViewHolder writes only to the holder's views.
 */
package com.fenratix.www.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.SuccessRepayPlanResponse;
import com.fenratix.www.ui.base.BaseAdapter;

import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SuccessRepayListAdapter extends BaseAdapter<SuccessRepayListAdapter.SuccessRepayListViewHolder> {
    public List<SuccessRepayPlanResponse.DataBean> items = new ArrayList<>();
    public Context context;
    /**
     * These fields are annotated for Butter Knife and are separate from the per-row views in the
     * holder.
     */
    @BindView(R.id.tv_overdue)
    public TextView mTvOverdue;
    @BindView(R.id.tv_current_repay)
    public TextView mTvCurrentRepay;
    @BindView(R.id.tv_payment_date)
    public TextView mTvPaymentDate;
    @BindView(R.id.tv_payment_type)
    public TextView mTvPaymentType;

    public SuccessRepayListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onBindViewHolder(SuccessRepayListViewHolder holder, int position) {

        // The repay way is followed by a fixed text, and a null way is shown as "null".
        holder.mTvPaymentWay.setText( items.get(position).getRepayWay() + " Pembayaran kembali:");
        // The total amount is formatted as rupiah.
        holder.mTvPaymentNum.setText(""+ CurrencyFormatter.formatRupiah(items.get(position).getTotalAmt()));
        // The finish date goes through DateUtil.convertIntDate and is appended to the
        // repayment-time label.
        holder.mTvPaymentDate.setText( AppUtil.getString(R.string.repayment_time) + DateUtil.convertIntDate(items.get(position).getFinishDate()));
        // Only plan status 01 or 03 sets the finished label. Any other status shows the layout's
        // in-process label. getPlanStatus must not be null.
        if (items.get(position).getPlanStatus().equals("01") ||items.get(position).getPlanStatus().equals("03")  ) {
            // The status text comes from string resources, so the label follows the app's locale.
            holder.mTvPaymentStatus.setText(R.string.selesai);
        } else {
            holder.mTvPaymentStatus.setText(R.string.la_diproses);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Appends records after the existing ones, and nothing in this adapter removes them.
     */
    public void addItems(List<SuccessRepayPlanResponse.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public SuccessRepayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_success_repay_list, parent, false);
        return new SuccessRepayListViewHolder(v);
    }

    public class SuccessRepayListViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvPaymentWay;
        public TextView mTvPaymentNum;
        public TextView mTvPaymentDate;
        public TextView mTvPaymentStatus;

        public SuccessRepayListViewHolder(View itemView) {
            super(itemView);
            mTvPaymentWay = itemView.findViewById(R.id.tv_payment_way);
            mTvPaymentNum = itemView.findViewById(R.id.tv_payment_num);
            mTvPaymentDate = itemView.findViewById(R.id.tv_payment_date);
            mTvPaymentStatus = itemView.findViewById(R.id.tv_payment_statu);
        }
    }

}
