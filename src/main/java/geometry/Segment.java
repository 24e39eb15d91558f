package geometry;

/**
 * A line segment between two points.
 */
public final class Segment {
    public final Point first;
    public final Point second;

    public Segment(Point first, Point second) {
        this.first = first;
        this.second = second;
    }

    /** The segment's bounding box: its lowest x and y, then its highest x and y. */
    public Point[] getPoints() {
        return new Point[]{
                new Point(Math.min(first.x, second.x), Math.min(first.y, second.y)),
                new Point(Math.max(first.x, second.x), Math.max(first.y, second.y))};
    }

    /** The cross product of (second - first) and (point - first); 0 means on the line. */
    public double side(Point point) {
        return (double) (second.x - first.x) * (point.y - first.y) - (double) (second.y - first.y) * (point.x - first.x);
    }
}
