/*
 * Shows a fragment with two entry points, a button and a prize banner, each of which asks the
 * hosting MainActivity to open another screen. The banner click also logs an analytics event
 * first. Views come from layout main_tab2_7 through AmountExpiredPage_ViewBinding.
 */
package com.fenratix.www.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.ui.activity.GetRewardsActivity;
import com.fenratix.www.ui.base.BaseFragment;

import app.util.AnalyticsTracker;

public class AmountExpiredPage extends BaseFragment {

    @BindView(R.id.btn)
    public Button mBtn;
    @BindView(R.id.get_prize)
    public LinearLayout mGetPrize;

    @Override
    public void initListener() {
        super.initListener();
        // Casts the host to MainActivity, so this page must sit inside a MainActivity and be
        // attached when clicked.
        mBtn.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(AuthenticationActivity.class);
        });

        mGetPrize.setOnClickListener(this::onClick);
    }

    private void onClick(View view) {
        AnalyticsTracker.getInstance().logClickBanner3();
        ((MainActivity) getActivity()).jumpToActivity(GetRewardsActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_tab2_7;
    }
}
