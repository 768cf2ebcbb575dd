/*
 * Shows the account tab: the user's name, phone and chosen avatar from SessionStore, plus rows
 * that open other screens through the hosting MainActivity. initViews fills the header once the
 * layout is bound, and initListener wires the rows. The avatar is redrawn when the tab resumes
 * while visible or when it becomes visible. The bank-card row depends on loan status and may show
 * a confirmation dialog instead. The update row asks the server for a newer version on an IO
 * thread and handles the reply on the main thread, for as long as the fragment lives.
 */
package com.fenratix.www.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.AppVersionResponse;
import com.fenratix.www.ui.activity.BankCardManagementActivity;
import com.fenratix.www.ui.activity.InvitationRewardActivity;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.activity.MyBillActivity;
import com.fenratix.www.ui.activity.PersonalInfoActivity;
import com.fenratix.www.ui.activity.SecurityCenterActivity;
import com.fenratix.www.ui.activity.SettingActivity;
import com.fenratix.www.ui.activity.TransactionRecordActivity;
import com.fenratix.www.ui.base.BaseFragment;
import com.fenratix.www.widget.OptionItemView;
import com.trello.rxlifecycle.FragmentEvent;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.main.listener.Tab3DialogListener;
import app.util.AppUtil;
import app.util.UpdateChecker;
import app.util.VersionUtil;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class MainTab3 extends BaseFragment {

    @BindView(R.id.iv_setting)
    public ImageView mIvSetting;
    @BindView(R.id.ivHeader)
    public ImageView mIvHeader;
    @BindView(R.id.tvName)
    public TextView mTvName;
    @BindView(R.id.tvPhone)
    public TextView mTvPhone;
    @BindView(R.id.llMyInfo)
    public LinearLayout mLlMyInfo;
    @BindView(R.id.oivMyBill)
    public OptionItemView mOivMyBill;
    @BindView(R.id.oivLoanRecords)
    public OptionItemView mOivLoanRecords;
    @BindView(R.id.contact_us)
    public OptionItemView mContactUs;
    @BindView(R.id.help_center)
    public OptionItemView mHelpCenter;
    @BindView(R.id.invitation_code)
    public OptionItemView mInvitationCode;
    @BindView(R.id.oivBankCard)
    public OptionItemView mOivBankCard;
    @BindView(R.id.oivAboutUs)
    public OptionItemView mOivAboutUs;
    @BindView(R.id.oivSecurityCenter)
    public OptionItemView mOivSecurityCenter;
    @BindView(R.id.oivUpdate)
    public OptionItemView mOivUpdate;
    /**
     * Created on the first reply that needs it and reused on later taps.
     */
    public UpdateChecker updateDialog;
    /**
     * Created on first use and reused; dismissed in onDestroyView so it does not outlive the view.
     */
    public ShowDialog confirmDialog;


    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    /**
     * The dialog is built once and shown again on each call, with this fragment passed to
     * Tab3DialogListener for the button callbacks.
     */
    public final void showUnauthorizedDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ShowDialog();
        }
        confirmDialog.showCustomDialog(getActivity(), getString(R.string.masuk), getString(R.string.unauthorized_tip),
                AppUtil.getString(R.string.batal), AppUtil.getString(R.string.konfirmasi), new Tab3DialogListener(MainTab3.this));
    }

    /**
     * Same lookup as initViews, but it skips a null mIvHeader, so it can run before the views are
     * bound. The stored avatar index picks one of these seven images, so it must lie in 0 to 6;
     * for example, index 3 shows photo3.
     */
    public final void refreshHeaderImage() {
        int[] headerImgs = new int[]{
                R.mipmap.default_header, R.drawable.photo1,
                R.drawable.photo2, R.drawable.photo3,
                R.drawable.photo4, R.drawable.photo5,
                R.drawable.photo6};

        int index = SessionStore.getUserAvatar();
        if (mIvHeader != null) {
            mIvHeader.setImageResource(headerImgs[index]);
        }
    }

    /**
     * Every handler casts getActivity() to MainActivity, so this fragment must be hosted by that
     * activity.
     */
    @Override
    public void initListener() {
        mLlMyInfo.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(PersonalInfoActivity.class);
        });

        mOivMyBill.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class);
        });

        mOivLoanRecords.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class);
        });

        mContactUs.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToWebViewActivity(getString(R.string.web_contact_url), "Hubungi kami");
        });

        mOivBankCard.setOnClickListener(view -> {
            // equals is called on the stored status, so it must be non-null here. When it matches
            // the unauthorized state, the user is asked to confirm instead of going to bank cards.
            if (SessionStore.getLoanStatus().equals(AppConstants.unauthorizedState)) {
                showUnauthorizedDialog();
            } else {
                ((MainActivity) getActivity()).jumpToActivity(BankCardManagementActivity.class);
            }
        });

        mOivAboutUs.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToWebViewActivity(getString(R.string.web_about_url), "Tentang kami");
        });

        mOivSecurityCenter.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(SecurityCenterActivity.class);
        });

        mInvitationCode.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(InvitationRewardActivity.class);
        });

        mIvSetting.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(SettingActivity.class);
        });

        mOivUpdate.setOnClickListener(view -> queryAppVersion());

        mHelpCenter.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToWebViewActivity(getString(R.string.web_guide_url), "Pusat bantuan");
        });
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog was shown on the activity, so it is dismissed here to keep it from staying up
        // after the tab's view is gone.
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only when this tab is the one shown, so an avatar changed on another screen
        // appears on return.
        if (getUserVisibleHint()) {
            refreshHeaderImage();
        }
    }

    /**
     * Sends the installed version name, app name and platform behind a waiting dialog.
     * bindUntilEvent drops the reply if the fragment is destroyed first.
     */
    public void queryAppVersion() {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> params = new HashMap<>();
        params.put("versionName", VersionUtil.getVersionName());
        params.put("appName", VersionUtil.getAppName());
        params.put("appType", "android");

        ApiClient.getInstance().queryAppVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<AppVersionResponse>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(response -> {
                    // Every reply hides the waiting dialog before branching; errors go to mError
                    // instead.
                    hideWaitingDialog();
                    if (response.getCode() == AppConstants.resultCode1010) {
                        AppVersionResponse.DataBean info = response.getData();
                        if (info != null) {
                            // The flag is set whenever data comes back, even when updateType turns
                            // out to be 0.
                            SessionStore.setUpgradeFlag(true);
                            int updateType = info.getUpadateType();
                            // A type of 0 stops here with a message. Any other value goes to
                            // checkUpdate with the download URL and description.
                            if (updateType == 0) {
                                AppUtil.showMessage("Saat ini versi terbaru");
                                return;
                            }
                            if (updateDialog == null)
                                updateDialog = new UpdateChecker(getActivity());
                            String downloadUrl = info.getDownloadUrl();
                            String content = info.getDescription();
                            updateDialog.checkUpdate(updateType, downloadUrl, content);
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // NEW_TASK plus CLEAR_TASK starts login as a fresh task and removes the
                        // current activities, and this activity is finished as well.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views are bound, which refreshHeaderImage tolerates.
        if (isVisibleToUser) {
            refreshHeaderImage();
        }
    }

    @Override
    public void initViews(View view) {
        // Name and phone are read only here, so later visits do not refresh them. Unlike
        // refreshHeaderImage, this assumes mIvHeader is bound.
        mTvName.setText(SessionStore.getCustName());
        mTvPhone.setText(SessionStore.getPhone());

        int[] headerImgs = new int[]{
                R.mipmap.default_header, R.drawable.photo1,
                R.drawable.photo2, R.drawable.photo3,
                R.drawable.photo4, R.drawable.photo5,
                R.drawable.photo6};

        int index = SessionStore.getUserAvatar();
        mIvHeader.setImageResource(headerImgs[index]);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above.
        return R.layout.main_tab3;
    }
}
