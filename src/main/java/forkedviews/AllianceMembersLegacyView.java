package forkedviews;

import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;

/**
 * The legacy alliance members screen of the forked build (swapped in through @ViewForked while news
 * are visible); it shows the members list as AllianceMembersView does, loading it itself.
 */
public class AllianceMembersLegacyView extends AllianceMembersView {
}
