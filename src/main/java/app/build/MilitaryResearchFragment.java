/*
 * Research screen whose title is the military researches string and whose build category is 6.
 */
package app.build;

import org.pelrirel.android.seasons.R;

public class MilitaryResearchFragment extends ResearchScreen {
    @Override
    public final String getTitleText() {
        return getString(R.string.military_researches);
    }

    @Override
    public final int getBuildCategory() {
        return 6;
    }
}
