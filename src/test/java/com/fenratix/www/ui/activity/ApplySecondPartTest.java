/*
 * Runs the second half of the loan application against the stub backend: job information,
 * contacts, third-party authorisations with a payslip photo, the payout bank account and the
 * result screen. Each test seeds the server as if the earlier steps were done, then drives the
 * screens and reads the steps they posted. To answer a picker opened for a result, the test builds
 * the picker activity, clicks in it and passes its result code and intent back with receiveResult.
 * The refusal tests check the order of validation and that a refused submission posts no step.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.fraudmetrix.octopus.aspirit.main.OctopusMainActivity;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.cityPicker.SelectAddressActivity;
import com.fenratix.www.widget.idcardcamera.camera.CameraActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.server.BackendServer;
import testing.ServerTestBase;

/** Loan application, second part: job, contacts, authorisations and documents, payout bank account, result. */
@RunWith(RobolectricTestRunner.class)
public class ApplySecondPartTest extends ServerTestBase {

    /**
     * The server-side record of the test user; the screens change it and the asserts read it.
     */
    private BackendServer.Account account;

    /** An account whose application went through the KTP and personal-data steps. */
    @Before
    public void applicationStarted() {
        account = logIn("81234500002", "Budi Santoso");
        account.custName = "Budi Santoso";
        account.loanStatus = AppConstants.tempApplyState;
        // Marks the application as started and steps 1 and 2 as posted with empty fields, the
        // state the first part leaves behind.
        server.apply.started.put(account.userId, new HashMap<>());
        Map<Integer, Map<String, String>> steps = new HashMap<>();
        steps.put(1, new HashMap<>());
        steps.put(2, new HashMap<>());
        server.apply.steps.put(account.userId, steps);
        // Submitting the job form asks for package-size access when it is missing, as the last job
        // test shows. Contacts serve the picker, and camera and storage serve the document photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_PACKAGE_SIZE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void jobAndContactsLeadToTheAuthorisations() throws Exception {
        JobInformationActivity job = Robolectric.buildActivity(JobInformationActivity.class).setup().get();
        job.mEtCompanyName.setText("PT Maju Jaya");
        job.mEtCompanyPhone.setText("0215551234");
        job.mEtIndustry.performClick();
        // forResult returns the industry chooser's intent, from which the chooser itself is built.
        Intent pick = forResult(job);
        IndustryActivity industry = Robolectric.buildActivity(IndustryActivity.class, pick).setup().get();
        // Position 3 in the first list selects the entry that is later sent as the
        // R.string.Elektronik text.
        industry.mList1.performItemClick(null, 3, 3);
        // The chooser's own result code and intent are handed back to the job screen, as the
        // system would do when it finishes.
        shadowOf(job).receiveResult(pick, shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        job.mEtCompanyAddress.performClick();
        pick = forResult(job);
        assertEquals(SelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(job).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", "DKI Jakarta Jakarta Pusat Gambir")
                .putExtra("mFirstText", "DKI Jakarta").putExtra("mSecondText", "Jakarta Pusat").putExtra("mThirdText", "Gambir"));
        job.mEtDetailedAddress.setText("Jl. Kebon Sirih 5");
        job.mEtSalary.performClick();
        // Sheet entries are picked by index: 3 for salary, and 2 for position, which is sent as
        // Manajer.
        pickFromSheet(3);
        job.mEtPosition.performClick();
        pickFromSheet(2);
        job.mBtnNext.performClick();
        Intent next = nextStarted(job);
        assertEquals(ContactsActivity.class.getName(), next.getComponent().getClassName());
        // Step 4 holds the industry text, the third address level and the position.
        Map<String, String> fourth = server.apply.step(account.userId, 4);
        assertEquals(job.getString(R.string.Elektronik), fourth.get("industryCotagory"));
        assertEquals("Gambir", fourth.get("companyAreaName"));
        assertEquals("Manajer", fourth.get("jobPosition"));
        // After the job step, the local step count is 4.
        assertEquals(4, SessionStore.getAuthenticationStep());

        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, next).setup().get();
        // The second number's contact button opens the system picker with ACTION_PICK; the picker
        // is left unanswered and the numbers are typed in.
        contacts.mNumber2Btn.performClick();
        Intent picker = forResult(contacts);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        contacts.mRelations1.performClick();
        pickFromSheet(1);
        contacts.mName1.setText("Siti Aminah");
        contacts.mNumber1.setText("081298765432");
        contacts.mRelations2.performClick();
        pickFromSheet(0);
        contacts.mName2.setText("Andi Wijaya");
        contacts.mNumber2.setText("081311112222");
        contacts.mBtnNext.performClick();
        next = nextStarted(contacts);
        assertEquals(AuthorizeActivity.class.getName(), next.getComponent().getClassName());
        Map<String, String> fifth = server.apply.step(account.userId, 5);
        assertEquals(contacts.getString(R.string.mother), fifth.get("firstRelationType"));
        // The two-word name arrives form-encoded, with its space as a plus sign.
        assertEquals("Siti+Aminah", fifth.get("firstRelaName"));
        assertEquals(5, SessionStore.getAuthenticationStep());
    }

