package androidx.appcompat.graphics.drawable;

import android.os.Bundle;
import android.view.View;

/**
 * Shared helpers of the program (compiled into this package): argument bundles for dialogs and
 * screens, and row backgrounds.
 */
public final class BundleAndBackgroundHelpers {

    /** A bundle with two int arguments. */
    public static Bundle intPairBundle(int first, int second, String firstKey, String secondKey) {
        Bundle bundle = new Bundle();
        bundle.putInt(firstKey, first);
        bundle.putInt(secondKey, second);
        return bundle;
    }

    /** A bundle with one int argument. */
    public static Bundle intBundle(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /** Colours a row's background with a colour resource. */
    public static void setBackgroundColorRes(int colorRes, View view) {
        view.setBackgroundColor(view.getResources().getColor(colorRes));
    }
}
