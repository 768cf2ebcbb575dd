/*
 * Shows past loan orders in a RecyclerView. addData appends response entries to records and
 * refreshes every row. onCreateViewHolder inflates one row layout, and its holder caches four
 * TextViews. onBindViewHolder reads each entry's trial order info to show the total amount only
 * for status "02", and the loan date after a label.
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
import com.fenratix.www.response.HistoryOrderResponse;
import com.fenratix.www.ui.base.BaseAdapter;

import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TransactionRecordListAdapter extends BaseAdapter<TransactionRecordListAdapter.TransactionRecordListViewHolder> {

  @BindView(R.id.tv_overdue)
  public TextView mTvOverdue;
  @BindView(R.id.tv_current_repay)
  public TextView mTvCurrentRepay;
  @BindView(R.id.tv_payment_date)
  public TextView mTvPaymentDate;
  @BindView(R.id.tv_payment_type)
  public TextView mTvPaymentType;

  public Context context;


  public TransactionRecordListAdapter(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * Rows are bound straight from this list by position, and addData only appends to it.
   */
  public List<HistoryOrderResponse.DataBean> records = new ArrayList<>();

  @Override
  public void onBindViewHolder(TransactionRecordListViewHolder holder, int i) {

    // getLoanStatus() must not be null, or equals throws. Only status "02" shows the amount, and
    // other statuses hide it again on a reused row.
    if (records.get(i).getTrialOrderInfo().getLoanStatus().equals("02")){
      holder.mTvCurrentRepay.setVisibility(View.VISIBLE);
    } else {
      holder.mTvCurrentRepay.setVisibility(View.GONE);
    }


    // The text is set on every bind regardless of status, so a reused row never keeps the previous
    // entry's amount.
    holder.mTvCurrentRepay.setText(""+ CurrencyFormatter.formatRupiah(records.get(i).getTrialOrderInfo().getTotalAmt()));
    // The label from the borrow_time string resource is followed by the loan date as DateUtil
    // converts it.
    holder.mTvPaymentDate.setText(AppUtil.getString(R.string.borrow_time)+DateUtil.convertIntDate(records.get(i).getTrialOrderInfo().getLoanDate()));

  }

  @Override
  public int getItemCount() {
    return records == null ? 0 : records.size();
  }


  /**
   * Appends rather than replaces, and notifyDataSetChanged rebinds every visible row; data must
   * not be null, since addAll would throw.
   */
  public void addData(List<HistoryOrderResponse.DataBean> data) {
    records.addAll(data);
    notifyDataSetChanged();
  }

  @Override
  public TransactionRecordListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
    // passed so the layout params resolve against it.
    final View view = LayoutInflater.from(viewGroup.getContext())
        .inflate(R.layout.item_transaction_record_list, viewGroup, false);
    return new TransactionRecordListViewHolder(view);
  }

  /**
   * Looks the row's views up once when the row is inflated, so each bind reuses them instead of
   * searching the view tree.
   */
  public class TransactionRecordListViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvOverdue;
    public TextView mTvCurrentRepay;
    public TextView mTvPaymentDate;
    public TextView mTvPaymentType;


    public TransactionRecordListViewHolder(View itemView) {
      super(itemView);

      mTvOverdue = itemView.findViewById(R.id.tv_overdue);
      mTvCurrentRepay = itemView.findViewById(R.id.tv_current_repay);
      mTvPaymentDate = itemView.findViewById(R.id.tv_payment_date);
      mTvPaymentType = itemView.findViewById(R.id.tv_payment_type);

    }
  }
}
