/*
 * CustomSlider variant that inflates a compact layout and leaves out the extra info step. An
 * additional layout named in the attributes is read by the parent constructor but never inflated
 * here.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import org.pelrirel.android.seasons.R;

public class CustomSliderCompact extends CustomSlider {
    public CustomSliderCompact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        inflateContent(layoutInflater);
    }

    @Override
    public final void inflateContent(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.component_custom_slider_compact_layout, this, true);
    }
}
