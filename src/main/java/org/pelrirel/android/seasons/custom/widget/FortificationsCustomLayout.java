/*
 * Draws five fortification parts (left tower, left wall, gate, right wall, right tower) and an
 * info overlay for each. A part index 0 to 4 matches positions 10 to 14 of the BattleUnit list.
 * updateFortification picks an occupied or destroyed drawable from that unit's count and hides
 * both rows of the part's overlay. setFortCounts writes unit counts into the overlays' fort rows,
 * and setLegionCount shows one part's legion row. All of these look up views inflated by the
 * constructors, and findViewById returns null when a view is missing.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.BattleUnit;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.util.DeviceUtils;
import org.pelrirel.android.seasons.view.battles.LegionUtils;

/**
 * Fortifications RelativeLayout
 */
public class FortificationsCustomLayout extends RelativeLayout {

    /**
     * Each constructor inflates the children right after super, so the lookups in the update
     * methods have views to find.
     */
    public FortificationsCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public FortificationsCustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    @TargetApi(21)
    public FortificationsCustomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateViews();
    }

    public FortificationsCustomLayout(Context context) {
        super(context);
        inflateViews();
    }

    /**
     * Inflates view_fortifications_custom and attaches it to this layout. In the layout editor
     * preview nothing is inflated, so the preview shows an empty container.
     */
    private void inflateViews() {
        if (!isInEditMode()) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(R.layout.view_fortifications_custom, this, true);
        }
    }

    /**
     * The caller must pass a non-null list, because size() is called on it without a check. Entry
     * 10 + index decides the drawable: a positive count gives the occupied picture, and a null
     * entry or a count of zero or less gives the destroyed one. Example: index 2 with a 13-entry
     * list whose entry 12 has count 0 gives gate_destroyed_1. Any index outside 0 to 4 leaves
     * every view untouched.
     */
    public void updateFortification(int index, List<BattleUnit> fortifications) {
        // Towers (cases 0 and 4) rely on this starting value. Their positive-count branches assign
        // nothing, so they keep the occupied tower drawable.
        int backgroundResourceBlue = R.drawable.tower_occupied_blue;
        ImageView view = null;
        FortificationsInfoCustomLayout fortInfo = null;
        switch (index) {
            case 0:
                backgroundResourceBlue = R.drawable.tower_occupied_blue;
                // Entry 10 holds the left tower. Checking size() > 10 keeps get(10) in range.
                if (fortifications.size() > 10) {
                    BattleUnit fortification = fortifications.get(10);
                    if (fortification != null && fortification.getCount().intValue() > 0) // Do nothing here
                        ;
                    else {
                    	backgroundResourceBlue = R.drawable.tower_destroyed_1;
                    }
                } else
                    backgroundResourceBlue = -1;
                view = (ImageView)findViewById(R.id.left_tower);
                fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.left_tower_info_holder);
                break;
            case 1:
                // Entry 11 holds the left wall. It has separate occupied and destroyed wall
                // drawables.
                if (fortifications.size() > 11) {
                    BattleUnit fortification = fortifications.get(11);
                    if (fortification != null && fortification.getCount().intValue() > 0)
                        backgroundResourceBlue = R.drawable.wall_left_occupied_blue;
                    else {
                    	backgroundResourceBlue = R.drawable.wall_left_destroyed;
                    }
                } else
                    backgroundResourceBlue = -1;
                view = (ImageView)findViewById(R.id.left_wall);
                fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.left_wall_info_holder);
                break;
            case 2:
                // Entry 12 holds the gate.
                if (fortifications.size() > 12) {
                    BattleUnit fortification = fortifications.get(12);
                    if (fortification != null && fortification.getCount().intValue() > 0)
                        backgroundResourceBlue = R.drawable.gate_occupied_blue;
                    else {
                    	backgroundResourceBlue = R.drawable.gate_destroyed_1;
                    }
                } else
                    backgroundResourceBlue = -1;
                view = (ImageView)findViewById(R.id.gate);
                fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.gate_info_holder);
                break;
            case 3:
                // Entry 13 holds the right wall. Looking up the view before the size check gives
                // the same result as the order used in cases 0 to 2.
                view = (ImageView)findViewById(R.id.right_wall);
                if (fortifications.size() > 13) {
                    BattleUnit fortification = fortifications.get(13);
                    if (fortification != null && fortification.getCount().intValue() > 0)
                        backgroundResourceBlue = R.drawable.wall_right_occupied_blue;
                    else {
                    	backgroundResourceBlue = R.drawable.wall_right_destroyed;
                    }
                } else
                    backgroundResourceBlue = -1;
                fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.right_wall_info_holder);
                break;
            case 4:
                view = (ImageView)findViewById(R.id.right_tower);
                // Entry 14 holds the right tower. It shares both tower drawables with case 0.
                if (fortifications.size() > 14) {
                    BattleUnit fortification = fortifications.get(14);
                    if (fortification != null && fortification.getCount().intValue() > 0) // Do nothing here
                        ;
                    else {
                    	backgroundResourceBlue = R.drawable.tower_destroyed_1;
                    }
                } else
                    backgroundResourceBlue = -1;
                
                fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.right_tower_info_holder);
                break;
            // An unknown index leaves view and fortInfo null, so both blocks below are skipped.
            default:
                backgroundResourceBlue = -1;
                break;
        }
        // Hides the legion row (count, gray line, tradition circle). setLegionCount makes it
        // visible again for this part.
        if (fortInfo != null) {
        	TextView legionCountTextView = (TextView) fortInfo.findViewById(R.id.tv_count_legion);
        	ImageView grayLine = (ImageView) fortInfo.findViewById(R.id.grey_line_legion);
        	TextView militaryText = (TextView) fortInfo.findViewById(R.id.military_tradition_circle_legion);
        	militaryText.setVisibility(View.INVISIBLE);
        	grayLine.setVisibility(View.INVISIBLE);
        	legionCountTextView.setVisibility(View.INVISIBLE);
        }
        if (view != null) {
            // Skips the background when the list is too short to hold the entry for this part.
            if (backgroundResourceBlue != -1)
                applyBackground(view, backgroundResourceBlue);
            // Hides the fort row as well. setFortCounts only sets text and never changes
            // visibility, so counts written there stay hidden after this call.
            TextView fortCountTextView = (TextView) fortInfo.findViewById(R.id.tv_count_fort);
            ImageView grayLine = (ImageView) fortInfo.findViewById(R.id.grey_line_fort);
            TextView castleIcon = (TextView) fortInfo.findViewById(R.id.castle_icon_fort);
            castleIcon.setVisibility(View.INVISIBLE);
            fortCountTextView.setVisibility(View.INVISIBLE);
            grayLine.setVisibility(View.INVISIBLE);
        }
    }

	/**
	 * partId uses the same 0 to 4 mapping as getInfoLayout, and any other id does nothing. The
	 * gray line and count are always shown. The tradition circle appears only when militaryTrad is
	 * positive.
	 */
	public void setLegionCount(int partId, int legionCount, int militaryTrad) {
		FortificationsInfoCustomLayout fortInfo = getInfoLayout(partId);
		if (fortInfo != null) {
			TextView legionCountTextView = (TextView) fortInfo.findViewById(R.id.tv_count_legion);
			ImageView grayLine = (ImageView) fortInfo.findViewById(R.id.grey_line_legion);
			TextView militaryText = (TextView) fortInfo.findViewById(R.id.military_tradition_circle_legion);
			grayLine.setVisibility(View.VISIBLE);
			
			legionCountTextView.setText(String.valueOf(legionCount));
			legionCountTextView.setVisibility(View.VISIBLE);
			
			
			// With a tradition value, the count is placed left of the circle with a 3dp right
			// margin. The else branch clears that rule and margin again for a later zero value.
			if (militaryTrad > 0) {
				militaryText.setText(String.valueOf(militaryTrad));
				militaryText.setVisibility(View.VISIBLE);
				LegionUtils.applyMilitaryTraditionStyle(militaryText);
				// The cast needs the count view's layout params to be RelativeLayout params;
				// otherwise it throws ClassCastException.
				RelativeLayout.LayoutParams lParams = (LayoutParams) legionCountTextView.getLayoutParams();
				lParams.addRule(LEFT_OF, R.id.military_tradition_circle_legion);
				lParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp3), 0);
				legionCountTextView.setLayoutParams(lParams);
			} else {
				militaryText.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lParams = (LayoutParams) legionCountTextView.getLayoutParams();
				lParams.addRule(LEFT_OF, 0);
				lParams.setMargins(0, 0, 0, 0);
				legionCountTextView.setLayoutParams(lParams);
			}
		}
	}
	
	/**
	 * Maps a part index 0 to 4 to its overlay, in the same order as updateFortification. Any other
	 * index returns null.
	 */
	public FortificationsInfoCustomLayout getInfoLayout(int index) {
		FortificationsInfoCustomLayout fortInfo = null;
		switch (index) {
		case 0:
			fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.left_tower_info_holder);
			break;
		case 1:
			fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.left_wall_info_holder);
			break;
		case 2:
			fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.gate_info_holder);
			break;
		case 3:
			fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.right_wall_info_holder);
			break;
		case 4:
			fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.right_tower_info_holder);
			break;
		default:
			break;
		}
		return fortInfo;
	}
	
	/**
	 * Walks the whole list, but only positions 10 to 14 select an overlay. fortInfo starts null,
	 * so the earlier positions write nothing. Null entries skip both the overlay choice and the
	 * text update.
	 */
	public void setFortCounts(List<BattleUnit> fortifications) {
        if (fortifications != null && fortifications.size() > 0) {
        	FortificationsInfoCustomLayout fortInfo = null;
        	for (int i = 0; i < fortifications.size(); i++) {
        		BattleUnit fort = fortifications.get(i);
	            if (fort != null) {
					switch (i) {
		            case 10:
		            	fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.left_tower_info_holder);
		            	break;
					case 11:
						fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.left_wall_info_holder);
						break;
					case 12:
						fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.gate_info_holder);
						break;
					case 13:
						fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.right_wall_info_holder);
						break;
					case 14:
						fortInfo = (FortificationsInfoCustomLayout) findViewById(R.id.right_tower_info_holder);
						break;
					default:
						break;
					}
	            }
				if (fortInfo != null) {
					TextView fortCountTextView = (TextView) fortInfo.findViewById(R.id.tv_count_fort);
					if (fort != null) {
						int fortCount = fort.getCount();

					  fortCountTextView.setText(String.valueOf(fortCount));
					}
				}
			}
        }
    }
	
    /**
     * Uses setBackgroundResource when DeviceUtils.isNewApi() is true. Otherwise it resolves the
     * drawable and passes it to the deprecated setBackgroundDrawable, which the annotation keeps
     * from warning.
     */
    @SuppressWarnings("deprecation")
	private void applyBackground(ImageView view, int drawable) {
        if (DeviceUtils.isNewApi()) {
            view.setBackgroundResource(drawable);
        } else {
        	
            view.setBackgroundDrawable(getResources().getDrawable(drawable));
        }
    }
}
