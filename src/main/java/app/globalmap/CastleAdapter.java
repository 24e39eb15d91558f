/*
 * Lists alliance castles with each alliance's name, colour, castle influence and total influence,
 * and dims every row except the selected one. Rows are bound directly from the array passed in, so
 * getItem and getItemId carry no data.
 */
package app.globalmap;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;
import org.pelrirel.android.v6.util.LocaleManager;

public final class CastleAdapter extends BaseAdapter {
	public final Context context;
	public final InfluenceCastlesEntity.CastlesItem[] castles;
	/**
	 * A value of -1 means nothing is selected, and every row is then drawn fully opaque.
	 */
	public int selectedPosition;
	/**
	 * Holds whichever row getView bound last.
	 */
	public View cachedView;

	public CastleAdapter(final FragmentActivity activity, final InfluenceCastlesEntity.CastlesItem[] castles) {
	    this.context = activity;
	    this.castles = castles;
        this.selectedPosition = -1;
	}

    @Override
    public final int getCount() {
        return castles.length;
    }

    @Override
    public final Object getItem(final int position) {
    	return null;
    }
    
    @Override
    public final long getItemId(final int position) {
    	return 0;
    }

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
	    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A row is inflated only when no recycled view is passed in; either way it is bound to the
		// castle at this position.
		if (convertView == null) {
		    cachedView = inflater.inflate(R.layout.view_map_alliance_castle_item, null);
		} else {
            cachedView = convertView;
		}
            InfluenceCastlesEntity.CastlesItem castle = castles[position];
            // Prefer the castle whose id matches the 1-based position
            for (InfluenceCastlesEntity.CastlesItem aCastle : castles) {
                // Each id must parse as an integer. For example, position 0 shows the castle whose
                // id is "1". If no id matches, the row falls back to castles[position], and if
                // several match, the last one wins.
                if (Integer.parseInt(aCastle.getId()) == position + 1) {
                    castle = aCastle;
                }
            }
            final String allianceName = castle.getAllianceName();
            final String influence = LocaleManager.format("%.2f%%", castle.getInfluence());
            final String totalInfluence = LocaleManager.format("%.2f%%", castle.getTotalAllianceInfluence());
            
			final TextView nameLabel = ((TextView)cachedView.findViewById(R.id.castle_name_label));
			nameLabel.setText(allianceName);
			// The colour string is prefixed with "#" for Color.parseColor, which throws on a
			// malformed value.
			nameLabel.setBackgroundColor(Color.parseColor("#" + castle.getColor()));
			((TextView) cachedView.findViewById(R.id.castle_influence_label)).setText(influence);
			((TextView) cachedView.findViewById(R.id.castle_total_influence_label)).setText(totalInfluence);

       // With a selection, only the selected row stays at full alpha and every other row drops to
       // 0.4.
       if (selectedPosition == -1) {
            cachedView.setAlpha(1);
        } else if (position == selectedPosition) {
           cachedView.setAlpha(1);
        } else {
           cachedView.setAlpha(0.4f);
        }
		return cachedView;
	}
}
