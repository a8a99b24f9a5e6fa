package com.torvanex.jingyeunion.utils;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.torvanex.jingyeunion.bean.AppBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDbHelperTest {

    @After
    public void tearDown() {
        AppDbHelper.getInstance(RuntimeEnvironment.getApplication()).closeDb();
        AppDbHelper.instance = null;
    }

    @Test
    public void visitorGetsTheSeededAppsWithTheirDetails() {
        AppDbHelper db = AppDbHelper.getInstance(RuntimeEnvironment.getApplication());
        List<AppBean> apps = db.getUserApps("");
        assertEquals(9, apps.size());
        assertEquals("home_app_steel_trade", apps.get(0).getYyid());
        assertEquals("icon_app_steel", apps.get(0).getAppIcon());
        assertEquals("酒店套餐", apps.get(8).getAppName());

        AppBean bare = new AppBean();
        bare.setYyid("home_app_circular_tube");
        List<AppBean> filled = db.fillAppDetails(new ArrayList<>(Arrays.asList(bare)));
        assertEquals("icon_app_circular_tube", filled.get(0).getAppIcon());
        assertEquals("圆管", filled.get(0).getAppName());
        assertEquals(1, filled.get(0).getAppGrade());
    }
}
