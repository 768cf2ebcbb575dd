/*
 * Runs the first half of the loan application screens against the stub backend and reads what each
 * screen posted from the server's records. The main path chains the screens by building each next
 * activity from the intent the previous one started: KTP form, personal data, liveness check,
 * payment password, then job information. The other tests cover each screen's refusals in the
 * order it validates, the selfie camera across a pause, and forms prefilled from saved steps.
 * Server answers arrive asynchronously, so several steps wait with idleUntil.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.View;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.cardCamera.CardCameraActivity;
import com.fenratix.www.widget.cityPicker.SelectAddressActivity;
import com.fenratix.www.widget.idcardcamera.camera.CameraActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import stub.server.BackendServer;
import testing.ServerTestBase;

/** Loan application, first part: KTP photo and identity, selfie camera, personal data, face match, payment password. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFirstPartTest extends ServerTestBase {

    /**
     * The server-side record of the logged-in user; screens change it through the backend, so the
     * asserts read it directly.
     */
    private BackendServer.Account account;

    @Before
    public void logIn() {
        account = logIn("81234500001", "");
        // Storage holds the KTP photo file, and the camera serves the selfie screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void applicationRunsFromKtpPhotoToJobInformation() throws Exception {
        AuthenticationActivity ktp = ktpForm();
        ktp.mEtName.setText("Budi Santoso");
        ktp.mEtKtpNum.setText("3174012345678901");
        // Year index 40 on a wheel starting at 1950 gives 1990, which passes the age check.
        pickBirthday(ktp, 40);
        ktp.mRbMale.performClick();
        ktp.mBtnNext.performClick();
        Intent next = nextStarted(ktp);
        assertEquals(AuthenticationActivity3.class.getName(), next.getComponent().getClassName());
        assertEquals("Budi Santoso", account.custName);
        // Once the form is accepted, step 1 on the server holds the KTP number under idCard.
        assertEquals("3174012345678901", server.apply.step(account.userId, 1).get("idCard"));

        AuthenticationActivity3 personal = Robolectric.buildActivity(AuthenticationActivity3.class, next).setup().get();
        pickChoices(personal);
        personal.mAlAddressArea.performClick();
        // The area field opens the address picker; its answer carries the joined text and the
        // three levels separately.
        Intent pick = shadowOf(personal).getNextStartedActivity();
        assertEquals(SelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", "DKI Jakarta Jakarta Selatan Tebet")
                .putExtra("mFirstText", "DKI Jakarta").putExtra("mSecondText", "Jakarta Selatan").putExtra("mThirdText", "Tebet"));
        personal.mEtDetailedAddress.setText("Jl. Merdeka No. 1");
        personal.mEtEmail.setText("budi@contoh.co.id");
        personal.mBtnNext.performClick();
        next = nextStarted(personal);
        assertEquals(LiveDetectionActivity.class.getName(), next.getComponent().getClassName());
        // Step 2 stores the picked third level and the typed street line.
        Map<String, String> second = server.apply.step(account.userId, 2);
        assertEquals("Tebet", second.get("homeAreaName"));
        assertEquals("Jl. Merdeka No. 1", second.get("homeAddress"));
        // The KTP photo path travels on to the liveness screen, which uses it for the face match,
        // as the refusals in the next test show.
        assertEquals(ktp.idImgUrl, next.getStringExtra("ktpFilePath"));

        LiveDetectionActivity live = Robolectric.buildActivity(LiveDetectionActivity.class, next).setup().get();
        faceCaptured(live, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // as plain as the KTP photo
        next = nextStarted(live);
        assertEquals(SetPaymentPwActivity.class.getName(), next.getComponent().getClassName());

        SetPaymentPwActivity payPw = Robolectric.buildActivity(SetPaymentPwActivity.class, next).setup().get();
        // The button opens the keypad. The first entry changes the prompt to the confirmation
        // text, and a second, matching entry finishes the step.
        payPw.mBtnNext.performClick();
        typePayPassword("135790");
        assertEquals(payPw.getString(R.string.set_pay_pw_confirm), payPw.mTvTip.getText().toString());
        typePayPassword("135790");
        next = nextStarted(payPw);
        assertEquals(JobInformationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("data"));
        // The server stores the MD5 hex of the digits rather than the digits.
        assertEquals(Md5Util.md5("135790"), account.payPassword);
        // After the password, the local step count is 3 and the server marks the loan as a
        // temporary application.
        assertEquals(3, SessionStore.getAuthenticationStep());
        assertEquals(AppConstants.tempApplyState, account.loanStatus);
    }

    @Test
    public void wrongInputStopsEachStepWithItsMessage() throws Exception {
        AuthenticationActivity ktp = ktpForm();
        // Checks run in order: name, KTP number, birthday present, birthday old enough. Each click
        // stops at the first failing field with its toast.
        ktp.mBtnNext.performClick();
        assertEquals("Silahkan masukan nama lengkap sesuai dengan KTP", toastText());
        ktp.mEtName.setText("Budi Santoso");
        // Eight digits are refused, while the sixteen-digit number below passes.
        ktp.mEtKtpNum.setText("31740123");
        ktp.mBtnNext.performClick();
        assertEquals(ktp.getString(R.string.ktp_isempty), toastText());
        ktp.mEtKtpNum.setText("3174012345678901");
        ktp.mBtnNext.performClick();
        assertEquals(ktp.getString(R.string.birthday_isempty), toastText());
        pickBirthday(ktp, -1); // the picker's own date, today: too young
        ktp.mBtnNext.performClick();
        assertEquals(ktp.getString(R.string.birthday_error), toastText());
        // No step 1 was posted, since every click failed validation.
        assertNull(server.apply.step(account.userId, 1));

        // The personal-data screen is opened directly with the extras the KTP step would send.
        Intent in = new Intent(ktp, AuthenticationActivity3.class).putExtra("userName", "Budi").putExtra("mKtpNum", "3174012345678901")
                .putExtra("gender", "m").putExtra("idImgUrl", ktp.idImgUrl);
        AuthenticationActivity3 personal = Robolectric.buildActivity(AuthenticationActivity3.class, in).setup().get();
        personal.mBtnNext.performClick();
        // Education is the first field this screen checks.
        assertEquals(personal.getString(R.string.education_isempty), toastText());

        // the face match needs the account's own KTP photo: the server's refusal is shown
        LiveDetectionActivity live = Robolectric.buildActivity(LiveDetectionActivity.class,
                new Intent(ktp, LiveDetectionActivity.class).putExtra("ktpFilePath", "/data/upload/0/lain.jpg")).setup().get();
        faceCaptured(live, photo(true));
        // The refusal comes back asynchronously, so the test waits for its toast.
        assertTrue(idleUntil(() -> "Foto KTP tidak ditemukan".equals(toastText())));
        assertNull(shadowOf(live).getNextStartedActivity());
        // with it, a face that is not the one on the KTP photo is refused
        LiveDetectionActivity other = Robolectric.buildActivity(LiveDetectionActivity.class,
                new Intent(ktp, LiveDetectionActivity.class).putExtra("ktpFilePath", ktp.idImgUrl)).setup().get();
        faceCaptured(other, photo(true));
        assertTrue(idleUntil(() -> "Wajah tidak cocok dengan foto KTP".equals(toastText())));
        assertNull(shadowOf(other).getNextStartedActivity());

        // Opened without extras. Two different entries bring the mismatch toast, reset the prompt
        // to its first text and leave no password on the server.
        SetPaymentPwActivity payPw = Robolectric.buildActivity(SetPaymentPwActivity.class).setup().get();
        payPw.mBtnNext.performClick();
        typePayPassword("135790");
        typePayPassword("135791");
        assertEquals(payPw.getString(R.string.set_pay_pw_not_same), toastText());
        assertEquals(payPw.getString(R.string.set_pay_pw_tip), payPw.mTvTip.getText().toString());
        assertNull(account.payPassword);
    }

    @Test
    public void theSelfieCameraKeepsTheFrontCameraThroughAPauseAndFreesItMeanwhile() {
        // Camera 0 keeps the default facing, which is back; camera 1 is the front one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        ActivityController<CardCameraActivity> screen = Robolectric.buildActivity(CardCameraActivity.class).setup();
        // The switch button moves the screen to the front camera.
        screen.get().findViewById(R.id.camera_change).performClick();
        Camera frontCamera = screen.get().camera;
        screen.pause(); // the user leaves the app for a moment: other apps may use the camera
        // Pausing must release the front camera, and resuming must reopen id 1 rather than falling
        // back to camera 0.
        assertTrue(shadowOf(frontCamera).isReleased());
        screen.resume();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void aCardWhoseNameCannotBeReadFillsItsNumberOnly() throws Exception {
        // Setting certId before the form opens makes the recognised card carry a number but no
        // name.
        account.certId = "3174012345678901"; // the number on the card reads, the name does not
        AuthenticationActivity ktp = ktpForm();
        // Recognition fills the number field, while the name stays blank for the user to type.
        assertEquals("3174012345678901", ktp.mEtKtpNum.getText().toString());
        assertEquals("", ktp.mEtName.getText().toString());
    }

    @Test
    public void thePrefilledAddressIsSentWithoutPickingItAgain() throws Exception {
        Map<String, String> first = new HashMap<>(), second = new HashMap<>();
        first.put("realName", "Budi Santoso");
        second.put("homeProviceName", "DKI Jakarta");
        second.put("homeCityName", "Jakarta Selatan");
        second.put("homeAreaName", "Tebet");
        Map<Integer, Map<String, String>> steps = new HashMap<>();
        steps.put(1, first);
        steps.put(2, second);
        // Seeding steps 1 and 2 and the started flag makes the server look as if the user had
        // filled these screens before.
        server.apply.steps.put(account.userId, steps);
        server.apply.started.put(account.userId, new HashMap<>());
        Intent in = new Intent().putExtra("userName", "Budi Santoso").putExtra("mKtpNum", "3174012345678901").putExtra("gender", "m")
                .putExtra("data", ApiClient.getInstance().queryCstInfo(account.token).toBlocking().first().getData());
        AuthenticationActivity3 personal = Robolectric.buildActivity(AuthenticationActivity3.class, in).setup().get();
        // The saved province, city and area are shown joined with spaces without the picker being
        // opened.
        assertEquals("DKI Jakarta Jakarta Selatan Tebet", personal.mAlAddressArea.getText().toString());
        pickChoices(personal);
        personal.mEtDetailedAddress.setText("Jl. Merdeka No. 1");
        personal.mEtEmail.setText("budi@contoh.co.id");
        personal.mBtnNext.performClick();
        nextStarted(personal);
        // Submitting sends the saved province and area even though the picker was never used.
        assertEquals("DKI Jakarta", server.apply.step(account.userId, 2).get("homeProviceName"));
        assertEquals("Tebet", server.apply.step(account.userId, 2).get("homeAreaName"));
    }

    /** Picks education, marital status and loan use on the personal-data form. */
    private static void pickChoices(AuthenticationActivity3 personal) {
        // Each field opens a choice sheet, and the calls pick entries 0, 1 and 2 in turn.
        personal.mEtEducation.performClick();
        pickFromSheet(0);
        personal.mAlMarriage.performClick();
        pickFromSheet(1);
        personal.mLoanuse.performClick();
        pickFromSheet(2);
    }

    /** Opens the KTP screen as the home page does, takes the photo through the document camera and waits for the form. */
    private AuthenticationActivity ktpForm() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("accessEntrance", AppConstants.indEntType);
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class, in).setup().get();
        // Opening the screen starts the application on the server; the test waits until that is
        // recorded.
        assertTrue(idleUntil(() -> server.apply.started.containsKey(account.userId)));
        a.mLlTakePhoto.performClick();
        idle();
        // Taking the photo first shows a tip dialog, and only its right button opens the document
        // camera.
        a.tipDialog.rightButton.performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // A blank 16 by 10 JPEG written to the cache directory becomes the camera's photoPath
        // answer.
        File photo = new File(a.getCacheDir(), "ktp.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photoPath", photo.getPath()));
        // The form is ready once the info panel shows and orcName is set from the card's
        // recognition result.
        assertTrue(idleUntil(() -> a.mLlInfo.getVisibility() == View.VISIBLE && a.orcName != null));
        return a;
    }

    /** Opens the date picker, turns the year wheel to 1950 + yearIndex (if not negative) and confirms. */
    private static void pickBirthday(AuthenticationActivity a, int yearIndex) {
        a.mBirthLl.performClick();
        // A negative index leaves the wheel on the picker's starting date, today.
        if (yearIndex >= 0) a.datePickerView.yearWheel.setCurrentItem(yearIndex);
        a.confirmView.performClick();
        idle();
    }

    /** Starts the liveness check and answers its camera request with this frame, as the camera app would. */
    private static void faceCaptured(LiveDetectionActivity live, Bitmap frame) throws Exception {
        installCameraApp();
        live.mBtnNext.performClick();
        idle();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(live).getNextStartedActivity().getAction());
        // The capture result goes straight to the face SDK's fragment, found by its tag, with
        // request code 1. The frame travels under data, where a camera app puts its thumbnail.
        Fragment capture = live.getFragmentManager().findFragmentByTag("face.sdk.detect");
        capture.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", frame));
    }
}
