/*
 * Switches RepaymentWayActivity from a bank row to the over-the-counter option by clearing the
 * adapter selection and reporting -1 for both arguments of MItemOnClick.
 */
package app.ui.listener;

import android.view.View;

import com.fenratix.www.ui.activity.RepaymentWayActivity;

import app.ui.adapter.RepaymentBankListAdapter;

public class RepaymentOtcClickListener implements View.OnClickListener {

    private final RepaymentWayActivity owner;

    public RepaymentOtcClickListener(RepaymentWayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Choosing Alfamart clears the bank rows, then records the OTC channel (position -1).
        RepaymentBankListAdapter adapter = RepaymentWayActivity.getRepaymentAdapter(owner);
        RepaymentBankListAdapter.setSelectedPosition(adapter, -1);
        // Without notifyDataSetChanged the previously chosen row would still be drawn as selected.
        adapter.notifyDataSetChanged();
        owner.MItemOnClick(-1, -1);
    }
}
