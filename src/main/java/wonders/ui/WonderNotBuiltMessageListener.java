/*
 * Attached to the ranking icon of an unbuilt wonder; like the map icon's listener, a tap only
 * shows the negative not-built toast.
 */
package wonders.ui;

import android.view.View;

import org.pelrirel.android.seasons.R;

public final class WonderNotBuiltMessageListener implements View.OnClickListener {
    public final WonderDetailFragment fragment;

    public WonderNotBuiltMessageListener(WonderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showStyledToast(R.drawable.img_system_messages_negative, fragment.getString(R.string.wonder_not_build));
    }
}
