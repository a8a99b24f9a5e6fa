/*
 * Robolectric tests drive the two-page resume form against the stub server rule, which supplies
 * the backend for each test. Most tests log in the seed user and sometimes seed a stored resume
 * through HrSupport. They then open the screen with open(), which waits for the loading dialog to
 * close so the stored fields are already filled. After that they click views and check either the
 * widgets or what HrSupport reads back from the server. A document upload goes through the storage
 * permission request, the GET_CONTENT picker and choose(), which hands back a FileProvider uri.
 * Confirm dialogs are answered with confirm(), and each asynchronous save is awaited with
 * StubServerRule.idleUntil, usually until the activity is finishing.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.ResumeBean;
import com.torvanex.jingyeunion.view.MyInputView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The resume form (two pages) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ResumeInputActivityTest {
    /**
     * The rule wraps every test, and the tests seed and read server state only through it and
     * HrSupport.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * The picked document's bytes, which choose() streams to the screen and two tests seed as a
     * stored file. The save test decodes what was uploaded and compares it byte for byte with this
     * array, so any change here moves both sides together.
     */
    private static final byte[] PDF = "%PDF-1.4 resume of 张三".getBytes(StandardCharsets.UTF_8);

    /**
     * Robolectric's application, used here for the files directories, permission grants and the
     * content resolver shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of each FileProvider.getUriForFile call below.
        HrSupport.freshFileProvider();
    }

    /** The actions of the activities the screen started, latest first. */
    private static List<String> startedActions(Activity activity) {
        // getNextStartedActivity removes each intent as it returns it, so the loop drains the
        // queue and ends at null. A second call on the same screen therefore finds nothing.
        List<String> actions = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /** Opens the form as HrHome (isCommit false) or the job page (true, fid) does, once the stored resume has come. */
    private static ResumeInputActivity open(boolean isCommit, String fid) {
        // Both extras are always put, and callers outside commit mode pass an empty fid.
        Intent intent = new Intent().putExtra("isCommit", isCommit).putExtra("fid", fid);
        // setup() takes the activity through create, start and resume, so the request for the
        // stored resume has already been sent.
        ResumeInputActivity activity = Robolectric.buildActivity(ResumeInputActivity.class, intent).setup().get();
        // The request's loading dialog closes when the answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog is captured straight after setup, so it is the one opened by the resume
        // request. Once it closes, the answer has been applied to the widgets, and every test can
        // read fields without waiting again.
        StubServerRule.idleUntil(() -> !loading.isShowing());
        return activity;
    }

    private static String text(TextView view) {
        // getText gives a CharSequence; toString lets assertEquals compare it with a String
        // literal.
        return view.getText().toString();
    }

    private static View rightButton(ResumeInputActivity activity) {
        // The delete action sits inside the title bar view, so it is looked up by id under
        // vTitleBar rather than through the binding.
        return activity.getBinding().vTitleBar.findViewById(R.id.ll_right);
    }

    /** Answers the confirm dialog showing now with its confirm button, after checking its message. */
    private static void confirm(String message) {
        // Takes the latest dialog, so it must be called right after the click that opens the
        // confirm dialog, before anything else opens one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the message first ensures that the right question is being confirmed, such as
        // deleting the file rather than the whole resume.
        assertEquals(message, text(dialog.findViewById(R.id.message_show)));
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    @Test
    public void loadsMyStoredResume() throws Exception {
        StubServerRule.logInSeedUser();
        // Only the name and the empty file are given. The birthday, phone and the other values
        // checked below come from the record that storeResume writes.
        HrSupport.storeResume("张三", "", "", null);
        ResumeInputActivity activity = open(false, "");

        assertEquals("张三", activity.nameView.getEditText());
        assertEquals("1990-05-12", text(activity.birthdayView.textView));
        assertEquals("男", activity.sexView.selectedValue);
        assertEquals("已婚", activity.marriageView.selectedValue);
        assertEquals("河北", activity.originView.getEditText());
        assertEquals("唐山", activity.addressView.getEditText());
        // The phone field shows the logged-in account's number rather than a stored value.
        assertEquals(StubServerRule.SEED_PHONE, activity.phoneView.getEditText());
        assertEquals("8000", activity.moneyView.getEditText());
        assertEquals("大专", text(activity.highEducationView.textView));
        assertEquals("职业技术学院", activity.schoolView.getEditText());
        assertEquals("机械制造", activity.professionView.getEditText());
        assertEquals("2010-07", text(activity.gradTimeView.textView));
        assertEquals("zhang@example.com", activity.emailView.getEditText());
        // A stored resume can be deleted from the title bar.
        assertEquals(View.VISIBLE, rightButton(activity).getVisibility());
        // Without commit mode the button reads 保存. commitModeSavesAndAppliesForTheJob checks the
        // other label.
        assertEquals("保存", text(activity.getBinding().commitBtn));
    }

    @Test
    public void pickersFillBirthdayEducationAndGraduationMonth() throws Exception {
        StubServerRule.logInSeedUser();
        ResumeInputActivity activity = open(false, "");
        // The birthday and graduation checks are relative to the current year, so they hold
        // whenever the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        activity.birthdayView.textView.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Finds the picker title in the dialog's view tree before its wheels are used.
        HrSupport.textView(picker.getWindow().getDecorView(), "出生日期");
        List<View> wheels = HrSupport.wheels(picker);
        // Year, month and day wheels, matching the yyyy-MM-dd text checked below.
        assertEquals(3, wheels.size());
        // Dragging the year wheel by -30 must land 30 years back. In a year Y the text must read
        // Y-30, then a two-digit month and day.
        HrSupport.dragWheel(wheels.get(0), -30);
        HrSupport.confirmPicker();
        String birthday = text(activity.birthdayView.textView);
        assertTrue(birthday, birthday.matches((year - 30) + "-\\d\\d-\\d\\d"));

        // Education, school and graduation fields live on page two, which the next button shows.
        activity.getBinding().nextBtn.performClick();
        assertEquals(View.VISIBLE, activity.getBinding().page2Rl.getVisibility());
        activity.highEducationView.textView.performClick();
        List<View> educationWheel = HrSupport.wheels(ShadowDialog.getLatestDialog());
        assertEquals(1, educationWheel.size());
        // A single wheel; four rows down from its start is the entry 普通本科.
        HrSupport.dragWheel(educationWheel.get(0), 4);
        HrSupport.confirmPicker();
        assertEquals("普通本科", text(activity.highEducationView.textView));

        activity.gradTimeView.textView.performClick();
        Dialog gradePicker = ShadowDialog.getLatestDialog();
        HrSupport.textView(gradePicker.getWindow().getDecorView(), "毕业时间");
        List<View> gradeWheels = HrSupport.wheels(gradePicker);
        // The graduation picker has no day wheel, so after -8 on the year wheel the text is Y-8
        // and a two-digit month.
        HrSupport.dragWheel(gradeWheels.get(0), -8);
        HrSupport.confirmPicker();
        String gradTime = text(activity.gradTimeView.textView);
        assertTrue(gradTime, gradTime.matches((year - 8) + "-\\d\\d"));

        // A name is filled in so the save passes the content check shown in checksStopTheSave.
        activity.nameView.editText.setText("李四");
        activity.getBinding().commitBtn.performClick();
        // The save runs through the server and the screen finishes only once it has succeeded.
        StubServerRule.idleUntil(activity::isFinishing);
        ResumeBean stored = HrSupport.storedResume();
        assertEquals(birthday, stored.getFbirthday());
        assertEquals("普通本科", stored.getXueli());
        assertEquals(gradTime, stored.getGraduationtime());
    }

    @Test
    public void fieldsStopAtTheirLengthLimits() throws Exception {
        StubServerRule.logInSeedUser();
        ResumeInputActivity activity = open(false, "");
        // 2000 copies of one CJK character, longer than the largest limit of 1500, so every field
        // must cut it.
        String longText = new String(new char[2000]).replace('\0', '字');
        // Each row pairs a field with the most characters it keeps; for example, the name keeps 12
        // of the 2000.
        Object[][] limits = {
                {activity.nameView, 12}, {activity.originView, 180}, {activity.addressView, 90},
                {activity.moneyView, 50}, {activity.schoolView, 90}, {activity.professionView, 45},
                {activity.emailView, 50}, {activity.educationDescView, 1500}, {activity.workDescView, 1500},
                {activity.skillDescView, 1500}};
        for (Object[] limit : limits) {
            MyInputView field = (MyInputView) limit[0];
            field.editText.setText(longText);
            // Each character here is one UTF-16 unit, so length() counts characters and the limit
            // is checked exactly.
            assertEquals(limit[1], field.getEditText().length());
        }
        // The phone number is the logged-in account and can't be edited.
        assertEquals(StubServerRule.SEED_PHONE, activity.phoneView.getEditText());
        // The phone field is disabled and still shows the account's number.
        assertFalse(activity.phoneView.editText.isEnabled());
    }

    @Test
    public void attachADocumentWithStoragePermissionAndSave() throws Exception {
        StubServerRule.logInSeedUser();
        ResumeInputActivity activity = open(false, "");
        ShadowActivity screen = shadowOf(activity);

        // Without a grant, the upload button first asks for both storage permissions and opens no
        // picker yet.
        activity.getBinding().fileUploadBtn.performClick();
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The grant is recorded on the application before the result is delivered, in the same
        // order as the system, so a check inside the callback sees it.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Only the granted result opens the picker; refusedStoragePermissionOpensNoPicker covers
        // the other branch.
        Intent pick = screen.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // assertArrayEquals also checks the order: doc, docx, then pdf.
        assertArrayEquals(new String[]{ResumeInputActivity.MIME_DOC, ResumeInputActivity.MIME_DOCX, ResumeInputActivity.MIME_PDF},
                pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // After the file is picked, the row shows the file name and the upload button is hidden
        // until the file is removed.
        choose(activity, pick);
        assertEquals("李四的简历.pdf", text(activity.getBinding().fileName));
        assertEquals(View.VISIBLE, activity.getBinding().rlFiled.getVisibility());
        assertEquals(View.GONE, activity.getBinding().fileUploadBtn.getVisibility());

        // A file alone is enough to save.
        activity.getBinding().commitBtn.performClick();
        // Waits for the upload and save to finish, which ends the screen.
        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("简历保存成功", ShadowToast.getTextOfLatestToast());
        ResumeBean stored = HrSupport.storedResume();
        assertEquals("李四的简历.pdf", stored.getTalenfilename());
        // The server keeps the file as Base64. Decoding it and matching PDF shows that all the
        // 8-byte reads were joined in order.
        assertArrayEquals(PDF, Base64.decode(HrSupport.storedFile(stored.getJid()), Base64.DEFAULT));
    }

    /** The user chooses 李四的简历.pdf (PDF) in the picker that the upload button opened. */
    private void choose(ResumeInputActivity activity, Intent pick) throws Exception {
        // Written under the app's files directory so the FileProvider can map it; the file name is
        // the display name the screen shows.
        File document = new File(app.getFilesDir(), "李四的简历.pdf");
        try (FileOutputStream out = new FileOutputStream(document)) {
            out.write(PDF);
        }
        // The authority is the package name plus ".fileprovider", the same one
        // openMyStoredDocument expects on the viewing intent.
        Uri picked = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", document);
        // The provider answers the name and size; its bytes come through this stream, since this
        // JVM can't close a file descriptor handed through a provider. Like a provider's stream,
        // it hands over a few bytes a read.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FilterInputStream(new ByteArrayInputStream(PDF)) {
            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                // Caps each read at 8 bytes. The 25 bytes of PDF (8 for the header, 11 for the
                // spaced words, 6 for the two CJK characters) come as 8, 8, 8 and 1, then -1, so a
                // reader that stops after one read would keep only 8.
                return super.read(buffer, offset, Math.min(length, 8));
            }
        });
        // Delivers the picker's answer to the screen as a successful result, matched to the pick
        // intent the screen started.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void aPickedDocumentRemovedBeforeSavingIsNotSent() throws Exception {
        StubServerRule.logInSeedUser();
        // Granting up front makes the upload click open the picker directly, so no permission
        // result is answered here.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResumeInputActivity activity = open(false, "");
        activity.getBinding().fileUploadBtn.performClick();
        choose(activity, shadowOf(activity).getNextStartedActivity());

        activity.getBinding().removeBtn.performClick();
        confirm("确定删除简历文件？");
        // A file that was picked but never saved leaves the toast 暂无简历文件, unlike 简历文件已删除 for a
        // stored file.
        StubServerRule.idleUntil(() -> "暂无简历文件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.getBinding().fileUploadBtn.getVisibility());
        activity.nameView.editText.setText("李四");
        activity.getBinding().commitBtn.performClick();
        StubServerRule.idleUntil(activity::isFinishing);
        ResumeBean stored = HrSupport.storedResume();
        assertEquals("李四", stored.getFname());
        // The removed file is not uploaded, and the saved record has an empty file name.
        assertEquals("", stored.getTalenfilename());
    }

    @Test
    public void openMyStoredDocument() throws Exception {
        StubServerRule.logInSeedUser();
        // A resume of only a document, no name: a save allows it.
        HrSupport.storeResume("", "张三简历.pdf", Base64.encodeToString(PDF, Base64.NO_WRAP), null);
        ResumeInputActivity activity = open(false, "");
        assertEquals("张三简历.pdf", text(activity.getBinding().fileName));

        activity.getBinding().fileName.performClick();
        // Opening the file is asynchronous, so the test waits until an intent has been started.
        // peek leaves it in the queue for the next line.
        StubServerRule.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(app.getPackageName() + ".fileprovider", view.getData().getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The document is written under the external files directory with its stored name and
        // shared through the provider with a read grant.
        File saved = new File(app.getExternalFilesDir(null), "张三简历.pdf");
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", saved), view.getData());
        assertArrayEquals(PDF, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void removeMyStoredDocumentAfterConfirming() throws Exception {
        StubServerRule.logInSeedUser();
        HrSupport.storeResume("张三", "张三简历.pdf", Base64.encodeToString(PDF, Base64.NO_WRAP), null);
        ResumeInputActivity activity = open(false, "");

        activity.getBinding().removeBtn.performClick();
        confirm("确定删除简历文件？");
        // A stored file is removed on the server, and the toast confirms the deletion.
        StubServerRule.idleUntil(() -> "简历文件已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.getBinding().rlFiled.getVisibility());
        assertEquals(View.VISIBLE, activity.getBinding().fileUploadBtn.getVisibility());
        assertEquals("", text(activity.getBinding().fileName));
        ResumeBean stored = HrSupport.storedResume();
        // Only the file goes; the name in the same record is kept.
        assertEquals("", stored.getTalenfilename());
        assertEquals("张三", stored.getFname());
    }

    @Test
    public void deleteMyWholeResumeAfterConfirming() throws Exception {
        StubServerRule.logInSeedUser();
        HrSupport.storeResume("张三", "", "", null);
        ResumeInputActivity activity = open(false, "");

        // The title bar button deletes the whole record after its own confirmation, and the screen
        // closes.
        rightButton(activity).performClick();
        confirm("确定删除简历？");
        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("简历已删除", ShadowToast.getTextOfLatestToast());
        // After deletion, the server's resume reads back with an empty name.
        assertEquals("", HrSupport.storedResume().getFname());
    }

    @Test
    public void saveMyResume() throws Exception {
        StubServerRule.logInSeedUser();
        ResumeInputActivity activity = open(false, "");
        // No resume yet: nothing to delete.
        assertEquals(View.INVISIBLE, rightButton(activity).getVisibility());

        activity.nameView.editText.setText("李四");
        // The second option of the sex choice saves as 女.
        activity.sexView.option2View.performClick();
        activity.addressView.editText.setText("唐山市路北区");
        // School, email and work experience are on page two, so they are set after the next button
        // is clicked.
        activity.getBinding().nextBtn.performClick();
        activity.schoolView.editText.setText("燕山大学");
        activity.emailView.editText.setText("lisi@example.com");
        activity.workDescView.editText.setText("五年轧钢调度经验。");
        activity.getBinding().commitBtn.performClick();

        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("简历保存成功", ShadowToast.getTextOfLatestToast());
        ResumeBean stored = HrSupport.storedResume();
        assertEquals("李四", stored.getFname());
        assertEquals("女", stored.getFgender());
        assertEquals("唐山市路北区", stored.getAddress());
        assertEquals("燕山大学", stored.getSchool());
        assertEquals("lisi@example.com", stored.getEmail());
        assertEquals("五年轧钢调度经验。", stored.getWorkexperience());
    }

    @Test
    public void commitModeSavesAndAppliesForTheJob() throws Exception {
        StubServerRule.logInSeedUser();
        ResumeInputActivity activity = open(true, "203");
        // Commit mode changes the button label and, below, adds a confirmation before saving.
        assertEquals("保存并提交", text(activity.getBinding().commitBtn));

        activity.nameView.editText.setText("李四");
        activity.getBinding().commitBtn.performClick();
        // Only commit mode asks first; the plain saves in other tests wait straight after the
        // click.
        confirm("确定保存并提交简历？");
        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("简历提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", HrSupport.storedResume().getFname());

        MyAccept applications = Robolectric.buildActivity(MyAccept.class).setup().get();
        // The application for job 203 must show up as the only entry in the list of jobs applied
        // for.
        StubServerRule.idleUntil(() -> applications.getBinding().recruitmentRv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void checksStopTheSave() throws Exception {
        StubServerRule.logInSeedUser();
        ResumeInputActivity activity = open(false, "");

        // Neither a file nor any field.
        activity.getBinding().commitBtn.performClick();
        // An empty form is refused without any request, so the toast is checked straight after the
        // click.
        assertEquals("请上传简历文件或至少填写一项个人信息", ShadowToast.getTextOfLatestToast());

        // An email, if given, must be well formed.
        activity.nameView.editText.setText("李四");
        // Without an @ the address is refused even though the name is filled.
        activity.emailView.editText.setText("lisi.example.com");
        activity.getBinding().commitBtn.performClick();
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());

        // Flushes the main looper so that any late work would have run; the screen stays open and
        // nothing reaches the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("", HrSupport.storedResume().getFname());
    }

    @Test
    public void refusedStoragePermissionOpensNoPicker() throws Exception {
        StubServerRule.logInSeedUser();
        ResumeInputActivity activity = open(false, "");

        activity.getBinding().fileUploadBtn.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.permission_filestorage_alert2), ShadowToast.getTextOfLatestToast());
        // The denial shows the storage alert string and starts no GET_CONTENT picker;
        // startedActions drains whatever else was started.
        assertFalse(startedActions(activity).contains(Intent.ACTION_GET_CONTENT));
    }
}
