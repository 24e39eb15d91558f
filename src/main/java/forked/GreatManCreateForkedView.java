package forked;

import app.dialogs.GreatManCreateFragment;

/**
 * The great-man create screen of the forked build (swapped in through @ViewForked while news are
 * visible); it shows the same form as GreatManCreateFragment.
 */
public class GreatManCreateForkedView extends GreatManCreateFragment {
}
