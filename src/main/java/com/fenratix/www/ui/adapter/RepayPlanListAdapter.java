package com.fenratix.www.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.BorrowDetailResponse;
import com.fenratix.www.ui.base.BaseAdapter;

import app.util.CurrencyFormatter;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the instalments of a loan's repayment plan in a RecyclerView, one row per
 * RepayPlanListBean, showing its date, the amount due and one of three status views. addItems
 * appends instalments and refreshes the whole list. onCreateViewHolder inflates the row, and the
 * holder caches the date view, the money view and the three status views. onBindViewHolder fills
 * them for the position. The adapter's own Butter Knife fields are set only by
 * RepayPlanListAdapter_ViewBinding and are not the views that onBindViewHolder writes to.
 */
public class RepayPlanListAdapter extends BaseAdapter<RepayPlanListAdapter.RepayPlanListViewHolder> {
    public List<BorrowDetailResponse.DataBean.RepayPlanListBean> items = new ArrayList<>();
    /**
     * Adapter-level views for RepayPlanListAdapter_ViewBinding; the rows use the holder's fields
     * instead.
     */
    @BindView(R.id.tv_overdue)
    public TextView mTvOverdue;
    @BindView(R.id.tv_current_repay)
    public TextView mTvCurrentRepay;
    @BindView(R.id.tv_payment_date)
    public TextView mTvPaymentDate;
    @BindView(R.id.tv_payment_type)
    public TextView mTvPaymentType;

    public RepayPlanListAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(RepayPlanListViewHolder holder, int position) {
        // Status "00" and "01" each show their own status view, and any other value shows the
        // third. A reused row first hides the one it showed before. getPlanStatus must not be null.
        holder.mTvStatus0.setVisibility(View.GONE);
        holder.mTvStatus1.setVisibility(View.GONE);
        holder.mTvStatus2.setVisibility(View.GONE);
        if (items.get(position).getPlanStatus().equals("00")){
            holder.mTvStatus0.setVisibility(View.VISIBLE);
        }else if (items.get(position).getPlanStatus().equals("01")){
            holder.mTvStatus1.setVisibility(View.VISIBLE);
        }else {
            holder.mTvStatus2.setVisibility(View.VISIBLE);
        }
       // The instalment date goes through DateUtil.convertIntDate before it is displayed.
       holder.mTvRepayDate.setText(""+ DateUtil.convertIntDate(items.get(position).getInteDate()));
        // The amount shown is principal plus total fee plus fine, summed before formatting. For
        // example, 1000000 + 50000 + 20000 gives 1070000, which formatRupiah then renders.
        holder.mTvRepayMoney.setText(""+ CurrencyFormatter.formatRupiah(items.get(position).getPayPrincipalAmt() + items.get(position).getTotalFee() + items.get(position).getPayFineAmt()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void addItems(List<BorrowDetailResponse.DataBean.RepayPlanListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RepayPlanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_repayplan_list, parent, false);
        return new RepayPlanListViewHolder(v);
    }

    /**
     * The three status views sit in one row layout, and onBindViewHolder keeps exactly one of them
     * visible.
     */
    public class RepayPlanListViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvRepayDate;
        public TextView mTvRepayMoney;
        public TextView mTvStatus0;
        public TextView mTvStatus1;
        public TextView mTvStatus2;

        public RepayPlanListViewHolder(View itemView) {
            super(itemView);
            mTvRepayDate = itemView.findViewById(R.id.repayplan_date);
            mTvRepayMoney = itemView.findViewById(R.id.repayplan_money);
            mTvStatus0 = itemView.findViewById(R.id.tv_status_0);
            mTvStatus1 = itemView.findViewById(R.id.tv_status_1);
            mTvStatus2 = itemView.findViewById(R.id.tv_status_2);
        }
    }

}
