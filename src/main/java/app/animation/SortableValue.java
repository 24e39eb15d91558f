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
        // The difference is truncated to int, so fractional gaps such as 0.5 compare as equal.
        return sv == null ? 1 : (int) (positions[0] - sv.positions[0]);
    }
}
