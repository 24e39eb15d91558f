/*
 * Attached by updateContent when a wonder has a level but no map coordinates; a tap only shows a
 * negative styled toast with the not-active text.
 */
package wonders.ui;

import android.view.View;

import org.pelrirel.android.seasons.R;

public final class WonderNotActiveListener implements View.OnClickListener {
    public final WonderDetailFragment fragment;

    public WonderNotActiveListener(WonderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showStyledToast(R.drawable.img_system_messages_negative, fragment.getString(R.string.wonder_not_active));
    }
}
