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
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;

import app.barracks3.BarracksHomeFragment;

/**
 * The military jobs as a player reaches them, against the stand-in game server: the barracks
 * (recruiting, and the code's message when the resources don't cover a unit).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class MilitaryJobsTest {

    final StartRunner runner = new StartRunner();

    String label(int id) {
        return runner.current().getString(id);
    }

    Object currentView() {
        return ((DispatcherActivity) runner.current()).currentView;
    }

    @Test
    public void barracksRecruitListsTheUnitsAndRefusesWhatTheResourcesDontCover() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:22");
        runner.step("wait");
        assertEquals(BarracksHomeFragment.class, currentView().getClass());

        // data/312.json: the infantry barracks' two unit groups with their units.
        runner.step("click:" + label(R.string.recruit));
        runner.step("wait");
        assertEquals(BarracksRecruitView.class, currentView().getClass());
        assertNotNull(runner.find("Heavy swordsman", false));
        // The heavy spearman costs 1 500 wood and 1 100 iron, more than the 1 200 and 900 there are.
        runner.step("click:unit_btn_recruit@Heavy spearman");
        assertNotNull(runner.find(label(R.string.insufficient_resources), false));
    }
}
