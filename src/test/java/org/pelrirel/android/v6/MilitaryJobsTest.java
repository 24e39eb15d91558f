package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RobolectricTestRunner;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;

import com.google.gson.JsonObject;

import app.barracks3.BarracksHomeFragment;
import app.barracks3.BarracksTrainingsView;
import app.ui.elvetor.HospitalFragment;
import simulator.SimulatorTabsFragment;

/**
 * The military jobs as a player reaches them, against the stand-in game server: the barracks
 * (recruiting, the code's message when the resources don't cover a unit, hiring, the trainings
 * and mobilizing them, upgrading units, disbanding), the hospital (reviving fallen units, the code's dialog when the diamonds
 * don't cover a revive), the attack's general changed, the missions of a sent attack (finish now, bring a returning army home now, call back), espionage (the targets, an infiltration and its spy report,
 * a player's mass espionage, a city's, a castle's and a camp's spy reports, retreating all spies, the history, counter-espionage, scouting), the map's missions widget (reloaded when a mission's timer ends), an army
 * donated to the alliance's castle from the map, a battle
 * report opened from its link in the messages (its armies tab opening the black market's healer), and the battle
 * simulator opened from the report.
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
        // The title follows the barracks type of the model (311).
        assertEquals(label(R.string.infantry_barracks_title),
                ((BarracksHomeFragment) currentView()).viewTitle.getText().toString());

        // data/312.json: the infantry barracks' two unit groups with their units.
        runner.step("click:" + label(R.string.recruit));
        runner.step("wait");
        assertEquals(BarracksRecruitView.class, currentView().getClass());
        assertNotNull(runner.find("Heavy swordsman", false));
        // The heavy spearman costs 1 500 wood and 1 100 iron, more than the 1 200 and 900 there are.
        runner.step("click:unit_btn_recruit@Heavy spearman");
        assertNotNull(runner.find(label(R.string.insufficient_resources), false));
        // His picture opens his info: his figures (312) each beside its caption.
        runner.step("click:close_ib");
        runner.step("click:unit_icon@Heavy spearman");
        assertEquals("90", ((android.widget.TextView) runner.find("unit_dialog_hit_points_value", true)).getText().toString());
        assertEquals("2.0", ((android.widget.TextView) runner.find("unit_dialog_pillage_strength_value", true)).getText().toString());

        // Each barracks its own units (311-23, 312-23): the shooting range's archers.
        runner.step("click:close_ib");
        runner.step("back");
        runner.step("back");
        runner.step("building:23");
        runner.step("wait");
        assertEquals(label(R.string.shooting_range_title),
                ((BarracksHomeFragment) currentView()).viewTitle.getText().toString());
        runner.step("click:" + label(R.string.recruit));
        runner.step("wait");
        assertEquals(23, runner.lastCall("312").getAsJsonObject("params").get("type").getAsInt());
        assertNotNull(runner.find("Crossbowman", false));
    }

    @Test
    public void barracksHireOpensTheTrainingsWhichMobilizeFinishNowOrCancel() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:22");
        runner.step("click:" + label(R.string.recruit));
        runner.step("wait");
        runner.step("click:unit_btn_recruit@Spearman");
        runner.step("wait");
        runner.step("type:numberInput=10");
        runner.step("click:" + label(R.string.barracks_button_hire));
        // Confirmations are on (the setting's default): the hire asks first.
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");

        // The hire (313) names the barracks, the unit and the amount; its reply opens the trainings (316).
        JsonObject hire = null;
        for (JsonObject call : StartRunner.server.calls) {
            if ("313".equals(call.get("method").getAsString())) {
                hire = call.getAsJsonObject("params");
            }
        }
        assertNotNull(hire);
        assertEquals("P1", hire.get("unitId").getAsString());
        assertEquals(10, hire.get("count").getAsInt());
        assertEquals(BarracksTrainingsView.class, currentView().getClass());
        // data/316.json: two trainings started, two completed, one pending.
        assertNotNull(runner.find(runner.current().getString(R.string.barracks_trainings_group_more, 2), false));
        assertNull(runner.find(runner.current().getString(R.string.barracks_trainings_group_more, 0), false));

        // Mobilize all (315): no completed training is left.
        runner.step("click:barracks_training_group_mobilize_all_btn");
        runner.step("wait");
        assertNotNull(runner.find(runner.current().getString(R.string.barracks_trainings_group_more, 0), false));

        // The started group opened, the spearmen's training finished now for its 12 diamonds (317).
        runner.step("click:group_holder@" + label(R.string.barracks_trainings_units_in_training));
        runner.step("idle:1");
        runner.step("click:training_inner_item_action_btn@12");
        runner.step("wait");
        assertEquals(101, runner.lastCall("317").getAsJsonObject("params").get("trainingId").getAsInt());
        assertNotNull(runner.find(runner.current().getString(R.string.barracks_trainings_group_more, 1), false));

        // The pending training cancelled once confirmed (3113): no pending training is left.
        runner.step("click:group_holder@" + label(R.string.barracks_trainings_pending_trainings));
        runner.step("idle:1");
        runner.step("click:training_inner_item_cancel");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertEquals(103, runner.lastCall("3113").getAsJsonObject("params").get("trainingId").getAsInt());
        assertEquals("0", ((android.widget.TextView) runner.findBeside("barracks_trainings_units_value",
                label(R.string.barracks_trainings_pending_trainings))).getText().toString());

        // Instant all (318): every started training is finished, four trainings wait to be mobilized.
        runner.step("click:barracks_training_group_train_all_btn");
        runner.step("wait");
        assertNotNull(runner.lastCall("318"));
        assertNotNull(runner.find(runner.current().getString(R.string.barracks_trainings_group_more, 4), false));
    }

    @Test
    public void barracksHireWithNoFreePopulationStillAsksFirst() throws Exception {
        // nomad: his infantry barracks (data/312-nomad.json) have no free population left.
        runner.login("nomad", "secret4");
        runner.step("building:22");
        runner.step("click:" + label(R.string.recruit));
        runner.step("wait");
        runner.step("click:unit_btn_recruit@Spearman");
        runner.step("wait");
        runner.step("type:numberInput=12");
        runner.step("click:" + label(R.string.barracks_button_hire));
        assertNotNull(runner.find(label(R.string.barracks_recruit_upgrade_multiple_groups_msg_2), false));
    }

    @Test
    public void hospitalRevivesTheFreeUnitsAndRefusesWhatTheDiamondsDontCover() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:155");
        runner.step("wait");
        // data/6082.json: 35 units to revive free, 20 for 90 diamonds, and the fallen units' rows.
        assertEquals(HospitalFragment.class, currentView().getClass());
        assertNotNull(runner.find("Archers", false));
        assertNotNull(runner.find("35", false));

        // Reviving every free unit (6083) leaves only those to pay for.
        runner.step("click:revive_btn@35");
        runner.step("wait");
        JsonObject revive = StartRunner.server.calls.get(StartRunner.server.calls.size() - 1);
        assertEquals("6083", revive.get("method").getAsString());
        assertEquals("allFree", revive.getAsJsonObject("params").get("cureType").getAsString());
        assertNull(runner.find("35", false));

        // The 90 diamonds for the rest are more than the player's 75.
        runner.step("click:revive_btn@90");
        assertNotNull(runner.find(label(R.string.not_enough_diamons), false));
    }

    @Test
    public void hospitalsDescriptionOpensAgainAfterItFoldsAway() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:155");
        runner.step("wait");
        // The long description folds away a second after the screen opens; its arrow opens it again.
        runner.step("idle:2");
        View description = runner.find("long_description", true);
        assertEquals(0, description.getHeight());
        runner.step("click:expand_arrow");
        runner.step("idle:1");
        assertTrue(description.getHeight() > 0);
    }

    @Test
    public void battleReportOpensFromItsLinkInTheMessagesWithItsArmiesAndGenerals() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + label(R.string.menu_item_messages));
        // Brisca's message (506-202) links her pillage of Colony 1 (50030-7002), a lost defence that allows
        // protection: No sends nothing, Yes turns it on (50028) and the report reloads.
        runner.step("click:" + label(R.string.messages_home_private));
        runner.step("wait");
        runner.step("click:Brisca");
        runner.step("wait");
        runner.step("tap:Battle report: Colony 1 fell to my riders.@20,8");
        runner.step("wait");
        assertEquals(7002, runner.lastCall("50030").getAsJsonObject("params").get("reportId").getAsInt());
        long protections = StartRunner.server.calls.stream().filter(call -> call.get("method").getAsString().equals("50028")).count();
        runner.step("click:" + label(R.string.military_report_protection));
        runner.step("click:" + label(R.string.ui_no));
        assertEquals(protections, StartRunner.server.calls.stream().filter(call -> call.get("method").getAsString().equals("50028")).count());
        runner.step("click:" + label(R.string.military_report_protection));
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertNotNull(runner.lastCall("50028"));
        assertEquals("Beginner protection is on: your holdings can't be attacked for the next 24 hours.", ((android.widget.TextView)
                ((android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());
        runner.step("back");
        runner.step("back");
        runner.step("back");
        runner.step("click:" + label(R.string.messages_home_tribune));
        runner.step("wait");
        // data/50170.json: a tribune post links report 7001; its result (50030) shows both sides.
        runner.step("tap:Battle report: Ford Keep held well.@20,8");
        runner.step("wait");
        JsonObject load = StartRunner.server.calls.get(StartRunner.server.calls.size() - 1);
        assertEquals("50030", load.get("method").getAsString());
        assertEquals(7001, load.getAsJsonObject("params").get("reportId").getAsInt());
        assertNotNull(runner.find(runner.current().getString(R.string.military_report_attack_to, "Ford Keep (15:42)"), false));
        assertNotNull(runner.find("Aldren", false));
        assertNotNull(runner.find(label(R.string.simulate), false));
        // each side's alliance opens its own dialog (394-18): Northern Guard
        runner.step("click:Northern Guard");
        runner.step("wait");
        assertEquals(18, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertNotNull(runner.find("27 300", false));
        runner.step("click:close_ib");

        // The armies tab (50280): both sides' morale, units (lost of started) and resource losses.
        runner.step("tab:" + label(R.string.military_report_armies));
        runner.step("wait");
        assertEquals(7001, runner.lastCall("50280").getAsJsonObject("params").get("reportId").getAsInt());
        assertNotNull(runner.find("-30 / 100", false));
        assertNotNull(runner.find("110", false));
        assertNotNull(runner.find("2 100", false));
        // the fortress line: its hit points and level (12000, 5)
        assertNotNull(runner.find(runner.current().getString(R.string.military_report_fortress_hit_points, "12000", "5"), false));
        // a unit's picture (the units pack's icon over its tier's background) opens its dialog with it
        runner.step("click:unit_image");
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) runner.find("build_imageview_item_icon", true)).getDrawable()).getBitmap());
        runner.step("click:close_ib");

        // The generals tab (50277): both sides' generals, the experience each gained.
        runner.step("tab:" + label(R.string.military_report_generals));
        runner.step("wait");
        assertEquals(7001, runner.lastCall("50277").getAsJsonObject("params").get("reportId").getAsInt());
        assertNotNull(runner.find("Bertram the Bold", false));
        assertNotNull(runner.find("Osric Greymane", false));
        assertNotNull(runner.find("180", false));
        // The attacker's first talent opens its dialog.
        runner.step("click:talent_img");
        assertNotNull(runner.find("Fortress damage +10%", false));
        runner.step("click:close_ib");
        // Tapped as the app goes to the background, the dialog is added after the pause and saved with
        // the screen; the system recreating the screen builds it again from its arguments.
        runner.find("talent_img", true).performClick();
        runner.stack.peek().pause().stop();
        runner.stack.peek().recreate();
    }

    @Test
    public void battleReportsArmiesTabOpensTheHealerWhereTheVillageHasIt() throws Exception {
        // data/301-patron.json: the black market's healer is active; the report's armies tab
        // offers it, and its button opens the black market at the healer's packs (7934).
        runner.login("patron", "secret8");
        runner.step("click:" + label(R.string.menu_item_messages));
        runner.step("click:" + label(R.string.messages_home_tribune));
        runner.step("wait");
        runner.step("tap:Battle report: Ford Keep held well.@20,8");
        runner.step("wait");
        runner.step("tab:" + label(R.string.military_report_armies));
        runner.step("wait");
        runner.step("click:" + label(R.string.black_market_healer_tab));
        runner.step("wait");
        assertNotNull(runner.lastCall("7934"));
        assertEquals(app.blackmarket.BlackMarketHostFragment.class, currentView().getClass());
        assertNotNull(runner.find("Heals the units that fell in your attacks.", false));
    }

    @Test
    public void simulatorOpensFromTheReportWithBothArmies() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + label(R.string.menu_item_messages));
        runner.step("click:" + label(R.string.messages_home_tribune));
        runner.step("wait");
        runner.step("tap:Battle report: Ford Keep held well.@20,8");
        runner.step("wait");
        // Simulate loads the simulator for the report's battle (6101): 280 attackers against 180.
        runner.step("click:" + label(R.string.simulate));
        runner.step("wait");
        JsonObject load = StartRunner.server.calls.get(StartRunner.server.calls.size() - 1);
        assertEquals("6101", load.get("method").getAsString());
        assertEquals(7001, load.getAsJsonObject("params").get("battleLogId").getAsInt());
        assertEquals(SimulatorTabsFragment.class, currentView().getClass());
        assertEquals("280", ((android.widget.TextView) runner.find("attacker_total", true)).getText().toString());

        // The attacker's actions: remove all of its units.
        runner.step("click:attacker_actions");
        runner.step("click:" + label(R.string.simulator_remove_all));
        runner.step("click:" + label(R.string.attack_select));
        assertEquals("0", ((android.widget.TextView) runner.find("attacker_total", true)).getText().toString());
        assertEquals("180", ((android.widget.TextView) runner.find("defender_total", true)).getText().toString());

        // The attacker's whole army and the defender's provinces loaded (6103, data/6103-<side>.json).
        runner.step("click:attacker_actions");
        runner.step("click:" + label(R.string.simulator_whole_army));
        runner.step("click:" + label(R.string.attack_select));
        runner.step("wait");
        assertEquals(1, runner.lastCall("6103").getAsJsonObject("params").get("side").getAsInt());
        assertEquals("445", ((android.widget.TextView) runner.find("attacker_total", true)).getText().toString());
        runner.step("click:defender_actions");
        runner.step("click:" + label(R.string.simulator_all_provinces));
        runner.step("click:" + label(R.string.attack_select));
        runner.step("wait");
        assertEquals(2, runner.lastCall("6103").getAsJsonObject("params").get("side").getAsInt());
        assertEquals("340", ((android.widget.TextView) runner.find("defender_total", true)).getText().toString());

        // The generals tab: the attacker's general put in (6104) with his skills.
        runner.step("tab:" + label(R.string.simulator_generals));
        runner.step("click:attacker_actions");
        runner.step("click:" + label(R.string.simulator_generals));
        runner.step("click:" + label(R.string.attack_select));
        runner.step("wait");
        assertEquals(1, runner.lastCall("6104").getAsJsonObject("params").get("side").getAsInt());
        assertNotNull(runner.find("Bertram the Bold", false));
        assertNotNull(runner.find("Shield wall 2", false));
        // The skill's dialog (its image's tap): level 3 chosen.
        runner.step("click:Shield wall 2");
        runner.step("click:15%");
        runner.step("click:" + label(R.string.attack_select));
        assertNotNull(runner.find("Shield wall 3", false));

        // The parameters tab: the attacker's Melee attack (5, at most 20) set to 12 by the keypad;
        // the defender's Armour (4) taken past its highest, 47, shows 20.
        runner.step("tab:" + label(R.string.simulator_parameters));
        runner.step("click:parameter_image@5");
        runner.step("click:undo");
        runner.step("click:one");
        runner.step("click:two");
        runner.step("click:" + label(R.string.attack_select));
        assertNotNull(runner.find("12", false));
        runner.step("click:parameter_image@4");
        runner.step("click:seven");
        assertEquals("20", ((android.widget.TextView) runner.find("text_et", true)).getText().toString());
    }

    @Test
    public void barracksDisbandAsksForUnitsThenDisbandsThem() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:22");
        runner.step("click:" + label(R.string.barracks_disband));
        runner.step("wait");
        // data/319.json: 60 spearmen, 40 swordsmen, 25 archers; the spearmen picked.
        runner.step("click:60");
        // No amount chosen: the code's own message.
        runner.step("click:disband_button");
        assertNotNull(runner.find(label(R.string.disband_zero_units_error_msg), false));
        runner.step("click:close_ib");

        // 10 spearmen refund 125 wood; confirmed, the disband (3110) leaves 50.
        runner.step("type:numberInput=10");
        assertNotNull(runner.find("125", false));
        runner.step("click:disband_button");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        JsonObject disband = StartRunner.server.calls.get(StartRunner.server.calls.size() - 1);
        assertEquals("3110", disband.get("method").getAsString());
        assertEquals("P1", disband.getAsJsonObject("params").get("unitId").getAsString());
        assertEquals(10, disband.getAsJsonObject("params").get("count").getAsInt());
        assertNotNull(runner.find("50", false));

        // The shooting range disbands its own units (319-23): 25 archers and 6 crossbowmen, no spearmen.
        runner.step("back");
        runner.step("back");
        runner.step("building:23");
        runner.step("wait");
        runner.step("click:" + label(R.string.barracks_disband));
        runner.step("wait");
        assertEquals(23, runner.lastCall("319").getAsJsonObject("params").get("type").getAsInt());
        assertNotNull(runner.find("6", false));
        assertNull(runner.find("60", false));
    }

    @Test
    public void barracksUpgradeRefusesWhatTheResourcesDontCoverThenUpgradesUnits() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:22");
        runner.step("click:" + label(R.string.barracks_upgrade));
        runner.step("wait");
        // data/3111.json: swordsmen into heavy swordsmen cost 1 500 wood, more than the 1 200 there are.
        runner.step("click:upgrade_upgrade_button@1 500");
        assertNotNull(runner.find(label(R.string.insufficient_resources), false));
        runner.step("click:close_ib");

        // 15 spearmen into heavy spearmen: 300 wood, 225 iron; more than one group (10) asks first.
        runner.step("click:upgrade_upgrade_button@20");
        runner.step("type:numberInput=15");
        assertEquals("300", ((android.widget.TextView) runner.find("upgrade_unit_total_price_wood", true)).getText().toString());
        runner.step("click:" + label(R.string.barracks_button_upgrade));
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        JsonObject upgrade = runner.lastCall("3112").getAsJsonObject("params");
        assertEquals(22, upgrade.get("barrackType").getAsInt());
        assertEquals("P2", upgrade.getAsJsonArray("upgrades").get(0).getAsJsonObject().get("toType").getAsString());
        assertEquals(15, upgrade.getAsJsonArray("upgrades").get(0).getAsJsonObject().get("count").getAsInt());
        assertEquals(BarracksTrainingsView.class, currentView().getClass());
    }

    @Test
    public void attackFromTheCommandCenterSendsTheArmyWhoseMissionsFinishNowOrReturn() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:27");
        runner.step("wait");
        // A barbarian camp from the barbarian search (4011), all units: the NPC check (6058) lets the
        // general gain experience, so the attack goes (6013) and the missions follow; back leaves
        // the missions, the attack and the search.
        runner.step("click:" + label(R.string.barbarian_attack));
        runner.step("wait");
        runner.step("click:attack_button@Camp 2002");
        runner.step("wait");
        runner.step("click:attack_footer_all_button");
        runner.step("click:attack_footer_next_button");
        runner.step("wait");
        assertEquals("2002", runner.lastCall("6013").getAsJsonObject("params").get("targetId").getAsString());
        for (int i = 0; i < 3; i++) {
            runner.step("back");
            runner.step("wait");
        }
        assertEquals(forked.ForkedCommandCenterFragment.class, currentView().getClass());
        runner.step("click:" + label(R.string.attack));
        runner.step("wait");
        // data/6011.json: 210 spearmen, 130 swordsmen and 65 archers; none picked yet: the code's own message.
        assertNotNull(runner.find("130", false));
        runner.step("click:attack_footer_next_button");
        assertNotNull(runner.find(label(R.string.attack_cant_attack_with_less_than_100), false));
        runner.step("click:close_ib");
        // The general's change (50205): the three generals to pick from; the level 4 one picked, the attack is back with him (6011-104).
        runner.step("click:person_reload");
        runner.step("wait");
        assertEquals(app.attack.dialog.AttackGeneralsView.class, currentView().getClass());
        assertNotNull(runner.findBeside("person_reload", "7"));
        runner.step("click:person_reload@4");
        runner.step("wait");
        assertEquals(app.attack.dialog.AttackFragment.class, currentView().getClass());
        assertEquals(104, runner.lastCall("6011").getAsJsonObject("params").get("generalId").getAsInt());
        assertEquals("4", ((android.widget.TextView) runner.find("first_flag", true)).getText().toString());

        // All units, step 2, the target picked in the player search (50183), its provinces and figures (6014).
        runner.step("click:attack_footer_all_button");
        runner.step("click:attack_footer_next_button");
        runner.step("wait");
        runner.step("click:attack_player_name_et");
        runner.step("type:search=Dag");
        runner.step("wait:3");
        runner.step("click:Dagna");
        runner.step("wait");
        // each player his own provinces (6014-204)
        assertEquals("Silver Hall", ((android.widget.TextView) runner.find("attack_player_location_et", true)).getText().toString());
        // her province picked by hand: that province's own figures (6014-17006), Birch Farm 31 fields away
        runner.step("click:attack_player_location_et");
        runner.step("tap:picker@180,150");
        runner.step("idle:1");
        runner.step("click:111");
        runner.step("wait");
        assertEquals("17006", runner.lastCall("6014").getAsJsonObject("params").get("targetId").getAsString());
        assertEquals("31", ((android.widget.TextView) runner.find("attack_distance_value_tv", true)).getText().toString());
        // another player picked on the same screen: his own province (6014-205), not Dagna's
        runner.step("click:attack_player_name_et");
        runner.step("type:search=Edr");
        runner.step("wait:3");
        runner.step("click:Edrik");
        runner.step("wait");
        assertEquals("Greyfen", ((android.widget.TextView) runner.find("attack_player_location_et", true)).getText().toString());
        runner.step("back");
        runner.step("click:attack_footer_next_button");
        runner.step("wait");
        runner.step("click:attack_player_name_et");
        runner.step("type:search=Ald");
        runner.step("wait:3");
        runner.step("click:Aldren");
        runner.step("wait");
        assertEquals(201, runner.lastCall("6014").getAsJsonObject("params").get("userId").getAsInt());
        assertEquals("Ford Keep", ((android.widget.TextView) runner.find("attack_player_location_et", true)).getText().toString());
        assertEquals("01:30:00", ((android.widget.TextView) runner.find("attack_travel_time_value_tv", true)).getText().toString());

        // The siege is sent (6013) with the province, the general (the fresh attack screen's, after back) and the whole army; the missions follow.
        runner.step("click:attack_fortress_siege");
        runner.step("wait");
        JsonObject send = runner.lastCall("6013").getAsJsonObject("params");
        assertEquals(15042, send.get("targetId").getAsInt());
        assertEquals(1, send.get("attackType").getAsInt());
        assertEquals(31, send.get("generalId").getAsInt());
        assertEquals(3, send.getAsJsonArray("attackerArmy").size());
        assertEquals(missions.MissionsViewFragment.class, currentView().getClass());

        // data/707.json: the siege on its way, a pillage returning and an expedition. Bringing the
        // returning army home now costs 90 diamonds, more than the 75: the code's dialog.
        runner.step("click:mission_type_one_button_now@Oak Hollow");
        assertNotNull(runner.find(label(R.string.not_enough_diamons), false));
        runner.step("click:close_ib");

        // The expedition's marching boots used (7902): the list comes back with its time cut to 20 minutes.
        runner.step("click:use_item@Misty Ruins");
        runner.step("click:" + label(R.string.btn_boost));
        runner.step("wait");
        assertEquals("53", runner.lastCall("7902").getAsJsonObject("params").getAsJsonObject("oldParams").get("missionId").getAsString());
        assertEquals("00:19", ((android.widget.TextView) runner.findBeside("mission_time_txt_v", "Misty Ruins")).getText().toString());

        // The siege finished now for 15 diamonds (7071); the expedition called back (7072).
        runner.step("click:mission_type_one_button_now@Ford Keep");
        runner.step("wait");
        assertEquals(51, runner.lastCall("7071").getAsJsonObject("params").get("missionId").getAsInt());
        android.view.ViewGroup toast = (android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals("Your army reached Ford Keep.", ((android.widget.TextView) toast.getChildAt(1)).getText().toString());
        runner.step("click:mission_type_one_button_now@Misty Ruins");
        runner.step("wait");
        assertEquals(53, runner.lastCall("7072").getAsJsonObject("params").get("missionId").getAsInt());
        // The pillage coming back from Birch Farm brought home now for 20 diamonds (7074).
        runner.step("click:mission_type_one_button_now@Birch Farm");
        runner.step("wait");
        assertEquals(54, runner.lastCall("7074").getAsJsonObject("params").get("missionId").getAsInt());
        toast = (android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals("Your army is back home from Birch Farm.", ((android.widget.TextView) toast.getChildAt(1)).getText().toString());

        // Each mission its own details (235-52): the pillage coming back from Oak Hollow with its loot.
        runner.step("click:Oak Hollow");
        runner.step("wait");
        assertEquals("1 200", ((android.widget.TextView) runner.find("wood_count", true)).getText().toString());
        runner.step("back");
        runner.step("wait");

        // The siege's details (235, data/235.json) and its battle simulated (6101 by the attack).
        runner.step("click:Ford Keep");
        runner.step("wait");
        assertEquals(51, runner.lastCall("235").getAsJsonObject("params").get("missionId").getAsInt());
        assertEquals("Ford Keep", ((android.widget.TextView) runner.find("mission_to_txt_v", true)).getText().toString());
        assertNotNull(runner.find("405", false));
        runner.step("click:" + label(R.string.simulate));
        runner.step("wait");
        assertEquals(51, runner.lastCall("6101").getAsJsonObject("params").get("attackId").getAsInt());
        assertEquals(SimulatorTabsFragment.class, currentView().getClass());
    }

    @Test
    public void deploymentMovesUnitsIntoTheGarrison() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:27");
        runner.step("wait");
        runner.step("click:" + label(R.string.deployment));
        runner.step("wait");
        // data/50098.json: 320 of 500 garrisoned; 60 spearmen on the field, 150 in the garrison.
        assertEquals("320", ((android.widget.TextView) runner.find("deployment_garrisoned", true)).getText().toString());
        assertEquals("180", ((android.widget.TextView) runner.find("deployment_free_garrison", true)).getText().toString());

        // The spearmen's move-in arrow with no count chosen: the code's own message.
        runner.step("click:deployment_on_field_arrow");
        runner.step("click:deployment_move_btn");
        assertNotNull(runner.find(label(R.string.command_center_deployment_error), false));
        runner.step("click:close_ib");

        // 20 spearmen moved in (50103): 340 garrisoned.
        runner.step("click:deployment_on_field_arrow");
        runner.step("type:numberInput=20");
        runner.step("click:deployment_move_btn");
        runner.step("wait");
        JsonObject move = runner.lastCall("50103").getAsJsonObject("params");
        assertEquals("P1", move.get("selectedType").getAsString());
        assertEquals(1, move.get("selectedMode").getAsInt());
        assertEquals(20, move.get("count").getAsInt());
        assertEquals("340", ((android.widget.TextView) runner.find("deployment_garrisoned", true)).getText().toString());
        // The defensive formation picked, Square, and set (50102), then every unit sent on the field (50097).
        runner.step("click:deployment_defensive_formation_et");
        runner.step("tap:picker@180,150");
        runner.step("idle:1");
        runner.step("click:111");
        runner.step("wait");
        assertEquals(3, runner.lastCall("50102").getAsJsonObject("params").get("id").getAsInt());
        assertEquals("Square", ((android.widget.TextView) runner.find("deployment_defensive_formation_et", true)).getText().toString());
        runner.step("click:deployment_all_on_field_btn");
        runner.step("wait");
        assertNotNull(runner.lastCall("50097"));
        assertEquals("500", ((android.widget.TextView) runner.find("deployment_free_garrison", true)).getText().toString());
        // The defence items: Use with none picked, the code's own notice; the defence boost (24h) used (50104): one left, marked as used.
        runner.step("click:use_button");
        assertEquals(label(R.string.no_items_selected), ((android.widget.TextView) ((android.view.ViewGroup) org.robolectric.shadows.ShadowToast
                .getLatestToast().getView()).getChildAt(1)).getText().toString());
        runner.step("click:24h");
        // the 48h boost (same type) picked instead: the 24h row loses its mark; the 24h picked again
        runner.step("click:48h");
        assertEquals(View.INVISIBLE, ((View) runner.find("24h", false).getParent()).findViewById(R.id.selected_mark).getVisibility());
        runner.step("click:24h");
        runner.step("click:use_button");
        runner.step("wait");
        assertEquals(32, runner.lastCall("50104").getAsJsonObject("params").getAsJsonArray("items").get(0).getAsJsonObject().get("type").getAsInt());
        assertEquals("1", ((android.widget.TextView) runner.findBeside("item_count", "24h")).getText().toString());

        // Move army (50088): the army on the field, all of it to the holdings (50091); none
        // picked, the code's notice; Stone Hill picked, the army goes to its field (50092).
        runner.step("back");
        runner.step("wait");
        runner.step("click:" + label(R.string.move));
        runner.step("wait");
        runner.step("click:all");
        runner.step("click:next");
        runner.step("wait");
        runner.step("click:" + label(R.string.move_army_to_field));
        assertNotNull(runner.find(label(R.string.move_army_no_selected_holdings), false));
        runner.step("click:close_ib");
        runner.step("tap:grid_view@16,16");
        assertNotNull(runner.find(String.format(label(R.string.move_army_free_garrison), 120), false));
        runner.step("click:" + label(R.string.move_army_to_field));
        runner.step("wait");
        JsonObject army = runner.lastCall("50092").getAsJsonObject("params");
        assertEquals(2, army.get("moveType").getAsInt());
        assertEquals(3, army.getAsJsonArray("units1").size());
        assertEquals(missions.MissionsViewFragment.class, currentView().getClass());
        // data/707.json: the player is in an alliance, so its missions have a tab too
        assertNotNull(runner.find(label(R.string.missions_alliance_mission_tab_title), false));
        // Back from the missions: the three groups' buttons still read All, as the layout has them.
        runner.step("back");
        runner.step("wait");
        for (int i = 1; i <= 3; i++) {
            assertEquals(label(R.string.all), ((android.widget.TextView) runner.findNth("all", i)).getText().toString());
        }
        assertNull(runner.findNth("all", 4));

        // Eastern Hills, the military post at (6, 34), gone to from the map (4067): its command center
        // (50105-3102) offers the army's retreat, which the toggle turns on (50107).
        for (int i = 0; i < 3; i++) {
            runner.step("back");
            runner.step("wait");
        }
        runner.step("click:" + label(R.string.menu_item_global));
        runner.step("wait");
        runner.step("tap:map_main_view@154,300");
        runner.step("click:" + label(R.string.map_my_holding_go_there_button));
        runner.step("wait");
        runner.step("building:27");
        runner.step("wait");
        runner.step("click:command_center_army_retreat_toggle_button");
        runner.step("wait");
        assertEquals(1, runner.lastCall("50107").getAsJsonObject("params").get("value1").getAsInt());
        assertEquals("The army of Eastern Hills now retreats before a stronger attacker.", ((android.widget.TextView)
                ((android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());
    }

    @Test
    public void commandCenterCapitulatesToAPlayerThenShowsTheHistory() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:27");
        runner.step("wait");
        runner.step("scroll:" + label(R.string.taldarel));
        runner.step("click:" + label(R.string.taldarel));
        runner.step("wait");
        // data/50095.json: three players; capitulating to Edrik costs 90 diamonds, more than the 75.
        runner.step("click:capitulate@Edrik");
        assertNotNull(runner.find(label(R.string.not_enough_diamons), false));
        runner.step("click:close_ib");

        // Confirmed, the capitulation to Aldren is sent (50093); the history tab loads (50094).
        runner.step("click:capitulate@Aldren [Iron Wolves]");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertEquals(201, runner.lastCall("50093").getAsJsonObject("params").get("i").getAsInt());
        runner.step("tab:" + label(R.string.history));
        runner.step("wait");
        assertNotNull(runner.lastCall("50094"));
        assertNotNull(runner.find("Mirela", false));
    }

    @Test
    public void espionageListsTheTargetsInfiltratesCountersAndScouts() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:27");
        runner.step("wait");
        runner.step("click:" + label(R.string.espionage));
        runner.step("wait");
        // data/50060.json: three players, an alliance and a city, each with its distance and spies.
        assertNotNull(runner.lastCall("50060"));
        assertNotNull(runner.find("Aldren", false));
        assertNotNull(runner.find("Corwin", false));
        assertEquals("12 400", ((android.widget.TextView) runner.findBeside("espionage_points_txt_v", "Aldren")).getText().toString());
        // Its player search (50183) lists the players whose names hold the text, ignoring case; a
        // text no name holds leaves the list empty with the screen's own notice.
        runner.step("click:espionage_search_button");
        runner.step("type:search=A");
        runner.step("wait:3");
        assertNotNull(runner.find("Dagna", false));
        assertNull(runner.find("Edrik", false));
        runner.step("type:search=xyz");
        runner.step("wait:3");
        assertNotNull(runner.find(label(R.string.no_results_found), false));
        runner.step("back");
        runner.step("wait");

        // Aldren's capital infiltrated (6057, his capital's mission 61): its spy report (6036)
        // shows the province, its resources and its garrison.
        runner.step("click:espionage_infiltrate_btn@Aldren");
        runner.step("wait");
        assertEquals(61, runner.lastCall("6057").getAsJsonObject("params").get("missionId").getAsInt());
        assertEquals(61, runner.lastCall("6036").getAsJsonObject("params").get("missionId").getAsInt());
        assertEquals("Ford Keep", ((android.widget.TextView) runner.find("province_name", true)).getText().toString());
        assertNotNull(runner.find("24 000", false));
        assertNotNull(runner.find("220", false));
        runner.step("back");
        runner.step("wait");
        // each player's capital its own report (6036-64)
        runner.step("click:espionage_infiltrate_btn@Brenna");
        runner.step("wait");
        assertEquals("Willowmere", ((android.widget.TextView) runner.find("province_name", true)).getText().toString());
        // her name opens her own short profile (393-211), not the chat's Brisca
        runner.step("click:name");
        runner.step("wait");
        assertEquals(211, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals("8 300", ((android.widget.TextView) runner.find("player_profile_tv_points", true)).getText().toString());
        runner.step("click:close_ib");
        runner.step("back");
        runner.step("wait");

        // Aldren's espionage (6028): four holdings in the grid after the select-all cell; mass
        // infiltration with none selected shows the code's toast. Ford Keep and Aldren's Hill
        // tapped are sent (6034), and the mass spy report shows both, their resources and army.
        runner.step("click:espionage_spy_btn@Aldren");
        runner.step("wait");
        assertEquals(201, runner.lastCall("6028").getAsJsonObject("params").get("userId").getAsInt());
        runner.step("click:spy_infiltrate_mass");
        android.view.ViewGroup notSelected = (android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals(label(R.string.espionage_not_selected_province), ((android.widget.TextView) notSelected.getChildAt(1)).getText().toString());
        runner.step("tap:holdings_recycler@108,20");
        assertEquals("Ford Keep", ((android.widget.TextView) runner.find("castle_name", true)).getText().toString());
        runner.step("tap:holdings_recycler@180,20");
        runner.step("click:spy_infiltrate_mass");
        runner.step("wait");
        assertEquals("[15042,15043]", runner.lastCall("6034").getAsJsonObject("params").get("holdings").toString());
        assertNotNull(runner.find("Ford Keep, Aldren's Hill", false));
        assertNotNull(runner.find("31 500", false));
        // The archer's picture opens his info: his speed and upkeep each beside its caption.
        runner.step("click:unit_image@Archer");
        assertEquals("1.2", ((android.widget.TextView) runner.find("unit_dialog_speed_value", true)).getText().toString());
        assertEquals("1.0", ((android.widget.TextView) runner.find("unit_dialog_upkeep_value", true)).getText().toString());
        runner.step("click:close_ib");
        runner.step("back");
        runner.step("back");
        runner.step("wait");

        // The city Misty Ruins (6030): its infiltrated spies' report (6037) with the alliance
        // subscription's bonus packs, whose missions (6063) list; retreat mass (6059).
        runner.step("scroll:Misty Ruins");
        runner.step("click:espionage_spy_btn@Misty Ruins");
        runner.step("wait");
        assertEquals(901, runner.lastCall("6030").getAsJsonObject("params").get("independentCityId").getAsInt());
        runner.step("click:spy_infiltrate@Infiltrated spies:");
        runner.step("wait");
        assertEquals(66, runner.lastCall("6037").getAsJsonObject("params").get("missionId").getAsInt());
        assertNotNull(runner.find("+10%", false));
        assertNotNull(runner.find("x2", false));
        runner.step("click:missions_btn");
        runner.step("wait");
        assertEquals(93, runner.lastCall("6063").getAsJsonObject("params").get("spyReportId").getAsInt());
        assertNotNull(runner.find("180", false));
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        runner.step("click:retreat_mass");
        runner.step("wait");
        assertEquals("[901]", runner.lastCall("6059").getAsJsonObject("params").get("holdings").toString());
        runner.step("back");
        runner.step("wait");
        // Iron Wolves' Central castle (6039) and Camp 2002 (6028-2902, 6038): their spy reports.
        runner.step("click:espionage_spy_btn@Iron Wolves");
        runner.step("wait");
        runner.step("tap:holdings_recycler@180,20");
        runner.step("click:spy_infiltrate@Infiltrated spies:");
        runner.step("wait");
        assertEquals(65, runner.lastCall("6039").getAsJsonObject("params").get("missionId").getAsInt());
        assertEquals("Central castle", ((android.widget.TextView) runner.find("province_name", true)).getText().toString());
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        runner.step("click:espionage_spy_btn@Camp 2002");
        runner.step("wait");
        runner.step("click:spy_infiltrate@Infiltrated spies:");
        runner.step("wait");
        assertEquals(68, runner.lastCall("6038").getAsJsonObject("params").get("missionId").getAsInt());
        assertEquals("Camp 2002", ((android.widget.TextView) runner.find("province_name", true)).getText().toString());
        runner.step("back");
        runner.step("back");
        runner.step("wait");

        // Retreat all, confirmed (50063): the button goes and the code's toast tells of the retreat.
        runner.step("click:espionage_retreat_all_btn");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertNotNull(runner.lastCall("50063"));
        android.view.ViewGroup toast = (android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals(label(R.string.command_center_successful_retreat_all_spies),
                ((android.widget.TextView) toast.getChildAt(1)).getText().toString());
        assertNull(runner.find("espionage_retreat_all_btn", true));

        // The espionage history (50059) lists the targets spied before.
        runner.step("click:espionage_history_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("50059"));
        assertNotNull(runner.find("Dagna", false));
        // an alliance spied before opens its own dialog (394-9): Sea Hawks
        runner.step("click:Sea Hawks");
        runner.step("wait");
        assertEquals(9, runner.lastCall("394").getAsJsonObject("params").get("allianceId").getAsInt());
        assertNotNull(runner.find("154 000", false));
        runner.step("click:close_ib");

        // Counter-espionage (50058): the colony has no defensive spies (the code's message);
        // Brenna's spies in the province are caught (50307) and her row goes.
        runner.step("tab:" + label(R.string.command_center_counter_espionage_tab_title));
        runner.step("wait");
        // Each spy's name reads on one line under its label (it was squeezed into a column).
        assertEquals(1, ((android.widget.TextView) runner.find("Brenna", false)).getLineCount());
        runner.step("click:counter_espionage_btn@Aldren");
        assertNotNull(runner.find(String.format(label(R.string.command_center_counter_espionage_no_defensive_spies), "Colony 2"), false));
        runner.step("click:close_ib");
        runner.step("click:counter_espionage_btn@Brenna");
        runner.step("wait");
        assertEquals(211, runner.lastCall("50307").getAsJsonObject("params").get("targetId").getAsInt());
        assertNull(runner.find("Brenna", false));
        assertNotNull(runner.find("24", false));

        // Scouting (50061): 10 of the 40 spies on the field sent scouting (50256).
        runner.step("tab:" + label(R.string.command_center_scouting_tab_title));
        runner.step("wait");
        assertEquals("40", ((android.widget.TextView) runner.find("scouting_units_on_field", true)).getText().toString());
        // No direction picked yet: the slider and Move stay hidden (Move would send 0 spies).
        assertNull(runner.find("scouting_move_btn", true));
        runner.step("click:scouting_units_on_field_arrow");
        runner.step("type:numberInput=10");
        runner.step("click:scouting_move_btn");
        runner.step("wait");
        JsonObject scouting = runner.lastCall("50256").getAsJsonObject("params");
        assertEquals(10, scouting.get("spyCount").getAsInt());
        assertEquals("in_mission", scouting.get("missionType").getAsString());
        assertEquals("30", ((android.widget.TextView) runner.find("scouting_units_on_field", true)).getText().toString());
        // The tab's view goes with the next tab, and its countdown stops with it.
        ui.countdown.CountdownTimer scoutingCountdown = ((app.espionage.ScoutingFragment) androidx.fragment.app.FragmentManager
                .findFragment(runner.find("scouting_units_on_field", true))).countdown;

        // Sending spies: Brightwater's past mission's Send opens Aldren's holdings to spy on (6023-201);
        // Select with no spies shows the code's notice, 60 spies are cut to the 40 there are, and 10
        // picked for Brightwater are sent (6019), then his espionage opens again (6028).
        runner.step("tab:" + label(R.string.command_center_espionage_tab_title));
        runner.step("wait");
        assertTrue(!scoutingCountdown.running);
        runner.step("click:espionage_spy_btn@Aldren");
        runner.step("wait");
        runner.step("tap:holdings_recycler@252,20");
        runner.step("click:send");
        runner.step("wait");
        assertEquals(201, runner.lastCall("6023").getAsJsonObject("params").get("userId").getAsInt());
        assertNotNull(runner.find("Aldren", false));
        runner.step("tap:holdings_recycler@252,20");
        runner.step("click:select");
        assertNotNull(runner.find(label(R.string.spy_castle_no_spies_selected), false));
        runner.step("click:close_ib");
        runner.step("type:numberInput=60");
        assertEquals("40", ((android.widget.TextView) runner.find("numberInput", true)).getText().toString());
        runner.step("type:numberInput=10");
        runner.step("click:select");
        runner.step("click:send");
        runner.step("wait");
        assertEquals("[{\"id\":15044,\"spyCount\":10}]", runner.lastCall("6019").getAsJsonObject("params").get("holdings").toString());
        toast = (android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals("Your spies are on their way.", ((android.widget.TextView) toast.getChildAt(1)).getText().toString());
        assertNotNull(runner.find("missions_recycler", true));
    }

    @Test
    public void armyDonatedToTheAlliancesCastleFromTheMapMarchesInTheAllianceMissions() throws Exception {
        runner.login("player2", "secret2");
        runner.step("click:player_realm_login@Realm 1");
        runner.step("wait");
        // The village's holdings (data/301-player2.json): the alliance's castles; Wolf Gate has no
        // fortress (the code's message), Iron Hold's army tabs (50083) donate the army on the field (50143).
        runner.step("click:village_holdings_layout");
        runner.step("click:alliance_locations_button");
        runner.step("click:alliance_holding_donate_button@Wolf Gate");
        assertNotNull(runner.find(label(R.string.alliance_holdings_donate_no_fortress), false));
        runner.step("click:close_ib");
        runner.step("click:alliance_holding_donate_button@Iron Hold");
        runner.step("wait");
        assertNotNull(runner.find("80", false));
        runner.step("tab:" + label(R.string.donate_army_title));
        runner.step("wait");
        runner.step("click:all");
        runner.step("click:next");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertEquals("5101", runner.lastCall("50143").getAsJsonObject("params").get("holdingId").getAsString());
        assertNotNull(runner.find(label(R.string.missions_personal_mission_item_army_donation_type), false));
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        // The alliance's army (its home's Army, 50084) and its donations tab (50311): Aldren's
        // donations once he is picked; back to the village.
        runner.step("click:" + label(R.string.menu_item_alliance));
        runner.step("click:join");
        runner.step("wait");
        runner.step("scroll:" + label(R.string.army));
        runner.step("click:" + label(R.string.army));
        runner.step("wait");
        runner.step("tab:" + label(R.string.alliance_army_donations));
        runner.step("wait");
        runner.step("click:alliance_member_chooser");
        runner.step("click:" + label(R.string.alliance_army_donation_choose_btn));
        assertEquals("135", ((android.widget.TextView) runner.findBeside("army_donation_net_worth", "Wolf Gate")).getText().toString());
        for (int i = 0; i < 3; i++) {
            runner.step("back");
            runner.step("wait");
        }
        runner.step("click:" + label(R.string.menu_item_global));
        runner.step("wait");
        // The map's missions widget (data/421.json): one incoming attack, 3 alliance and 3 own
        // missions; the own row lists them all in the missions dialog, whose details open the
        // missions screen (707).
        assertEquals("3", ((android.widget.TextView) runner.find("global_map_personal_missions_badge", true)).getText().toString());
        runner.step("click:global_map_personal_missions_layout");
        assertNotNull(runner.find(label(R.string.from) + " Aldren", false));
        assertNotNull(runner.find(label(R.string.to) + " Ford Keep", false));
        // Aldren's attack lands in 30 seconds: the dialog reloads the missions (50295), without it.
        runner.step("idle:30");
        assertEquals(3, ((android.widget.ListView) runner.find("listView", true)).getCount());
        runner.step("click:mission_details_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("707"));
        assertEquals(missions.MissionsViewFragment.class, currentView().getClass());
        // the own colony's name opens the player's own short profile (393-1001), not another player's
        runner.step("scroll:Colony 1");
        runner.step("click:Colony 1");
        assertEquals(1001, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        // The own alliance's castle at (19, 36): its dialog's donate action loads the army on the
        // field (50144: 150 spearmen, 90 swordsmen, 40 archers).
        runner.step("tap:map_main_view@250,340");
        runner.step("click:" + label(R.string.alliance_possesions_donate_army));
        runner.step("wait");
        String castle = runner.lastCall("50144").getAsJsonObject("params").get("requestId").getAsString();
        assertNotNull(runner.find("150", false));
        assertNotNull(runner.find("40", false));

        // All units, donated and confirmed (50143): the alliance missions (7073) show the army on
        // its way to the castle.
        runner.step("click:all");
        runner.step("click:next");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        JsonObject donation = runner.lastCall("50143").getAsJsonObject("params");
        assertEquals(castle, donation.get("holdingId").getAsString());
        assertEquals(3, donation.getAsJsonArray("data").size());
        assertNotNull(runner.lastCall("7073"));
        assertNotNull(runner.find("280", false));
        assertNotNull(runner.find(label(R.string.missions_personal_mission_item_army_donation_type), false));
    }

    @Test
    public void armyDonationWithNoUnitChosenShowsTheNoticeAndSendsNothing() throws Exception {
        runner.login("player2", "secret2");
        runner.step("click:player_realm_login@Realm 1");
        runner.step("wait");
        // Iron Hold's army on the field (50143 would donate it): Donate with no count chosen.
        runner.step("click:village_holdings_layout");
        runner.step("click:alliance_locations_button");
        runner.step("click:alliance_holding_donate_button@Iron Hold");
        runner.step("wait");
        runner.step("tab:" + label(R.string.donate_army_title));
        runner.step("wait");
        runner.step("click:next");
        assertNotNull(runner.find(label(R.string.move_army_no_slected_units), false));
        runner.step("click:close_ib");
        assertTrue(StartRunner.server.calls.stream().noneMatch(call -> "50143".equals(call.get("method").getAsString())));
    }

    @Test
    public void commandCenterListsTheAggressors() throws Exception {
        // nomad: his templates (data/6071-nomad.json) leave no free slot.
        runner.login("nomad", "secret4");
        runner.step("building:27");
        runner.step("wait");
        // Move army's tabs: every holding's field and garrison army (6049), both armies' units
        // (50194) and each holding's units to assemble (6080); all of them assembled (6081).
        runner.step("click:" + label(R.string.move));
        runner.step("wait");
        runner.step("tab:" + label(R.string.move_army_holdings));
        runner.step("wait");
        assertNotNull(runner.lastCall("6049"));
        assertNotNull(runner.find("280", false));
        assertNotNull(runner.find("140", false));
        runner.step("tab:" + label(R.string.move_army_armies));
        runner.step("wait");
        assertNotNull(runner.lastCall("50194"));
        assertNotNull(runner.find("260", false));
        runner.step("tab:" + label(R.string.army_move_assemble_tab));
        runner.step("wait");
        assertNotNull(runner.find("Colony 1", false));
        runner.step("click:all_button");
        runner.step("click:assemble_button");
        runner.step("wait");
        JsonObject holdings = runner.lastCall("6081").getAsJsonObject("params").getAsJsonObject("holdings");
        assertEquals(140, holdings.getAsJsonObject("3").getAsJsonObject("garrison").get("P1").getAsInt());
        assertEquals(60, holdings.getAsJsonObject("2").getAsJsonObject("field").get("M1").getAsInt());
        assertEquals(missions.MissionsViewFragment.class, currentView().getClass());
        runner.step("back");
        runner.step("back");
        runner.step("wait");
        // Army templates (6071): the army on the field's units and the first formation.
        runner.step("click:" + label(R.string.army_templates_title));
        runner.step("wait");
        assertNotNull(runner.lastCall("6071"));
        assertNotNull(runner.find("120", false));
        assertNotNull(runner.find("Line", false));
        // The garrison box checked: only the army on the field; all of it saved as "Siege" (6072).
        runner.step("click:cb_army_garrison");
        assertNotNull(runner.find("90", false));
        runner.step("click:attack_footer_all_button");
        runner.step("click:attack_footer_next_button");
        runner.step("type:edit_text=Siege");
        runner.step("click:111");
        runner.step("wait");
        // No free slot: the replace dialog's picker; its second template, Scouts, replaced.
        runner.step("tap:picker@180,150");
        runner.step("idle:1");
        runner.step("click:" + label(R.string.replace));
        runner.step("wait");
        JsonObject template = runner.lastCall("6072").getAsJsonObject("params").getAsJsonObject("data");
        assertEquals("Siege", template.get("presetTitle").getAsString());
        assertEquals(2, template.get("position").getAsInt());
        assertEquals(150, template.getAsJsonObject("currentConfiguration").get("P1").getAsInt());
        // The saved templates (6073); "Wall" deleted (6074) leaves its slot free.
        runner.step("tab:" + label(R.string.army_templates));
        runner.step("wait");
        assertNotNull(runner.lastCall("6073"));
        runner.step("click:Wall");
        runner.step("click:delete@Wall");
        runner.step("click:111");
        runner.step("wait");
        assertEquals(1, runner.lastCall("6074").getAsJsonObject("params").get("position").getAsInt());
        assertNull(runner.find("Wall", false));
        assertNotNull(runner.find(String.format(label(R.string.template_name), 2), false));
        runner.step("back");
        runner.step("wait");
        runner.step("click:" + label(R.string.zennolor));
        runner.step("wait");
        // data/50255.json: three aggressors, every row with its points and distance.
        assertNotNull(runner.lastCall("50255"));
        assertNotNull(runner.find("Aldren", false));
        assertNotNull(runner.find("Vorlan", false));
        assertNotNull(runner.find("Iron Wolves", false));
        assertNotNull(runner.find("39 800", false));
        // The footer shows for the aggressor whose settings icon is tapped; its victims' dialog.
        assertNull(runner.find("aggressor_victims_btn", true));
        runner.step("click:aggressor_settings@Aldren");
        runner.step("click:aggressor_victims_btn");
        assertNotNull(runner.find("Dagna", false));
        runner.step("click:close_ib");
        // each aggressor's name opens his own short profile (393-207): Vorlan, not Aurelia
        runner.step("click:Vorlan");
        assertEquals(207, runner.lastCall("393").getAsJsonObject("params").get("personId").getAsInt());
        assertEquals("Vorlan", ((android.widget.TextView) runner.find("player_profile_tv_name", true)).getText().toString());
        runner.step("back");

        // The campaign (50203): the army on the field to pick from, the time and the campaign's own buttons.
        runner.step("back");
        runner.step("wait");
        runner.step("click:" + label(R.string.campaign));
        runner.step("wait");
        assertNotNull(runner.lastCall("50203"));
        assertNotNull(runner.find("150", false));
        assertNotNull(runner.find(label(R.string.campaign_start), false));
        assertNull(runner.find("select", true));
        // One unit picked: its slider's 120 spearmen are prepared, 30 stay.
        runner.step("click:150");
        runner.step("type:numberInput=120");
        runner.step("click:select");
        assertEquals("120", ((android.widget.TextView) runner.findBeside("textViewSelectedCount", "30")).getText().toString());
        // Starting it with every unit for the first time option (60 minutes) sends 50204; the
        // personal missions open.
        runner.step("click:all");
        runner.step("click:next");
        runner.step("wait");
        assertEquals(60, runner.lastCall("50204").getAsJsonObject("params").get("time").getAsInt());
        assertNotNull(runner.find("Ford Keep", false));
        // The alliance tab loads its missions (7073) the first time it is picked.
        runner.step("tab:" + label(R.string.missions_alliance_mission_tab_title));
        runner.step("wait");
        assertNotNull(runner.find("Corwin", false));
    }

    @Test
    public void campaignUnitTappedAgainKeepsItsRemainingCount() throws Exception {
        runner.login("player1", "secret1");
        runner.step("building:27");
        runner.step("wait");
        runner.step("click:" + label(R.string.campaign));
        runner.step("wait");
        // 120 of the 150 spearmen prepared; tapping the unit again still shows the 30 left.
        runner.step("click:150");
        runner.step("type:numberInput=120");
        runner.step("click:select");
        runner.step("click:30");
        assertNotNull(runner.findBeside("textViewSelectedCount", "30"));
    }

    @Test
    public void brokenFortressIsRepairedAndAnArmyDisbanded() throws Exception {
        // player2's command center (data/50105-player2.json): a broken fortress of an alliance
        // holding; repaired for 1 500 stone (50106), its footer goes.
        runner.login("player2", "secret2");
        runner.step("click:player_realm_login@Realm 1");
        runner.step("wait");
        runner.step("building:27");
        runner.step("wait");
        assertEquals("1 500", ((android.widget.TextView) runner.find("command_center_repair_cost", true)).getText().toString());
        runner.step("click:command_center_repair_button");
        runner.step("wait");
        assertNotNull(runner.lastCall("50106"));
        assertNull(runner.find("command_center_repair_button", true));

        // Disband army (50198): none disbanded is refused (50197-refused), the count stays; then
        // 30 of the 80 swordsmen disbanded (50197) leave 50, and the reply's message shows.
        runner.step("click:" + label(R.string.disband_army));
        runner.step("wait");
        runner.step("click:80");
        runner.step("click:disband");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertNotNull(runner.find("Choose at least one unit to disband.", false));
        runner.step("click:close_ib");
        runner.step("click:80");
        runner.step("type:numberInput=30");
        runner.step("click:disband");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        JsonObject disband = runner.lastCall("50197").getAsJsonObject("params");
        assertEquals("M1", disband.get("item").getAsString());
        assertEquals(30, disband.get("value").getAsInt());
        assertNotNull(runner.find("50", false));
        assertNull(runner.find("80", false));
        assertEquals("The units are disbanded.", ((android.widget.TextView)
                ((android.view.ViewGroup) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());
        // all 45 archers disbanded: their stack leaves the grid
        runner.step("click:45");
        runner.step("type:numberInput=45");
        runner.step("click:disband");
        runner.step("click:" + label(R.string.ui_yes));
        runner.step("wait");
        assertNull(runner.find("45", false));
    }
}
