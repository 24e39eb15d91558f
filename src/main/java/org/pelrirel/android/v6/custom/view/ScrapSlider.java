/*
 * Slider variant whose inflateLayout obtains the system LayoutInflater and hands it to
 * inflateContent. That method inflates component_scrap_slider and attaches it to this view.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import org.pelrirel.android.seasons.R;

public class ScrapSlider extends CustomSlider {

    public ScrapSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflateContent(inflater);
    }

    @Override
    public final void inflateContent(LayoutInflater inflater) {
        inflater.inflate(R.layout.component_scrap_slider, this, true);
    }
}
