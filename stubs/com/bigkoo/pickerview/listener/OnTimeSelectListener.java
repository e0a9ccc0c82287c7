package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Replacement for Android-PickerView's time listener: the time the user confirmed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
