// Stand-in for the CharCountTextView library, which no registry here serves. Once given an
// EditText it shows how many characters are left of its limit and tells its listener on each change.
package com.wafflecopter.charcounttextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class CharCountTextView extends TextView {
    /**
     * Fixed in this stub, whereas the library lets the app set its own limit.
     */
    private static final int MAX_CHARACTERS = 500;
    private CharCountChangedListener listener;

    public CharCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                count(s.length());
            }
        });
        count(editText.length());
    }

    public void setCharCountChangedListener(CharCountChangedListener listener) {
        this.listener = listener;
    }

    private void count(int length) {
        int remaining = MAX_CHARACTERS - length;
        setText(String.valueOf(remaining));
        setTextColor(remaining < 0 ? Color.RED : Color.GRAY);
        if (listener != null) {
            listener.onCountChanged(remaining, remaining < 0);
        }
    }

    public interface CharCountChangedListener {
        void onCountChanged(int countRemaining, boolean hasExceededLimit);
    }
}
