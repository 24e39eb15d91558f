package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RobolectricTestRunner;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.village.util.Assets;

import app.army.ArmyFragment;
import app.ui2.GameStartRouteAlt;
import app.village2.VillageView;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTabsScreen;
import market2.MarketHomeFragment;
import app.merchant.ui.TravellingMerchantFragment;
import org.pelrirel.android.v6.mvc.view.tournaments.TournamentsView;
import app.commandcenter3.CommandCenterFragment;
import app.greatpeople.view.PalaceHomeView;
import app.build.EconomyResearchFragment;
import app.build.EconomyScreen;
import app.build.TownHallFragment;
import app.build.AllConstructionsFragment;
import app.dialog2.BarbarianThreatView;
import actsofruling.ActsOfRulingModel;
import app.youtube.ui.YoutubeMessagesView;
import app.settings.ConfirmEmailView;
import gdpr.MarketingView;
import app.throne.ThroneHallFragment;
import premium2.TenHoursIncomeView;
import ranking2.RankingMenuFragment;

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
        runner.login("player1", "secret1");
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

        // All constructions (data/50262.json): the village's first item, the houses, picked, then
        // Northmarch's lumber mill finished now (data/58031.json, its queue then empty): the houses stay
        // picked.
        runner.step("click:" + label(R.string.all_constructions));
        runner.step("wait");
        runner.step("click:build_screen_queue_imageview_settings");
        runner.step("click:build_screen_queue_button_now@Northmarch");
        AllConstructionsFragment constructions = (AllConstructionsFragment) (Object) ((DispatcherActivity) runner.current()).currentView;
        assertNotNull(constructions.queueViews.get(0).getItemWithSelectedSettings());
        assertEquals("Houses", constructions.queueViews.get(0).getItemWithSelectedSettings().getName());
    }

    @Test
    public void villagerModelThatFailsToLoadLeavesTheNextQueuedOneLoading() throws Exception {
        openVillage();
        // Neither file is in the village's files: each load fails in turn.
        Assets assets = new Assets();
        assets.loadModel("missing_a");
        assets.loadModel("missing_b");
        assets.finishLoading();
        assertEquals(0, assets.getQueuedAssets());
    }

    @Test
    public void tappedPalaceAndCommandCenterOpenTheirMenus() throws Exception {
        openVillage();
        // data/50173.json: the archive and the noble tokens are open, so all six rows show.
        runner.step("building:12");
        assertEquals(PalaceHomeView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find(label(R.string.palace_emperor_archive), false));
        runner.step("back");
        // data/50105.json: a village (holding type 1) with a palace lists its governor.
        runner.step("building:27");
        assertTrue(CommandCenterFragment.class.isInstance(((DispatcherActivity) runner.current()).currentView));
        assertNotNull(runner.find(label(R.string.governor_here), false));
        runner.step("back");
        // The market opens once: one back returns to the village.
        runner.step("building:10");
        assertEquals(MarketHomeFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        runner.step("back");
        assertEquals(GameStartRouteAlt.class, ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void realmNotMarkedNewOpensThePlainVillageWhoseMenuAndBuildingsOpenTheirScreens() throws Exception {
        runner.login("player2", "secret2");
        // data/104-player2.json: Realm 9 is not marked new, so its village is the plain VillageView.
        runner.step("click:player_realm_login@Realm 9");
        assertEquals(VillageView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        // Its bottom menu's taxes item (tag 31) opens the taxes (data/50251.json: 551 gold an hour).
        runner.step("click:" + label(R.string.menu_item_taxes));
        assertEquals(EconomyTabsScreen.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("551", false));
        runner.step("back");
        // A tapped town hall opens its screen.
        runner.step("building:90");
        assertEquals(TownHallFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void villageHomeShowsTheDocumentsWidgetsAndDispatchesItsMenu() throws Exception {
        openVillage();

        // data/301.json turns on the wheel, the ten-hour income and the daily missions.
        assertNotNull(runner.find("wheel_layout", true));
        assertNotNull(runner.find("ten_hours_layout", true));
        assertNotNull(runner.find("daily_missions_layout", true));
        // The ten-hour income widget takes taps while it shows: it opens its offer (50080).
        runner.step("click:ten_hours_layout");
        assertEquals(TenHoursIncomeView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        runner.step("back");
        // The barbarian threat's helmet (the document's threat level) lists the threat to each
        // holding (data/2706.json: three holdings, 35% attack strength).
        runner.step("click:village_barbarian_threat_layout");
        assertEquals(BarbarianThreatView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find(label(R.string.barbarian_threat_level_high), false));
        assertNotNull(runner.find(label(R.string.barbarian_threat_level_low), false));
        runner.step("back");
        // Two acts of ruling can start: the badge counts them and the tap opens their screen (9050).
        assertEquals("2", ((TextView) runner.find("acts_of_rule_badge", true)).getText().toString());
        runner.step("click:acts_of_rule_holder");
        assertEquals(ActsOfRulingModel.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        runner.step("back");
        // The document has an invite link: the YouTube channel's widget (tag 73) opens its messages (7830).
        runner.step("click:village_youtube_messages_layout");
        assertEquals(YoutubeMessagesView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        runner.step("back");
        // The top bar's upkeep entry, tapped by its word, explains the document's army upkeep.
        runner.step("click:Upkeep");
        assertNotNull(runner.find(label(R.string.upkeep_dialog_title), false));
        runner.step("click:close_ib");
        // The alliance item opens the alliances to join once: one back returns to the village.
        runner.step("click:" + label(R.string.menu_item_alliance));
        assertNotNull(runner.find("Iron Wolves", false));
        runner.step("back");
        assertEquals(GameStartRouteAlt.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        // The rankings item (tag 4) opens the rankings menu through the village's controller.
        runner.step("click:" + label(R.string.menu_item_rankings));
        assertEquals(RankingMenuFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void villageWidgetsShowAndOpenTheirScreens() throws Exception {
        openVillage();
        // data/301.json: the bottom-left panel starts on the tournaments, the bottom-right holds
        // the travelling merchant; each opens its screen.
        runner.step("click:" + runner.widget(VillageWidget.Type.TOURNAMENT));
        assertEquals(TournamentsView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("Builders' Cup", false));
        runner.step("back");
        runner.step("click:" + runner.widget(VillageWidget.Type.TRAVELLING_MERCHANT));
        assertEquals(TravellingMerchantFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("Shortens a construction by one hour.", false));
    }

    @Test
    public void damagedGreatTempleIsRepairedForItsPrice() throws Exception {
        runner.login("keeper", "secret4");
        // data/301-keeper.json: the great temple is damaged; its repair costs 800 wood, 500 iron,
        // 600 stone and 1,000 gold, which the village holds.
        assertNotNull(runner.find("800", false));
        assertNotNull(runner.find("500", false));
        runner.step("click:" + label(R.string.great_temple_repair));
        assertNotNull(runner.lastCall("3010"));
        assertNull(runner.find(label(R.string.great_temple_repair), false));
    }

    @Test
    public void rewardWidgetsOpenTheirScreens() throws Exception {
        runner.login("keeper", "secret4");
        runner.step("click:close_ib");
        // data/301-keeper.json: the bottom-left panel starts on the email confirmation, which
        // loads the confirm-email screen (50160) with the player's address.
        runner.step("click:" + runner.widget(VillageWidget.Type.EMAIL_CONFIRMATION));
        assertEquals(ConfirmEmailView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("player1@example.com", false));
        runner.step("back");

        // The bottom-right panel starts on the privacy reward: its screen shows the widget's
        // settings, and the claim agrees to the checked one (31103), then closes.
        runner.step("click:" + runner.widget(VillageWidget.Type.PIVACY_SETTINGS_REWARD));
        assertEquals(MarketingView.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        runner.step("click:cb_game_related");
        runner.step("click:claim");
        assertEquals("[3]", runner.lastCall("31103").getAsJsonObject("params").get("settings").toString());
        assertNull(runner.find("claim", true));

        // Twenty seconds on, the panel turns to the three-day reward, whose dialog lists its days.
        runner.step("click:" + runner.widget(VillageWidget.Type.THREE_DAYS_REWARD));
        assertNotNull(runner.find("Day 2: two hours of building time", false));
        runner.step("back");

        // Its world boss, the Pearl Hydra (data/2950-keeper.json), has 12 black pearls found: Reduce by ten (2952)
        // spends ten of them for a hunt ten hours shorter (data/2952-keeper.json).
        runner.step("click:" + runner.widget(VillageWidget.Type.WORLD_BOSS));
        runner.step("tab:" + label(R.string.world_boss_rewards_tab));
        assertEquals("12", ((TextView) runner.find("founded_pearls_value", true)).getText().toString());
        runner.step("click:" + label(R.string.reduce_by_ten));
        assertEquals("reduce", runner.lastCall("2952").getAsJsonObject("params").get("action").getAsString());
        assertEquals("2", ((TextView) runner.find("founded_pearls_value", true)).getText().toString());
    }

    @Test
    public void documentsPopupAndEraRewardShowOnTheVillage() throws Exception {
        runner.login("herald", "secret7");
        // data/301-herald.json: the reward of the era's restart, 3 packs and 150 diamonds, over the popup;
        // its OK closes it.
        assertNotNull(runner.find("150", false));
        assertNotNull(runner.find("The era has begun again", false));
        runner.step("click:" + label(R.string.ok));
        assertNull(runner.find("The era has begun again", false));
        // The village's popup, with its title, text, footer and the button to its link.
        assertNotNull(runner.find("The spring festival", false));
        assertNotNull(runner.find("Prepare your storehouses!", false));
        // Its button opens the link in the browser.
        runner.step("click:Read more");
        assertTrue(runner.outside.get(0).getDataString().endsWith("?news=spring-festival"));
        runner.step("click:close_ib");
        assertNull(runner.find("Prepare your storehouses!", false));
        // Its chat rules are not accepted yet: the map's chat ticker asks first; Accept (310) opens the chat.
        runner.step("click:footer_global_map_label");
        runner.step("wait");
        runner.step("click:chat_msg");
        assertNotNull(runner.find("Be polite in the chat: no insults, no spam, no personal data.", false));
        runner.step("click:Accept");
        runner.step("wait");
        assertNotNull(runner.lastCall("310"));
        assertNotNull(runner.find("msg_send_btn", false));
    }

    @Test
    public void holdingsTapListsTheHoldingsGroups() throws Exception {
        openVillage();
        // data/301.json: two provinces, two colonies and a trade post, one group each.
        runner.step("click:village_holdings_layout");
        assertNotNull(runner.find(label(R.string.provinces), false));
        assertNotNull(runner.find(label(R.string.colonies), false));
        assertNotNull(runner.find(label(R.string.trade_posts), false));
    }

    @Test
    public void economyConstructionsBuildAndRefuseWhatTheResourcesDontCover() throws Exception {
        openVillage();
        runner.step("building:90");
        runner.step("click:" + label(R.string.economy_constructions));
        runner.step("wait");
        assertEquals(EconomyScreen.class, ((DispatcherActivity) runner.current()).currentView.getClass());

        // The lumber mill's upgrade (2011) joins the queue as its second slot, level 6.
        runner.step("click:" + label(R.string.town_hall_upgrade));
        assertEquals("6", ((TextView) ((ViewGroup) runner.find("first_row", true)).getChildAt(1)
                .findViewById(R.id.build_screen_queue_textview_level)).getText().toString());
        // The colonial office costs more wood than the 950 left: the code's own message.
        runner.step("click:" + label(R.string.town_hall_construct));
        assertNotNull(runner.find(label(R.string.insufficient_resources), false));
        // Back, which the constructions take themselves, returns to the town hall.
        runner.step("back");
        runner.step("back");
        assertEquals(TownHallFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
    }

    @Test
    public void researchBuildingOpensItsCategorysScreen() throws Exception {
        openVillage();
        // The economy researches (building 8) load category 5 (data/207-5.json) on its first tier.
        runner.step("building:8");
        assertEquals(EconomyResearchFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("Masonry [2]", false));
        // Ten minutes less (2012) answers with the category's own queue (data/2012-5.json): the
        // irrigation costs 6 diamonds to finish now instead of 10.
        runner.step("click:reduce_button");
        assertEquals("6", queueText("build_screen_queue_textview_diamonds"));
        runner.step("click:tier_two");
        JsonObject params = StartRunner.server.calls.get(StartRunner.server.calls.size() - 1).getAsJsonObject("params");
        assertEquals(5, params.get("categoryId").getAsInt());
        assertEquals(2, params.get("subTab").getAsInt());
        // Tier 2 shows its own researches (data/207-5-2.json).
        assertNotNull(runner.find("Banking [1]", false));
        // Banking's research (2011) answers with tier 2's rows (data/2011-5-2.json), not tier 1's.
        runner.step("click:constructButton@Banking [1]");
        assertEquals(2, runner.lastCall("2011").getAsJsonObject("params").get("subTab").getAsInt());
        assertNotNull(runner.find("Banking [1]", false));
        assertNull(runner.find("Masonry [2]", false));
    }

    @Test
    public void pricesOfAQueuedBuildingStartAfterItsQueuedLevel() throws Exception {
        openVillage();
        runner.step("building:90");
        runner.step("click:" + label(R.string.economy_constructions));
        runner.step("wait");
        // The lumber mill, level 5, upgraded (2011): level 6 joins the queue.
        runner.step("click:" + label(R.string.town_hall_upgrade));
        // Its prices (2013) start after the queued level 6.
        runner.step("click:imageViewIcon");
        runner.step("click:" + label(R.string.build_screen_dialog_price_and_effects));
        assertEquals(7, runner.lastCall("2013").getAsJsonObject("params").get("start").getAsInt());
    }

    String queueText(String idName) {
        return ((TextView) runner.find(idName, true)).getText().toString();
    }

    @Test
    public void buildQueueActionsShowTheServersReply() throws Exception {
        openVillage();
        runner.step("building:90");
        runner.step("click:" + label(R.string.economy_constructions));
        runner.step("wait");

        // Ten minutes less (2012): the houses cost 4 diamonds to finish now instead of 6.
        runner.step("click:reduce_button");
        assertEquals("4", queueText("build_screen_queue_textview_diamonds"));
        // A builder's hammer used from the boost dialog (7902): 3 diamonds.
        runner.step("click:build_queue_btn_boost");
        runner.step("click:imperial_item_description_btn_boost");
        assertEquals("3", queueText("build_screen_queue_textview_diamonds"));
        // The prices of the lumber mill's next levels (2013) from its info dialog.
        runner.step("click:imageViewIcon");
        // The info dialog shows the mill's description, and none of the other info dialogs' buttons.
        assertNotNull(runner.find("Produces wood.", false));
        assertNull(runner.find("missions_btn", true));
        runner.step("click:" + label(R.string.build_screen_dialog_price_and_effects));
        assertNotNull(runner.find("+145", false));
        runner.step("back");

        // A second construction (2011), started before the houses (209): level 6 now runs first.
        runner.step("click:" + label(R.string.town_hall_upgrade));
        runner.step("click:build_screen_queue_imageview_settings@00:20:00");
        runner.step("click:" + label(R.string.start_building));
        assertEquals("6", queueText("build_screen_queue_textview_level"));

        // Cancelled after the confirmation (2010): the refund is back and the queue is empty.
        runner.step("click:build_screen_queue_imageview_settings");
        runner.step("click:" + label(R.string.cancel_building));
        runner.step("click:" + label(R.string.ui_yes));
        assertNull(runner.find("build_queue", true));
        assertEquals("2010", StartRunner.server.calls.get(StartRunner.server.calls.size() - 1).get("method").getAsString());
    }

    @Test
    public void townHallStatisticsShowTheThroneHallsArmy() throws Exception {
        openVillage();
        runner.step("building:90");
        runner.step("click:" + label(R.string.statistics));
        runner.step("wait");
        assertEquals(ThroneHallFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());

        // data/50083.json: the army's units with their counts (150 spearmen first).
        runner.step("click:" + label(R.string.army));
        runner.step("wait");
        assertEquals(ArmyFragment.class, ((DispatcherActivity) runner.current()).currentView.getClass());
        assertNotNull(runner.find("150", false));
        runner.step("back");

        // data/50230.json: the battles, and this day's attacks on camps and cities against their limits.
        runner.step("click:" + label(R.string.battles));
        assertNotNull(runner.find("player1 attacks Ravenhold", false));
        assertEquals("4", queueText("barbarians_attacks"));
        assertEquals("5", queueText("npc_limit"));
        runner.step("back");

        // data/50292.json: the conquered special resources with their holdings and bonuses.
        runner.step("click:" + label(R.string.conquered_special_resources));
        assertNotNull(runner.find("Salt", false));
        assertNotNull(runner.find("5 %  Happiness", false));
        runner.step("back");

        // The economy statistics' whole-empire tab loads its own document (data/50293.json: 88 % efficiency).
        runner.step("click:" + label(R.string.economy));
        runner.step("click:" + label(R.string.all));
        assertNotNull(runner.find("88 %", false));
    }

    @Test
    public void townHallEconomyCurrentTabShowsTheTradePotential() throws Exception {
        openVillage();
        runner.step("building:90");
        runner.step("click:" + label(R.string.statistics));
        runner.step("wait");
        runner.step("click:" + label(R.string.economy));
        // data/50164.json: the current holding's gold, with a trade potential of 35.
        View tradePotential = runner.find(label(R.string.trade_potential), false);
        assertNotNull(tradePotential);
        View row = (View) tradePotential.getParent();
        assertEquals("35", ((TextView) row.findViewById(R.id.amount_in_basic_row)).getText().toString());
    }
}
