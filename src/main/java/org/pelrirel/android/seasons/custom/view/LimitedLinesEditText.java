/*
 * An EditText that keeps its own max-line count, defaulting to 1 unless setMaxLines is called, and
 * attaches a LineLimitWatcher built with this view once inflation finishes.
 */
package org.pelrirel.android.seasons.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class LimitedLinesEditText extends EditText {
    int maxLines;
    private boolean maxLinesSet;

    public LimitedLinesEditText(Context context) {
        super(context);
        // The super constructor can already call the overridden setMaxLines; neither field has an
        // initializer, so that value survives and the default of 1 applies only when none was set.
        if (!maxLinesSet) maxLines = 1;
    }

    public LimitedLinesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!maxLinesSet) maxLines = 1;
    }

    public LimitedLinesEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!maxLinesSet) maxLines = 1;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        maxLinesSet = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addTextChangedListener(new LineLimitWatcher(this));
    }
}
