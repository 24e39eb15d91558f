/*
 * Holds the per-cell state of a flag drawn on the global map, as a MapCell with a String value,
 * and picks the flag image for it from its move.
 */
package globalmap;

import app.render.MapCell;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

public final class FlagImage extends MapCell<String> {
	public int ownerId;
	public GlobalMapEntity.BlocksItem.DataItem.Card card;
	public GlobalMapEntity.BlocksItem.DataItem.Move move;
	public int level;
	public Integer[] costs;
	public Integer[] rewardIds;
	public int maxLevel;
	public String imageName;
	public String label3;
	public boolean isVisible;
	public boolean isSelected;
	public boolean isHighlighted;
	public int step;
	public float scale2;
	public int attackCount;
	public int defenceCount;
	public int offsetX;
	public int offsetY;

	// Flag image for the current move type, or the cell's own label when there is no move.
	public final String getFlagPath() {
		if (move != null) {
			// Move types other than 1 through 4 keep this plain attack flag.
			String flagUrl = "animations/action/flag-attack.png";
			switch (move.getMoveType()) {
			case 1:
				// Only a non-empty expand type becomes a suffix, e.g. expand type "x" gives
				// animations/action/flag-attack-x.png.
				if (move.getExpandType() != null && !move.getExpandType().equals("")) {
					flagUrl = String.format("%1$s-%2$s.png", "animations/action/flag-attack", move.getExpandType());
				}
				break;
			case 2:
				if (move.getUserType() != null && move.getUserType().equals("nomad-camp")) {
					flagUrl = "animations/action/flag-attack-nomad.png";
				} else {
					flagUrl = "animations/action/flag-attack-defence.png";
				}
				break;
			case 3:
				flagUrl = "animations/action/flag-gold.png";
				break;
			case 4:
				// Only null is skipped here, so an empty expand type yields
				// animations/action/flag-expand-.png.
				if (move.getExpandType() != null) {
					flagUrl = String.format("%1$s-%2$s.png", "animations/action/flag-expand", move.getExpandType());
				}
				break;
			}
			return flagUrl;
		} else {
			// Without a move the inherited label is returned as the path.
			return label;
		}
	}
}
