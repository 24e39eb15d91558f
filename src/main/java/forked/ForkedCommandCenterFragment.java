package forked;

import app.commandcenter3.CommandCenterFragment;

/**
 * The command center screen of the forked build (swapped in through @ViewForked while news are
 * visible); it shows the same army actions as CommandCenterFragment.
 */
public class ForkedCommandCenterFragment extends CommandCenterFragment {
}
