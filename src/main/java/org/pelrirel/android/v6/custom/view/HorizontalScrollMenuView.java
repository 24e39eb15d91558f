/*
 * Horizontal scroller that shows or hides left and right arrow views by scroll position. The
 * scroll limit is measured after the first layout or set by hand, and each scroll change re-checks
 * the arrows against it.
 */
package org.pelrirel.android.v6.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

public class HorizontalScrollMenuView extends HorizontalScrollView {

    public int maxScrollX;
    public View menuLeftArrow;
    public View menuRightArrow;

    @SuppressLint("NewApi")
    public HorizontalScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this measurement run only once, after the
                // first layout; later size changes are not re-measured.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, an 800-pixel child in a 300-pixel view gives a limit of 500.
                maxScrollX = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
                updateArrowVisibility();
            }
        });
    }

    public final void updateArrowVisibility() {
        if (menuLeftArrow != null && menuRightArrow != null) {
            int fader = 10;
            int X = getScrollX();
            int max = maxScrollX;
            // Ten pixels of slack: the left arrow hides within 10 pixels of the start, and with a
            // limit of 500 the right arrow hides from 490 on.
            if (X <= fader) {
                menuLeftArrow.setVisibility(View.INVISIBLE);
            } else {
                menuLeftArrow.setVisibility(View.VISIBLE);
            }
            if (X >= max - fader) {
                menuRightArrow.setVisibility(View.INVISIBLE);
            } else {
                menuRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        updateArrowVisibility();
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setMenuLeftArrow(View menuLeftArrow) {
        this.menuLeftArrow = menuLeftArrow;
    }

    public void setMenuMaxScrollX(int i) {
        maxScrollX = i;
    }

    public void setMenuRightArrow(View menuRightArrow) {
        this.menuRightArrow = menuRightArrow;
    }
}
