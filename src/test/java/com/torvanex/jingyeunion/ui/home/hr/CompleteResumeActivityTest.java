/*
 * Drives the second resume page under Robolectric against the stub server, and reads back through
 * HrSupport what the server stored. Each test starts the page through
 * CompleteResumeActivity.launch from a bare caller activity, fills or skips fields, then commits.
 * setUp rebuilds the FileProvider for this test's device before logging in the seed user. The save
 * writes to the logged-in user's resume, and the document test needs the provider to serve this
 * test's folders. The tests cover a full save, the order of validation toasts, a document that
 * leaves only education required, and adding and removing a photo.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.bean.ResumeBean;
import com.torvanex.jingyeunion.ui.account.PostedEvents;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/** Page two of the resume with a photo, opened on its own with page one's values. */
@RunWith(RobolectricTestRunner.class)
public class CompleteResumeActivityTest {
    /**
     * Its static helpers, idleUntil and logInSeedUser, are used below to wait for server answers
     * and to log in.
     */
    @Rule
    public StubServerRule server = new StubServerRule();
    /**
     * Collects the events the screens post in events.posted; a successful save is expected to post
     * exactly one, FINISH_ACTIVITY.
     */
    @Rule
    public PostedEvents events = new PostedEvents();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its served folders statically across tests, so it must be rebuilt
        // before the document test asks it for a Uri.
        HrSupport.freshFileProvider();
        StubServerRule.logInSeedUser();
    }

    /** Opens page two through its launch(), with page one's values (plain, as typed) and highest education. */
    private static CompleteResumeActivity open(String education) {
        // A bare caller lets the test take back the intent launch() built, so page two gets
        // exactly the extras launch() puts on it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ResumeBean pageOne = new ResumeBean("王五", "男", "1995-03-08", "未婚", education, "否", "是", "山东", "济南");
        // launch() only starts an activity; the next started intent on the caller's shadow is that
        // request.
        CompleteResumeActivity.launch(caller, pageOne, true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CompleteResumeActivity.class, intent).setup().get();
    }

    private static void pickGraduationMonth(CompleteResumeActivity activity, int yearsBack) {
        activity.gradTimeChoose.textView.performClick();
        HrSupport.dragWheel(HrSupport.wheels(ShadowDialog.getLatestDialog()).get(0), -yearsBack);
        // Taps 确定 on the latest dialog, which writes the choice into gradTimeChoose's text.
        HrSupport.confirmPicker();
    }

    private static void commit(CompleteResumeActivity activity) {
        activity.getBinding().commitBtn.performClick();
        // Idling lets the click's posted work, such as validation toasts, run before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savePageTwoWithPageOnesValues() throws Exception {
        CompleteResumeActivity activity = open("本科一批");
        // Page two opened with page one's values shows the save-and-submit label and carries the
        // education over.
        assertEquals("保存并提交", activity.getBinding().commitBtn.getText().toString());
        assertEquals("本科一批", activity.getBinding().highEducation.textView.getText().toString());

        activity.moneyInput.editText.setText("9000");
        activity.schoolInput.editText.setText("东北大学");
        activity.professionInput.editText.setText("冶金工程");
        pickGraduationMonth(activity, 4);
        String graduation = activity.gradTimeChoose.textView.getText().toString();
        // Only the year is pinned. With current year Y the text must read Y-4, a dash and two
        // digits, whatever month the second wheel shows.
        assertTrue(graduation, graduation.matches((Calendar.getInstance().get(Calendar.YEAR) - 4) + "-\\d\\d"));
        activity.emailInput.editText.setText("wangwu@example.com");
        activity.skillDescInput.editText.setText("熟悉转炉炼钢工艺。");
        commit(activity);

        // The save answer arrives asynchronously; the page finishes only once it succeeds.
        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("简历保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("FINISH_ACTIVITY"), events.posted);
        // One stored record holds page one's fields, such as name, birthday and places, together
        // with page two's.
        ResumeBean stored = HrSupport.storedResume();
        assertEquals("王五", stored.getFname());
        assertEquals("1995-03-08", stored.getFbirthday());
        assertEquals("山东", stored.getNativeplace());
        assertEquals("济南", stored.getAddress());
        assertEquals("本科一批", stored.getXueli());
        assertEquals("是", stored.getIsqrz());
        assertEquals("9000", stored.getWage());
        assertEquals("东北大学", stored.getSchool());
        assertEquals("冶金工程", stored.getMajor());
        assertEquals(graduation, stored.getGraduationtime());
        assertEquals("wangwu@example.com", stored.getEmail());
        assertEquals("熟悉转炉炼钢工艺。", stored.getSkills());
    }

    @Test
    public void withoutADocumentPageTwoNeedsSchoolMajorGraduationAndAnEmail() throws Exception {
        // An empty education fails first, before any page-two field is looked at.
        CompleteResumeActivity noEducation = open("");
        commit(noEducation);
        assertEquals("请选择最高学历", ShadowToast.getTextOfLatestToast());

        // Each commit stops at the first missing field, so filling them one at a time walks the
        // check order: school, major, graduation, email, email format.
        CompleteResumeActivity activity = open("大专");
        commit(activity);
        assertEquals("请输入毕业院校", ShadowToast.getTextOfLatestToast());
        activity.schoolInput.editText.setText("东北大学");
        commit(activity);
        assertEquals("请输入专业", ShadowToast.getTextOfLatestToast());
        activity.professionInput.editText.setText("冶金工程");
        commit(activity);
        assertEquals("请选择毕业时间", ShadowToast.getTextOfLatestToast());
        pickGraduationMonth(activity, 2);
        commit(activity);
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        // An address with no dot after the @ must fail the format check.
        activity.emailInput.editText.setText("wangwu@example");
        commit(activity);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The stored resume's name is still empty, so none of these commits reached the server.
        assertEquals("", HrSupport.storedResume().getFname());
    }

    @Test
    public void withADocumentOnlyTheEducationIsNeeded() throws Exception {
        CompleteResumeActivity activity = open("大专");
        // Storage permissions are granted up front, so the upload tap is expected to start the
        // content picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.getBinding().fileUploadBtn.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        byte[] doc = "王五的简历".getBytes(StandardCharsets.UTF_8);
        // The file sits in the files folder that the rebuilt FileProvider serves, so getUriForFile
        // under the app's .fileprovider authority resolves it.
        File document = new File(app.getFilesDir(), "王五简历.docx");
        Files.write(document.toPath(), doc);
        Uri picked = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", document);
        // The provider answers the name and size; its bytes come through this stream, since this
        // JVM can't close a file descriptor handed through a provider.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(doc));
        // Delivers the picker's result as if the user had chosen this file.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("王五简历.docx", activity.getBinding().fileName.getText().toString());
        // The attached-file row shows once the chosen name is read.
        assertEquals(View.VISIBLE, activity.getBinding().rlFiled.getVisibility());

        // School, major, graduation and email are left empty, and the save still succeeds because
        // a document is attached.
        commit(activity);
        StubServerRule.idleUntil(activity::isFinishing);
        assertEquals("简历保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王五简历.docx", HrSupport.storedResume().getTalenfilename());
    }

    @Test
    public void pickAPhotoAndRemoveIt() throws Exception {
        CompleteResumeActivity activity = open("大专");
        // Camera is granted as well, since the photo button may offer taking a picture.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.getBinding().imageBtn.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The photo button opens the library's picker activity rather than a system intent.
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());

        File photo = new File(app.getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), "a photo".getBytes(StandardCharsets.UTF_8));
        // The picked photo is built by hand and wrapped by PictureSelector.putIntentResult, so the
        // result intent has the picker's own format.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setMimeType("image/jpeg");
        media.setFileName(photo.getName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The delete button appears only once a photo is set, and it hides again after removal.
        assertEquals(View.VISIBLE, activity.getBinding().imageDelBtn.getVisibility());

        activity.getBinding().imageDelBtn.performClick();
        assertEquals(View.GONE, activity.getBinding().imageDelBtn.getVisibility());
    }
}
