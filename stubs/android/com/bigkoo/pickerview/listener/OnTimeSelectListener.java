/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here: the callback
 * of the date picker. date holds the picked date, v is the confirm button.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
