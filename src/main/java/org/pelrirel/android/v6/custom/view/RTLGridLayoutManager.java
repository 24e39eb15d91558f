/*
 * Grid layout manager whose right-to-left decision comes from the shared LocaleManager.rtl flag,
 * through the isLayoutRTL override, rather than from the view's own layout direction.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import org.pelrirel.android.v6.util.LocaleManager;

public class RTLGridLayoutManager extends GridLayoutManager {

    public RTLGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RTLGridLayoutManager(final Context context, final int spanCount) {
        super(context, spanCount);
    }

    public RTLGridLayoutManager(Context context) {
        // Defaults to 4 spans, vertical orientation (1) and no reversed layout.
        super(context, 4, 1, false);
    }

    @Override
    public final boolean isLayoutRTL() {
        return LocaleManager.rtl;
    }
}
