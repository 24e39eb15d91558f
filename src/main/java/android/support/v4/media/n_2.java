/*
 * Static helpers that each pass one argument to a single platform setter: text direction on a
 * StaticLayout builder, media URI on a MediaDescription builder, and layout direction on a
 * Drawable.
 */
package android.support.v4.media;

import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public final class n_2 {
    public static void h(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void g(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void e(Drawable drawable, int i) {
        drawable.setLayoutDirection(i);
    }
}
