/*
 * Opens the job page with the extras the lists put on it, then checks its web view, the apply path
 * and the share panel under Robolectric. The url field is built from the server_base_url resource,
 * and both the loaded page and the shared link are compared against it. WeChatApp.install is
 * called before the page opens, and its receive() returns each request the page sends.
 */
package com.torvanex.jingyeunion.ui.home.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.account.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wechat.WeChatApp;

/** The job page: its web page, applying with my resume, and sharing it to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentDetailTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    private final String url = RuntimeEnvironment.getApplication().getString(R.string.server_base_url) + "job?fid=201";

    private RecruitmentDetail open(boolean isCommit) {
        // The iscommit extra decides whether the bottom apply menu shows.
        Intent intent = new Intent().putExtra("fid", "201").putExtra("mUrl", url).putExtra("shareTitle", "销售代表")
                .putExtra("shareDescription", "负责钢材产品的市场开拓。").putExtra("iscommit", isCommit);
        return Robolectric.buildActivity(RecruitmentDetail.class, intent).setup().get();
    }

    @Test
    public void showsTheJobPage() {
        RecruitmentDetail activity = open(true);
        // The web view loads the mUrl extra unchanged.
        assertEquals(url, shadowOf(activity.getBinding().detailWv).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.getBinding().bottomMenuLl.getVisibility());

        // Opened from my applications: the page without the apply button.
        assertEquals(View.GONE, open(false).getBinding().bottomMenuLl.getVisibility());
    }

    @Test
    public void applyOpensMyResumeInCommitModeOnceLoggedIn() throws Exception {
        RecruitmentDetail activity = open(true);
        activity.getBinding().uploadResumeBtn.performClick();
        // Logged out, applying leads to the login screen first.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        StubServerRule.logInSeedUser();
        activity.getBinding().uploadResumeBtn.performClick();
        Intent resume = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResumeInputActivity.class.getName(), resume.getComponent().getClassName());
        // Applying opens the resume form in commit mode and passes the job's fid on.
        assertTrue(resume.getBooleanExtra("isCommit", false));
        assertEquals("201", resume.getStringExtra("fid"));
    }

    @Test
    public void shareTheJobToAWeChatFriendOrMoments() {
        WeChatApp weChat = WeChatApp.install(RuntimeEnvironment.getApplication().getString(R.string.server_base_url),
                "wx-union-1", "微信用户");
        RecruitmentDetail activity = open(true);

        activity.getBinding().shareBtn.performClick();
        // The share panel opens in its own window, so its buttons are found through every window
        // the app shows.
        HrSupport.inWindows(R.id.share_wechat_btn).performClick();
        SendMessageToWX.Req friend = (SendMessageToWX.Req) weChat.receive();
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        // The title is 最新岗位： followed by shareTitle, and the description is shareDescription.
        assertEquals("最新岗位：销售代表", friend.message.title);
        assertEquals("负责钢材产品的市场开拓。", friend.message.description);
        assertEquals(url, ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        // Choosing a target closes the panel; inWindows returns null once no shown view has that
        // id.
        assertNull(HrSupport.inWindows(R.id.share_wechat_btn));

        // The panel is opened again for the second share, this time to Moments.
        activity.getBinding().shareBtn.performClick();
        HrSupport.inWindows(R.id.share_pyq_btn).performClick();
        SendMessageToWX.Req moments = (SendMessageToWX.Req) weChat.receive();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("最新岗位：销售代表", moments.message.title);
        assertEquals(url, ((WXWebpageObject) moments.message.mediaObject).webpageUrl);
    }
}
