package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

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

    /** The last call the stand-in received for the method id. */

    /** The text of the last toast a screen showed (its icon, then its text). */
    String lastToast() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString();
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
        // each alliance its own application form (2450-12): River Guard's free slots and positions
        runner.step("tab:Join");
        runner.step("click:River Guard");
        runner.step("click:" + label(R.string.apply_in_alliance));
        runner.step("wait");
        assertEquals(12, runner.lastCall("2450").getAsJsonObject("params").get("allianceId").getAsInt());
        assertEquals("13", ((TextView) runner.find("apply_free_slots", true)).getText().toString());
        // the application is sent to that alliance (2452-12)
        runner.step("click:apply_send");
        runner.step("wait");
        assertEquals("Your application was sent to River Guard.", lastToast());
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
        openAllianceMenu();
        // each alliance joined its own: River Guard's (2415-12), its avatar removed (398-12): Remove is no longer offered
        runner.step("click:join@River Guard");
        runner.step("click:" + label(R.string.my_alliance_administration));
        assertShown("Guards of the river fords. Free trade for every ally.");
        // the acceptance method, a toggle (2446): the picker's other choice, confirmed, opens the closed River Guard (data/2446-open.json)
        runner.step("click:alliance_type_et");
        runner.step("click:pickerArrowUp");
        runner.step("click:" + label(R.string.done));
        assertShown(label(R.string.alliance_status_open));
        assertEquals("The alliance is now open: players join without applying.", lastToast());
        runner.step("click:remove_avatar_btn");
        assertNull(runner.find("remove_avatar_btn", true));
        assertShown("River Guard");
        runner.step("back");
        runner.step("back");
        runner.step("click:join@Iron Wolves");
        runner.step("click:" + label(R.string.my_alliance_administration));

        // data/2415.json
        assertShown("We guard the northern passes. Trade together, fight together.");
        // the editor (data/50269.json) sends the new text (data/50268.json)
        runner.step("click:" + label(R.string.alliance_description_update));
        runner.step("type:edit_description_edit_text=Iron and stone for all.");
        runner.step("click:edit_description_button");
        assertEquals("Iron and stone for all.", runner.lastCall("50268").getAsJsonObject("params").get("description").getAsString());
        assertEquals("The description was saved.", lastToast());
    }

    @Test
    public void diplomacyListsEveryRelation() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_diplomacy));

        // data/50071.json: every relation with its standing
        assertShown("River Guard");
        assertShown("Ash Riders");
        // data/50213.json: the proposals received; accepting one confirms, then lists the rest (data/50212.json)
        runner.step("tab:" + label(R.string.alliance_diplomacy_received));
        assertShown("Oak Circle");
        runner.step("click:received_sent_accept_invitation@Ash Riders");
        runner.step("click:" + label(R.string.ui_yes));
        assertEquals(14, runner.lastCall("50212").getAsJsonObject("params").get("allianceId").getAsInt());
        assertNull(runner.find("Ash Riders", false));
        assertShown("Salt Kings");
        // the proposals sent, a list of their own (50213 with value1 false: data/50213-false.json)
        runner.step("tab:" + label(R.string.alliance_diplomacy_sent));
        assertShown("Stone Crown");
        assertNull(runner.find("Salt Kings", false));
        // a standing picked for a current relation (data/50070.json)
        runner.step("tab:" + label(R.string.alliance_diplomacy_current));
        assertShown(label(R.string.alliance_relations_non_aggressions_pact));
        runner.step("click:diplomacy_current_set_standing@Ash Riders");
        runner.step("click:" + label(R.string.alliance_diplomacy_set));
        // the reply's relations: the pact with River Guard has ended
        assertEquals(14, runner.lastCall("50070").getAsJsonObject("params").get("id1").getAsInt());
        assertNull(runner.find(label(R.string.alliance_relations_non_aggressions_pact), false));
        // a relation's name opens that alliance's own dialog (394-14)
        runner.step("click:Ash Riders");
        runner.step("wait");
        assertEquals(14, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertShown("33 800");        // the search for an alliance (50182) lists the alliances found; one picked shows its
        // standing to set (50109-16)
        runner.step("back");
        runner.step("click:" + label(R.string.alliance_diplomacy_search));
        runner.step("type:search=o");
        runner.step("wait:3");
        assertEquals("o", runner.lastCall("50182").getAsJsonObject("params").get("searchKey").getAsString());
        assertShown("Fog Clan");
        runner.step("click:Oak Circle");
        assertEquals(16, runner.lastCall("50109").getAsJsonObject("params").get("playerId").getAsInt());
        assertShown("Set standing members: 6");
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
        runner.step("back");
        // data/58017.json: the alliance's resources and every member's donations
        runner.step("tab:" + label(R.string.alliance_treasury_all_donations_tab_title));
        assertShown("60 000");
        assertShown("Wolfgar");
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
        // refusing sends the answer, then the list is loaded again (data/2451.json)
        runner.step("click:candidate_decline@Hilde");
        JsonObject refusal = runner.lastCall("2453").getAsJsonObject("params");
        assertEquals(32, refusal.get("userId").getAsInt());
        assertEquals(false, refusal.get("accept").getAsBoolean());
        assertShown("Ivar");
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
        // the income of a won war goes to the treasury (data/50150.json)
        runner.step("tab:" + label(R.string.wars_war_income));
        runner.step("click:wars_income_receive_button@Salt Kings");
        assertEquals(40, runner.lastCall("50150").getAsJsonObject("params").get("incomeId").getAsInt());
        assertNull(runner.find("Salt Kings", false));
        assertShown("Fog Clan");
        // the enemy's name opens its own dialog (394-17)
        runner.step("click:Fog Clan");
        runner.step("wait");
        assertEquals(17, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertShown("8 600");
        runner.step("click:close_ib");
        // an active war with battles opens its battles from its row (data/50263.json)
        runner.step("tab:" + label(R.string.wars_alliances_wars));
        runner.step("click:01.12.2026");
        assertEquals(51, runner.lastCall("50263").getAsJsonObject("params").get("warId").getAsInt());
        assertShown(runner.current().getString(R.string.wars_war_against, "River Guard"));
        assertShown("12.12.2026 20:14");
    }

    @Test
    public void diamondTreasuryTakesADonationAfterConfirming() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_diamond_treasury));
        // data/50066.json
        assertShown("420");
        runner.step("type:numberInput=10");
        runner.step("click:treasury_donate_diamonds_btn");
        runner.step("click:" + label(R.string.ui_yes));
        // data/50064.json: the treasury after the donation
        assertEquals(10, runner.lastCall("50064").getAsJsonObject("params").get("donateValue").getAsInt());
        assertShown("430");
        // the log (data/50067.json) and the totals (data/50069.json) list every member's rows
        runner.step("click:" + label(R.string.alliance_dimonds_treasury_actions_diamond_log_btn));
        assertShown("12.12.2026 21:40");
        // each member's row opens his own short profile (393-3): Wolfgar, not Aurelia
        runner.step("click:Wolfgar");
        assertEquals(3, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals("Wolfgar", ((TextView) runner.find("player_profile_tv_name", true)).getText().toString());
        runner.step("back");
        runner.step("back");
        runner.step("click:" + label(R.string.alliance_dimonds_treasury_actions_total_btn));
        assertShown("240");
        runner.step("back");
        // a member's quota (2409, then 2410) is sent for the member picked
        runner.step("tab:" + label(R.string.alliance_dimonds_treasury_quotas_tab_title));
        runner.step("click:quota_player_name");
        runner.step("click:" + label(R.string.alliance_dimonds_treasury_set_quota_choose_btn));
        runner.step("type:quota_player_value=40");
        runner.step("click:set_player_quota_btn");
        assertEquals(1, runner.lastCall("2410").getAsJsonObject("params").get("userId").getAsInt());
        assertEquals("40", ((TextView) runner.find("quota_player_value", true)).getText().toString());
    }

    @Test
    public void allianceTaxChangeIsSent() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_alliance_tax));
        // data/50211.json: the current taxes and their log
        assertShown("12.12.2026 18:00");
        runner.step("tab:" + label(R.string.alliance_tax_change));
        runner.step("type:numberInput=8");
        runner.step("click:footer_single_button");
        // data/50210.json
        assertEquals(8, runner.lastCall("50210").getAsJsonObject("params").get("goldTax").getAsInt());
        assertEquals("The new taxes apply from the next hour.", lastToast());
    }

    @Test
    public void membersListEveryMemberWithTheirPoints() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_members));

        // data/50011.json: the leader and the player among the members
        assertShown("Aldric");
        assertShown("15 400");
        assertShown("player1");
        // the player's own row opens his own short profile (393-1001), not Aurelia's
        runner.step("click:player1");
        assertEquals(1001, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        runner.step("back");
        // a member's battles (data/50009.json)
        runner.step("click:player_options@Aldric");
        runner.step("click:" + label(R.string.alliance_members_battles));
        assertShown("Aldric attacks Salt Kings fort");
        runner.step("back");
        // each member his own economy (50013-9): Brenna's resources, not Aldric's
        runner.step("click:player_options@Brenna");
        runner.step("click:" + label(R.string.alliance_members_economy));
        assertEquals("9", runner.lastCall("50013").getAsJsonObject("params").get("memberId").getAsString());
        assertShown("14 560");
        runner.step("back");
        // a member's missions (data/232.json), the only tab of the missions screen
        runner.step("click:player_options@Aldric");
        runner.step("click:" + label(R.string.alliance_members_missions));
        assertEquals(7, runner.lastCall("232").getAsJsonObject("params").get("userId").getAsInt());
        assertShown("Salt Kings fort");
        runner.step("back");
        // a member's armies (data/50008.json): a unit opens its dialog with its picture (the units pack's)
        runner.step("click:player_options@Aldric");
        runner.step("click:" + label(R.string.alliance_members_armies));
        runner.step("click:420");
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) runner.find("build_imageview_item_icon", true)).getDrawable()).getBitmap());
        runner.step("click:close_ib");
        runner.step("back");
        // a member assigned to a commander's group (data/50010.json, 50002.json), then taken out of it (50014)
        runner.step("click:player_options@Aldric");
        runner.step("click:" + label(R.string.alliance_members_assign));
        assertShown("Finn");
        runner.step("click:assign_btn@Brenna");
        assertEquals(9, runner.lastCall("50002").getAsJsonObject("params").get("id").getAsInt());
        assertEquals("Aldric joined the group of Brenna.", lastToast());
        runner.step("click:player_options@Aldric");
        runner.step("click:" + label(R.string.alliance_members_unassign));
        assertEquals(7, runner.lastCall("50014").getAsJsonObject("params").get("value1").getAsInt());
        assertEquals("Aldric left his group.", lastToast());
        // expelling asks first (data/50005.json)
        runner.step("click:player_options@Aldric");
        runner.step("click:" + label(R.string.alliance_members_throw_out));
        runner.step("click:" + label(R.string.ui_yes));
        assertEquals("7", runner.lastCall("50005").getAsJsonObject("params").get("userId").getAsString());
        assertNull(runner.find("Aldric", false));
        // the player's own group (data/50012.json)
        runner.step("click:player_options@player1");
        runner.step("click:" + label(R.string.alliance_member_groups_btn));
        assertShown("Brenna");
        assertShown("Dagny");
    }

    @Test
    public void membersOptionsTappedAgainCloseTheirButtons() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_members));
        runner.step("click:player_options@Aldric");
        assertShown(label(R.string.alliance_members_battles));
        runner.step("click:player_options@Aldric");
        assertNull(runner.find(label(R.string.alliance_members_battles), false));
    }

    @Test
    public void invitingAPlayerSendsTheInvitation() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.invite));
        // the search runs two seconds after typing (data/50270.json)
        runner.step("type:alliance_invite_search_et=da");
        runner.step("wait:3");
        assertNull(runner.find("Freya", false));
        runner.step("click:Dagny");
        // data/50271.json
        assertEquals(21, runner.lastCall("50271").getAsJsonObject("params").get("userId").getAsInt());
        assertEquals("The invitation was sent.", lastToast());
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
        runner.step("click:close_ib");
        // a vote for an answer (data/50155.json: the counts after it)
        runner.step("click:answer_radio_btn@River Guard's castle");
        runner.step("click:" + label(R.string.alliance_polls_vote_btn));
        assertEquals(1, runner.lastCall("50155").getAsJsonObject("params").get("selectedAnswer").getAsInt());
        assertShown("54%");
        // the current poll removed (50154), a new one created: one answer is too few
        runner.step("click:" + label(R.string.alliance_polls_remove_btn));
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("click:" + label(R.string.alliance_polls_create_btn));
        runner.step("type:poll_question_edit_txt=Which wonder do we build?");
        runner.step("click:poll_add_answer");
        runner.step("click:poll_add_answer");
        runner.step("type:answer_edit_txt@1=The lighthouse");
        runner.step("click:" + label(R.string.alliance_polls_create_poll_create_btn));
        assertShown(label(R.string.alliance_polls_create_poll_no_answers_error));
        runner.step("click:close_ib");
        runner.step("type:answer_edit_txt@2=The great library");
        runner.step("click:" + label(R.string.alliance_polls_create_poll_create_btn));
        JsonObject created = runner.lastCall("50151").getAsJsonObject("params");
        assertEquals("Which wonder do we build?", created.get("question").getAsString());
        assertEquals(2, created.getAsJsonArray("answers").size());
        assertEquals(12, created.get("durationIndex").getAsInt());
        // the current polls show it
        assertShown("Which wonder do we build?");
        assertShown("The great library");
        // an archived poll with its results (data/50264.json, 50265.json)
        runner.step("tab:" + label(R.string.alliance_polls_archive_tab_title));
        runner.step("click:Raise the gold tax to 10%?");
        assertShown("Yes, for the walls");
        assertShown("61%");
        // each archived poll its own results (50265-43)
        runner.step("back");
        runner.step("click:Elect a new treasurer?");
        assertShown("Aldric becomes treasurer");
        // back on the polls, the tabs take taps again
        runner.step("back");
        runner.step("tab:" + label(R.string.alliance_polls_current_tab_title));
        assertShown("The great library");
    }

    @Test
    public void allianceResearchesListAndStartOne() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.my_alliance_researches));
        // data/207-8.json: the alliance's research category
        assertShown("Alliance walls [2]");
        assertShown("War chest [1]");
        runner.step("click:constructButton@Alliance walls [2]");
        // data/2011-8.json: the research joins the queue
        JsonObject research = runner.lastCall("2011").getAsJsonObject("params");
        assertEquals(8, research.get("categoryId").getAsInt());
        assertEquals(122, research.get("developmentId").getAsInt());
        assertShown(label(R.string.my_alliance_researches));
    }

    @Test
    public void sanctuaryTakesARelicDonation() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.sanctuaries_title));

        // data/50218.json: the sanctuary, its favor and the relics to donate
        assertShown("Sanctuary of Might");
        assertShown("350 / 1 000");
        runner.step("click:donate_button");
        // data/50217.json: the favor after the donation, enough for a ritual
        assertShown("1 000 / 1 000");
        runner.step("click:activate");
        assertEquals(label(R.string.sanctuary_select_bonus), lastToast());
        runner.step("click:bonus_1");
        runner.step("click:activate");
        // data/50216.json: the ritual's bonus runs
        assertEquals(1, runner.lastCall("50216").getAsJsonObject("params").get("id").getAsInt());
        assertNotNull(runner.find("timer_group", false));
        // the third tab loads its own sanctuary (data/50218-2.json), and its donation names it
        runner.step("tap:sys_tab_bar@150,20");
        runner.step("wait");
        runner.step("click:donate_button");
        assertEquals(2, runner.lastCall("50217").getAsJsonObject("params").get("sanctuaryId").getAsInt());
        assertShown("Sanctuary of Abundance");
    }

    @Test
    public void bossShowsTheActiveBossAndItsPoints() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.alliance_boss_title));

        // data/2460.json: the active boss and the fragments collected for the next one
        assertShown("Frost Giant");
        assertShown("64 / 100");
        // a boss is already active: no summoning
        runner.step("click:summon_button");
        assertEquals(label(R.string.alliance_boss_summoned_msg), lastToast());
        // fragments donated (data/2463.json: the collected fragments after it)
        runner.step("tab:" + label(R.string.donate));
        runner.step("click:donate_btn");
        assertEquals(label(R.string.no_fragments_selected), lastToast());
        runner.step("type:edit_text=12");
        runner.step("click:donate_btn");
        assertEquals(12, runner.lastCall("2463").getAsJsonObject("params").get("fragments").getAsInt());
        assertShown("76 / 100");
        assertShown("24");
        // the boss attacked: its attack screen opens with the player's army (data/6011.json)
        runner.step("tab:" + label(R.string.alliance_boss_attack));
        runner.step("click:turn_into_dormelix_btn");
        assertEquals(1, runner.lastCall("6011").getAsJsonObject("params").get("evlaViaType").getAsInt());
        assertShown("attack_footer_next_button");
        assertShown("210");
        // Stone Crown, joined from the list below, has no boss and enough fragments (data/2460-13.json):
        // Start summons one (data/2461.json)
        runner.step("back");
        runner.step("back");
        runner.step("back");
        runner.step("click:join@Stone Crown");
        runner.step("click:" + label(R.string.alliance_boss_title));
        runner.step("tab:" + label(R.string.alliance_boss_attack));
        runner.step("click:summon_button");
        assertShown("Stone Colossus");
    }

    @Test
    public void bossAttackCountdownRunsDown() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.alliance_boss_title));
        runner.step("tab:" + label(R.string.alliance_boss_attack));
        // data/2460.json: 43200 s left; the tab's once-a-second refresh leaves the countdown running
        View header = runner.find("specific_boss_header", true);
        String before = ((TextView) header.findViewById(R.id.timer)).getText().toString();
        runner.step("idle:3");
        assertNotEquals(before, ((TextView) header.findViewById(R.id.timer)).getText().toString());
        // the system recreating the screen (a rotation) builds the shown attack tab again
        runner.stack.peek().recreate();
        runner.step("idle:2");
        assertShown("Frost Giant");
    }

    @Test
    public void alliancePremiumShowsItsLevelAndTabs() throws Exception {
        openAllianceHome();
        runner.step("click:" + label(R.string.title_alliance_premium));

        // data/1150.json: the alliance's premium level
        assertShown(runner.current().getString(R.string.alliance_premium_level, "2"));
        assertShown(label(R.string.alliance_premium_general_tab_title));
        // the bonuses of its level (data/1151.json), then of the level picked
        runner.step("tab:" + label(R.string.bonuses));
        assertShown("+10% construction speed");
        runner.step("click:level_picker");
        runner.step("click:" + label(R.string.command_center_deployment_set));
        assertNull(runner.find("+10% construction speed", false));
        assertShown("+5% resource production");
        // the members without premium (data/1152.json); a gift for one asks for their package (data/1155.json)
        runner.step("tab:" + label(R.string.donate));
        runner.step("click:section_title_inactive");
        runner.step("wait:2");
        assertShown("Corwin");
        // the player's own row (the village's userId) buys, the others' rows donate
        assertEquals(label(R.string.premium_buy_diamonds_buy_button),
                ((TextView) runner.findBeside("donate_button", "player1")).getText().toString());
        assertEquals(label(R.string.alliance_premium_donate_btn),
                ((TextView) runner.findBeside("donate_button", "Corwin")).getText().toString());
        runner.step("click:donate_button@Corwin");
        assertEquals("10", runner.lastCall("1155").getAsJsonObject("params").get("userId").getAsString());
        // the gift's price from the store's catalogue; the intention is sent first (data/1124.json)
        assertShown("4.99 EUR");
        runner.step("click:buy_btn");
        assertEquals("alliance_premium_gift", runner.lastCall("1124").getAsJsonObject("params").get("intention").getAsString());
        // the billing stand-in leaves it unpaid: the failed purchase shows the store's message
        assertShown("Billing is not available");
        runner.step("click:close_ib");
        // the rewards (data/1153.json), claimed (data/1154.json)
        runner.step("tab:" + label(R.string.world_boss_rewards_tab));
        assertShown("5K");
        runner.step("click:claim_button");
        assertShown(label(R.string.ap_rewards_already_taken_message));
    }

    @Test
    public void anOpenAllianceShowsItsDetailsWithJoin() throws Exception {
        openAllianceMenu();
        runner.step("click:Iron Wolves");

        // data/394.json: the alliance's points in its dialog, which offers to join it
        assertShown("48 200");
        assertShown(label(R.string.join_title));
        // another alliance viewed (data/394-12.json, 50011-12.json), its description (2418-12.json) reported (2420)
        runner.step("click:close_ib");
        runner.step("click:River Guard");
        runner.step("click:" + label(R.string.ranking_view_alliance));
        assertShown("Halvard");
        // each member opens his own short profile (393-1201): Halvard, not Aurelia
        runner.step("click:Halvard");
        assertEquals(1201, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals("Halvard", ((TextView) runner.find("player_profile_tv_name", true)).getText().toString());
        runner.step("back");
        runner.step("tab:" + label(R.string.alliance_description));
        assertShown("Guards of the river fords. Free trade for every ally.");
        runner.step("click:" + label(R.string.alliance_description_report_abuse));
        runner.step("click:" + label(R.string.alliance_description_report_description));
        assertEquals(12, runner.lastCall("2420").getAsJsonObject("params").get("allianceId").getAsInt());
        // reported once: only the avatar is left to report
        runner.step("click:" + label(R.string.alliance_description_report_abuse));
        assertShown(label(R.string.alliance_description_report_avatar));
        assertNull(runner.find(label(R.string.alliance_description_report_description), false));
    }
}
