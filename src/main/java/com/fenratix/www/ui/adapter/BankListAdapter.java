/*
 * Shows bank choices in a RecyclerView, one row per BankListBean with its name and icon. addItems
 * appends beans and refreshes the whole list. onCreateViewHolder inflates the row, and its holder
 * looks up the icon and name views once. onBindViewHolder then copies the bean at the position
 * into those views.
 */
package com.fenratix.www.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseAdapter;
import com.fenratix.www.ui.bean.BankListBean;

import java.util.ArrayList;
import java.util.List;

public class BankListAdapter extends BaseAdapter<BankListAdapter.BankListViewHolder> {

    public List<BankListBean> items = new ArrayList<>();

    public BankListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BankListViewHolder holder, int position) {
        holder.mBankName.setText(items.get(position).getName());
        // getIcon is used directly as a drawable resource id, so each bean must carry a valid
        // resource.
        holder.mBankIcon.setImageResource(items.get(position).getIcon());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * New beans go after the existing ones, and nothing in this adapter removes items.
     */
    public void addItems(List<BankListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public BankListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank_list, parent, false);
        return new BankListViewHolder(v);
    }

    public class BankListViewHolder extends RecyclerView.ViewHolder {
        public ImageView mBankIcon;
        public TextView  mBankName;

        public BankListViewHolder(View itemView) {
            super(itemView);
            mBankIcon = itemView.findViewById(R.id.bank_icon);
            mBankName = itemView.findViewById(R.id.tvBankName);
        }
    }

}
