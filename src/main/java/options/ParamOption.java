package options;

/**
 * One choice in the simulator's parameter value picker: the value stored on pick, the text shown
 * and whether it is the current selection.
 */
public class ParamOption {
	public final int value;
	public final String label;
	public boolean selected;

	public ParamOption(int value, String label, boolean selected) {
		this.value = value;
		this.label = label;
		this.selected = selected;
	}
}
