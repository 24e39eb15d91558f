/*
 * Holds the info overlay of one fortification part. Each constructor inflates
 * view_custom_fort_info into this layout, and FortificationsCustomLayout then finds the legion-row
 * and fort-row views inside it by id.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.R;

/**
 * Fortifications Info RelativeLayout
 */
public class FortificationsInfoCustomLayout extends RelativeLayout {

    public FortificationsInfoCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public FortificationsInfoCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    public FortificationsInfoCustomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateViews();
    }

    public FortificationsInfoCustomLayout(Context context) {
        super(context);
        inflateViews();
    }

    /**
     * Skipped in the layout editor preview. There the overlay is empty, and
     * FortificationsCustomLayout's lookups inside it would find nothing.
     */
    private void inflateViews() {
        if (!isInEditMode()) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(R.layout.view_custom_fort_info, this, true);
        }
    }
}
