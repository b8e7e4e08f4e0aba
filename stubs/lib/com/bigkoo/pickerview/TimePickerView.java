/* Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not served on Maven Central: picks a
   date and time on wheels (by default hour and minute) and returns it as a Date. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The seconds wheel, when shown, starts at 0 here whatever Calendar setDate gives; the library's
 * picker starts its seconds wheel at that Calendar's seconds.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {false, false, false, true, true, false};
        private Calendar date;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which wheels show: year, month, day, hours, minutes, seconds. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The time the wheels start at (default: now). */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final OnTimeSelectListener listener;
    private final NumberPicker[] fields = new NumberPicker[6];
    private final int[] start;

    private TimePickerView(Builder b) {
        super(b.context, b.layoutRes, b.customListener);
        listener = b.listener;
        Calendar now = b.date != null ? b.date : Calendar.getInstance();
        start = new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0};
        for (int i = 0; i < 6; i++) {
            if (i < b.type.length && b.type[i]) {
                NumberPicker wheel = addWheel();
                wheel.setMinValue(MIN[i]);
                wheel.setMaxValue(MAX[i]);
                wheel.setValue(start[i]);
                if (i > 0) wheel.setFormatter(v -> String.format(Locale.US, "%02d", v));
                fields[i] = wheel;
            }
        }
        if (fields[2] != null) {
            NumberPicker.OnValueChangeListener days = (p, o, n) -> fields[2].setMaxValue(calendar().getActualMaximum(Calendar.DAY_OF_MONTH));
            if (fields[0] != null) fields[0].setOnValueChangedListener(days);
            if (fields[1] != null) fields[1].setOnValueChangedListener(days);
            days.onValueChange(null, 0, 0);
        }
    }

    private int value(int i) {
        return fields[i] != null ? fields[i].getValue() : start[i];
    }

    private Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1, value(3), value(4), value(5));
        c.set(Calendar.DAY_OF_MONTH, Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Hands the chosen time to the listener. */
    public void returnData() {
        if (listener != null) listener.onTimeSelect(calendar().getTime(), customView);
    }
}
