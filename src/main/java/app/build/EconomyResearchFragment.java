/*
 * Research screen whose title is the economy researches string and whose build category is 5.
 */
package app.build;

import org.pelrirel.android.seasons.R;

public class EconomyResearchFragment extends ResearchScreen {
    @Override
    public final String getTitleText() {
        return getString(R.string.economy_researches);
    }

    @Override
    public final int getBuildCategory() {
        return 5;
    }
}
