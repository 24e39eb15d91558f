/*
 * University screen titled with the university string and using build category 1.
 */
package app.build;

import org.pelrirel.android.seasons.R;

public class UniversityFragment extends ResearchBaseFragment {
    @Override
    public final String getTitleText() {
        return getString(R.string.university);
    }

    @Override
    public final int getBuildCategory() {
        return 1;
    }
}
