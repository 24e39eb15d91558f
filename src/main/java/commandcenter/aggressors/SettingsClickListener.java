/*
 * Selects an aggressor row when its settings icon is tapped. It highlights the icon, stores the
 * row position in the fragment and shows the footer whose buttons then act on that row.
 */
package commandcenter.aggressors;

import android.view.View;
import android.widget.ImageView;

import org.pelrirel.android.seasons.R;

public final class SettingsClickListener implements View.OnClickListener {

    public final AggressorsFragment.AggressorsAdapter adapter;
    public final ImageView settingsButton;
    public final int position;

    public SettingsClickListener(AggressorsFragment.AggressorsAdapter adapter, ImageView settingsButton, int position)
	{
		this.adapter = adapter;
		this.settingsButton = settingsButton;
		this.position = position;
	}

    @Override
    public final void onClick(View view) {
        adapter.fragment.playSoundFx();

        // Resetting the icon chosen earlier means only one row shows the activated image at a
        // time.
        if (adapter.fragment.selectedView != null) {
            adapter.fragment.selectedView.setBackgroundResource(R.drawable.img_settings);
        }

        adapter.fragment.selectedView = settingsButton;
        settingsButton.setBackgroundResource(R.drawable.img_settings_activated);

        // The position saved here is the index that AggressorsClickListener later reads from the
        // aggressors list.
        adapter.fragment.selectedPosition = position;
        adapter.fragment.showFooter();
	}

}
