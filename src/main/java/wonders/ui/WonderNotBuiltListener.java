/*
 * Attached to the map icon of an unbuilt wonder; a tap shows a negative styled toast with the
 * not-built text and leaves the screen enabled.
 */
package wonders.ui;

import android.view.View;

import org.pelrirel.android.seasons.R;

public final class WonderNotBuiltListener implements View.OnClickListener {
    public final WonderDetailFragment fragment;

    public WonderNotBuiltListener(WonderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showStyledToast(R.drawable.img_system_messages_negative, fragment.getString(R.string.wonder_not_build));
    }
}
