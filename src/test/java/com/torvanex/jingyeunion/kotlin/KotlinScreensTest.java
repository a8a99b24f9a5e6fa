/*
 * Robolectric checks for two plain screens: TestActivity must show its message view with fixed
 * text and raise a toast when that view is tapped, and MarsActivity must inflate a
 * ConstraintLayout as the root of its content.
 */
package com.torvanex.jingyeunion.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvanex.jingyeunion.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KotlinScreensTest {

    @Test
    public void testActivityShowsItsMessageAndToastsWhenTapped() {
        // setupActivity drives the activity through create, start and resume, so the layout is
        // inflated before findViewById runs.
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        TextView message = activity.findViewById(R.id.message_show);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("hello word！", message.getText().toString());

        // The click runs the view's listener at once; ShadowToast then reports the text of the
        // most recent toast shown.
        message.performClick();
        assertEquals("hahaha", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marsActivityShowsItsLayout() {
        MarsActivity activity = Robolectric.setupActivity(MarsActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of android.R.id.content is the root view of whatever layout the activity passed
        // to setContentView.
        assertTrue(content.getChildAt(0) instanceof ConstraintLayout);
    }
}
