package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A label that shows its text followed by a colon, unless the colon is turned off.
 */
public class ColonTextView extends TextView {
    public CharSequence rawText;
    public boolean disableColon;

    public ColonTextView(Context context) {
        super(context);
    }

    public ColonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        rawText = text;
        super.setText(disableColon || TextUtils.isEmpty(text) ? text : text + ":", type);
    }

    public void setDisableColon(boolean disableColon) {
        this.disableColon = disableColon;
        setText(rawText);
    }
}
