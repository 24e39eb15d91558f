package android.support.v4.media;

import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * Shared helpers of the program (compiled into this package): one-argument bundles, a saturation
 * filter matrix and a number-text setter.
 */
public final class SharedHelpers {

    /** A colour matrix with the given saturation; 0 gives grey. */
    /**
     * Village camera pan limit: the half world width less the half visible width (viewport
     * width times zoom times the horizontal scale).
     */
    public static float villagePanLimit(float viewportWidth, float zoom, float scale, float halfWorldWidth) {
        return halfWorldWidth - viewportWidth * zoom * scale;
    }

    public static ColorMatrix saturationMatrix(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        return matrix;
    }

    public static Bundle stringBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle booleanBundle(String key, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key, value);
        return bundle;
    }

    /** Sets textView to the formatted value and returns root's view with the given id. */
    public static View setNumberTextAndFind(NumberFormat format, Object value, TextView textView, View root, int id) {
        textView.setText(format.format(value));
        return root.findViewById(id);
    }
}
