package org.pelrirel.android.v6;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import org.pelrirel.android.seasons.R;

/**
 * The alliance jobs as a player reaches them from the village's bottom menu, against the stand-in
 * game server: player1 has no alliance, so the menu opens join/create; joining one opens its home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllianceJobsTest {

    final StartRunner runner = new StartRunner();

    String label(int id) {
        return runner.current().getString(id);
    }

    void assertShown(String text) {
        assertNotNull(text, runner.find(text, false));
    }

    /** Logs in as player1 and opens the village's alliance menu. */
    void openAllianceMenu() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + label(R.string.menu_item_alliance));
    }

    /** Joins the first open alliance (data/2445.json accepts), which opens its home (data/50214.json). */
    void openAllianceHome() throws Exception {
        openAllianceMenu();
        runner.step("click:join");
    }

    @Test
    public void allianceMenuListsOpenAlliancesAndRefusesAnEmptyName() throws Exception {
        openAllianceMenu();

        // data/2444.json: every open alliance with its members
        assertShown("Iron Wolves");
        assertShown("Stone Crown");
        assertShown("25/30");
        runner.step("click:" + label(R.string.create_title));
        runner.step("click:create_alliance_button");
        // data/2435-refused.json: the server's message for an empty name
        assertShown("Enter a name for the alliance.");
    }

    @Test
    public void joiningOpensTheAllianceHomeMenu() throws Exception {
        openAllianceHome();

        assertShown("Iron Wolves");
        assertShown(label(R.string.my_alliance_members));
        assertShown(label(R.string.my_alliance_diplomacy));
        // canInvite: the footer's invite button
        assertShown(label(R.string.invite));
    }

    @Test
    public void administrationShowsTheDescription() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_administration));

        // data/2415.json
        assertShown("We guard the northern passes. Trade together, fight together.");
        assertShown(label(R.string.alliance_description_update));
    }

    @Test
    public void diplomacyListsEveryRelation() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_diplomacy));

        // data/50071.json: every relation with its standing
        assertShown("River Guard");
        assertShown("Ash Riders");
        assertShown(label(R.string.alliance_diplomacy_received));
    }

    @Test
    public void treasuryShowsTheShareAndRefusesAnEmptyDonation() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_treasury));

        // data/50208.json: the player's share and the gold there is to donate
        assertShown("12%");
        assertShown("4 200");
        runner.step("click:footer_single_button");
        assertShown(label(R.string.alliance_treasury_donate_tab_nothing_selected));
    }

    @Test
    public void statisticsOpenBelowTheFold() throws Exception {
        openAllianceHome();
        runner.step("scroll:" + label(R.string.my_alliance_alliance_statistics));
        runner.step("click:" + label(R.string.my_alliance_alliance_statistics));
        // data/50309.json
        assertShown("5 120");
    }

    @Test
    public void candidatesAreAcceptedFromTheirList() throws Exception {
        openAllianceHome();
        runner.step("scroll:" + label(R.string.my_alliance_candidates));
        runner.step("click:" + label(R.string.my_alliance_candidates));
        // data/2451.json: every candidate with their message
        assertShown("Ivar");
        assertShown("I trade iron every day.");
        runner.step("click:candidate_accept");
        // data/2453.json: the accept reply's list, without Gunnar
        assertShown("Hilde");
        assertNull(runner.find("Gunnar", false));
    }

    @Test
    public void warsShowApproachingActiveAndFinishedWars() throws Exception {
        openAllianceHome();
        runner.step("scroll:" + label(R.string.my_alliance_wars));
        runner.step("click:" + label(R.string.my_alliance_wars));

        // data/50149.json
        assertShown("Ash Riders");
        assertShown("Stone Crown");
        assertShown("Salt Kings");
    }

    @Test
    public void membersListEveryMemberWithTheirPoints() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_members));

        // data/50011.json: the leader and the player among the members
        assertShown("Aldric");
        assertShown("15 400");
        assertShown("player1");
    }

    @Test
    public void electionsTakeTheVote() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_elections));
        // data/50266.json: the leader and the candidate with their votes
        assertShown("Brenna");
        runner.step("click:candidate_leader_vote");
        // data/50267.json: the candidate's count after the vote
        assertShown("6");
    }

    @Test
    public void pollsShowTheQuestionAndRefuseAVoteWithNoAnswer() throws Exception {
        openAllianceHome();
        runner.step("scroll:" + label(R.string.my_alliance_alliance_polls));
        runner.step("click:" + label(R.string.my_alliance_alliance_polls));
        // data/50152.json: the question and every answer
        assertShown("Where do we attack next?");
        assertShown("Nowhere, we build");
        runner.step("click:" + label(R.string.alliance_polls_vote_btn));
        assertShown(label(R.string.alliance_polls_current_poll_no_answer_selected));
    }

    @Test
    public void sanctuaryTakesARelicDonation() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.sanctuaries_title));

        // data/50218.json: the sanctuary, its favor and the relics to donate
        assertShown("Sanctuary of Might");
        assertShown("350 / 1 000");
        runner.step("click:donate_button");
        // data/50217.json: the favor after the donation
        assertShown("500 / 1 000");
    }

    @Test
    public void bossShowsTheActiveBossAndItsPoints() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.alliance_boss_title));

        // data/2460.json: the active boss and the fragments collected for the next one
        assertShown("Frost Giant");
        assertShown("64 / 100");
    }

    @Test
    public void alliancePremiumShowsItsLevelAndTabs() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.title_alliance_premium));

        // data/1150.json: the alliance's premium level
        assertShown(runner.current().getString(R.string.alliance_premium_level, "2"));
        assertShown(label(R.string.alliance_premium_general_tab_title));
    }

    @Test
    public void anOpenAllianceShowsItsDetailsWithJoin() throws Exception {
        openAllianceMenu();
        runner.step("click:Iron Wolves");

        // data/394.json: the alliance's points in its dialog, which offers to join it
        assertShown("48 200");
        assertShown(label(R.string.join_title));
    }
}
