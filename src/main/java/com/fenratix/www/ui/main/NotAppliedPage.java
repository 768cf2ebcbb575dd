/*
 * Shows the tab for a user with no active loan: one action button whose label and destination both
 * follow SessionStore's loan status, plus a rewards banner. refreshLoanButton sets the label when
 * the fragment resumes while visible or becomes visible. The click handler reads the status again
 * and, for an unfinished application, reads the saved authentication step to decide which screen
 * the hosting MainActivity opens. Nothing here writes SessionStore or sends a request, so both
 * methods only reflect what other code has stored.
 */
package com.fenratix.www.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.ui.activity.AuthorizeActivity;
import com.fenratix.www.ui.activity.ContactsActivity;
import com.fenratix.www.ui.activity.GetRewardsActivity;
import com.fenratix.www.ui.activity.JobInformationActivity;
import com.fenratix.www.ui.base.BaseFragment;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AnalyticsTracker;
import app.util.AppUtil;

/**
 * 主入口 Tab 2
 */
public class NotAppliedPage extends BaseFragment {
    /**
     * Bound from layout main_tab2_0 by NotAppliedPage_ViewBinding. The fields stay null before binding
     * and after unbind.
     */
    @BindView(R.id.apply_for_loan)
    public View mApplyForLoan;
    /**
     * Its text is set per status by refreshLoanButton, and that method uses its non-null value as
     * the sign that views are bound.
     */
    @BindView(R.id.button_text)
    public TextView mButtonText;
    /**
     * Written only for the unauthorized status, as the borrow day count followed by Hari.
     */
    @BindView(R.id.tv_borrow_days)
    public TextView mTvBorrowDays;
    /**
     * Gets a different background drawable for the unauthorized status and opens the rewards
     * screen on click.
     */
    @BindView(R.id.get_prize)
    public LinearLayout mGetPrize;

    /**
     * Adds nothing to the base initViews; the button label is set later from onResume or
     * setUserVisibleHint.
     */
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
    }

    @Override
    public void initListener() {

        // The target is chosen from the loan status read at click time, which can differ from the
        // label set by the last refreshLoanButton. A status outside the three cases does nothing.
        mApplyForLoan.setOnClickListener(v -> {

            String status = SessionStore.getLoanStatus();
            // A String switch throws NullPointerException on null, so getLoanStatus must return
            // non-null here.
            switch (status) {
                // Statuses no_apply and unauthorized both open AuthenticationActivity with
                // AppConstants.indEntType, the same call that steps 0 to 2 make below.
                case "no_apply":
                    ((MainActivity) getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConstants.indEntType);
                    break;
                case "unauthorized":
                    ((MainActivity) getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConstants.indEntType);
                    break;
                case "temp_apply":
                    // 查询授信步骤
                    int authenticationStep = SessionStore.getAuthenticationStep();
                    // Steps 0 to 2 all restart authentication, and steps 3, 4 and 5 resume at
                    // their own screen. Any other step value does nothing.
                    switch (authenticationStep) {
                        case 0:
                            ((MainActivity) getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConstants.indEntType);
                            break;
                        case 1:
                            ((MainActivity) getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConstants.indEntType);
                            break;
                        case 2:
                            ((MainActivity) getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConstants.indEntType);
                            break;
                        // Steps 3 to 5 use jumpToActivity without the indEntType argument.
                        case 3:
                            ((MainActivity) getActivity()).jumpToActivity(JobInformationActivity.class);
                            break;
                        case 4:
                            ((MainActivity) getActivity()).jumpToActivity(ContactsActivity.class);
                            break;
                        case 5:
                            ((MainActivity) getActivity()).jumpToActivity(AuthorizeActivity.class);
                            break;
                    }
                    break;
            }
        });

        mGetPrize.setOnClickListener(v -> {
            // Logs the banner event before navigating; this is the only logged click on the page.
            AnalyticsTracker.getInstance().logClickBanner4();
            ((MainActivity) getActivity()).jumpToActivity(GetRewardsActivity.class);
        });
    }

    @Override
    public int getLayoutId() {
        // Layout main_tab2_0 must contain the four ids bound by NotAppliedPage_ViewBinding.
        return R.layout.main_tab2_0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume only refreshes when the tab is visible. setUserVisibleHint covers switching to
        // the tab while the fragment is already resumed.
        if (getUserVisibleHint()) {
            refreshLoanButton();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views are bound, which is why refreshLoanButton checks for null
        // first.
        if (isVisibleToUser) {
            refreshLoanButton();
        }
    }

    public final void refreshLoanButton() {
        // The only null check is on mButtonText. mGetPrize and mTvBorrowDays are assumed bound
        // whenever it is.
        if (mButtonText == null) return;
        String status = SessionStore.getLoanStatus();
        // Any status other than the three cases changes nothing, so the label keeps its layout
        // text or its last value.
        switch (status) {
            case "no_apply":
                mButtonText.setText("Ajukan  sekarang");
                break;
            // This status leaves the button text as it is and swaps the banner background instead.
            case "unauthorized":
                mGetPrize.setBackground(AppUtil.getResources().getDrawable(R.drawable.banner_bg_2));
                // A borrow day of 0 keeps the layout text, and 14 shows as "14 Hari".
                if (SessionStore.getBorrowDay() != 0) {
                    mTvBorrowDays.setText(SessionStore.getBorrowDay() + " Hari");
                }
                break;
            // Matches the click handler's temp_apply branch, which resumes at the saved
            // authentication step.
            case "temp_apply":
                mButtonText.setText("Lanjutkan  pengajukan");
                break;
        }

    }
}
