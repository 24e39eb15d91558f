package globalmap;

import app.render.MapCell;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

/**
 * One object of the global map, built from a server block's data item. The cell's value is the
 * object id, row and column its tile x and y, origin its map pixel position, width and height its
 * hit box, and positions and bounds the x and y corners of its diamond.
 */
public class GlobalMapTile extends MapCell<String> {
	public float screenX;
	public float screenY;
	public int widthPoints;
	public int heightPoints;
	public int type;
	public String imagePath;
	public GlobalMapEntity.BlocksItem.DataItem.Move move;
	public float sortKey;
	public int bitmapWidth;
	public int bitmapHeight;
	public GlobalMapEntity.BlocksItem.DataItem.Card card;
	public Integer[] border;
	public int borderColor;
	public int boxType;
	public Integer[] provinceStatuses;
	public int exclusiveType;
	public boolean own;
	public boolean ownAlliance;
	public int specialResource;
	public String subId;
	public int constructionTime;
	public String wonderImage;
	public int provinceNumber;
	public boolean selection;

	public String getImagePath() {
		return imagePath;
	}
}
