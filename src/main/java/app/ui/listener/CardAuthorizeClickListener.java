/*
 * Turns taps on the camera, card-type or photo views into one runtime request for storage read,
 * storage write and camera permissions. Taps on any other view do nothing.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.CardAuthorizeActivity;

import kr.co.namee.permissiongen.PermissionGen;

public class CardAuthorizeClickListener implements View.OnClickListener {

    private final CardAuthorizeActivity owner;

    public CardAuthorizeClickListener(CardAuthorizeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_camera:
            case R.id.card_type:
            case R.id.photo_img:
                // The three ids fall through to the same request, so they behave identically. The
                // result comes back identified by request code 109.
                PermissionGen request = PermissionGen.with(owner);
                request.addRequestCode(109);
                request.permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                request.request();
                break;
        }
    }
}
