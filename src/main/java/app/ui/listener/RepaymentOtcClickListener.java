package app.ui.listener;

import android.view.View;

import com.fenratix.www.ui.activity.RepaymentWayActivity;

import app.ui.adapter.BankListAdapter2;

public class RepaymentOtcClickListener implements View.OnClickListener {

    private final RepaymentWayActivity owner;

    public RepaymentOtcClickListener(RepaymentWayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Choosing Alfamart clears the bank rows, then records the OTC channel (position -1).
        BankListAdapter2 adapter = RepaymentWayActivity.getRepaymentAdapter(owner);
        BankListAdapter2.setSelectedPosition(adapter, -1);
        adapter.notifyDataSetChanged();
        owner.MItemOnClick(-1, -1);
    }
}
