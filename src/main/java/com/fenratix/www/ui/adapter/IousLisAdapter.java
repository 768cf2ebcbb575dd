/*
 * Lists unpaid loan orders in a RecyclerView, one row per UnPayOrderResponse.DataBean, showing the
 * maturity date and, for loan status "02", the total amount to repay. addItems appends orders and
 * refreshes the whole list. onCreateViewHolder inflates the row, and the holder caches four text
 * views, two of which onBindViewHolder fills. The adapter also declares its own Butter Knife
 * fields with the same names as the holder's fields. Those are set only through
 * IousLisAdapter_ViewBinding against whatever view is passed to it, and onBindViewHolder does not
 * use them.
 */
package com.fenratix.www.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.UnPayOrderResponse;
import com.fenratix.www.ui.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class IousLisAdapter extends BaseAdapter<IousLisAdapter.IousLisViewHolder> {
    public List<UnPayOrderResponse.DataBean> items = new ArrayList<>();
    /**
     * Kept from the constructor so the repay label string can be read during binding.
     */
    public Context context;
    /**
     * Adapter-level views filled by IousLisAdapter_ViewBinding, separate from the per-row views in
     * the holder.
     */
    @BindView(R.id.tv_overdue)
    public TextView mTvOverdue;
    @BindView(R.id.tv_current_repay)
    public TextView mTvCurrentRepay;
    @BindView(R.id.tv_payment_date)
    public TextView mTvPaymentDate;
    @BindView(R.id.tv_payment_type)
    public TextView mTvPaymentType;
    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyll;

    public IousLisAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onBindViewHolder(IousLisViewHolder holder, int position) {
        // Loan status "02" makes the repay amount visible, and other statuses hide it again on a
        // reused row. getLoanStatus must not be null.
        if (items.get(position).getLoanStatus().equals("02")) {
            holder.mTvCurrentRepay.setVisibility(View.VISIBLE);
        } else {
            holder.mTvCurrentRepay.setVisibility(View.GONE);
        }
        // The repay label from resources is followed directly by the total amount, with no
        // separator.
        holder.mTvCurrentRepay.setText(context.getString(R.string.list_repay_text) + items.get(position).getTotalAmt());
        // A null maturity date is shown as the text "null".
        holder.mTvPaymentDate.setText(""+ items.get(position).getMaturityDate());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addItems(List<UnPayOrderResponse.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public IousLisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ious_list, parent, false);
        return new IousLisViewHolder(v);
    }

    public class IousLisViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvOverdue;
        public TextView mTvCurrentRepay;
        public TextView mTvPaymentDate;
        public TextView mTvPaymentType;

        public IousLisViewHolder(View itemView) {
            super(itemView);
            mTvOverdue = itemView.findViewById(R.id.tv_overdue);
            mTvCurrentRepay = itemView.findViewById(R.id.tv_current_repay);
            mTvPaymentDate = itemView.findViewById(R.id.tv_payment_date);
            mTvPaymentType = itemView.findViewById(R.id.tv_payment_type);
        }
    }

}
