/*
 * Economy constructions screen: category 3, titled from the economy string resource.
 */
package app.build;

import org.pelrirel.android.seasons.R;

public class EconomyScreen extends BuildingScreen {
    @Override
    public final String getTitleText() {
        return getString(R.string.economy_constructions);
    }

    @Override
    public final int getBuildCategory() {
        return 3;
    }
}
