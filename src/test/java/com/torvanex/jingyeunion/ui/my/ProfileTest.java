/*
 * Walks the profile editor from the 我的 tab: 设置 starts EditAccountInfo, which starts EditNickName
 * and EditHeadPortrait for results, and its save button sends both to the stub server. Robolectric
 * records each start instead of running it, so every screen is built by hand from the intent that
 * was started. Each result is handed back with receiveResult, since nothing carries results
 * between the hand-built screens. The main screen is closed after a test so that the database
 * helper is made anew. A second test checks the nickname rules with neither the main screen nor a
 * login.
 */
package com.torvanex.jingyeunion.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.torvanex.jingyeunion.R;
import com.torvanex.jingyeunion.StubServerRule;
import com.torvanex.jingyeunion.ui.MainActivity;
import com.torvanex.jingyeunion.ui.home.MyFragment;
import com.torvanex.jingyeunion.utils.UserPrefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 编辑资料 (from the 我的 tab's 设置): the nickname (EditNickName) and one of the 13 avatars
 * (EditHeadPortrait) are saved to the server from EditAccountInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set only by the test that opens the main screen; a new instance per test leaves it null
     * otherwise.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        // The nickname-only test never opens the main screen, so there is nothing to close.
        if (main != null) {
            MyScreensSupport.close(main);
        }
    }

    @Test
    public void editsNicknameAndAvatarSavesThemAndTheMyTabShowsThem() throws Exception {
        StubServerRule.logInSeedUser();
        main = MyScreensSupport.openMyTab();
        MainActivity host = main.get();
        MyFragment tab = MyScreensSupport.tab(host, MyFragment.class);

        // 设置 → EditAccountInfo
        tab.getBinding().rlSetting.performClick();
        // The same intent builds the screen and later routes its result back to the tab's host.
        Intent infoRequest = shadowOf(host).getNextStartedActivity();
        EditAccountInfo info = Robolectric.buildActivity(EditAccountInfo.class, infoRequest).setup().get();
        ShadowActivity shadowInfo = shadowOf(info);
        assertEquals(StubServerRule.SEED_PHONE, info.getBinding().accountShow.getText().toString());
        assertEquals("演示用户", info.getBinding().nicknameShow.getText().toString());
        // 上次登录: the login before this one, as the server keeps it
        assertEquals("2024-06-01 08:30:00", info.getBinding().lasttimeShow.getText().toString());

        // 昵称 → EditNickName, started with the current name
        info.getBinding().editNicknameBtn.performClick();
        Intent nickRequest = shadowInfo.getNextStartedActivity();
        EditNickName nick = Robolectric.buildActivity(EditNickName.class, nickRequest).setup().get();
        assertEquals("演示用户", nick.getBinding().nicknameEdit.getText().toString());
        nick.getBinding().nicknameEdit.setText("新名字_2024");
        nick.getBinding().submitBtn.performClick();
        assertTrue(nick.isFinishing());
        // Delivering the nickname screen's result is what updates the name EditAccountInfo shows.
        shadowInfo.receiveResult(nickRequest, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("新名字_2024", info.getBinding().nicknameShow.getText().toString());

        // 头像 → EditHeadPortrait: 13 avatars, the stored one marked; tapping the sixth picks "6"
        info.getBinding().avatarIm.performClick();
        Intent avatarRequest = shadowInfo.getNextStartedActivity();
        EditHeadPortrait avatars = Robolectric.buildActivity(EditHeadPortrait.class, avatarRequest).setup().get();
        GridView grid = avatars.getBinding().headPortraitGv;
        assertEquals(13, grid.getAdapter().getCount());
        // Position 0 is the avatar the seed user has stored.
        assertEquals(android.view.View.VISIBLE,
                grid.getAdapter().getView(0, null, grid).findViewById(R.id.flag_iv).getVisibility());
        // Position 5 is the sixth avatar; it is stored below as number "6" and drawn with the
        // sixth portrait.
        grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
        assertTrue(avatars.isFinishing());
        shadowInfo.receiveResult(avatarRequest, shadowOf(avatars).getResultCode(), shadowOf(avatars).getResultIntent());
        // The resource id the drawable was made from tells which avatar image is set.
        assertEquals(R.drawable.img_default_portrait6,
                shadowOf(info.getBinding().avatarIm.getDrawable()).getCreatedFromResId());

        // 保存
        info.findViewById(R.id.ll_right).performClick();
        StubServerRule.idleUntil(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what the main screen receives below.
        assertEquals(Activity.RESULT_OK, shadowInfo.getResultCode());
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("新名字_2024", prefs.getStringValue("nickName"));
        assertEquals("6", prefs.getStringValue("head_portrait_number"));

        // the my tab shows them
        shadowOf(host).receiveResult(infoRequest, shadowInfo.getResultCode(), shadowInfo.getResultIntent());
        // Once the result reaches the main screen, the tab shows the saved name and avatar.
        assertEquals("新名字_2024", tab.getBinding().nicknameShow.getText().toString());
        assertEquals(R.drawable.img_default_portrait6,
                shadowOf(tab.getBinding().avatarIm.getDrawable()).getCreatedFromResId());

        // the server kept them: a new login brings them back
        UserPrefs.clearLoginInfo();
        // The new login fills the cleared prefs from the server, so matching values prove the save
        // reached it.
        StubServerRule.logInSeedUser();
        assertEquals("新名字_2024", prefs.getStringValue("nickName"));
        assertEquals("6", prefs.getStringValue("head_portrait_number"));
    }

    @Test
    public void nicknameChecksKeepTheScreenOpenWithTheirMessage() {
        // No login or main screen is needed, since each check here ends in a toast with the screen
        // still open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNickName.class);
        EditNickName nick = Robolectric.buildActivity(EditNickName.class, intent).setup().get();

        // Empty, thirteen characters (one over twelve), and a space plus "!", outside letters,
        // digits, underscores and Chinese characters.
        String[][] cases = {
                {"", "请输入昵称"},
                {"一二三四五六七八九十一二三", "昵称不能超过12个字"},
                {"nick name!", "昵称只能输入汉字、数字、字母、下划线"},
        };
        for (String[] c : cases) {
            nick.getBinding().nicknameEdit.setText(c[0]);
            nick.getBinding().submitBtn.performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(nick.isFinishing());
        }
    }
}
