/*
 * Receives the JPEG from a still capture and turns it into the saved photo. It picks the target
 * path, stops the preview and shows a waiting dialog. It prepares the file location, then has
 * ImageUtils crop the image to the activity's rectangle view and save it. Finally it switches from
 * the capture view to the result view, marks the preview as stopped and hides the dialog.
 */
package d.f.a.m.camera;

import android.hardware.Camera;
import android.view.View;

import com.fenratix.www.widget.cardCamera.CardCameraActivity;

import app.util.DirUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PhotoTakenCallback implements Camera.PictureCallback {

    public final CardCameraActivity activity;

    public PhotoTakenCallback(CardCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        if (CardCameraActivity.getImagePath(activity) == null) {
            String imageDirectory = DirUtils.getDirPath("idcard");
            // The file name is appended to the directory string directly, with no separator added
            // here.
            String imagePath = imageDirectory + "hand_held.jpg";
            CardCameraActivity.setImagePath(activity, imagePath);
        }

        File photoFile = new File(CardCameraActivity.getImagePath(activity));

        camera.stopPreview();

        activity.runOnUiThread(new ShowWaitingRunnable(this));

        // saveCroppedPhoto opens the file in append mode, so an old photo has to be deleted first
        // or the new bytes would be added after it.
        if (photoFile.exists()) {
            photoFile.delete();
        }

        if (!photoFile.getParentFile().exists()) {
            photoFile.getParentFile().mkdirs();
        }

        try {
            // The crop flag is always true here, and the activity's position value goes in as the
            // camera id. A value of 1 turns the crop by 180 degrees.
            ImageUtils.saveCroppedPhoto(activity, CardCameraActivity.getImagePath(activity), data, CardCameraActivity.getRectView(activity).getCropLeft(), CardCameraActivity.getRectView(activity).getCropTop(), CardCameraActivity.getRectView(activity).getCropWidth(), CardCameraActivity.getRectView(activity).getCropHeight(), true, CardCameraActivity.getPos(activity));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The view switch runs in finally, so the result view appears even when saving failed.
            CardCameraActivity.getCaptureView(activity).setVisibility(View.GONE);
            CardCameraActivity.getResultView(activity).setVisibility(View.VISIBLE);
        }
        CardCameraActivity.setPreviewing(activity, false);
        activity.runOnUiThread(new HideWaitingRunnable(this));
    }
}
