/*
 * Starts the photo flow on BigHeadPhotoActivity. It first records which view was tapped in
 * photoType, then asks PermissionGen for storage read, storage write and camera access.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.BigHeadPhotoActivity;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * The KTP views pick photo type 2, the selfie view (ktp_ll) type 3. Storage and camera are then
 * requested under code 110, and on grant MSuccess shows the tip for that type.
 */
public class BigHeadPhotoClickListener implements View.OnClickListener {

    private final BigHeadPhotoActivity activity;

    public BigHeadPhotoClickListener(BigHeadPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any id other than ktp_ll maps to 2, so a new view wired to this listener counts as KTP
        // unless this test changes.
        activity.photoType = view.getId() == R.id.ktp_ll ? 3 : 2;
        PermissionGen request = PermissionGen.with(activity);
        // PermissionGen reports the outcome to the activity's methods annotated for code 110, so
        // this number has to match theirs.
        request.addRequestCode(110);
        request.permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        request.request();
    }
}
