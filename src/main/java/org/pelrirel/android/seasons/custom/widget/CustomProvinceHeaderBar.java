/*
 * Inflates view_province_header_bar into this layout and sets the backgrounds of its three
 * NonRectengularButton children (world map, province and capital) to transparent. Nothing is
 * inflated in edit mode. The bar keeps no fields, so those buttons can only be reached through the
 * layout afterwards.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.pelrirel.android.seasons.R;

public class CustomProvinceHeaderBar extends RelativeLayout {

    public CustomProvinceHeaderBar(Context context) {
        super(context);
        initViews();
    }

    public CustomProvinceHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomProvinceHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomProvinceHeaderBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        if (isInEditMode()) {
            return;
        }
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.view_province_header_bar, this, true);
        // The casts require these ids to be NonRectengularButton views in the layout, or a
        // ClassCastException is thrown.
        NonRectengularButton worldMapButton = (NonRectengularButton) root.findViewById(R.id.button_world_map);
        NonRectengularButton provinceButton = (NonRectengularButton) root.findViewById(R.id.button_province);
        NonRectengularButton capitalButton = (NonRectengularButton) root.findViewById(R.id.button_capital);

        // Each button gets the same transparent background color, so the bar itself shows behind
        // all three.
        int transparent = Color.TRANSPARENT;
        worldMapButton.setBackgroundColor(transparent);
        provinceButton.setBackgroundColor(transparent);
        capitalButton.setBackgroundColor(transparent);
    }
}
