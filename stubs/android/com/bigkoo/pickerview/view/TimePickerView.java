/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here: the date
 * picker. It shows a wheel for each field that setType switched on (year, month, day, hour,
 * minute, second), starts on setDate (or now) and offers only dates within setRangDate; turning
 * the year or month narrows the wheels after it to the range and the month's length.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar start;
    private final Calendar end;
    /** Current date shown by the wheels; fields without a wheel keep the initial date's value. */
    private final Calendar current;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    /** Value of row 0 of each wheel. */
    private final int[] minValues = new int[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = Calendar.getInstance();
        start = options.startDate != null ? options.startDate : defaultBound(now, 1900, Calendar.JANUARY, 1, 0, 0, 0);
        end = options.endDate != null ? options.endDate : defaultBound(now, 2100, Calendar.DECEMBER, 31, 23, 59, 59);
        current = (Calendar) (options.date != null ? options.date : now).clone();
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int field = i;
                wheels[i] = addWheel(options.labels != null && i < options.labels.length ? options.labels[i] : "");
                wheels[i].setOnItemSelectedListener(index -> onWheelChanged(field, index));
            }
        }
        refill(0);
    }

    private static Calendar defaultBound(Calendar zoneOf, int year, int month, int day, int hour, int minute, int second) {
        Calendar bound = (Calendar) zoneOf.clone();
        bound.set(year, month, day, hour, minute, second);
        return bound;
    }

    private void onWheelChanged(int field, int index) {
        setField(field, minValues[field] + index);
        clampToRange();
        refill(field + 1);
    }

    /**
     * Sets field i, keeping the day within the new month's length.
     */
    private void setField(int i, int value) {
        if (i == 0 || i == 1) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(FIELDS[i], i == 1 ? value - 1 : value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(FIELDS[i], value);
        }
    }

    private void clampToRange() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * Rebuilds the rows of the wheels from field `from` on for the current date.
     */
    private void refill(int from) {
        for (int i = from; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int min = sameUpTo(start, i) ? value(start, i) : lowest(i);
            int max = sameUpTo(end, i) ? value(end, i) : highest(i);
            minValues[i] = min;
            List<String> rows = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                rows.add(i == 0 ? String.valueOf(v) : String.format(Locale.getDefault(), "%02d", v));
            }
            wheels[i].setItems(rows, value(current, i) - min);
        }
    }

    /**
     * True when bound has the same values as the current date in every field before i, so field i
     * is limited by the bound.
     */
    private boolean sameUpTo(Calendar bound, int i) {
        for (int j = 0; j < i; j++) {
            if (value(bound, j) != value(current, j)) {
                return false;
            }
        }
        return true;
    }

    private static int value(Calendar calendar, int i) {
        int value = calendar.get(FIELDS[i]);
        return i == 1 ? value + 1 : value;
    }

    private int lowest(int i) {
        return i == 1 || i == 2 ? 1 : 0;
    }

    private int highest(int i) {
        switch (i) {
            case 1:
                return 12;
            case 2:
                return current.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    @Override
    protected void onSubmit(View v) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                setField(i, minValues[i] + wheels[i].getCurrentItem());
            }
        }
        clampToRange();
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), v);
        }
    }
}
