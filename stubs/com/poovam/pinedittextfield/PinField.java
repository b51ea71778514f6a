// Stand-in for com.poovam.pinedittextfield.PinField: a digit field that reports the PIN once all its fields are typed.
package com.poovam.pinedittextfield;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows as a plain number EditText, unlike the library's PinField, which draws one box per field.
 */
public class PinField extends EditText {

    public interface OnTextCompleteListener {
        /** Return true to keep the keyboard open, false to close it. */
        boolean onTextComplete(String enteredText);
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int numberOfFields = 4;
    private OnTextCompleteListener onTextCompleteListener;

    public PinField(Context context) {
        this(context, null);
    }

    public PinField(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            numberOfFields = attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 4);
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numberOfFields)});
    }

    public void setOnTextCompleteListener(OnTextCompleteListener listener) {
        onTextCompleteListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (onTextCompleteListener != null && lengthAfter > 0 && text.length() == numberOfFields) {
            if (!onTextCompleteListener.onTextComplete(text.toString())) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        }
    }
}
