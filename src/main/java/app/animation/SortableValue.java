package app.animation;

import app.render.MapCell;

public final class SortableValue extends MapCell<Integer> implements Comparable {

    public int		priority;
    public int 		count;
    public int 		position;
    public String	label2;
    public boolean 	selected;
    public boolean 	enabled;

    /**
     * Orders by the first entry of positions; a null argument sorts after this one.
     */
    @Override
    public final int compareTo(final Object o) {
        final SortableValue sv = (SortableValue) o;
        // Compared as doubles, so fractional gaps such as 0.5 keep their order.
        return sv == null ? 1 : Double.compare(positions[0], sv.positions[0]);
    }
}
