/*
 * Asks for storage and camera permissions through PermissionGen when either the card camera view
 * or payroll_ll is tapped on PayrollActivity.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.PayrollActivity;

import kr.co.namee.permissiongen.PermissionGen;

public class PayrollPermissionClickListener implements View.OnClickListener {

    private final PayrollActivity owner;

    public PayrollPermissionClickListener(PayrollActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through the switch and nothing happens.
        switch (view.getId()) {

            case R.id.card_camera:
            case R.id.payroll_ll:
                PermissionGen request = PermissionGen.with(owner);
                // The grant or denial comes back to PayrollActivity under request code 103, so its
                // PermissionGen result handlers must use the same code.
                request.addRequestCode(103);
                request.permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                request.request();
                break;
        }
    }
}
