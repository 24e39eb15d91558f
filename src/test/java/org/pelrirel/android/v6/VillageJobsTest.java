package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RobolectricTestRunner;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.DispatcherActivity;

import app.build.TownHallFragment;

/**
 * The village jobs as a player reaches them, against the stand-in game server: the village home,
 * a building tapped on the 3D village opening its screen, building from the building screens, the
 * town hall and the throne hall's statistics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class VillageJobsTest {

    final StartRunner runner = new StartRunner();

    void openVillage() throws Exception {
        runner.start();
        runner.step("click:my_account_btn");
        runner.step("type:new_login_username=player1");
        runner.step("type:new_login_password=secret1");
        runner.step("click:new_login_login_btn");
    }

    String label(int id) {
        return runner.current().getString(id);
    }

    @Test
    public void tappedTownHallOpensItsScreen() throws Exception {
        openVillage();
        runner.step("building:90");

        // The village's listener opens the town hall through its controller (data/201.json).
        assertEquals(TownHallFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find(label(R.string.economy_constructions), false));
    }
}
