/*
 * Checks CommonUtils.isChinesePhoneNumber under Robolectric against eleven-digit numbers it must
 * accept and near misses it must reject.
 */
package com.torvanex.jingyeunion.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks the account screens run before they call the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOneAndThreeToNine() {
        assertTrue(CommonUtils.isChinesePhoneNumber("13812345678"));
        assertTrue(CommonUtils.isChinesePhoneNumber("19912345678"));
        // The second digit is 2, outside three to nine, so this is rejected even though the length
        // is right.
        assertFalse(CommonUtils.isChinesePhoneNumber("12812345678"));
        // Ten digits and twelve digits both fail on length, and the last case has eleven
        // characters but one is a letter.
        assertFalse(CommonUtils.isChinesePhoneNumber("1381234567"));
        assertFalse(CommonUtils.isChinesePhoneNumber("138123456789"));
        assertFalse(CommonUtils.isChinesePhoneNumber("1381234567a"));
    }
}
