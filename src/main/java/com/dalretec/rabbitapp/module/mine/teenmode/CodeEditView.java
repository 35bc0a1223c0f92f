/*
 * An EditText that accepts at most four digits, shown as a numeric password, and reports to one
 * registered listener. Each edit passes the full text to onTextChanged. When the text reaches
 * exactly four digits, onInputEnd is called as well.
 */
package com.dalretec.rabbitapp.module.mine.teenmode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A 4-digit code input; reports each change and the moment all 4 digits are in.
 */
public class CodeEditView extends EditText {
    /**
     * The length filter and the completion check both use this value, so changing it changes both.
     */
    private static final int LENGTH = 4;

    private OnInputEndListener listener;

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // DigitsKeyListener drops non-digit characters, including pasted text, and LengthFilter
        // cuts input beyond four characters, so afterTextChanged never sees more than four digits.
        setFilters(new InputFilter[] {DigitsKeyListener.getInstance(), new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener, edits still happen but nothing is reported.
                if (listener == null) {
                    return;
                }
                String text = s.toString();
                listener.onTextChanged(text);
                // onTextChanged has already run with the same text, so a listener sees "1234"
                // there before onInputEnd. Deleting one digit then gives length 3, which only
                // reaches onTextChanged.
                if (text.length() == LENGTH) {
                    listener.onInputEnd(text);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops all reports.
     */
    public void setOnInputEndCallBack(OnInputEndListener listener) {
        this.listener = listener;
    }

    public interface OnInputEndListener {
        void onInputEnd(String text);

        void onTextChanged(String text);
    }
}