    @Test
    public void authorisationsDocumentAndBankAccountLeadToTheResult() throws Exception {
        contactsDone();
        AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class).setup().get();
        authorise(authorize, authorize.mAlOperator, "OPERATOR");
        authorise(authorize, authorize.mAlGrab, "GRAB");
        authorize.mAlPayroll.performClick();
        // The payroll screen is opened for a result, so its finish reports back to the
        // authorisation screen.
        Intent payrollIntent = forResult(authorize);
        PayrollActivity payroll = Robolectric.buildActivity(PayrollActivity.class, payrollIntent).setup().get();
        payroll.mCardCamera.performClick();
        Intent camera = forResult(payroll);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(payroll).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("photoPath", photo(payroll)));
        // The upload runs asynchronously, and uploadedPath is set once the server has answered.
        assertTrue(idleUntil(() -> payroll.uploadedPath != null));
        payroll.mBtnNext.performClick();
        // The payroll screen's result is delivered to the authorisation screen, as its finish
        // would deliver it.
        shadowOf(authorize).receiveResult(payrollIntent, shadowOf(payroll).getResultCode(), shadowOf(payroll).getResultIntent());
        authorize.mBtnContinue.performClick();
        Intent next = nextStarted(authorize);
        assertEquals(AddBankCardActivity.class.getName(), next.getComponent().getClassName());
        // The bank card screen receives requestCodeThird as its code extra, the same value the
        // refusal test passes.
        assertEquals(AppConstants.requestCodeThird, next.getIntExtra("code", 0));
        // authType lists the authorised types joined by commas, in the order they were completed.
        assertEquals("OPERATOR,GRAB", server.apply.step(account.userId, 6).get("authType"));
        assertEquals(payroll.uploadedPath, server.apply.step(account.userId, 6).get("salaryImg"));
        // two authorisations and a payslip: three items credit the account
        assertEquals(AppConstants.applyCreditedState, account.loanStatus);
        assertEquals(1500000, account.cashLoanAmount);

        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class, next).setup().get();
        // The account name is prefilled from the customer name set on the server.
        assertEquals("Budi Santoso", card.mEtaccountName.getText().toString());
        card.mEtOpenBank.performClick();
        Intent bankIntent = forResult(card);
        SelectBankActivity banks = Robolectric.buildActivity(SelectBankActivity.class, bankIntent).setup().get();
        // The bank list loads asynchronously, so the test waits until row 1 is bound before
        // clicking it.
        assertTrue(idleUntil(() -> banks.mRecyclerView.findViewHolderForAdapterPosition(1) != null));
        banks.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(card).receiveResult(bankIntent, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("BNI", card.mEtOpenBank.getText().toString());
        card.mEtbankAccount.setText("1234567890");
        card.mRegistBankName.setText("BUDI SANTOSO");
        card.mRbServiceAgreement.setChecked(true);
        // With bank, account number, registered name and agreement all set, OK is enabled.
        assertTrue(card.mBtnOK.isEnabled());
        card.mBtnOK.performClick();
        // OK first shows a confirmation dialog, and its right button submits the card.
        card.dialog.rightButton.performClick();
        next = nextStarted(card);
        assertEquals(AuthenticationResultActivity.class.getName(), next.getComponent().getClassName());
        // The server now holds exactly the one new card.
        assertEquals(1, account.cards.size());
        assertEquals("BNI", account.cards.get(0).cardName);

        AuthenticationResultActivity result = Robolectric.buildActivity(AuthenticationResultActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, result.mLlSuccess.getVisibility());
        assertEquals(result.getString(R.string.berhasil), result.mToolbarTitle.getText().toString());
    }

    @Test
    public void wrongInputAndRefusedAnswersStopEachScreen() throws Exception {
        JobInformationActivity job = Robolectric.buildActivity(JobInformationActivity.class).setup().get();
        // The job form checks company name first, then phone length, then position. Fields set as
        // plain text bypass their pickers.
        job.mBtnNext.performClick();
        assertEquals(job.getString(R.string.company_name_cannot_empty), toastText());
        job.mEtCompanyName.setText("PT Maju Jaya");
        // A seven-character phone is refused, while the ten-character one below passes.
        job.mEtCompanyPhone.setText("0215551");
        job.mBtnNext.performClick();
        assertEquals(job.getString(R.string.company_phone_cannot_empty), toastText());
        job.mEtCompanyPhone.setText("0215551234");
        job.mEtIndustry.setText("Semen");
        job.mEtCompanyAddress.setText("DKI Jakarta Jakarta Pusat Gambir");
        job.mEtDetailedAddress.setText("Jl. Kebon Sirih 5");
        job.mEtSalary.setText("2 juta");
        job.mBtnNext.performClick();
        assertEquals(job.getString(R.string.job_position_cannot_empty), toastText());
        // No step 4 reaches the server while the form is refused.
        assertNull(server.apply.step(account.userId, 4));

        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        contacts.mRelations1.setText("Ayah");
        contacts.mName1.setText("Siti");
        contacts.mNumber1.setText("081298765432");
        contacts.mRelations2.setText("Teman");
        contacts.mName2.setText("Andi");
        // The same number for both contacts is refused first; after that, a seven-digit second
        // number fails the format check.
        contacts.mNumber2.setText("081298765432");
        contacts.mBtnNext.performClick();
        assertEquals(contacts.getString(R.string.contact_error), toastText());
        contacts.mNumber2.setText("0812345");
        contacts.mBtnNext.performClick();
        assertEquals(contacts.getString(R.string.correct_mobile_number), toastText());

        contactsDone();
        AuthorizeActivity authorize = Robolectric.buildActivity(AuthorizeActivity.class).setup().get();
        authorize.mAlFacebook.performClick();
        OctopusMainActivity octopus = Robolectric.buildActivity(OctopusMainActivity.class,
                shadowOf(authorize).getNextStartedActivity()).setup().get();
        octopus.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(idleUntil(() -> authorize.dialog != null && "Facebook Kegagalan otorisasi".equals(
                ((TextView) authorize.dialog.dialog.findViewById(R.id.widgets_dialog_title)).getText().toString())));
        authorise(authorize, authorize.mAlOperator, "OPERATOR");
        authorize.mBtnContinue.performClick();
        idle();
        // A single authorisation is not enough to continue: a dialog shows the unauthorised
        // message and no step 6 is posted.
        assertEquals(authorize.getString(R.string.unauthorized_str), authorize.dialog.messageView.getText().toString());
        assertNull(server.apply.step(account.userId, 6));

        // a list left on the phone by an earlier session: the server knows only the authorisation it registered
        SessionStore.saveAuthorizeList(Arrays.asList("OPERATOR", "LAZADA"));
        AuthorizeActivity again = Robolectric.buildActivity(AuthorizeActivity.class).setup().get();
        again.mBtnContinue.performClick();
        // The server refuses the stale list, so its toast appears and step 6 stays absent.
        assertTrue(idleUntil(() -> "Otorisasi belum selesai".equals(toastText())));
        assertNull(server.apply.step(account.userId, 6));

        AddBankCardActivity card = Robolectric.buildActivity(AddBankCardActivity.class,
                new Intent().putExtra("code", AppConstants.requestCodeThird)).setup().get();
        card.mEtOpenBank.performClick();
        // The bank picker is answered directly with a name and value extra, without building the
        // bank list.
        shadowOf(card).receiveResult(forResult(card), Activity.RESULT_OK,
                new Intent().putExtra("BankName", "BCA").putExtra("BankValue", "014"));
        card.mEtbankAccount.setText("1234");
        card.mRegistBankName.setText("BUDI SANTOSO");
        card.mRbServiceAgreement.setChecked(true);
        card.mBtnOK.performClick();
        card.dialog.rightButton.performClick();
        // A four-digit account number fails the length check after the confirmation dialog.
        assertEquals(card.getString(R.string.bank_num_length), toastText());
        // With a card already on the server, a valid number is refused by the server and the card
        // list keeps its single entry.
        account.cards.add(new BackendServer.Card("BRI", "99887766"));
        card.mEtbankAccount.setText("1234567890");
        card.mBtnOK.performClick();
        card.dialog.rightButton.performClick();
        assertTrue(idleUntil(() -> "Hapus rekening lama sebelum menambah yang baru".equals(toastText())));
        assertEquals(1, account.cards.size());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void aPrefilledJobFormSendsItsSavedAddressOnceTheAskedPermissionIsGranted() throws Exception {
        Map<String, String> saved = new HashMap<>();
        saved.put("companyName", "PT Maju Jaya");
        saved.put("industryCotagory", "Semen");
        saved.put("companyProvName", "DKI Jakarta");
        saved.put("companyCityName", "Jakarta Pusat");
        saved.put("companyAreaName", "Gambir");
        saved.put("companyAddressDetail", "Jl. Kebon Sirih 5");
        saved.put("salary", "2 juta");
        // A saved step 4 with address parts but no phone or position, so the form opens prefilled
        // and the test fills in the rest.
        server.apply.steps.get(account.userId).put(4, saved);
        Intent in = new Intent().putExtra("data", ApiClient.getInstance().queryCstInfo(account.token).toBlocking().first().getData());
        JobInformationActivity job = Robolectric.buildActivity(JobInformationActivity.class, in).setup().get();
        assertEquals("DKI Jakarta Jakarta Pusat Gambir", job.mEtCompanyAddress.getText().toString());
        job.mEtCompanyPhone.setText("0215551234");
        job.mEtPosition.performClick();
        pickFromSheet(2);
        // With package-size access denied, the submit asks for it first instead of posting.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.GET_PACKAGE_SIZE);
        job.mBtnNext.performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(job).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_PACKAGE_SIZE);
        // The grant is delivered by hand with request code 103, as the permission dialog's answer
        // would arrive.
        job.onRequestPermissionsResult(103, new String[]{Manifest.permission.GET_PACKAGE_SIZE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ContactsActivity.class.getName(), nextStarted(job).getComponent().getClassName());
        assertEquals("Gambir", server.apply.step(account.userId, 4).get("companyAreaName"));
        // Sleeping and then idling lets any second submission answer. No further screen may start,
        // so the grant posts the form only once.
        Thread.sleep(500); // time for a second submission to answer
        idle();
        assertNull(shadowOf(job).getNextStartedActivity());
    }

    @Test
    public void aCardPhotoUploadEndsWithItsScreen() throws Exception {
        ActivityController<CardAuthorizeActivity> screen = Robolectric.buildActivity(CardAuthorizeActivity.class,
                new Intent().putExtra("type", "NPWP")).setup();
        CardAuthorizeActivity card = screen.get();
        card.mCardCamera.performClick();
        shadowOf(card).receiveResult(forResult(card), Activity.RESULT_OK, new Intent().putExtra("photoPath", photo(card)));
        // Polls up to 300 times at 10 ms each, three seconds in all, for the upload request to
        // reach the server.
        for (int i = 0; i < 300 && !server.lastRequests.containsKey("common/upload"); i++) Thread.sleep(10);
        Thread.sleep(500); // the answer waits on the main thread while the user leaves
        // The screen is paused, stopped and destroyed while the upload answer is still pending,
        // and then the looper runs that answer.
        screen.pause().stop().destroy();
        idle();
        // The late answer must leave no tip dialog on the destroyed screen.
        assertNull(card.tipDialog);
    }

    /** Opens the account's authorisation screen from the tile, logs in there and waits for the tile to turn done. */
    private void authorise(AuthorizeActivity authorize, View tile, String type) throws Exception {
        tile.performClick();
        // The tile opens the SDK's login screen, which the test builds from the started intent.
        Intent sdk = shadowOf(authorize).getNextStartedActivity();
        assertEquals(OctopusMainActivity.class.getName(), sdk.getComponent().getClassName());
        OctopusMainActivity octopus = Robolectric.buildActivity(OctopusMainActivity.class, sdk).setup().get();
        // The SDK form is the content's first child: children 1 and 2 are the user and password
        // fields, and child 3 submits.
        ViewGroup form = (ViewGroup) ((ViewGroup) octopus.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("budi");
        ((EditText) form.getChildAt(2)).setText("sandi");
        form.getChildAt(3).performClick();
        // Authorisation is done when the screen's authorizeList holds the type, after which the
        // tile is disabled.
        assertTrue(idleUntil(() -> authorize.authorizeList.contains(type)));
        assertTrue(!tile.isEnabled());
    }

    /** The server's state after the contacts step, as the screens before leave it. */
    private void contactsDone() {
        // Empty steps 4 and 5 mark the job and contacts steps as posted.
        server.apply.steps.get(account.userId).put(4, new HashMap<>());
        server.apply.steps.get(account.userId).put(5, new HashMap<>());
    }

    private static String photo(Activity a) throws Exception {
        // Every call writes the same slip.jpg, a blank 16 by 10 JPEG, in the activity's cache
        // directory and returns its path.
        File photo = new File(a.getCacheDir(), "slip.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo.getPath();
    }

    /** The screen the activity last opened for a result. */
    private static Intent forResult(Activity a) {
        // A for-result start is also recorded as a plain start. Taking that record off first keeps
        // later getNextStartedActivity checks from finding it.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }
}
