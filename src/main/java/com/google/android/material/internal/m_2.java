/*
 * Adds system window insets to a view's relative padding for the chosen sides, applies it, then
 * hands the insets and the same mutated padding to the delegate.
 */
package com.google.android.material.internal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomappbar.BottomAppBar$c;

public final class m_2 implements ViewUtils.OnApplyWindowInsetsListener {
    /**
     * a, b and c enable the bottom, left and right insets respectively.
     */
    public final boolean a;
    public final boolean b;
    public final boolean c;
    public final ViewUtils.OnApplyWindowInsetsListener d;

    public m_2(boolean applyBottom, boolean applyLeft, boolean applyRight, BottomAppBar$c delegate) {
        this.a = applyBottom;
        this.b = applyLeft;
        this.c = applyRight;
        this.d = delegate;
    }

    @Override
    @NonNull
    public final WindowInsetsCompat onApplyWindowInsets(View view, @NonNull WindowInsetsCompat windowInsetsCompat, @NonNull ViewUtils.RelativePadding padding) {
        if (a) {
            padding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        }
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        if (b) {
            // In right-to-left layout the left edge is the end, so a left inset of 24 px adds 24
            // to padding.end.
            if (isRtl) {
                padding.end += windowInsetsCompat.getSystemWindowInsetLeft();
            } else {
                padding.start += windowInsetsCompat.getSystemWindowInsetLeft();
            }
        }
        if (c) {
            if (isRtl) {
                padding.start += windowInsetsCompat.getSystemWindowInsetRight();
            } else {
                padding.end += windowInsetsCompat.getSystemWindowInsetRight();
            }
        }
        // Insets add to the stored padding instead of replacing it, and top is never changed here.
        ViewCompat.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        ViewUtils.OnApplyWindowInsetsListener listener = this.d;
        // Without a delegate the insets come back unchanged, not consumed.
        return listener != null ? listener.onApplyWindowInsets(view, windowInsetsCompat, padding) : windowInsetsCompat;
    }
}
