/*
 * Shows the user's profile screen, with an avatar, a real-name entry and a bank-card entry; taps
 * are routed by the loan status held in SessionStore. The avatar is redrawn from a stored index on
 * every resume. Tapping it opens a bottom sheet whose item listener gets the same seven avatar
 * drawables. The bank-card entry opens card management unless the status is unauthorized, in which
 * case a confirm dialog appears. The real-name entry opens an authentication step, the real-name
 * page or a waiting tip, chosen by the status and, for temporary applications, by the saved step.
 * The shared tip dialog is dismissed in onDestroy.
 */
package com.fenratix.www.ui.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.widget.OptionItemView;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.adapter.StringListAdapter;
import app.ui.listener.PersonalInfoAuthDialogListener;
import app.ui.listener.PersonalInfoAvatarItemListener;
import app.ui.listener.PersonalInfoDialogDismissListener;
import app.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity2 {
    public static final int REQUEST_IMAGE_PICKER = 1000;

    @BindView(R.id.llHeader)
    public LinearLayout mLlHeader;
    @BindView(R.id.ivHeader)
    public ImageView mIvHeader;
    @BindView(R.id.oivRealName)
    public OptionItemView mOivRealName;
    @BindView(R.id.oivBankCard)
    public OptionItemView mOivBankCard;

    /**
     * Replaced with a new Dialog on each showHeadPop call.
     */
    public Dialog headDialog;
    /**
     * Created lazily and shared by the unauthorized dialog and the waiting tip.
     */
    public ShowDialog tipDialog;

    /**
     * Shows a two-button dialog with cancel and confirm labels; PersonalInfoAuthDialogListener
     * handles the button taps.
     */
    public final void showUnauthorizedDialog() {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        tipDialog.showCustomDialog(this, getString(R.string.masuk),
                getString(R.string.unauthorized_tip), AppUtil.getString(R.string.batal),
                AppUtil.getString(R.string.konfirmasi), new PersonalInfoAuthDialogListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.informasi_pribadi));
    }

    @Override
    public void initData() {
        loadUserInfo();
    }

    @Override
    public void initListener() {
        mIvHeader.setOnClickListener(v -> showHeadPop());
        mOivBankCard.setOnClickListener(v -> {
            // getLoanStatus must not return null, since equals is called on its result.
            if (SessionStore.getLoanStatus().equals(AppConstants.unauthorizedState)) {
                showUnauthorizedDialog();
            } else {
                jumpToActivity(BankCardManagementActivity.class);
            }
        });
        mOivRealName.setOnClickListener(v -> {
            String loanStatus = SessionStore.getLoanStatus();
            // Statuses that lead to an authentication flow. "apply_refuse" and "amount_expire"
            // enter this branch but reach the default case and open nothing.
            if (loanStatus.equals("unauthorized") ||
                    loanStatus.equals("apply_refuse") ||
                    loanStatus.equals("amount_expire") ||
                    loanStatus.equals("no_apply") ||
                    loanStatus.equals("temp_apply")) {

                int authenticationStep = SessionStore.getAuthenticationStep();

                // 认证步骤：0~2 身份验证，3 职业信息，4 紧急联系人，5 授权信息
                switch (loanStatus) {
                    case "unauthorized":
                        jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
                        break;
                    case "no_apply":
                        jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
                        break;
                    case "temp_apply":
                        // Steps 0 to 2 all open identity authentication. Steps 3, 4 and 5 resume
                        // the job, contacts or authorization page, and any other step opens
                        // nothing; for example step 4 opens ContactsActivity.
                        switch (authenticationStep) {
                            case 0:
                                jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
                                break;
                            case 1:
                                jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
                                break;
                            case 2:
                                jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
                                break;
                            case 3:
                                //   职业信息暂存页面
                                jumpToActivity(JobInformationActivity.class);
                                break;
                            case 4:
                                //   紧急联系人验证暂存页面
                                jumpToActivity(ContactsActivity.class);
                                break;
                            case 5:
                                //   授权信息暂存页面
                                jumpToActivity(AuthorizeActivity.class);
                                break;
                        }
                        break;
                    default:
                        break;
                }
            } else if (loanStatus.equals("apply_credited")
                    || loanStatus.equals("borrowed")
                    || loanStatus.equals("bill_overdue")
                    || loanStatus.equals("account_exception")) {
                jumpToActivity(RealNameActivity.class);
            } else if (loanStatus.equals("apply_unauthorized")) {
                if (tipDialog == null) {
                    tipDialog = new ShowDialog();
                }
                tipDialog.showmTipDialog2(this, "Anda telah melengkapi data yang dibutuhkan. Pengajuan anda sedang dalam proses antrian. Mohon menunggu. Terima kasih.");
            }
        });
    }

    public void loadUserInfo() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored index must be 0 to 6, or the array lookup throws
        // ArrayIndexOutOfBoundsException; index 0 is the default header. This array has the same
        // order as the one passed in showHeadPop, and the two must be kept identical.
        int iv = SessionStore.getUserAvatar();
        int[] avatarList = new int[]{R.mipmap.default_header,
                R.drawable.photo1, R.drawable.photo2,
                R.drawable.photo3, R.drawable.photo4, R.drawable.photo5, R.drawable.photo6};
        mIvHeader.setImageResource(avatarList[iv]);
    }

    /**
     * Builds a bottom sheet with one item, the pilih_acak string, whose tap goes to
     * PersonalInfoAvatarItemListener along with the seven avatars. A cancel text is handled by
     * PersonalInfoDialogDismissListener.
     */
    public void showHeadPop() {
        headDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        ListView lv = contentView.findViewById(R.id.lv);
        TextView title = contentView.findViewById(R.id.title_tv);
        TextView txt_cancel = contentView.findViewById(R.id.txt_cancel);
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.pilih_acak));
        lv.setAdapter(new StringListAdapter(this, list));
        lv.setOnItemClickListener(new PersonalInfoAvatarItemListener(this,
                new int[]{R.mipmap.default_header,
                        R.drawable.photo1, R.drawable.photo2,
                        R.drawable.photo3, R.drawable.photo4, R.drawable.photo5, R.drawable.photo6}));
        txt_cancel.setOnClickListener(new PersonalInfoDialogDismissListener(this));
        headDialog.setContentView(contentView);
        // Read after setContentView, which gives the view its layout params. The sheet is the
        // screen width minus 16 dp, with an 8 dp bottom gap; for example a 1080 px screen with
        // dpToPx(16) returning 48 gives 1032 px.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView
                .getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);
        layoutParams.bottomMargin = AppUtil.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        // A touch outside closes the sheet, which is pinned to the bottom and uses the
        // action-sheet animation.
        headDialog.setCanceledOnTouchOutside(true);
        headDialog.getWindow().setGravity(Gravity.BOTTOM);
        headDialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        headDialog.show();
    }
}
