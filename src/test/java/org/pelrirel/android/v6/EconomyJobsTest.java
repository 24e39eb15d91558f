package org.pelrirel.android.v6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.activity.MainGameActivity;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The economy jobs as a player reaches them from the village, against the stand-in game server:
 * taxes and happiness, governments, and the houses, farms, depot station, festivals, temple, bank,
 * wonders and market buildings (the resource exchange in a nomads invasion realm), and the
 * travelling merchant's widget.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class EconomyJobsTest {

    final StartRunner runner = new StartRunner();

    void openVillage() throws Exception {
        runner.login("player1", "secret1");
    }

    static String deposit(long deposited, long toCollect) {
        return NumberUtils.groupingFormat.format(deposited) + " → " + NumberUtils.groupingFormat.format(toCollect);
    }

    String label(int id) {
        return runner.current().getString(id);
    }

    @Test
    public void taxesSetTheRateAndShowTheHappinessTab() throws Exception {
        openVillage();
        runner.step("click:" + label(R.string.menu_item_taxes));
        // data/50251.json: three holdings, levels 3, 2 and 1: 361 + 190 + 0 gold an hour
        assertNotNull(runner.find("551", false));
        assertNotNull(runner.find(String.format(label(R.string.economy_colony), 1), false));

        runner.step("click:economy_set_tax_btn");
        // data/50303.json, the reply: levels 4 and 3 give 482 + 285 gold an hour
        assertNotNull(runner.find("767", false));

        runner.step("click:" + label(R.string.economy_happiness));
        // data/50250.json: the daily and today modifiers, every row
        assertNotNull(runner.find("Festival", false));
        assertNotNull(runner.find("Province lost", false));
        assertNull(runner.find("dialog_message", true));
    }

    @Test
    public void governmentsListAndActivateOne() throws Exception {
        openVillage();
        runner.step("click:" + label(R.string.menu_item_government));
        // data/251.json: the first tab's government (id 0, Neutral, as its tab reads) with its slogan and effects
        assertNotNull(runner.find("No crown, no creed", false));
        assertNotNull(runner.find("-5% army attack", false));

        // The current government's image opens its bonus effects (254) under its name (Feudalism,
        // 251's current government); a paid generation (255) shows new ones
        runner.step("click:image_current_goverment");
        assertNotNull(runner.find(runner.current().getString(R.string.set_bonus_effects_title, "Feudalism"), false));
        assertNotNull(runner.find("+3% iron production", false));
        runner.step("click:generate_payed_btn");
        assertNotNull(runner.find("+5% wood production", false));

        runner.step("back");
        runner.step("click:" + label(R.string.premium_activate));
        // data/252.json: it is now the current government, and the tab says so
        assertNotNull(runner.find("Neutral", false));
        assertNotNull(runner.find(label(R.string.wonder_active_text), false));
    }

    @Test
    public void templeBuysACharmChoosesAGiftOpensAChestAndShowsTheHistory() throws Exception {
        openVillage();
        runner.step("building:80");
        // data/372.json: the four gift options with their prices, three closed chests
        assertNotNull(runner.find(label(R.string.temple_extra_plus), false));
        assertNotNull(runner.find("200", false));

        // No lucky charm left: its item dialog buys one (7925) for 15 of the 75 diamonds
        runner.step("click:buy_button");
        runner.step("click:buy_button");
        assertEquals(51, runner.lastCall("7925").getAsJsonObject("params").get("type").getAsInt());
        assertEquals("You bought a lucky charm.",
                ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());

        // The special chest's gifts (data/370.json), the iron one chosen: the chests again (data/372-iron.json)
        runner.step("click:" + label(R.string.temple_special));
        assertNotNull(runner.find("8000", false));
        runner.step("click:select@6000");
        JsonObject gift = runner.lastCall("372").getAsJsonObject("params");
        assertEquals(2, gift.get("packId").getAsInt());
        assertEquals("iron", gift.get("option").getAsString());
        assertEquals(" 6000 ", ((TextView) runner.find("bonus_amount", true)).getText().toString());

        runner.step("click:open_chest_button");
        // data/371.json: the chest won 3 200 gold (3 000 and a bonus)
        assertNotNull(runner.find("3200", false));

        runner.step("click:" + label(R.string.temple_history));
        // data/369.json: every chest type's row
        assertNotNull(runner.find("Extra chest", false));
    }

    @Test
    public void bankTakesALoanAndDrawsADeposit() throws Exception {
        openVillage();
        runner.step("building:91");
        // data/354.json: the three loans on offer, each with its size
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(50000), false));

        runner.step("click:loan_take_btn");
        runner.step("click:" + label(R.string.ui_yes));
        // data/356.json: the loan taken, shown with its pay-off panel
        assertNotNull(runner.find("loans_pay_off_btn", true));
        // paid off (355, with its id): the loans are on offer again
        runner.step("click:loans_pay_off_btn");
        assertEquals(7, runner.lastCall("355").getAsJsonObject("params").get("loanId").getAsInt());
        assertNull(runner.find("loans_pay_off_btn", true));

        runner.step("click:" + label(R.string.bank_tab_deposits_title));
        // data/352.json: the ready deposit is drawn after confirmation; data/351.json leaves two
        runner.step("click:" + label(R.string.gold));
        runner.step("click:" + label(R.string.yes));
        assertNull(runner.find("short\n12.12.2026 10:00\n" + deposit(10000, 10500), false));
        assertNotNull(runner.find("long\n13.12.2026 20:15\n" + deposit(5000, 6000), false));
    }

    @Test
    public void festivalStartsInAProvince() throws Exception {
        openVillage();
        runner.step("building:9");
        // data/50601.json: every province with its price; the second one's festival runs, its 01:30:00 counting down
        assertNotNull(runner.find("Colony 1", false));
        assertTrue(((TextView) runner.find("timer", true)).getText().toString().startsWith("01:29:"));
        // the tab's header names it
        assertNotNull(runner.find(label(R.string.festivals_small_instant_festivals), false));

        runner.step("click:startt");
        // data/50603.json: the first province's festival now runs for an hour
        assertTrue(((TextView) runner.find("timer", true)).getText().toString().startsWith("00:59:"));

        // The big gradual tab (data/50602.json, paid in diamonds): Start everywhere (50610) starts the idle provinces' festivals
        runner.step("tap:sys_tab_bar@315,20");
        assertNotNull(runner.find(label(R.string.big_gradual_festival), false));
        runner.step("click:start_everywhere");
        assertNotNull(runner.lastCall("50610"));
        assertEquals("0", ((TextView) runner.find("total_price", true)).getText().toString());
    }

    @Test
    public void wondersListDetailAndBuild() throws Exception {
        openVillage();
        runner.step("building:94");
        // data/50272.json: all three wonders
        assertNotNull(runner.find("Hanging Gardens", false));

        runner.step("click:Colossus");
        // the detail's swiped page shows the wonder's own text and its activate button
        assertNotNull(runner.find("Raises the gold income of every holding.", false));
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(25000), false));
        runner.step("click:wonder_build_upgrade");
        // data/3303.json answers the build; the detail stays on the wonder with no error
        assertNotNull(runner.find("Colossus", false));
        assertNull(runner.find("dialog_message", true));

        runner.step("click:activate_btn");
        // data/3304.json: the wonder is active, so it offers no activation any more
        assertNull(runner.find("activate_btn", true));
        assertNotNull(runner.find("Colossus", false));

        runner.step("back");
        // back leaves the detail for the list
        assertNull(runner.find("Raises the gold income of every holding.", false));
        assertNotNull(runner.find("Hanging Gardens", false));
    }

    @Test
    public void marketBuysResources() throws Exception {
        openVillage();
        runner.step("building:10");
        runner.step("click:" + label(R.string.market_buy_resources));
        // data/50047.json: the wood offers and the player's gold
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(125000), false));

        // Nothing ordered: the screen's own message
        runner.step("click:buy");
        assertNotNull(runner.find(label(R.string.market_buy_min_error), false));
        runner.step("back");

        runner.step("type:order=1000");
        runner.step("click:buy");
        // data/50053.json, the purchase's reply: the gold left after paying 1 100
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(123900), false));
    }

    @Test
    public void housesAndFarmsOfTheCurrentProvince() throws Exception {
        openVillage();
        runner.step("building:5");
        // data/50223.json: the province's population and when it reaches its limit
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(2150), false));
        assertNotNull(runner.find("17:42:00", false));

        runner.step("back");
        runner.step("building:6");
        // data/50226.json: the population against what the farms feed
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(2150) + " / " + NumberUtils.groupingFormat.format(3400), false));
    }

    @Test
    public void resourceBuildingHiresWorkers() throws Exception {
        openVillage();
        runner.step("building:1");
        // data/331.json: the lumber mill's 600 workers make 900 wood an hour; its page (9999) opens with no error
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(900), false));
        assertNull(runner.find("dialog_message", true));

        runner.step("type:numberInput=700");
        runner.step("click:" + label(R.string.hire));
        // data/332.json, the hire's reply: 700 workers make 1 050 wood, 240 stay idle
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(1050), false));
        assertNotNull(runner.find("240", false));
    }

    @Test
    public void depotStationSendsResourcesFromAHolding() throws Exception {
        openVillage();
        runner.step("building:4");
        // data/50147.json: every holding with its resources and the capacity left
        assertNotNull(runner.find("Colony 1", false));
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(2500), false));

        runner.step("click:depot_station_transport_button@Colony 1");
        assertNotNull(runner.find(String.format(label(R.string.transport_resources_from), "Colony 1"), false));
        // Nothing chosen: the screen's own message
        runner.step("click:transport_resources_button");
        assertEquals(label(R.string.transport_error), ((TextView) runner.find("dialog_message", true)).getText().toString());
        runner.step("back");
        runner.step("type:numberInput@1=500");
        runner.step("type:numberInput@3=200");
        assertEquals("1800", ((TextView) runner.find("transport_resources_capacity_value", true)).getText().toString());
        runner.step("click:transport_resources_button");
        JsonObject send = runner.lastCall("50308").getAsJsonObject("params");
        assertEquals(103, send.get("holdingId").getAsInt());
        assertEquals(500, send.getAsJsonObject("resources").get("wood").getAsInt());
        assertEquals(200, send.getAsJsonObject("resources").get("stone").getAsInt());
        // data/50308.json's message, then the personal missions (707)
        assertEquals("The carts left Colony 1 for the depot station.",
                ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());
        runner.step("scroll:" + label(R.string.missions_personal_my_transport_title));
        assertNotNull(runner.find(label(R.string.missions_personal_my_transport_title), false));

        // Back on the depot station, the footer's iron sends it from every holding (50148): data/50148.json's message, then the personal missions
        runner.step("back");
        runner.step("click:depot_station_footer_iron");
        assertEquals("iron", runner.lastCall("50148").getAsJsonObject("params").get("resource").getAsString());
        assertEquals("The carts left Province 2, Colony 1 and Province 3 for the depot station.",
                ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());
    }

    @Test
    public void actsOfRulingClaimAllStartOneAndClaimAFinishedOne() throws Exception {
        openVillage();
        runner.step("click:acts_of_rule_holder");
        // data/9050.json: the individual tab's finished act and the ones to start, with their rewards
        assertNotNull(runner.find("Collect taxes in two provinces", false));
        assertNotNull(runner.find("Build a road level", false));
        // the next act's generation (01:30:00) counts down while the screen is looked at
        runner.step("idle:3");
        assertTrue(((TextView) runner.find("time", true)).getText().toString().startsWith("01:29:"));

        // The finished act's claim-all footer: data/9053.json, the individual tab's acts claimed
        runner.step("click:claim_all");
        assertEquals(1, runner.lastCall("9053").getAsJsonObject("params").get("tab").getAsInt());
        assertNull(runner.find("Collect taxes in two provinces", false));
        assertNull(runner.find("claim_all", true));

        runner.step("click:" + label(R.string.start));
        // data/9051.json: the spearmen act runs for an hour, counting down
        assertTrue(((TextView) runner.findBeside("time", "Recruit 50 spearmen")).getText().toString().startsWith("00:59:"));

        runner.step("click:" + label(R.string.claim));
        // data/9052.json: the claimed act has left the list
        assertNull(runner.find("Collect taxes in two provinces", false));
        assertNotNull(runner.find("Recruit 50 spearmen", false));
    }

    @Test
    public void goldTransferSendsGoldToAnAlly() throws Exception {
        openVillage();
        runner.step("building:4");
        runner.step("tab:" + label(R.string.depot_station_gold_transfer));
        // data/50259.json: the gold to receive and to send, no ally chosen yet
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(12000), false));
        assertNull(runner.find("transfer_gold_send_btn", true));

        runner.step("click:transfer_gold_ally_name");
        runner.step("click:" + label(R.string.depot_station_gold_transfer_ally_set_btn));
        // data/50260.json: the first ally, what it can still receive, and the send button
        assertNotNull(runner.find("Aldren", false));
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(4500), false));

        runner.step("type:numberInput=2000");
        runner.step("wait:2");
        runner.step("click:transfer_gold_send_btn");
        // data/50261.json, then the personal missions (707) with the gold on its way to Aldren,
        // below the army's and the transport's missions
        runner.step("scroll:Aldren");
        assertNotNull(runner.find(label(R.string.missions_personal_my_gold_transfer_title), false));
        assertNotNull(runner.find("Aldren", false));
        // 707 says the player is in an alliance: its missions have a tab too
        assertNotNull(runner.find(label(R.string.missions_alliance_mission_tab_title), false));
    }

    @Test
    public void imperialRoadUpgradesAndListsTheWholeEmpire() throws Exception {
        openVillage();
        runner.step("building:41");
        // data/50192.json (the road document): the road, its level and income
        assertNotNull(runner.find("Northern Road [3]", false));
        // the road's picture (the developments pack's img_41.jpg) opens its info with it
        runner.step("click:imageViewIcon");
        assertNotNull(((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) runner.find("build_imageview_item_icon", true)).getDrawable()).getBitmap());
        runner.step("click:close_ib");

        runner.step("click:constructButton");
        runner.step("click:" + label(R.string.ui_yes));
        // data/58025.json: level 4 queued behind level 3
        assertNotNull(runner.find("00:45:00", false));

        runner.step("tab:" + label(R.string.imperial_road_whole_empire));
        // data/50254.json: every road and itinerary of the empire
        assertNotNull(runner.find("Mountain Road", false));
        assertNotNull(runner.find("Salt Route", false));
        assertEquals("185", ((TextView) runner.find("whole_empire_trade_income_value", true)).getText().toString());
    }

    @Test
    public void marketSellsWithdrawsAnOfferAndSellsToTheMerchant() throws Exception {
        openVillage();
        runner.step("building:10");
        runner.step("click:" + label(R.string.market_sell_resources));
        // No price: the screen's own message
        runner.step("click:publish");
        assertNotNull(runner.find(label(R.string.market_sell_no_price), false));
        runner.step("back");
        runner.step("type:numberInput=500");
        runner.step("type:price_per_unit=1.5");
        runner.step("click:publish");
        // data/58020.json, the offer's reply: 750 wood left to sell
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(750), false));
        runner.step("back");

        runner.step("click:" + label(R.string.market_imperial_merchant));
        // data/50175.json: the merchant takes up to 4 000 wood
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(4000), false));
        runner.step("type:numberInput=1000");
        runner.step("click:btn_instant222");
        // the sale's reply (58022): what is left to sell
        assertNotNull(runner.find(NumberUtils.groupingFormat.format(750), false));
        runner.step("back");

        runner.step("click:" + label(R.string.market_my_offers));
        // data/50239.json: both offers and their total income
        assertNotNull(runner.find("Colony 1", false));
        runner.step("click:btn_cancel");
        // data/58023.json: the first offer withdrawn
        assertNull(runner.find("player1's Village", false));
        assertNotNull(runner.find("Colony 1", false));
    }

    @Test
    public void aZeroPriceWrittenWithADecimalPointPublishesNoOffer() throws Exception {
        openVillage();
        runner.step("building:10");
        runner.step("click:" + label(R.string.market_sell_resources));
        runner.step("type:numberInput=500");
        runner.step("type:price_per_unit=0.0");
        int calls = StartRunner.server.calls.size();
        runner.step("click:publish");
        // A price of 0.0 is no price: the screen's own message, and no offer (58020) goes out
        assertNotNull(runner.find(label(R.string.market_sell_no_price), false));
        assertTrue(StartRunner.server.calls.subList(calls, StartRunner.server.calls.size()).stream()
                .noneMatch(call -> "58020".equals(call.get("method").getAsString())));
    }

    @Test
    public void travellingMerchantBuysAnItemAndRefusesWhatTheDiamondsDontCover() throws Exception {
        openVillage();
        runner.step("click:" + runner.widget(VillageWidget.Type.TRAVELLING_MERCHANT));
        // data/7950.json: every item with its stock; one of each bought
        assertNotNull(runner.find("Adds 1,000 iron to the village.", false));
        runner.step("click:buy_button_item@Adds 1,000 wood to the village.");
        JsonObject buy = runner.lastCall("7951").getAsJsonObject("params");
        assertEquals(11, buy.get("type").getAsInt());
        assertEquals(1, buy.get("count").getAsInt());
        // data/7951.json, the reply: 71 diamonds left, four wood crates
        assertEquals("4", ((TextView) runner.find("available_value", true)).getText().toString());

        // All twelve speed-ups cost 96 diamonds: the screen's own not-enough-diamonds dialog
        runner.step("click:available_value@Shortens a construction by one hour.");
        runner.step("click:buy_button_item@Shortens a construction by one hour.");
        assertEquals("96", ((TextView) runner.find("tv_cost", true)).getText().toString());
        assertEquals("71", ((TextView) runner.find("tv_diamonds", true)).getText().toString());
    }

    @Test
    public void resourceExchangeOfANomadsInvasionRealmExchangesGold() throws Exception {
        // data/301-nomad.json: a realm in a nomads invasion, whose market is the resource exchange
        runner.login("nomad", "secret4");
        runner.step("building:10");
        // data/3510.json: 4 200 gold to sell at 10% commission
        assertEquals(NumberUtils.groupingFormat.format(4200), ((TextView) runner.find("max_amount", true)).getText().toString());
        // No amount: the screen's own message
        runner.step("click:exchange_btn");
        assertEquals(label(R.string.exchange_zero_res_error),
                ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString());

        runner.step("type:edit_text=1000");
        assertEquals("900", ((TextView) runner.find("result", true)).getText().toString());
        runner.step("click:exchange_btn");
        JsonObject exchange = runner.lastCall("3511").getAsJsonObject("params");
        assertEquals("wood", exchange.get("buying").getAsString());
        assertEquals(1000, exchange.get("amount").getAsInt());
        // data/3511.json, the reply: 3 200 gold left
        assertEquals(NumberUtils.groupingFormat.format(3200), ((TextView) runner.find("max_amount", true)).getText().toString());

        // data/3510-wood.json: selling wood instead
        runner.step("click:sell_wood");
        assertEquals(NumberUtils.groupingFormat.format(1250), ((TextView) runner.find("max_amount", true)).getText().toString());
    }

    @Test
    public void wholeEmpireTabsListEveryHoldingAndHireWorkers() throws Exception {
        openVillage();
        // The holdings dialog publishes data/301.json's two provinces and two colonies, so the
        // houses, farms and resources screens get their whole-empire tab.
        runner.step("click:village_holdings_layout");
        runner.step("back");
        runner.step("building:5");
        runner.step("tab:" + label(R.string.empire));
        // data/50287.json: every holding's houses
        assertNotNull(runner.find("5h 40m", false));
        assertNotNull(runner.find("1h 05m", false));
        // A holding's row opens its village (301)
        runner.step("click:5h 40m");
        assertTrue(StartRunner.server.calls.stream().anyMatch(call -> call.get("method").getAsString().equals("301")
                && call.toString().contains("\"villageId\":1002")));
        assertEquals(MainGameActivity.class, runner.current().getClass());
        runner.step("building:6");
        runner.step("tab:" + label(R.string.empire));
        // data/50288.json: every holding's farms
        assertEquals("24", ((TextView) runner.find("farms_growth", true)).getText().toString());
        runner.step("back");

        runner.step("building:1");
        runner.step("tab:" + label(R.string.resources_tab_all));
        // data/333.json: the capital's wood workers first
        assertNotNull(runner.find("45 / 60", false));
        runner.step("click:all_res_hire_button");
        JsonObject hire = runner.lastCall("334").getAsJsonObject("params");
        assertEquals(1001, hire.get("provinceId").getAsInt());
        assertEquals("wood", hire.get("resourceType").getAsString());
        assertEquals("max", hire.get("mode").getAsString());
        // data/334.json, the reply: the capital's wood at its capacity
        assertNotNull(runner.find("60 / 60", false));
        runner.step("click:all_res_footer_optimal_button");
        // data/335.json: the free population hired where it yields most
        assertNotNull(runner.find("45 / 50", false));
    }

    @Test
    public void anEmpireHeaderBubbleOpensAgainAfterATouchOutsideClosedIt() throws Exception {
        openVillage();
        runner.step("click:village_holdings_layout");
        runner.step("back");
        runner.step("building:5");
        runner.step("tab:" + label(R.string.empire));
        runner.step("click:tvPopHousEmp");
        PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        // A touch outside the bubble closes it; the next tap on a header icon opens one again.
        bubble.getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(bubble.isShowing());
        runner.step("click:tvPopHousEmp");
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
