/*
 * Turns taps on the camera icon or the card area into a request for storage read, storage write
 * and camera permissions. Taps on any other view do nothing.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.CreditCardActivity;

import kr.co.namee.permissiongen.PermissionGen;

public class CreditCardClickListener implements View.OnClickListener {

    private final CreditCardActivity owner;

    public CreditCardClickListener(CreditCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Both ids fall through to one request, so they behave the same.
            case R.id.card_camera:
            case R.id.card_ll:
                PermissionGen request = PermissionGen.with(owner);
                // The permission result comes back identified by request code 103.
                request.addRequestCode(103);
                request.permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                request.request();
                break;
        }
    }
}
