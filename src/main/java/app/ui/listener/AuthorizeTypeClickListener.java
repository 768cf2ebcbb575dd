/*
 * Starts an authorize flow from a tapped view. The view's id picks a request code, which is stored
 * in the activity's pendingRequestCode. Then every click asks for storage and camera permissions
 * under request code 112. The stored code is always set before that request is made.
 */
package app.ui.listener;

import android.view.View;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.AuthorizeActivity;

import kr.co.namee.permissiongen.PermissionGen;

public class AuthorizeTypeClickListener implements View.OnClickListener {

    private final AuthorizeActivity activity;

    public AuthorizeTypeClickListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_payroll:
                // For example, a tap on al_credit_card stores 19 and one on al_bpjs stores 18, so
                // the numbers do not follow the order of the cases.
                activity.pendingRequestCode = 16;
                break;
            case R.id.al_npwp:
                activity.pendingRequestCode = 17;
                break;
            case R.id.al_credit_card:
                activity.pendingRequestCode = 19;
                break;
            case R.id.al_bpjs:
                activity.pendingRequestCode = 18;
                break;
            default:
                // An unknown id leaves pendingRequestCode at its previous value, yet the
                // permission request below still runs.
                break;
        }
        PermissionGen request = PermissionGen.with(activity);
        request.addRequestCode(112);
        request.permissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA");
        request.request();
    }

}
