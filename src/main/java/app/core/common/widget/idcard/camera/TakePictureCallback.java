package app.core.common.widget.idcard.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.fenratix.www.widget.idcardcamera.camera.CameraActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps the part of the picture under the crop frame, saves it as a JPEG in the screen's temp
 * directory and shows it in the result panel.
 */
public class TakePictureCallback implements Camera.PictureCallback {

    public final CameraActivity activity;

    public TakePictureCallback(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        View preview = CameraActivity.getPreview(activity);
        ImageView cropImage = CameraActivity.getCropImage(activity);
        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            preview.setEnabled(true);
            CameraActivity.getPreview(activity).startPreview();
            return;
        }

        // The frame's place on the preview, scaled to the picture
        int[] previewLocation = new int[2];
        int[] cropLocation = new int[2];
        preview.getLocationOnScreen(previewLocation);
        cropImage.getLocationOnScreen(cropLocation);
        float scaleX = picture.getWidth() / (float) preview.getWidth();
        float scaleY = picture.getHeight() / (float) preview.getHeight();
        int left = Math.max(0, Math.min(picture.getWidth() - 1, (int) ((cropLocation[0] - previewLocation[0]) * scaleX)));
        int top = Math.max(0, Math.min(picture.getHeight() - 1, (int) ((cropLocation[1] - previewLocation[1]) * scaleY)));
        int width = Math.max(1, Math.min(picture.getWidth() - left, (int) (cropImage.getWidth() * scaleX)));
        int height = Math.max(1, Math.min(picture.getHeight() - top, (int) (cropImage.getHeight() * scaleY)));
        Bitmap cropped = Bitmap.createBitmap(picture, left, top, width, height);

        File file = new File(activity.path, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            activity.photoPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        CameraActivity.setBitmap(activity, cropped);
        cropImage.setImageBitmap(cropped);
        CameraActivity.showResultPanelOf(activity);
    }
}
