/*
 * Adds one NumberPicker per enabled field to the layout's "timepicker" view; each writes into the
 * chosen calendar, which returnData clamps and hands over.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Replacement for Android-PickerView's time picker: a bottom dialog showing the app's layout, whose
 * "timepicker" row gets one wheel (NumberPicker) for each of year, month, day, hour, minute and
 * second that the type switches on, kept within the range dates. returnData hands the chosen time
 * to the listener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Dialog dialog;
    private final OnTimeSelectListener listener;
    private final View content;
    private final Calendar chosen;
    private final Calendar start;
    private final Calendar end;
    private boolean lunar;

    public TimePickerView(TimePickerBuilder options) {
        this.listener = options.listener;
        this.chosen = (Calendar) options.date.clone();
        this.start = options.start;
        this.end = options.end;
        dialog = new Dialog(options.context);
        content = LayoutInflater.from(options.context).inflate(options.layoutRes, null);
        ViewGroup wheels = content.findViewById(content.getResources().getIdentifier("timepicker", "id", content.getContext().getPackageName()));
        if (wheels != null) {
            for (int i = 0; i < FIELDS.length; i++) {
                if (options.type[i]) {
                    wheels.addView(wheel(FIELDS[i]), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                }
            }
        }
        CustomListener custom = options.customListener;
        if (custom != null) {
            custom.customLayout(content);
        }
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private NumberPicker wheel(final int field) {
        NumberPicker picker = new NumberPicker(content.getContext());
        int min = chosen.getActualMinimum(field);
        int max = chosen.getActualMaximum(field);
        if (field == Calendar.YEAR) {
            // With no range date, years span ten either side of the chosen one, unlike the
            // library's default of 1900 to 2100.
            min = start != null ? start.get(Calendar.YEAR) : chosen.get(Calendar.YEAR) - 10;
            max = end != null ? end.get(Calendar.YEAR) : chosen.get(Calendar.YEAR) + 10;
        }
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(chosen.get(field));
        picker.setOnValueChangedListener((p, oldValue, newValue) -> chosen.set(field, newValue));
        return picker;
    }

    /** Hands the chosen time, kept within the range dates, to the listener. */
    public void returnData() {
        Calendar time = (Calendar) chosen.clone();
        if (start != null && time.before(start)) {
            time = (Calendar) start.clone();
        }
        if (end != null && time.after(end)) {
            time = (Calendar) end.clone();
        }
        if (listener != null) {
            listener.onTimeSelect(time.getTime(), content);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setLunarCalendar(boolean lunar) {
        // Only stored; the wheels stay solar, unlike the library, which switches to lunar wheels.
        this.lunar = lunar;
    }

    public boolean isLunarCalendar() {
        return lunar;
    }
}
