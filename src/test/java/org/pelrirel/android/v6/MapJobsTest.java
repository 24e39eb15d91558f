package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import org.pelrirel.android.seasons.R;

/**
 * The global map's jobs as a player takes them from the village, against the stand-in game server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapJobsTest {

    final StartRunner runner = new StartRunner();

    /** The params of the last call of that method the stand-in received, or null. */
    JsonObject lastCall(String method) {
        JsonObject found = null;
        for (JsonObject call : StartRunner.server.calls) {
            if (method.equals(call.get("method").getAsString())) {
                found = call.getAsJsonObject("params");
            }
        }
        return found;
    }

    @Test
    public void aVassalCityFromTheHoldingsPaysItsTributeLevelsUpAndIsFreed() throws Exception {
        runner.login("player1", "secret1");

        // The holdings list the vassal cities (301); the first one's tribute screen (4046): its
        // level, incomes, armies and the next level's price.
        runner.step("click:village_holdings_layout");
        assertNotNull(runner.find(runner.current().getString(R.string.vassals), false));
        runner.step("tap:listView@41,152");
        runner.step("wait");
        assertEquals(4501, lastCall("4046").get("dormelixId").getAsInt());
        assertNotNull(runner.find("Lord Osric  [Varn]", false));
        assertNotNull(runner.find("1 250", false));
        assertNotNull(runner.find("Dormelix next level: 4", false));

        // Collect the tribute (4047): the income is taken, its button off.
        runner.step("click:collect_tribute_bt");
        runner.step("wait");
        assertEquals(false, lastCall("4047").get("collectAll").getAsBoolean());
        assertTrue(!runner.find("collect_tribute_bt", true).isEnabled());

        // Level up (4059): level 4, the next level's price.
        runner.step("click:level_up_btn");
        runner.step("wait");
        assertNotNull(runner.find("Dormelix next level: 5", false));

        // Free it, confirmed (4048).
        runner.step("click:free_dormelix");
        runner.step("click:" + runner.current().getString(R.string.ui_yes));
        runner.step("wait");
        assertEquals(4501, lastCall("4048").get("dormelixId").getAsInt());

        // The second vassal city its own (4046-4502).
        runner.step("back");
        runner.step("click:village_holdings_layout");
        runner.step("tap:listView@85,152");
        runner.step("wait");
        assertNotNull(runner.find("Lady Maren  [Holt]", false));
        // Her tribute collected (4047-4502): her own screen, her income taken.
        runner.step("click:collect_tribute_bt");
        runner.step("wait");
        assertEquals(4502, lastCall("4047").get("dormelixId").getAsInt());
        assertNotNull(runner.find("Lady Maren  [Holt]", false));
        assertEquals("0", ((TextView) runner.find("tribute_income_value", true)).getText().toString());
    }

    @Test
    public void annexingAProvincePicksATerrainAndItsBonusAndSendsThePopulation() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // Empty ground at (16, 39), found, annex: what the tile allows (4012, not a colony), its
        // terrains (4020), the bonuses of the picked terrain (4024), then the summary (4029).
        runner.step("tap:map_main_view@250,320");
        runner.step("click:" + runner.current().getString(R.string.map_found));
        runner.step("click:found_object_annex_province_button");
        runner.step("wait");
        assertEquals(false, lastCall("4012").get("isColony").getAsBoolean());
        runner.step("click:Forest");
        runner.step("click:" + runner.current().getString(R.string.map_choose_terrain_next));
        runner.step("wait");
        runner.step("click:Sawmill");
        String annex = runner.current().getString(R.string.map_annex);
        runner.step("click:" + annex);
        runner.step("wait");
        assertEquals(21, lastCall("4029").get("modifierId").getAsInt());
        assertEquals(1, lastCall("4029").get("terrainId").getAsInt());
        assertNotNull(runner.find("Ancient grove", false));
        assertNotNull(runner.find("600", false));

        // Nobody to send: the code's own message with the population's bounds, no call.
        runner.step("click:" + annex);
        assertNotNull(runner.find("Annex population to send info: 150 300", false));
        assertNull(lastCall("4021"));
        runner.step("back");

        // 200 people sent: the annex (4021) carries the choices; the missions open.
        runner.step("type:population_to_send_input=200");
        runner.step("click:" + annex);
        runner.step("wait");
        JsonObject sent = lastCall("4021");
        assertEquals(200, sent.get("populationToSend").getAsInt());
        assertEquals(21, sent.get("modifierId").getAsInt());
        assertNotNull(runner.find("missions_list", true));
        assertNotNull(runner.find(runner.current().getString(R.string.missions_alliance_mission_tab_title), false));
    }

    @Test
    public void foundingAColonyPicksATerrainAndItsBonusAndSendsTheSettlers() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // Empty ground at (16, 39), found, colony: what the tile allows (4012), then its terrains
        // (4014); a terrain shows its bonuses, and one with a bonus choice leads to it (4015).
        runner.step("tap:map_main_view@250,320");
        runner.step("click:" + runner.current().getString(R.string.map_found));
        runner.step("click:found_object_found_colony_button");
        runner.step("wait");
        assertEquals(16, lastCall("4012").get("x").getAsInt());
        runner.step("click:Forest");
        assertNotNull(runner.find("+20%", false));
        runner.step("click:" + runner.current().getString(R.string.map_choose_terrain_next));
        runner.step("wait");
        assertEquals(1, lastCall("4015").get("terrainId").getAsInt());

        // The bonus picked, the summary (4016): its times, population and costs.
        runner.step("click:Lumber camp");
        runner.step("click:" + runner.current().getString(R.string.map_found_colony_footer_button));
        runner.step("wait");
        assertNotNull(runner.find("02:00:00", false));
        assertNotNull(runner.find("350", false));

        // Found: the command (4017) carries the tile, terrain and bonus; the missions open.
        runner.step("click:" + runner.current().getString(R.string.map_found));
        runner.step("wait");
        JsonObject found = lastCall("4017");
        assertEquals(39, found.get("y").getAsInt());
        assertEquals(1, found.get("terrainId").getAsInt());
        assertEquals(11, found.get("modifierId").getAsInt());
        assertNotNull(runner.find("missions_list", true));
        // data/707.json: the player is in an alliance, so its missions have a tab too
        assertNotNull(runner.find(runner.current().getString(R.string.missions_alliance_mission_tab_title), false));
    }

    @Test
    public void annexingAnNpcCityAndTheOwnVassalCityFromTheMapPaysForThem() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // The NPC city at (12, 37): annex (4012) leads to its ways of annexing (4056); paid for
        // (4058), the map opens on it with the server's message.
        runner.step("tap:map_main_view@211,310");
        runner.step("click:" + runner.current().getString(R.string.annex));
        runner.step("wait");
        assertEquals(37, lastCall("4056").get("y").getAsInt());
        assertNotNull(runner.find("Send your army against the city's army of 350.", false));
        assertNotNull(runner.find("1 800", false));
        runner.step("click:annex_peacefully_button");
        runner.step("wait");
        assertEquals(2, lastCall("4058").get("terrainId").getAsInt());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("The city is now part of your realm.", ((TextView) toast.getChildAt(1)).getText().toString());

        // The own vassal city at (6, 40) on the map (4060): its tribute screen (4046), whose annex
        // reads the vassal's ways of annexing (4025); paid for (4057).
        runner.step("tap:map_main_view@173,290");
        runner.step("click:" + runner.current().getString(R.string.dormelix_go_there));
        runner.step("wait");
        assertEquals(4501, lastCall("4046").get("dormelixId").getAsInt());
        runner.step("click:annex_dormelix");
        runner.step("wait");
        assertEquals(40, lastCall("4025").get("y").getAsInt());
        assertNotNull(runner.find("The vassal joins your realm for a payment.", false));
        runner.step("click:annex_peacefully_button");
        runner.step("wait");
        assertEquals(6, lastCall("4057").get("x").getAsInt());
        toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("Lord Osric Varn's city is now part of your realm.", ((TextView) toast.getChildAt(1)).getText().toString());

        // Dagna's vassal city at (3, 40), an ally's (4061), bookmarked (4002); Kestra's at (3, 43),
        // Red Banner's (4062), spied on: her holdings to send spies to (6023-208).
        runner.step("tap:map_main_view@173,310");
        runner.step("click:" + runner.current().getString(R.string.dormelix_bookmark));
        runner.step("wait");
        runner.step("tap:map_main_view@192,300");
        runner.step("click:" + runner.current().getString(R.string.dormelix_spy));
        assertEquals(208, lastCall("6023").get("userId").getAsInt());
    }

    @Test
    public void destroyingAMilitaryPostATradePostARallyPointAndAColonyFromTheMapSendsTheirDestroyIds() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");
        String destroy = "click:" + runner.current().getString(R.string.map_my_holding_destroy_button);
        String yes = "click:" + runner.current().getString(R.string.ui_yes);

        // The own military post at (6, 34): its destruction (50136) shows what is lost; confirmed,
        // its destroy id goes out (50132).
        runner.step("tap:map_main_view@154,300");
        runner.step(destroy);
        runner.step("wait");
        assertEquals(6, lastCall("50136").get("targetX").getAsInt());
        assertNotNull(runner.find("The military post is torn down and its soldiers return.", false));
        assertNotNull(runner.find("80", false));
        runner.step(destroy);
        runner.step(yes);
        runner.step("wait");
        assertEquals(7302, lastCall("50132").get("id").getAsInt());

        // The own trade post at (12, 31): its destruction (50135) shows what is lost; confirmed,
        // its destroy id goes out (50132).
        runner.step("tap:map_main_view@167,334");
        runner.step(destroy);
        runner.step("wait");
        assertEquals(31, lastCall("50135").get("targetY").getAsInt());
        assertNotNull(runner.find("The trade post is closed and its merchants go home.", false));
        runner.step(destroy);
        runner.step(yes);
        runner.step("wait");
        assertEquals(7304, lastCall("50132").get("id").getAsInt());

        // The alliance's own rally point at (6, 37) (4036): destroy (4070), confirmed (4071).
        runner.step("tap:map_main_view@173,290");
        runner.step(destroy);
        runner.step("wait");
        assertNotNull(runner.find("-150 points", false));
        runner.step(destroy);
        runner.step(yes);
        runner.step("wait");
        assertEquals("2102", lastCall("4071").get("destroyId").getAsString());

        // Colony 2 at (9, 40), still being built (its constructionTime): its under-construction
        // info (50137).
        runner.step("tap:map_main_view@211,290");
        assertNotNull(runner.find("Colony 2 is being built: the settlers from Province 3 finish it in 45 minutes.", false));
        runner.step("back");

        // The own colony at (9, 37) (50134): its governor's bonuses, population and way home;
        // confirmed (50132), the missions open.
        runner.step("tap:map_main_view@192,300");
        runner.step(destroy);
        runner.step("wait");
        assertNotNull(runner.find("Governor: army upkeep", false));
        assertNotNull(runner.find("Province 3", false));
        assertNotNull(runner.find("45:00", false));
        runner.step(destroy);
        runner.step(yes);
        runner.step("wait");
        assertEquals(7301, lastCall("50132").get("id").getAsInt());
        assertNotNull(runner.find("missions_list", true));
    }

    @Test
    public void foundingAMilitaryPostOnTheHillsSendsTheSoldiers() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // Hills at (18, 40) allow a military post (4001-18_40): its terrain, times, costs and
        // bonuses (4041); found (4043) carries the tile and terrain; the missions open.
        runner.step("tap:map_main_view@270,320");
        runner.step("click:" + runner.current().getString(R.string.map_found));
        runner.step("click:found_object_found_mililtary_post_button");
        runner.step("wait");
        assertEquals(40, lastCall("4041").get("y").getAsInt());
        assertNotNull(runner.find("Hills", false));
        assertNotNull(runner.find("03:00:00", false));
        assertNotNull(runner.find("Army speed", false));
        runner.step("click:" + runner.current().getString(R.string.map_found_military_point_footer_button));
        runner.step("wait");
        JsonObject found = lastCall("4043");
        assertEquals(18, found.get("x").getAsInt());
        assertEquals(2, found.get("terrainId").getAsInt());
        assertNotNull(runner.find("missions_list", true));
        assertNotNull(runner.find(runner.current().getString(R.string.missions_alliance_mission_tab_title), false));
    }

    @Test
    public void foundingATradePostSendsTheMerchantsWhereAMilitaryPostIsRefused() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");
        runner.step("tap:map_main_view@250,320");
        runner.step("click:" + runner.current().getString(R.string.map_found));

        // The tile disables the military post: its button shows the code's own message, and calls nothing.
        int calls = StartRunner.server.calls.size();
        runner.step("click:found_object_found_mililtary_post_button");
        assertNotNull(runner.find(runner.current().getString(R.string.map_disabled_action_military_post_foundation), false));
        assertEquals(calls, StartRunner.server.calls.size());
        runner.step("back");

        // The trade post (4040): its terrain, special resource, times and costs; found (4044).
        runner.step("click:found_object_found_trade_post_button");
        runner.step("wait");
        assertNotNull(runner.find("Amber", false));
        assertNotNull(runner.find("01:30:00", false));
        runner.step("click:" + runner.current().getString(R.string.map_found_commersial_point_footer_button));
        runner.step("wait");
        JsonObject found = lastCall("4044");
        assertEquals(16, found.get("x").getAsInt());
        assertEquals(1, found.get("terrainId").getAsInt());
        assertEquals(7, found.get("specialResourceId").getAsInt());
        assertNotNull(runner.find("missions_list", true));
        assertNotNull(runner.find(runner.current().getString(R.string.missions_alliance_mission_tab_title), false));
    }

    @Test
    public void foundingATradePostOnATileWithoutASpecialResourceSendsNone() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // The hills at (18, 40) hold no special resource (4040-18_40): found (4044) sends 0 for it.
        runner.step("tap:map_main_view@270,320");
        runner.step("click:" + runner.current().getString(R.string.map_found));
        runner.step("click:found_object_found_trade_post_button");
        runner.step("wait");
        runner.step("click:" + runner.current().getString(R.string.map_found_commersial_point_footer_button));
        runner.step("wait");
        JsonObject found = lastCall("4044");
        assertEquals(2, found.get("terrainId").getAsInt());
        assertEquals(0, found.get("specialResourceId").getAsInt());
        assertNotNull(runner.find("missions_list", true));
    }

    @Test
    public void globalMapShowsTheStandInsBlocksAndATappedHoldingOpensItsDialog() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // The map loads its images (4054), then the blocks around the village's city (12, 34)
        // from data/421.json, whose two unread messages the messages menu item's badge shows.
        assertNotNull("no call 421", lastCall("421"));
        TextView badge = (TextView) runner.find("2", false);
        assertEquals(R.id.bottom_bar_menu_item_badge, badge.getId());

        // A finger on the own city, centred on the map: its holding dialog (50133).
        runner.step("tap:map_main_view@192,320");
        assertEquals(12, lastCall("50133").get("x").getAsInt());
        assertNotNull(runner.find("Province 3", false));
        assertNotNull(runner.find("Marble quarry", false));
        runner.step("back");

        // Another player's city at (15, 34): its owner, alliance and actions.
        runner.step("tap:map_main_view@211,330");
        assertNotNull(lastCall("50246"));
        assertNotNull(runner.find("Iron Hold", false));
        assertNotNull(runner.find("Iron Wolves", false));
        // Its invite (50247-2): the reply's message.
        runner.step("click:" + runner.current().getString(R.string.dialog_invite));
        assertEquals(2, lastCall("50247").get("userId").getAsInt());
        ViewGroup invited = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("The invitation was sent to player2.", ((TextView) invited.getChildAt(1)).getText().toString());

        // An NPC city at (12, 37) and a barbarian camp at (9, 34).
        runner.step("tap:map_main_view@211,310");
        assertNotNull(lastCall("50298"));
        assertNotNull(runner.find("350", false));
        runner.step("back");
        runner.step("tap:map_main_view@174,310");
        assertNotNull(lastCall("50299"));
        assertNotNull(runner.find("Raiders' camp", false));
        runner.step("back");

        // Empty ground at (16, 39): its terrain (4001), whose found button lists the actions the
        // stand-in allows there.
        runner.step("tap:map_main_view@250,320");
        assertEquals(16, lastCall("4001").get("x").getAsInt());
        assertNotNull(runner.find("Forest", false));
        runner.step("click:" + runner.current().getString(R.string.map_found));
        assertTrue(runner.find("found_object_found_colony_button", true).isShown());
        assertTrue(runner.find("found_object_annex_province_button", true).isShown());
        assertNull(runner.find("found_object_found_rally_point_button", true));
        runner.step("back");
        // Plains at (15, 37) offer the alliance's rally point (4001-15_37): raised (4042), the
        // reply's message shows on the map.
        runner.step("tap:map_main_view@230,320");
        runner.step("click:" + runner.current().getString(R.string.map_found));
        runner.step("click:found_object_found_rally_point_button");
        ViewGroup raised = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("Your soldiers set out to raise the Iron Wolves' rally point.", ((TextView) raised.getChildAt(1)).getText().toString());

        // Another alliance's rally point at (12, 40) (4036) and the own alliance's castle at
        // (19, 36) (50300): their names, alliances and actions.
        runner.step("tap:map_main_view@230,300");
        assertEquals("2101", lastCall("4036").get("id").getAsString());
        assertNotNull(runner.find("Rally point of the Sea Hawks", false));
        assertNotNull(runner.find(runner.current().getString(R.string.alliance_possesions_spy), false));
        runner.step("back");
        runner.step("tap:map_main_view@250,340");
        assertEquals(19, lastCall("50300").get("clickedTileX").getAsInt());
        assertNotNull(runner.find("Northern Watch", false));
        assertNotNull(runner.find("Iron Wolves", false));
        assertNotNull(runner.find(runner.current().getString(R.string.alliance_possesions_donate_army), false));
        runner.step("back");

        // The fast search lists the nomad camps near the city (4011).
        runner.step("click:barbarian_search_widget");
        assertNotNull(lastCall("4011"));
        assertNotNull(runner.find("Camp 2010", false));
        assertNotNull(runner.find("760", false));
        runner.step("back");

        // The barbarian camp's spy: five spies selected and sent (6022) open the camp's espionage
        // (6031-2002) with the spies on their way.
        runner.step("tap:map_main_view@174,310");
        runner.step("click:" + runner.current().getString(R.string.alliance_possesions_spy));
        runner.step("wait");
        runner.step("type:numberInput=5");
        runner.step("click:select");
        runner.step("click:send");
        runner.step("wait");
        assertEquals(5, lastCall("6022").get("spies").getAsInt());
        assertEquals(2002, lastCall("6031").get("nomadCampId").getAsInt());
        assertNotNull(runner.find("Raiders' camp", false));
        assertNotNull(runner.find("Retreat", false));
    }

    @Test
    public void mapBookmarkAddedFromTheTerrainShowsTheServersMessageAndTheSharedTabListsTheAlliancesBookmarks() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // Empty ground at (16, 39), bookmark: the call (4002), and the reply's success message
        // shown as the map's toast.
        runner.step("tap:map_main_view@250,320");
        runner.step("click:" + runner.current().getString(R.string.alliance_possesions_bookmark));
        runner.step("wait");
        assertEquals(16, lastCall("4002").get("x").getAsInt());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("The bookmark was added.", ((TextView) toast.getChildAt(1)).getText().toString());

        // The bookmarks' shared tab loads the alliance's bookmarks (50142), every row with who
        // shared it; a row leads back to the map.
        runner.step("click:" + runner.current().getString(R.string.global_map_bookmarks));
        runner.step("tab:" + runner.current().getString(R.string.shared_bookmarks_tab));
        assertNotNull(runner.find("Red Ford", false));
        assertNotNull(runner.find("player4", false));
        runner.step("click:Stone Keep");
        assertNotNull(runner.find("map_main_view", true));
    }

    @Test
    public void mapBookmarksListThePlayersBookmarks() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");
        // The personal bookmarks (50139), every row.
        runner.step("click:" + runner.current().getString(R.string.global_map_bookmarks));
        assertNotNull(runner.find("Iron Hold", false));
        assertNotNull(runner.find("Camp 2002", false));
        assertNotNull(runner.find("Forest", false));

        // Rename Forest: an empty name is refused with the screen's own message; the new name
        // is sent (50141) and the list the stand-in answers (50141-3) shows it.
        runner.step("click:bookmarks_options@Forest");
        runner.step("click:" + runner.current().getString(R.string.rename));
        runner.step("click:rename_button");
        assertNotNull(runner.find(runner.current().getString(R.string.personal_bookmarks_error_empty_string), false));
        runner.step("click:close_ib");
        runner.step("type:rename_text=Forest Edge");
        runner.step("click:rename_button");
        assertEquals("Forest Edge", lastCall("50141").get("newName").getAsString());

        // Delete it: its options, delete, the confirmation; the list the stand-in then
        // answers (50138-3) no longer holds it and keeps the others.
        runner.step("click:bookmarks_options@Forest Edge");
        runner.step("click:Delete");
        runner.step("click:" + runner.current().getString(R.string.ui_yes));
        assertEquals(3, lastCall("50138").get("id").getAsInt());
        assertNull(runner.find("Forest Edge", false));
        assertNotNull(runner.find("Iron Hold", false));
        assertNotNull(runner.find("Camp 2002", false));
    }

    @Test
    public void mapSearchFindsPlayersAndAlliancesAndHoldingsInRange() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // The search opens on the players tab with the recommended targets (407); a name search
        // (405) lists the players, then the alliances, every row.
        runner.step("click:global_map_widget_search");
        runner.step("wait");
        // Show on map with no coordinates is refused with the screen's own message; a
        // recommended player's row asks for his city's coordinates (4055-player4) and the map
        // opens there.
        runner.step("click:show_on_map");
        assertNotNull(runner.find(runner.current().getString(R.string.notification_for_x_y), false));
        runner.step("click:close_ib");
        // A negative y only begun (a lone minus) gets the same message.
        runner.step("type:etX=5");
        runner.step("type:etY=-");
        runner.step("click:show_on_map");
        assertNotNull(runner.find(runner.current().getString(R.string.notification_for_x_y), false));
        runner.step("click:close_ib");
        runner.step("click:player4");
        assertEquals("player4", lastCall("4055").get("name").getAsString());
        assertNotNull(runner.find("map_main_view", true));
        runner.step("click:global_map_widget_search");
        runner.step("wait");
        runner.step("type:edPlayers=e");
        runner.step("click:search_button");
        runner.step("wait");
        assertEquals("e", lastCall("405").get("name").getAsString());
        assertNotNull(runner.find("player4", false));
        assertNotNull(runner.find("Alliances", false));
        assertNotNull(runner.find("Sea Hawks", false));

        // The details tab (the second tab button): a type, range and distance picked send the
        // search (4010) with the filters' ids; its holdings are listed.
        runner.step("tap:sys_tab_bar@135,30");
        runner.step("wait");
        String select = runner.current().getString(R.string.attack_select);
        runner.step("click:type_edit");
        runner.step("click:" + select);
        runner.step("click:options_edit");
        runner.step("click:" + select);
        runner.step("click:distance_edit");
        runner.step("click:" + select);
        runner.step("wait");
        assertEquals(1, lastCall("4010").get("tab").getAsInt());
        assertEquals(2, lastCall("4010").getAsJsonArray("searchParams").size());
        assertNotNull(runner.find("Stone Keep", false));
        assertNotNull(runner.find("Red Ford", false));

        // The own-alliance tab (50178): its first type searches the alliance's players (406).
        runner.step("tap:sys_tab_bar@225,30");
        runner.step("wait");
        runner.step("click:type_edit");
        runner.step("click:" + select);
        runner.step("wait");
        assertEquals("Iron Wolves", lastCall("406").get("allianceName").getAsString());
        assertNotNull(runner.find("Wolfgar", false));

        // The scouting tab (50131): the next report's timer; special resources (4010, tab 3).
        runner.step("tap:sys_tab_bar@315,30");
        runner.step("wait");
        assertTrue(((TextView) runner.find("timer", true)).getText().toString().startsWith("01:"));
        runner.step("click:type_edit");
        runner.step("click:" + select);
        runner.step("wait");
        assertEquals(3, lastCall("4010").get("tab").getAsInt());
        assertNotNull(runner.find("+8% stone", false));

        // The older search, on a realm that is not new (player2's Realm 9): its own-alliance tab
        // (50178) searches the alliance's colonies (50242, option 11) and lists them.
        runner.step("back");
        runner.step("click:Empire");
        runner.step("click:" + runner.current().getString(R.string.menu_item_other));
        runner.step("click:" + runner.current().getString(R.string.menu_item_logout));
        runner.step("click:my_account_btn");
        runner.step("type:new_login_username=player2");
        runner.step("type:new_login_password=secret2");
        runner.step("click:new_login_login_btn");
        runner.step("wait");
        runner.step("click:player_realm_login@Realm 9");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("click:" + runner.current().getString(R.string.global_map_search));
        runner.step("wait");
        runner.step("click:" + runner.current().getString(R.string.map_search_tab_my_alliance));
        runner.step("wait");
        runner.step("click:search_colonies");
        runner.step("wait");
        assertEquals(11, lastCall("50242").getAsJsonArray("params").get(0).getAsJsonObject().get("option").getAsInt());
        assertNotNull(runner.find("Wolfgar", false));
        // New search, the scouting tab's Rally points (50130, value1 3): the enemies' rally points.
        runner.step("click:new_search_button");
        runner.step("click:" + runner.current().getString(R.string.map_search_tab_scouting));
        runner.step("click:bSearchRallyPoints");
        assertNotNull(runner.find("Rally point of the Black Sea", false));
        // The name search (50181) lists the players whose names hold the text; a player's row asks
        // for his city's coordinates (50297-player3) and the map opens there: a finger on its
        // centre finds his city (50246-20_30).
        runner.step("click:new_search_button");
        runner.step("click:" + runner.current().getString(R.string.map_search_tab_details));
        runner.step("type:etX=5");
        runner.step("type:etY=-");
        runner.step("click:show_on_map");
        assertNotNull(runner.find(runner.current().getString(R.string.notification_for_x_y), false));
        runner.step("click:close_ib");
        runner.step("click:search_players_and_alliances");
        runner.step("type:search=pla");
        runner.step("wait:3");
        assertNull(runner.find("Sea Hawks", false));
        runner.step("click:player3");
        runner.step("wait");
        assertEquals("player3", lastCall("50297").get("playerName").getAsString());
        runner.step("tap:map_main_view@192,320");
        assertEquals(20, lastCall("50246").get("x").getAsInt());
        assertNotNull(runner.find("Thornfield", false));
        assertNotNull(runner.find("player3", false));
    }

    @Test
    public void resourceDepotWithTheArmyIsBoostedAndItsArmyRecalled() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // The depot the army gathers in (4102): what is left, what is gathered, the army.
        runner.step("click:resource_depots_widget");
        runner.step("click:action_view@Iron depot 503");
        runner.step("wait");
        assertEquals(503, lastCall("4102").get("campId").getAsInt());
        assertNotNull(runner.find("150 / 200", false));
        assertNotNull(runner.find("63%", false));

        // A boost the diamonds (75) don't cover: the code's not-enough-diamonds dialog, no call.
        runner.step("click:boost_button");
        runner.step("click:buy_button@+100% digging speed for 4 hours");
        assertNotNull(runner.find("tv_cost", true));
        assertNull(lastCall("4105"));
        runner.step("back");

        // A boost they cover (4105), the depot reloaded with the reply's message.
        runner.step("click:boost_button");
        runner.step("click:buy_button@+25% digging speed for 1 hour");
        runner.step("wait");
        assertEquals(1, lastCall("4105").get("level").getAsInt());
        assertEquals("boost", lastCall("4105").get("type").getAsString());
        ViewGroup toast = (ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals("The diggers work faster now.", ((TextView) toast.getChildAt(1)).getText().toString());

        // Recall, confirmed (4106): the army's way home, recall no longer offered.
        runner.step("click:recall_button");
        runner.step("click:" + runner.current().getString(R.string.ui_yes));
        runner.step("wait");
        assertEquals(503, lastCall("4106").get("campId").getAsInt());
        assertNotNull(runner.find("time", true));
        assertTrue(!runner.find("recall_button", true).isEnabled());

        // The free wood depot's gather: the whole army sent (4103) to it, its mission listed.
        runner.step("back");
        runner.step("click:action_view@Wood depot 501");
        runner.step("wait");
        runner.step("click:common_button");
        runner.step("wait");
        runner.step("click:attack_footer_all_button");
        runner.step("click:attack_footer_next_button");
        runner.step("wait");
        assertEquals("501", lastCall("4103").get("campId").getAsString());
        assertNotNull(runner.find("mission_type_txt_v", true));
    }

    @Test
    public void resourceDepotsListTheDepotsAndTheMapSwitchesToAnOwnHolding() throws Exception {
        runner.login("player1", "secret1");
        runner.step("click:" + runner.current().getString(R.string.menu_item_global));
        runner.step("wait");

        // The map's depots widget lists the resource depots (4101), every row, the one under
        // attack marked.
        runner.step("click:resource_depots_widget");
        assertNotNull(runner.find("Wood depot 501", false));
        assertNotNull(runner.find("Stone depot 502", false));
        assertNotNull(runner.find("Iron depot 503", false));
        assertNotNull(runner.find("under_attack", true));
        // Each depot opens its own details (4102 with its campId): the free wood depot, no army in it, offers its gather.
        runner.step("click:action_view@Wood depot 501");
        runner.step("wait");
        assertEquals(501, lastCall("4102").get("campId").getAsInt());
        assertNotNull(runner.find("0 / 500", false));
        assertNotNull(runner.find(runner.current().getString(R.string.action_gather), false));
        runner.step("back");
        runner.step("back");

        // The own city's go-there switches to it (4067): the village screen opens.
        runner.step("tap:map_main_view@192,320");
        runner.step("click:" + runner.current().getString(R.string.map_my_holding_go_there_button));
        assertNotNull(runner.find("village_top_bar", true));
    }
}
