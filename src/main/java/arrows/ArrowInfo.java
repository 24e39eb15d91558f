package arrows;

import app.tutorial.TutorialArrowDialog;

/**
 * One tutorial arrow: its screen position, image, balloon text key and tap callback.
 */
public class ArrowInfo {
	public float x;
	public float y;
	public int arrowRes;
	public String text;
	/** Shows the circle around the target. */
	public boolean flag;
	public TutorialArrowDialog.TapCallback tapCallback;
	/** The map tile the arrow points at, if any. */
	public Object tile;
}
