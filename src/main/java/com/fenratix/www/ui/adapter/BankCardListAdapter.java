/*
 * Shows a list of bank cards in a RecyclerView, one row per card with its name, an account-number
 * line and a bank icon. Callers add cards with addItems or remove them all with clearItems, and
 * both call notifyDataSetChanged so every visible row is rebound from the cards list.
 * onCreateViewHolder inflates the row layout, and the holder looks up its three views once.
 * onBindViewHolder then reads the card at the position and fills those views, choosing the icon by
 * passing the card name to BankIconMapper.
 */
package com.fenratix.www.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.BankListResponse;

import app.util.AppUtil;
import app.util.BankIconMapper;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.BankCardViewHolder> {

    public List<BankListResponse.DataBean> cards = new ArrayList<>();
    public BankIconMapper bankIconHelper;

    public BankCardListAdapter() {
        // The field has no initializer, so it is null here and one mapper is created for each
        // adapter.
        if (bankIconHelper == null) bankIconHelper = new BankIconMapper();
    }

    /**
     * Empties the list and tells the RecyclerView, so no row is bound from the old cards.
     */
    public void clearItems() {
        cards.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BankCardViewHolder holder, int position) {
        // Concatenating with an empty string turns the name into text, so a null name is shown as
        // "null" instead of throwing.
        holder.mBankName.setText("" + cards.get(position).getCardName());
        String accountNo = cards.get(position).getAccountNo();
        // The label from resources and the account number are joined with no separator between
        // them.
        holder.mCardNumber.setText(AppUtil.getString(R.string.nomor_akun)+accountNo);
        String bankName = cards.get(position).getCardName();
        // The icon is the drawable resource id that the mapper returns for this card name.
        holder.mBankIcon.setImageResource(bankIconHelper.getBankIcon(bankName));
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    /**
     * Appends to the current cards rather than replacing them, so passing the same list twice
     * shows each card twice.
     */
    public void addItems(List<BankListResponse.DataBean> items) {
        cards.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank_card_list, parent, false);
        return new BankCardViewHolder(v);
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView mBankIcon;
        public TextView  mBankName;
        public TextView  mCardNumber;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            mBankName = itemView.findViewById(R.id.tvBankName);
            mCardNumber = itemView.findViewById(R.id.tvCardNum);
            mBankIcon = itemView.findViewById(R.id.bank_icon);
        }
    }

}
