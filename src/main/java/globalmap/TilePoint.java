/*
 * Immutable grid coordinate whose equality depends on x and y only, with a packed id computed once
 * in the constructor.
 */
package globalmap;

final public class TilePoint {

	public final int x;
	public final int y;
	public final int id;

	public TilePoint(int x, int y) {
		super();
		this.x = x;
		this.y = y;

		// An x outside 0..99 or a y outside 0..100 gets id -1. Inside that range, for example
		// (3, 2) gives id 203.
		boolean isXValid = (x >= 0 && x < 100);
		boolean isYValid = (y >= 0 && y < 101);

		this.id = (isXValid && isYValid) ? 100 * y + x : -1;
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof TilePoint) {
			TilePoint block = (TilePoint) o;
			// id is left out, but it derives from x and y anyway.
			return (this.x == block.x && this.y == block.y);
		}
		return false;
	}

	@Override
	final public int hashCode() {
		final int prime = 3;
		int hash = 17;
		// The hash reduces to 17x + 3y, e.g. (3, 2) gives 57.
		hash = x * hash + prime * y;
		return hash;
	}

	@Override
	final public String toString() {
		return "IsometricBlock{" + "id=" + id + ", x=" + x + ", y=" + y + '}';
	}
}
