/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here: the callback
 * of the options picker with the picked index of each wheel (0 for a wheel that is not shown) and
 * the confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
