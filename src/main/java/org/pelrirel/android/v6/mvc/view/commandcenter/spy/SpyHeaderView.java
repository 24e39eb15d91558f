/*
 * Header block of the spy screens that describes one target holding: its name, distance,
 * population or level, owner, net points and a row of status icons. initViews inflates the layout
 * once and caches the child views and the icon margin. setHoldingItem and setOwnerInfo fill
 * separate views, so they can be called in either order. setHoldingItem rebuilds the icon row on
 * every call, and a null holding resets the name, distance and population to empty or hidden
 * states.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

public class SpyHeaderView extends RelativeLayout {

	public TextView allianceView;
	public TextView allianceNameView;
	public TextView netPointsTitleView;
	public TextView netPointsView;
	public TextView castleNameView;
	public TextView distanceView;
	public TextView populationTextView;
	public TextView populationView;
	public TextView distanceTextView;
	
	public LinearLayout statusGroup;
	public int iconMargin;
	private CharSequence ownerLabelText;

	public SpyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	public SpyHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public final void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.spy_header_group, this, true);
		setClipToPadding(false);
		setClipChildren(false);

		allianceView = (TextView) findViewById(R.id.alliance);
		// Read right after inflation and before any setOwnerInfo call, so it holds the layout's
		// own label text and not a later replacement.
		ownerLabelText = allianceView.getText();
		allianceNameView = (TextView) findViewById(R.id.alliance_name);
		netPointsView = (TextView) findViewById(R.id.net_points);
		castleNameView = (TextView) findViewById(R.id.castle_name);
		distanceView = (TextView) findViewById(R.id.distance);
		populationTextView = (TextView) findViewById(R.id.population_text);
		populationView = (TextView) findViewById(R.id.population);
		distanceTextView = (TextView) findViewById(R.id.distance_text);
		statusGroup = (LinearLayout) findViewById(R.id.status_group);
		netPointsTitleView = (TextView) findViewById(R.id.net_points_title);

		// Left margin placed before every status icon, the first one included.
		iconMargin = getResources().getDimensionPixelSize(R.dimen.dp7);
	}

	/**
	 * Appends one wrap-sized ImageView with a left margin of iconMargin; icons appear in the order
	 * they are added.
	 */
	public final void addStatusIcon(@DrawableRes int drawable) {
		LinearLayout.LayoutParams statusImageLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(drawable);
		statusImageLayoutParams.setMargins(iconMargin, 0, 0, 0);
		statusGroup.addView(imageView, statusImageLayoutParams);
	}
	
	public final void setHoldingItem(HoldingItem holdingItem) {

		// These defaults stay in effect when holdingItem is null: empty name, hidden distance
		// caption, and population views removed.
		String castleName = "";
		String distanceStr = "";
		String populationStr = "";
		int distance = 0;
		int population = 0;
		int level = 0;

		if (holdingItem != null) {
			// castle holdings are named by their position on the map
			if (holdingItem.getHoldingType() == 22) {
				Context context = getContext();
				// Ids 1 to 9 map to the nine castle position names; any other id leaves the name
				// empty.
				switch (holdingItem.getId()) {
				case 5:
					castleName = context.getString(R.string.castles_central_castle);
					break;
				case 6:
					castleName = context.getString(R.string.castles_eastern_castle);
					break;
				case 3:
					castleName = context.getString(R.string.castles_north_eastern_castle);
					break;
				case 2:
					castleName = context.getString(R.string.castles_northern_castle);
					break;
				case 1:
					castleName = context.getString(R.string.castles_north_western_castle);
					break;
				case 9:
					castleName = context.getString(R.string.castles_south_eastern_castle);
					break;
				case 8:
					castleName = context.getString(R.string.castles_southern_castle);
					break;
				case 7:
					castleName = context.getString(R.string.castles_south_western_castle);
					break;
				case 4:
					castleName = context.getString(R.string.castles_western_castle);
					break;
				default:
					castleName = "";
					break;
				}
			} else {
				castleName = holdingItem.getName();
			}
			distance = holdingItem.getDistance();
			population = holdingItem.getPopulation();

			// this holding type shows a level instead of population
			if (holdingItem.getHoldingType() == 8) {
				level = holdingItem.getLevel();
				// Zeroing population sends the display to the level branch below, even when the
				// holding reports a population.
				population = 0;
			}
		}

		castleNameView.setText(castleName);

		// A distance of zero or less blanks the value and hides its caption with INVISIBLE, so the
		// row keeps its place.
		if (distance > 0) {
			distanceStr = NumberUtils.groupingFormat.format(distance);
			distanceTextView.setVisibility(View.VISIBLE);
		} else {
			distanceTextView.setVisibility(View.INVISIBLE);
		}

		distanceView.setText(distanceStr);

		// Population takes priority over level, which is reached only when population is zero.
		// When neither is positive, both views are removed with GONE.
		if (population > 0) {
			populationTextView.setVisibility(View.VISIBLE);
			populationTextView.setText(R.string.population);
			populationView.setVisibility(View.VISIBLE);
			populationStr = NumberUtils.groupingFormat.format(population);
			populationView.setText(populationStr);
		} else if (level > 0) {
			populationTextView.setVisibility(View.VISIBLE);
			populationTextView.setText(R.string.level);
			populationView.setVisibility(View.VISIBLE);
			populationStr = NumberUtils.groupingFormat.format(level);
			populationView.setText(populationStr);
		} else {
			populationTextView.setVisibility(View.GONE);
			populationView.setVisibility(View.GONE);
		}

		// Removing the old icons first keeps repeated calls from stacking icons left over from
		// earlier holdings.
		statusGroup.removeAllViews();

		// Type 8 holdings get no icons. Other holdings get icons in this order: the type-1 icon, a
		// terrain icon, then one icon each for the pillaged, boxed and broken-fortress states.
		if (holdingItem != null && holdingItem.getHoldingType() != 8) {
			if (holdingItem.getHoldingType() == 1) {
				addStatusIcon(R.drawable.img_province_capital);
			}
            int terrain = holdingItem.getTerrainType();
            int terrainIcon = -1;
            // Terrain values 0 to 6 pick the matching province-type drawable; a negative terrain
            // value adds no terrain icon.
            if (terrain >= 0) {
				switch (terrain) {
					case 0:
						terrainIcon = R.drawable.img_province_type_0;
						break;
					case 1:
						terrainIcon = R.drawable.img_province_type_1;
						break;
					case 2:
						terrainIcon = R.drawable.img_province_type_2;
						break;
					case 3:
						terrainIcon = R.drawable.img_province_type_3;
						break;
					case 4:
						terrainIcon = R.drawable.img_province_type_4;
						break;
					case 5:
						terrainIcon = R.drawable.img_province_type_5;
						break;
					case 6:
						terrainIcon = R.drawable.img_province_type_6;
						break;
				}
				addStatusIcon(terrainIcon);
			}
            if (holdingItem.isPillaged()) {
				addStatusIcon(R.drawable.img_province_pillaged);
			}
			if (holdingItem.isBoxed()) {
				addStatusIcon(R.drawable.img_province_boxed);
			}
			if (holdingItem.isFortressBroken()) {
				addStatusIcon(R.drawable.img_province_destroyed);
			}
		}
	}
	
	/**
	 * A null or empty owner hides both owner labels but keeps their space. The label shows the
	 * name label when isAlliance is true, and the layout's own text otherwise.
	 */
	public final void setOwnerInfo(String ownerName, boolean isAlliance, long netPoints, OnClickListener clickListener) {
		if (ownerName != null && !ownerName.equals("")) {
			allianceNameView.setText(ownerName);
			allianceNameView.setVisibility(View.VISIBLE);
			if (isAlliance) {
				allianceView.setText(R.string.command_center_send_spies_name_lbl);
			} else {
				allianceView.setText(ownerLabelText);
			}
			allianceView.setVisibility(View.VISIBLE);
			ViewUtils.makeClickable(allianceNameView.getContext(), allianceNameView, clickListener, isAlliance);
		} else {
			allianceNameView.setVisibility(View.INVISIBLE);
			allianceView.setVisibility(View.INVISIBLE);
		}
		// Net points of zero or less hide both the number and its title with INVISIBLE, so the
		// surrounding layout keeps its spacing.
		if (netPoints > 0) {
			netPointsView.setText(NumberUtils.groupingFormat.format(netPoints));
			netPointsView.setVisibility(View.VISIBLE);
			netPointsTitleView.setVisibility(View.VISIBLE);
		} else {
			netPointsView.setVisibility(View.INVISIBLE);
			netPointsTitleView.setVisibility(View.INVISIBLE);
		}
	}
}
