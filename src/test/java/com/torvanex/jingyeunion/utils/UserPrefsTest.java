package com.torvanex.jingyeunion.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.torvanex.jingyeunion.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login state as the screens read it: LoginActivity saves the user, MyFragment, HrHome
 * and ResumeInputActivity read login_flag and account, logging out clears them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private UserBean serverUser() throws Exception {
        String json = "{\"nicheng\":\"" + DesCipher.encrypt("小明") + "\",\"txxh\":\"3\",\"lasttime\":\"2024-05-01\","
                + "\"bdzcpt\":\"1\",\"ptdata\":[{\"ptflag\":\"1\",\"bdzh\":\"" + DesCipher.encrypt("KH001") + "\"}]}";
        return new Gson().fromJson(json, UserBean.class);
    }

    @Test
    public void loginIsSeenByTheScreensAndLogoutClearsIt() throws Exception {
        UserPrefs.getInstance(context).putBooleanValue("first_install", false);
        assertFalse(UserPrefs.getInstance(context).getBooleanOrDefault("login_flag", false));

        // LoginActivity after a successful password login
        UserPrefs.getInstance(context).saveUserInfo(serverUser(), "13812345678", "secret1");

        UserPrefs prefs = UserPrefs.getInstance(context);
        assertTrue(prefs.getBooleanOrDefault("login_flag", false));      // MyFragment, HrHome
        assertEquals("13812345678", prefs.getStringValue("account"));    // MyFragment, ResumeInputActivity
        assertEquals("小明", prefs.getStringValue("nickName"));
        assertEquals("3", prefs.getStringValue("head_portrait_number"));
        assertEquals("secret1", prefs.getStringValue("password"));
        assertEquals("KH001", prefs.getStringValue("kh_account"));       // BusinessTempFragment
        assertEquals("", prefs.getStringValue("gys_account"));

        // MyFragment's logout
        UserPrefs.clearLoginInfo();
        assertFalse(prefs.getBooleanOrDefault("login_flag", false));
        assertEquals("", prefs.getStringValue("account"));
        assertEquals("", prefs.getStringValue("kh_account"));
        assertEquals("待完善", prefs.getStringOrDefault("lasttime", "待完善"));
        assertFalse(prefs.getBooleanOrDefault("first_install", true));   // kept across logins
    }
}
