/*
 * Builds a map-screen button from the inflated global_map_button layout, a label and an icon
 * inside this LinearLayout. The programmatic constructor picks the icon from the button id, sets
 * the text and click listener, and reuses the same number as the view id. setLocked dims only the
 * icon.
 */
package org.pelrirel.android.v6.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;

public class GlobalMapButton extends LinearLayout {

	public TextView label;
	public ImageView icon;

	public GlobalMapButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	public GlobalMapButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public GlobalMapButton(FragmentActivity activity, String label, View.OnClickListener listener,
						   int buttonId)
	{
		super(activity);
		initViews();
		// initViews must run first, because icon and label are only assigned there and are null
		// before it.
		icon.setImageResource(getIconResourceForId(buttonId));
		this.label.setText(label);
		setOnClickListener(listener);
		// The view id is the same number used to pick the icon, so callers can tell buttons apart
		// with getId().
		setId(buttonId);
	}

	public final void initViews()
	{
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with attach set to true makes the layout's children part of this button, so
		// the findViewById calls below search this view.
		inflater.inflate(R.layout.global_map_button, this, true);
		label = (TextView) findViewById(R.id.text_view);
		icon = (ImageView) findViewById(R.id.image_view);
	}

	// Unknown button ids fall back to the province icon
	private int getIconResourceForId(int id)
	{
		// Ids 18 and 47 share the attack icon; any id not listed here reaches the default return
		// below.
		switch (id) {
			case 17:
				return R.drawable.global_map_donate;
			case 29:
				return R.drawable.global_map_invite;
			case 15:
				return R.drawable.img_menu_bookmarks;
			case 20:
				return R.drawable.img_home_espionage;
			case 25:
				return R.drawable.img_side_menu_vassals;
			case 23:
				return R.drawable.img_menu_messages;
			case 19:
				return R.drawable.img_side_menu_go_there;
			case 26:
				return R.drawable.img_side_menu_destroy;
			case 18:
			case 47:
				return R.drawable.attack;
			case 43: 
				return R.drawable.img_side_menu_provincies_number_1; 
			case 44:
				return R.drawable.img_side_menu_military_post;
			case 46:
				return R.drawable.img_side_menu_trade_post;
			case 45:
				return R.drawable.img_side_menu_rally_point;
			case 28:
				return R.drawable.img_home_diplomacy;
		}
		return R.drawable.img_side_menu_provincies_number;
	}

	public void setLocked(boolean isLocked)
	{
		// A locked button keeps its label and listener, and only the icon is drawn at half opacity
		// (0.5 instead of 1).
		if (!isLocked) {
			icon.setAlpha(1f);
		} else {
			icon.setAlpha(0.5f);
		}
	}
}
