package com.tuo.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Replacement for the SMS code input view (com.github.JackTuoTuo:VerificationCodeView, not
 * served): one field of six digits that tells its listener after each digit typed or deleted.
 */
public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private final EditText input;
    private InputCompleteListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The digit count is fixed at six in this stub, while the library reads it from the view's
        // XML attributes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        input.setGravity(Gravity.CENTER);
        input.setLetterSpacing(0.8f);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                if (s.length() > before) {
                    listener.inputComplete();
                } else if (s.length() < before) {
                    listener.deleteContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return input.getText().toString();
    }

    public void clearInputContent() {
        input.setText("");
    }
}
