/*
 * University-style screen titled with the military university string, using build category 2.
 */
package app.build;

import org.pelrirel.android.seasons.R;

public class MilitaryUniversityFragment extends ResearchBaseFragment {
    @Override
    public final String getTitleText() {
        return getString(R.string.military_university);
    }

    @Override
    public final int getBuildCategory() {
        return 2;
    }
}
