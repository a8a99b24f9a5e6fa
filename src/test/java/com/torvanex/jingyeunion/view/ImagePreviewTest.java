package com.torvanex.jingyeunion.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * BaseActivity inflates the screen's binding and shows it: ImagePreview pages through the image
 * URLs it is started with and opens at the given one.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    @Test
    public void showsTheImageUrlsFromTheGivenOne() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "file:///missing/a.png", "file:///missing/b.png", "file:///missing/c.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreview.class)
                .putStringArrayListExtra("imageUrl", urls)
                .putExtra("currentPostion", 1);
        ImagePreview activity = Robolectric.buildActivity(ImagePreview.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getBinding().getRoot(), content.getChildAt(0));
        assertEquals(3, activity.getBinding().vPager.getAdapter().getCount());
        assertEquals(1, activity.getBinding().vPager.getCurrentItem());
        assertTrue(activity.screenWidth > 0);
    }
}
