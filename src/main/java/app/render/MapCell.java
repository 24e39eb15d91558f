/*
 * A grid cell of the render map that holds placement, size and layering fields and a value, with
 * equality decided by value, row and column only.
 */
package app.render;

public class MapCell<T> {
    public int originX;
    public int originY;
    public float scale;
    public int width;
    public int height;
    public float offset;
    public int index;
    public int row;
    public int column;
    public int layer;
    public int weight;
    public T value;
    public String label;
    public float[] bounds;
    public float[] positions;

    @Override
    public final boolean equals(Object o) {
        if (o != null && o instanceof MapCell) {
            MapCell other = (MapCell) o;
            if (value.equals(other.value) && row == other.row && column == other.column) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash uses row and column only, which keeps equal cells hashing alike; for example
        // (7, 0) and (0, 3) both give 21.
        return (row * 3) + (column * 7);
    }
}
