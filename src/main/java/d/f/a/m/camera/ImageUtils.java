/*
 * Turns a captured JPEG into the saved photo. saveCroppedPhoto writes the raw bytes to the target
 * path and reads their EXIF orientation back through readExifOrientation and orientationToDegrees.
 * It then decodes and rotates the image with rotateBitmap and scales it to the screen width. Next
 * it cuts out the crop rectangle, given in screen coordinates, and saveBitmap overwrites the same
 * file with that result as a JPEG. Source bitmaps are recycled along the way, so callers must not
 * reuse a bitmap after passing it in.
 */
package d.f.a.m.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static int readExifOrientation(String path) {

        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag defaults to ORIENTATION_NORMAL, which maps to 0 degrees. An
            // IOException also gives 0, so the image is then left unrotated.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degree = orientationToDegrees(orientation);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    public static File saveCroppedPhoto(Context context, String path, byte[] data, int left, int top, int cropWidth, int cropHeight, boolean crop, int cameraId) throws IOException {
        File rawPhoto = new File(path);

        // Save the raw photo
        // The file is opened in append mode, so it must not exist beforehand. The raw bytes
        // have to be on disk first because the EXIF orientation is read from this path next, so a
        // failed write ends here.
        try (FileOutputStream rawFileOutputStream = new FileOutputStream(rawPhoto, true)) {
            rawFileOutputStream.write(data);
            rawFileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is rethrown after logging, so the caller sees the failure and no crop
            // is attempted.
            throw e;
        }

        // Generate the cropped photo
        int orientation = readExifOrientation(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_4444 uses 2 bytes per pixel instead of the default 4, which halves the memory for a
        // full-size decode.
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        Bitmap fullBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        fullBitmap = rotateBitmap(fullBitmap, orientation);

        // set up bitmap for cropping
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);

        // The image is scaled so that its width equals the screen width, keeping its aspect ratio.
        // Example: with a 1080-pixel screen and a 2160x1620 bitmap, the scale is 0.5, giving
        // 1080x810.
        float cropScale = screenWidth * 1.0f / fullBitmap.getWidth();
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(fullBitmap, (int) (cropScale * fullBitmap.getWidth()), (int) (cropScale * fullBitmap.getHeight()), true);

        Bitmap croppedPhoto = null;

        if (crop) {
            // cameraId 1 also turns the crop by 180 degrees.
            if (cameraId == 1) {
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.postRotate(180);

                // Screen coordinates are mapped with integer math, as scaled size times value
                // divided by screen size. Example: with a scaled width of 1080, a screen width of
                // 1080 and left 120, x stays 120. The vertical map uses screenHeight, although the
                // scaled height may differ from it.
                croppedPhoto = Bitmap.createBitmap(
                        scaledBitmap,
                        scaledBitmap.getWidth() * left / screenWidth,
                        scaledBitmap.getHeight() * top / screenHeight,
                        scaledBitmap.getWidth() * cropWidth / screenWidth,
                        scaledBitmap.getHeight() * cropHeight / screenHeight,
                        matrix,
                        true
                );
            } else {
                croppedPhoto = Bitmap.createBitmap(
                        scaledBitmap,
                        scaledBitmap.getWidth() * left / screenWidth,
                        scaledBitmap.getHeight() * top / screenHeight,
                        scaledBitmap.getWidth() * cropWidth / screenWidth,
                        scaledBitmap.getHeight() * cropHeight / screenHeight
                );
            }
        } else {
            // Without crop, the whole scaled image is saved.
            croppedPhoto = scaledBitmap;
        }

        // The bitmap overwrites the raw bytes written earlier to the same file, so only the
        // processed image remains.
        if (croppedPhoto != null) {
            saveBitmap(croppedPhoto, rawPhoto);
        } else {
            rawPhoto = null;
        }

        return rawPhoto;
    }

    /**
     * 清除bitmap资源，以下实现会创建一个新bitmap，与原图对比，相同（既代表图片没有旋转角度）直接返回原图
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float orientationDegree) {

        if (bitmap == null) {
            return null;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
        // When createBitmap hands back the same instance, the source must not be recycled, because
        // that would recycle the result.
        if( rotatedBitmap.equals(bitmap)) {
            return rotatedBitmap;
        }
        // Otherwise the original is freed, so callers must use only the returned bitmap from here
        // on.
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }
        return rotatedBitmap;
    }

    public static void saveBitmap(Bitmap bitmap, File rawPhotoFile) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole JPEG is encoded into memory at quality 50 before the file is opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        // This stream is not in append mode, so any existing content is replaced.
        try (FileOutputStream photoFileOutputStream = new FileOutputStream(rawPhotoFile)) {
            photoFileOutputStream.write(baos.toByteArray());
            photoFileOutputStream.flush();
            photoFileOutputStream.close();
            // The bitmap is recycled only after a successful write. On an exception it stays alive
            // and the error is only logged, not rethrown.
            if(!bitmap.isRecycled()){
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int orientationToDegrees(int orientation) {
        int degree = 0;
        // Flipped, transposed, transversed and undefined orientations all fall to the default of 0
        // degrees.
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
                degree = 0;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }

        return degree;
    }
}
