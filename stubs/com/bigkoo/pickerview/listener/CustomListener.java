package com.bigkoo.pickerview.listener;

import android.view.View;

/** Replacement for Android-PickerView's hook that sets up the app's own picker layout. */
public interface CustomListener {
    void customLayout(View v);
}
