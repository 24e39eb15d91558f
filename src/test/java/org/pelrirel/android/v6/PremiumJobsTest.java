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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.activity.DispatcherActivity;

import app.dialogs.GreatManCreateFragment;

/**
 * Premium, shop and items jobs as a player reaches them from the village, against the stand-in
 * game server (its documents in stubs/gameserver/data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PremiumJobsTest {

    final StartRunner runner = new StartRunner();

    void village() throws Exception {
        runner.login("player1", "secret1");
    }

    String label(int id) {
        return runner.current().getString(id);
    }

    String text(String id) {
        return ((TextView) runner.find(id, true)).getText().toString();
    }

    String lastToast() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(1)).getText().toString();
    }

    @Test
    public void premiumHomeListsThePremiumActions() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));

        // data/1107.json: the player may buy for a friend and plays in several realms.
        assertNotNull(runner.find(label(R.string.premium_buy_diamonds), false));
        assertNotNull(runner.find(label(R.string.premium_buy_diamonds_for_a_friend), false));
    }

    @Test
    public void inventoryShowsTheChestsAndTheItems() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_inventory));

        // data/50033.json: two wooden chests (the badge), a silver one with 8 bonus hours.
        assertNotNull(runner.find("2", false));
        assertNotNull(runner.find("8", false));
        // A tap on a chest opens its dialog: its description and the resources it holds.
        runner.step("click:chest_item_badge");
        assertNotNull(runner.find("Wooden chest: resources for the village", false));
        assertEquals("300", ((TextView) runner.find("dialog_chest_wood", true)).getText().toString());
        // Claim plays the claim animation over the chest, then claims it (50032): its rewards show.
        runner.step("click:" + label(R.string.inventory_claim_chest));
        assertEquals(501, runner.lastCall("50032").getAsJsonObject("params").get("chestId").getAsInt());
        assertEquals("The chest gave 500 gold, 300 wood, 200 iron and 250 stone.", lastToast());
        // The barbarian chest (category 23) opens its offer, whose claim (2705) shows the chest's rewards.
        runner.step("tap:inventory_chest_container@171,138");
        runner.step("click:barbarian_offer_buy_button");
        assertEquals(504, runner.lastCall("2705").getAsJsonObject("params").get("chestId").getAsInt());
        assertNotNull(runner.find("4 500", false));
    }

    @Test
    public void shopBuysWithDiamondsAndRefusesWhenTooFew() throws Exception {
        village();
        runner.step("click:" + label(R.string.shop));
        // data/7922.json: the first hot offer costs 120 of the player's 75 diamonds.
        assertNotNull(runner.find("Recruitment speed-ups for the barracks.", false));
        runner.step("click:" + label(R.string.buy));
        assertNotNull(runner.find(label(R.string.not_enough_diamons), false));

        runner.step("back");
        runner.step("click:" + label(R.string.black_market_subtab_popular));
        runner.step("click:" + label(R.string.buy));
        // data/7923.json: the purchase's reply leaves 70 diamonds, which the shop's header shows.
        assertEquals("70", ((TextView) runner.find("diamonds_count", true)).getText().toString());

        // data/7921-battle.json: the boosters tab's army items; one bought (7923 in its subtab) leaves 35 diamonds.
        runner.step("tab:" + label(R.string.black_market_boosters_tab));
        runner.step("wait");
        runner.step("click:buy_button_item@Your armies attack 10% stronger for 24 hours.");
        assertEquals("battle", runner.lastCall("7923").getAsJsonObject("params").get("subtab").getAsString());
        assertEquals("35", text("diamonds_count"));
    }

    @Test
    public void buyDiamondsGoesToTheStoreWhichLeavesItUnpaid() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("click:" + label(R.string.premium_buy_diamonds));
        runner.step("wait");
        // data/1104.json's three packages, each at the price of the store's catalogue (not the server's "1.99 EUR").
        assertNotNull(runner.find("€1.99", false));
        assertNotNull(runner.find("€8.99", false));
        assertNotNull(runner.find("€17.99", false));
        runner.step("click:item_diamonds_buy_btn");
        // The intention goes out (1124); the stand-in's billing flow answers unavailable: the screen shows the store's
        // message, and no purchase reaches the server (1108), so no diamonds are credited.
        assertEquals("buy_diamonds", runner.lastCall("1124").getAsJsonObject("params").get("intention").getAsString());
        assertNotNull(runner.find("Billing is not available", false));

        // For a friend: the player search, then the friend's packages at the store's prices, unpaid as well.
        runner.step("click:close_ib");
        runner.step("back");
        runner.step("click:" + label(R.string.premium_buy_diamonds_for_a_friend));
        runner.step("type:search=Dag");
        runner.step("wait");
        runner.step("click:Dagna");
        assertEquals(204, runner.lastCall("1104").getAsJsonObject("params").get("userId").getAsInt());
        assertNotNull(runner.find("€8.99", false));
        runner.step("click:item_diamonds_buy_btn");
        assertNotNull(runner.find("Billing is not available", false));
        assertTrue(StartRunner.server.calls.stream().noneMatch(call -> "1108".equals(call.get("method").getAsString())));
    }

    @Test
    public void premiumActivationSpendsDiamondsAndShowsItsEnd() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("click:" + label(R.string.premium_premium));
        runner.step("wait");
        // data/1105.json: three packages; the first (7 days, 30 diamonds) is activated (1106).
        assertNotNull(runner.find("90 days", false));
        runner.step("click:" + label(R.string.premium_activate));
        assertNotNull(runner.find("premium_expires_tv", true));
        assertNotNull(runner.find("45", false));
    }

    @Test
    public void movingDiamondsFromAnotherRealmEmptiesIt() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("click:" + label(R.string.premium_transfer_diamonds));
        runner.step("wait");
        // data/110.json: the first other realm holds 120 diamonds.
        assertNotNull(runner.find("120", false));
        runner.step("click:all_btn");
        runner.step("click:transfer_btn");
        // data/1101.json: they came over, so that realm has nothing left.
        assertNotNull(runner.find(label(R.string.no_items), false));
    }

    @Test
    public void tenHourIncomeIsReceivedForDiamonds() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("click:" + label(R.string.premium_10_hour_production));
        runner.step("wait");
        runner.step("click:btn_recieve");
        // data/50082.json: taken, 55 diamonds left.
        assertNotNull(runner.find(label(R.string.premium_income_received), false));
        assertNotNull(runner.find("55", false));
    }

    @Test
    public void inventoryItemShowsItsDetails() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_inventory));
        runner.step("click:" + label(R.string.tab_title_inventory_items));
        // The resource subtab lists only the crates, not the speed-up.
        runner.step("click:" + label(R.string.black_market_resource_tab));
        assertNotNull(runner.find("1K", false));
        assertNull(runner.find("1h", false));
        runner.step("click:" + label(R.string.resources_tab_all));
        // data/50034.json: three wood crates (1K each); a tap on the crate opens its dialog.
        View crate = runner.find("1K", false);
        assertEquals("3", ((TextView) ((View) crate.getParent()).findViewById(R.id.item_count)).getText().toString());
        ((View) crate.getParent().getParent()).performClick();
        runner.step("wait");
        assertNotNull(runner.find("Adds 1,000 wood to the village.", false));
        runner.step("back");
        // Five scholar's seals (a great person's item): its dialog uses it, which opens the great person's creation (8101).
        ((View) runner.find("5", false).getParent().getParent()).performClick();
        runner.step("wait");
        runner.step("click:" + label(R.string.use_item));
        assertEquals(1031, runner.lastCall("8101").getAsJsonObject("params").get("itemType").getAsInt());
        assertTrue(GreatManCreateFragment.class.isInstance(((DispatcherActivity) runner.current()).currentView));
        runner.step("back");
        // Tapped as the app goes to the background, the crate's dialog is added after the pause and saved
        // with the screen; the system recreating the screen builds it again from its arguments.
        ((View) runner.find("1K", false).getParent().getParent()).performClick();
        runner.stack.peek().pause().stop();
        runner.stack.peek().recreate();
    }

    @Test
    public void forgeListsTheRelicsToCraft() throws Exception {
        village();
        runner.step("building:156");
        // data/7801.json: the relics the player holds, each with its Set button.
        assertNotNull(runner.find("More attack for infantry.", false));
        assertNotNull(runner.find("Faster cavalry.", false));
        // The shield's craft costs 2 500 of each resource: the code's dialog names the 650 wood missing.
        runner.step("click:set_button@Relics level: Shield of the Keep 1");
        runner.step("click:craft");
        assertNotNull(runner.find("650", false));
        runner.step("click:close_ib");
        // Set puts the relic in both craft slots and shows the craft's gold cost with its icon.
        runner.step("click:Set");
        assertNotNull(runner.find("Level 2", false));
        assertNotNull(((TextView) runner.find("gold", true)).getCompoundDrawables()[2]);
        // The totems for the craft: a pack of five for 45 diamonds (data/7806.json), 3 → 8.
        runner.step("click:totem_view");
        runner.step("click:get_button");
        runner.step("click:buy_button@5");
        assertEquals("8", ((TextView) runner.find("avialable_count", true)).getText().toString());
        // Back at the forge the two swords are crafted (7807) into a level 2 sword (data/7807.json).
        runner.step("back");
        runner.step("click:craft");
        assertEquals(1, runner.lastCall("7807").getAsJsonObject("params").get("type").getAsInt());
        assertNotNull(runner.find("Relics level: Sword of the Founder 2", false));
        // Tapped as the app goes to the background, the relic's dialog is added after the pause and saved
        // with the screen; the system recreating the screen builds it again from its arguments.
        runner.find("relic_img", true).performClick();
        runner.stack.peek().pause().stop();
        runner.stack.peek().recreate();
    }

    @Test
    public void forgeEquipsARelicInAFreeSlotAndScrapsOne() throws Exception {
        village();
        runner.step("building:156");
        runner.step("click:" + label(R.string.relics_tab_title));
        runner.step("click:equip_item_button@Relics level: Shield of the Keep 1");
        // data/7804.json: the shield fills the free second slot, which the slot carousel turns to.
        assertEquals("Shield of the Keep", ((TextView) runner.find("selected_name", true)).getText().toString());
        // The arrow turns to the third slot, locked for 50 of the 75 diamonds: its unlock (7803) opens it (data/7803.json).
        runner.step("click:right");
        runner.step("click:action_btn");
        runner.lastCall("7803");
        assertEquals("The third relic slot is open.", lastToast());
        // The fourth costs more resources than the village holds: the code's dialog names the 750 wood missing.
        runner.step("click:right");
        runner.step("click:action_btn");
        assertNotNull(runner.find("750", false));
        runner.step("click:close_ib");

        runner.step("click:" + label(R.string.scrap_tab_title));
        // Its info (7809) tells what scrap is for (data/7809.json).
        runner.step("click:header_info");
        assertNotNull(runner.find("Destroy relics you don't need for scrap. Each relic gives the scrap shown beside it; with scrap the forge pays for crafting higher levels.", false));
        runner.step("back");
        runner.step("click:set_button@Relics level: Sword of the Founder 1");
        runner.step("click:destroy");
        // data/7810.json: one sword destroyed for 10 scrap, 25 → 35.
        assertEquals("35", ((TextView) runner.find("scrap_owned", true)).getText().toString());
    }

    @Test
    public void shopResourceTabListsThePacksAndTheUnitsTabBuysUnits() throws Exception {
        village();
        runner.step("click:" + label(R.string.shop));
        // A tap on the tab's caption lands on its tab button.
        ((View) runner.find(label(R.string.black_market_resource_tab), false).getParent()).performClick();
        runner.step("wait");
        // data/7930.json: two of ten packs bought today, as the header's counter shows them.
        assertEquals("8/10", ((TextView) runner.find("max_purchases_text", true)).getText().toString());

        runner.step("tab:" + label(R.string.black_market_units_tab));
        // data/7932.json: the infantry packs first; nothing chosen, Buy shows the code's message.
        assertNotNull(runner.find("Heavy spearman", false));
        runner.step("click:buy_button");
        assertEquals(label(R.string.no_selected_units_error), lastToast());
        runner.step("type:numberInput@1=10");
        assertEquals("2", text("total_price"));
        runner.step("click:buy_button");
        JsonObject bought = runner.lastCall("7933").getAsJsonObject("params");
        assertEquals("infantry", bought.get("group").getAsString());
        assertEquals(10, bought.getAsJsonArray("units").get(0).getAsJsonObject().get("count").getAsInt());
        // data/7933.json: 73 diamonds left and the bought spearmen shown.
        assertEquals("73", text("diamonds_count"));
        assertNotNull(runner.find("Ten spearmen join the barracks.", false));
        // Their use (7904) sends them to the barracks: data/7904.json's message shows.
        runner.step("click:imperial_item_description_btn_boost");
        assertEquals(3001, runner.lastCall("7904").getAsJsonObject("params").getAsJsonObject("item").get("itemId").getAsInt());
        assertEquals("Ten spearmen joined the barracks.", lastToast());
    }

    @Test
    public void shopHealerTabHealsFallenUnitsWhenTheVillageHasTheHealerActive() throws Exception {
        // data/301-patron.json: the village has the black market's healer active, so the shop has its healer tab.
        runner.login("patron", "secret8");
        runner.step("click:" + label(R.string.shop));
        runner.step("tab:" + label(R.string.black_market_healer_tab));
        runner.lastCall("7934");
        // data/7934.json: the attack group's fallen units first, with its heal info.
        assertNotNull(runner.find("Light cavalry", false));
        assertNotNull(runner.find("Heals the units that fell in your attacks.", false));
        runner.step("click:buy_button");
        assertEquals(label(R.string.no_selected_units_error), lastToast());
        runner.step("type:numberInput@1=20");
        assertEquals("4", text("total_price"));
        runner.step("click:buy_button");
        JsonObject healed = runner.lastCall("7935").getAsJsonObject("params");
        assertEquals("attack", healed.get("group").getAsString());
        assertEquals("P1", healed.getAsJsonArray("units").get(0).getAsJsonObject().get("type").getAsString());
        assertEquals(20, healed.getAsJsonArray("units").get(0).getAsJsonObject().get("count").getAsInt());
        // data/7935.json: 71 diamonds left and the healed spearmen shown.
        assertEquals("71", text("diamonds_count"));
        assertNotNull(runner.find("Twenty spearmen are healed and back in the barracks.", false));
    }

    @Test
    public void diamondVaultShowsItsDiamondsAndACodeIsRedeemed() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("click:" + label(R.string.diamonds_vault_title));
        // data/1137.json: 75 diamonds, 10 of them timed.
        assertEquals("75", text("total_diamonds"));
        assertEquals("10", text("total_expiring"));
        runner.step("back");
        runner.step("click:" + label(R.string.redeem_code));
        runner.step("type:code_et= SPRING26 ");
        runner.step("click:redeem_btn");
        // The trimmed code is sent (1132); the server's answer shows.
        assertEquals("SPRING26", runner.lastCall("1132").getAsJsonObject("params").get("code").getAsString());
        assertEquals("This code is not valid or was already used.", lastToast());
    }

    @Test
    public void diamondsAreDonatedToANationalTeam() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("scroll:" + label(R.string.premium_donate_for_world_cup));
        runner.step("click:" + label(R.string.premium_donate_for_world_cup));
        // data/50285.json: the national teams; the first is picked, 10 of 75 diamonds on the slider.
        assertNotNull(runner.find("Northmarch", false));
        runner.step("type:numberInput=10");
        runner.step("click:" + label(R.string.premium_diamonds_donate_button));
        assertEquals(10, runner.lastCall("50284").getAsJsonObject("params").get("diamondsToDonate").getAsInt());
        assertEquals(1, runner.lastCall("50284").getAsJsonObject("params").get("nationId").getAsInt());
        // data/50284.json: 65 diamonds left.
        assertEquals("65", text("diamonds_count"));
    }

    @Test
    public void fortyEightHourIncomeAndAResourceCasketAreReceived() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("click:" + label(R.string.premium_48_hour_production));
        assertEquals("12 000", text("wood_count"));
        runner.step("click:btn_recieve");
        // data/50081.json: taken for 40 diamonds, 35 left.
        assertNotNull(runner.find("35", false));
        assertNotNull(runner.find("tv_taken", true));

        runner.step("back");
        runner.step("click:" + label(R.string.premium_resource_caskets));
        // data/50221.json: three caskets, each with its resources and a receive button.
        assertNotNull(runner.find("4 800", false));
        runner.step("click:" + label(R.string.premium_receive));
        // data/50222.json: the first (2-hour) casket is opened and shows its info in place of the button.
        assertEquals(1, runner.lastCall("50222").getAsJsonObject("params").get("id").getAsInt());
        assertEquals("Premium receive casket positive message: 2", lastToast());
        assertNotNull(runner.find("resource_casket_receive_info", true));
        // The day's third casket won the game of luck's gold, which is claimed (58027) and then gone.
        assertEquals("250", text("game_of_luck_gold_prize"));
        runner.step("click:game_of_luck_receive_button");
        runner.lastCall("58027");
        assertEquals(null, runner.find("game_of_luck_receive_button", true));
    }

    @Test
    public void holidayProtectionAndVacationModeAreActivated() throws Exception {
        village();
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("click:" + label(R.string.premium_holiday_protection));
        runner.step("click:activate");
        runner.step("click:" + label(R.string.ui_yes));
        // data/1111.json: protected until the date the screen now shows, with no button left.
        assertEquals("2026-12-20 12:00", text("premium_price"));
        assertEquals(null, runner.find("activate", true));

        runner.step("back");
        runner.step("scroll:" + label(R.string.premium_vacation_mode));
        runner.step("click:" + label(R.string.premium_vacation_mode));
        assertEquals("25", text("premium_price"));
        runner.step("click:activate");
        runner.step("click:" + label(R.string.yes));
        // data/1112.json: 25 diamonds spent.
        runner.lastCall("1112");
        assertNotNull(runner.find("50", false));
    }

    @Test
    public void specialOfferFromTheVillageWidgetIsLeftUnpaid() throws Exception {
        village();
        // data/301.json: the village's left widgets turn after 20 seconds from the tournaments to the start offer.
        runner.step("click:" + runner.widget(VillageWidget.Type.SPECIAL_START_OFFER));
        // data/50286.json: 500 diamonds in place of 250, with resources, units and premium days.
        assertEquals("500", text("special_offer_diamond_discount_amount"));
        assertEquals("5 000", text("special_offer_pop_up_gold"));
        runner.step("click:special_offer_info");
        assertNotNull(runner.find("Twice the diamonds of a regular pack.", false));
        runner.step("back");
        runner.step("click:" + label(R.string.buy));
        // The purchase intention (1124) goes out; the store's billing flow answers unavailable.
        assertEquals("specialOffer", runner.lastCall("1124").getAsJsonObject("params").get("intention").getAsString());
        assertNotNull(runner.find("Billing is not available", false));
    }

    @Test
    public void eraPassFromTheVillageWidgetIsLeftUnpaid() throws Exception {
        village();
        // data/301.json: the right widgets turn after 20 seconds from the travelling merchant to the era pass.
        runner.step("click:" + runner.widget(VillageWidget.Type.ERA_PASS));
        // data/1144.json: the pass's bonuses, one row each.
        assertNotNull(runner.find(label(R.string.era_pass_resource_production), false));
        assertNotNull(runner.find("Era pass percent increased: 15", false));
        runner.step("click:" + label(R.string.buy));
        assertNotNull(runner.find("Billing is not available", false));
    }

    @Test
    public void drawingDownOfferFromTheVillageWidgetIsBoughtForDiamonds() throws Exception {
        village();
        // data/301.json: the right widgets turn every 20 seconds; the third is the drawing-down offer.
        runner.step("click:" + runner.widget(VillageWidget.Type.DRAWING_DOWN_OFFER));
        // data/1158.json: diamonds, timed diamonds, premium and two chests for 60 of the 75 diamonds.
        assertEquals("120", text("text1"));
        assertNotNull(runner.find("Royal chest", false));
        assertEquals("60", text("footer_price"));
        runner.step("click:footer_button");
        runner.lastCall("1159");
        // data/1159.json: 15 diamonds left, too few to buy it again: the code's own dialog.
        runner.step("click:footer_button");
        assertEquals("15", text("tv_diamonds"));
    }

    @Test
    public void diamondDiscountPromoFromTheVillageWidgetLeadsToTheTrainings() throws Exception {
        village();
        // data/301.json: the fourth right widget is the diamond discount promotion.
        runner.step("click:" + runner.widget(VillageWidget.Type.DIAMOND_DISCOUNT_PROMO));
        // data/302.json: the big three (constructions, research, training), each with its discount.
        assertNotNull(runner.find("Constructions", false));
        assertNotNull(runner.find("-20%", false));
        runner.step("click:trainings_banner");
        // The training banner opens the trainings (the barracks' train-all button).
        assertNotNull(runner.find("barracks_training_group_train_all_btn", true));
    }

    @Test
    public void deferredDiamondsFromTheSlowPromotionWidgetAreLeftUnpaid() throws Exception {
        village();
        // data/301.json: the fifth right widget is the slow promotion.
        runner.step("click:" + runner.widget(VillageWidget.Type.CUSTOM_SLOW_PROMOTION));
        // data/1157.json: 1 500 diamonds, 500 now and 1 000 over ten days; the store's price.
        assertEquals("1 500", text("total_diamonds_value"));
        assertEquals("Take later: 10", text("diamonds_later_string"));
        assertTrue(text("price_tv").endsWith("EUR"));
        runner.step("click:buy_button");
        assertEquals("slowPromotion", runner.lastCall("1124").getAsJsonObject("params").get("intention").getAsString());
        assertNotNull(runner.find("Billing is not available", false));
    }

    @Test
    public void winterOfferFromTheHolidayEventWidgetIsLeftUnpaid() throws Exception {
        village();
        // data/301.json: the sixth right widget is the holiday event (type 2), which loads its offer (1139).
        runner.step("click:" + runner.widget(VillageWidget.Type.HOLIDAY_EVENT));
        assertEquals(2, runner.lastCall("1139").getAsJsonObject("params").get("type").getAsInt());
        // data/1139.json: 800 diamonds with a 60% bonus and three speed-ups.
        assertEquals("800", text("diamonds_amount"));
        assertNotNull(runner.find("24h", false));
        runner.step("click:buy_button");
        assertEquals("winterOffer", runner.lastCall("1124").getAsJsonObject("params").get("intention").getAsString());
        assertNotNull(runner.find("Billing is not available", false));
    }

    @Test
    public void firstOfferFromItsVillageWidgetIsLeftUnpaid() throws Exception {
        village();
        // data/301.json: the seventh right widget is the first offer (1140).
        runner.step("click:" + runner.widget(VillageWidget.Type.TUTORIAL_FIRST_OFFER));
        // data/1140.json: 300 diamonds, the four resources and two speed-ups, at the store's price.
        assertEquals("300", text("diamonds_amount"));
        assertNotNull(runner.find("10 000", false));
        assertEquals("€2.99", text("price"));
        runner.step("click:buy_button");
        assertEquals("firstOffer", runner.lastCall("1124").getAsJsonObject("params").get("intention").getAsString());
        assertNotNull(runner.find("Billing is not available", false));
    }
    @Test
    public void warChildPromoAndDynamicOfferFromTheVillageWidgetsAreLeftUnpaid() throws Exception {
        // data/301-patron.json: the right widgets start on the war child promotion, the left ones on a dynamic offer.
        runner.login("patron", "secret8");
        runner.step("click:" + runner.widget(VillageWidget.Type.WAR_CHILD_PROMO));
        runner.lastCall("1138");
        // data/1138.json: 1 200 diamonds and four items, at the store's price.
        assertEquals("1 200", text("diamonds_amount"));
        assertNotNull(runner.find("24h", false));
        assertEquals("€14.99", text("price"));
        runner.step("click:buy_button");
        JsonObject intention = runner.lastCall("1124").getAsJsonObject("params");
        assertEquals("warChild", intention.get("intention").getAsString());
        assertTrue(intention.get("isLorroVio").getAsBoolean());
        assertNotNull(runner.find("Billing is not available", false));
        runner.step("back");
        runner.step("back");
        // The dynamic offer's widget carries its store package: its dialog shows the store's price.
        runner.step("click:" + runner.widget(VillageWidget.Type.DYNAMIC_OFFER));
        assertEquals("€4.99", text("dialog_dynamic_offer_price"));
        // Priced, the offer takes taps: no loading spinner is left over it.
        assertNull(runner.find("loading_view", true));
        runner.step("click:dialog_dynamic_offer_buy");
        assertEquals("do-1", runner.lastCall("1124").getAsJsonObject("params").get("intention").getAsString());
        assertNotNull(runner.find("Billing is not available", false));
        runner.step("back");
        runner.step("back");
        // data/1107-patron.json: the realm has the era pass, whose row takes the premium row's place (1144).
        runner.step("click:" + label(R.string.menu_item_premium));
        runner.step("click:" + label(R.string.title_era_pass));
        assertNotNull(runner.find("Era pass percent increased: 15", false));
    }
}
