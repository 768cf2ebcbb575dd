/*
 * Lists repayment bills in a RecyclerView, one row per ReimbursementBillResponse.DataBean, showing
 * the remaining amount to repay and the repayment date of the recent bill. addItems appends bills
 * and refreshes the whole list. onCreateViewHolder inflates the row, and the holder caches four
 * text views. onBindViewHolder fills only the current-repay and payment-date views.
 */
package com.fenratix.www.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.ReimbursementBillResponse;
import com.fenratix.www.ui.base.BaseAdapter;

import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class ReimbursementBillListAdapter extends BaseAdapter<ReimbursementBillListAdapter.ReimbursementBillListViewHolder> {
    public List<ReimbursementBillResponse.DataBean> items = new ArrayList<>();

    public ReimbursementBillListAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(ReimbursementBillListViewHolder holder, int position) {
        // The surplus repay amount of the recent bill is formatted as rupiah and placed after the
        // repay label, so getRecentBill must not return null.
        holder.mTvCurrentRepay.setText(AppUtil.getString(R.string.list_repay_text)+ CurrencyFormatter.formatRupiah(items.get(position).getRecentBill().getSurplusRepayAmt()));
        // The repay date goes through DateUtil.convertCompactDate before it is appended to the
        // repayment-time label.
        holder.mTvPaymentDate.setText(AppUtil.getString(R.string.repayment_time)+ DateUtil.convertCompactDate(items.get(position).getRecentBill().getRepayDate()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Appends to the existing bills, and nothing in this adapter removes them.
     */
    public void addItems(List<ReimbursementBillResponse.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ReimbursementBillListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reimbursement_bill_list, parent, false);
        return new ReimbursementBillListViewHolder(v);
    }

    public class ReimbursementBillListViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvOverdue;
        public TextView mTvCurrentRepay;
        public TextView mTvPaymentDate;
        public TextView mTvPaymentType;

        public ReimbursementBillListViewHolder(View itemView) {
            super(itemView);
            mTvOverdue = itemView.findViewById(R.id.tv_overdue);
            mTvCurrentRepay = itemView.findViewById(R.id.tv_current_repay);
            mTvPaymentDate = itemView.findViewById(R.id.tv_payment_date);
            mTvPaymentType = itemView.findViewById(R.id.tv_payment_type);
        }
    }

}
