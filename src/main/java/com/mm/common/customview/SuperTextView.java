/*
 * A TextView subclass with the three standard view constructors, each passing straight to
 * TextView, so layouts can inflate it by class name. It adds no drawing or behaviour of its own.
 */
package com.mm.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text view of the dialogs' and forms' buttons (the feedback form, LogoutDialog).
 */
public class SuperTextView extends TextView {

    public SuperTextView(@NonNull Context context) {
        super(context);
    }

    public SuperTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
