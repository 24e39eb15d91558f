package tiles;

import java.util.HashSet;

import globalmap.TilePoint;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

/**
 * The map block (20 by 20 tiles; tile x runs 0..2000 and y -1000..1000, block x and y 0..100)
 * under an unscaled map pixel, and where in the block's diamond
 * the pixel lies: 2 in the upper-left quarter, 1 in the upper-right, 3 in the lower-left and none
 * in the lower-right, which is the side of the neighbour block MapBlocksTask steps to.
 */
public final class PathState {
	public final TilePoint point;
	public final HashSet<Integer> directions = new HashSet<>();

	public PathState(int mapX, int mapY) {
		// Tile x + y grows to the right and x - y downwards, from a quarter of the map's width and
		// height (as b0_2.l places tiles).
		float sum = (mapX - IsometricGlobalMapView.MAP_WIDTH_PX / 4f) * 2f / IsometricMapView.TILE_WIDTH;
		float diff = (mapY - IsometricGlobalMapView.MAP_HEIGHT_PX / 4f) * 2f / IsometricMapView.TILE_HEIGHT;
		float blockX = (sum + diff) / 2f / 20f;
		float blockY = ((sum - diff) / 2f + 1000f) / 20f;
		int x = (int) Math.floor(blockX);
		int y = (int) Math.floor(blockY);
		point = new TilePoint(x, y);
		float u = blockX - x - 0.5f;
		float v = blockY - y - 0.5f;
		boolean up = u - v < 0;
		boolean left = u + v < 0;
		if (up && left) {
			directions.add(2);
		} else if (up) {
			directions.add(1);
		} else if (left) {
			directions.add(3);
		}
	}
}
