// Stand-in for MPAndroidChart 2.2 (com.github.mikephil.charting.components.ComponentBase): what every chart part shares.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.util.TypedValue;

import android.content.res.Resources;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mYOffset = dp(5f);
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** In dp, like the library. */
    public void setYOffset(float yOffset) {
        mYOffset = dp(yOffset);
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    static float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
