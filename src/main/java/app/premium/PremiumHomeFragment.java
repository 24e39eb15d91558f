/*
 * Builds the premium home menu from the PremiumHomeEntity model and sends clicks on three of its
 * entries on to further work. addPremiumItems appends ListItems to menuItems in display order, and
 * the fourth ListItem argument is the action index that onItemClick3 reads back as rewardIndex.
 * Holiday protection, the premium item and diamond transfer are added through overrides that add
 * nothing while shouldHidePremiumItems is true. Index 10 navigates to RedeemCodeFragment, and 12
 * and 13 start async loads whose callbacks report to the controller's listener.
 */
package app.premium;

import android.view.View;

import com.google.android.gms.internal.measurement.b0_2;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;

import premium2.PremiumHomeView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.alliancepremium.AlliancePremiumAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen.ListItem;
import org.pelrirel.android.v6.mvcfork.service.erapass.EraPassService;

import app.premium4.AlliancePremiumGeneralTabCallback;
import app.premium4.EraPassCallback;
import app.premium4.EmptyPremiumActionT;

public class PremiumHomeFragment extends PremiumHomeView {
    @Override
    public final void addPremiumItems() {
        // Buying diamonds is always the first entry; the friend variant follows only when the
        // model allows it.
        addBuyDiamondsItem();
        if (((PremiumHomeEntity) model).canBuyForFriend()) {
            addBuyDiamondsForFriendItem();
        }

        // Vacation mode cuts the menu down to the buying entries plus code redemption, and the
        // seasonal block further down checks vacation mode too, so it is skipped as well.
        if (((PremiumHomeEntity) model).isInVacationMode()) {
            if (((PremiumHomeEntity) model).canRedeemCode()) {
                // The redeem entry (index 10) is built in both branches, so it appears at most
                // once.
                ListItem redeemItem = new ListItem(R.string.redeem_code, R.drawable.img_home_promocode, 0, 10);
                menuItems.add(redeemItem);
            }
        } else {
            ListItem diamondVaultItem = new ListItem(R.string.diamonds_vault_title, R.drawable.img_home_diamond_treasury, 0, 11);
            menuItems.add(diamondVaultItem);
            // With a season pass module, the era pass entry (index 12) takes the place of the
            // generic premium item, so the two never show together.
            if (((PremiumHomeEntity) model).hasSeasonPassModule()) {
                ListItem eraPassItem = new ListItem(R.string.title_era_pass, R.drawable.img_home_era_pass, 0, 12);
                menuItems.add(eraPassItem);
            } else {
                addPremiumItem();
            }

            // The alliance entry is left out whenever b0_2.b is set, the same flag that makes
            // shouldHidePremiumItems true.
            if (!b0_2.b) {
                // The label switches on PelriRelV6App.isNewsVisible, but the action index 13
                // stays the same either way.
                int labelResId = PelriRelV6App.isNewsVisible ? R.string.title_alliance_premium : R.string.alliance_subscription;
                ListItem premiumItem = new ListItem(labelResId, R.drawable.ap, 0, 13);
                menuItems.add(premiumItem);
            }

            if (((PremiumHomeEntity) model).canRedeemCode()) {
                ListItem redeemItem = new ListItem(R.string.redeem_code, R.drawable.img_home_promocode, 0, 10);
                menuItems.add(redeemItem);
            }

            // 10-hour production (index 2) is listed before 48-hour production (index 3), and the
            // second needs a returning emperor.
            if (!((PremiumHomeEntity) model).is10HoursIncomeDisabled()) {
                ListItem tenHourItem = new ListItem(R.string.premium_10_hour_production, R.drawable.img_home_10_hour_production, 0, 2);
                menuItems.add(tenHourItem);
            }
            if (((PremiumHomeEntity) model).hasReturningEmperor()) {
                ListItem fortyEightHourItem = new ListItem(R.string.premium_48_hour_production, R.drawable.img_home_48_hour_production, 0, 3);
                menuItems.add(fortyEightHourItem);
            }
            // Action index 1 opens the resource caskets (PremiumHomeView.onItemClick3).
            menuItems.add(new ListItem(R.string.premium_resource_caskets, R.drawable.img_home_buy_resources, 0, 1));
            addTransferDiamondsItem();
        }

        if (!((PremiumHomeEntity) model).isInVacationMode()) {
            if (((PremiumHomeEntity) model).inHolidayMode()) {
                addHolidayProtectionItem();
            }
            if (((PremiumHomeEntity) model).inManyRealms()) {
                addVacationModeItem();
            }
            if (((PremiumHomeEntity) model).inWorldCupMode()) {
                // World cup donation uses index 9, which onItemClick3 does not handle itself.
                ListItem worldCupItem = new ListItem(R.string.premium_donate_for_world_cup, R.drawable.img_home_donate_to_world_cup, 0, 9);
                menuItems.add(worldCupItem);
            }
        }
    }

    /**
     * True when b0_2.b is set or the model reports a nomads invasion; either one makes the three
     * overridden add methods append nothing.
     */
    public final boolean shouldHidePremiumItems() {
        return b0_2.b || ((PremiumHomeEntity) model).isNomadsInvasion();
    }

    @Override
    public final void addHolidayProtectionItem() {
        if (!shouldHidePremiumItems()) {
            super.addHolidayProtectionItem();
        }
    }

    @Override
    public final void addPremiumItem() {
        if (!shouldHidePremiumItems()) {
            super.addPremiumItem();
        }
    }

    @Override
    public final void addTransferDiamondsItem() {
        if (!shouldHidePremiumItems()) {
            super.addTransferDiamondsItem();
        }
    }

    @Override
    public final void onItemClick3(View view, int position, ListItem item) {
        // The superclass sees every click first. This method adds work only for indices 10, 12 and
        // 13, and any other index gets nothing more here.
        super.onItemClick3(view, position, item);

        int rewardIndex = item.rewardIndex;

        if (rewardIndex != 10) {
            if (rewardIndex != 12) {
                if (rewardIndex == 13) {
                    Class cls = AlliancePremiumAsyncService.class;
                    Controller.ControllerCallbacks controllerCallbacks = ((EmptyPremiumActionT) controller).listener;

                    // The callback wraps the controller's listener, so the loaded alliance premium
                    // data is reported back through the controller. The request uses the SEASONS
                    // store's payment provider id.
                    AlliancePremiumAsyncService allianceService = (AlliancePremiumAsyncService) AsyncServiceFactory.createAsyncService(cls, new AlliancePremiumGeneralTabCallback(controllerCallbacks));
                    int defaultCode = ReleaseConfigurations.DEFAULT_CODE;
                    allianceService.loadGeneralAlliancePremium(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
                }
            } else {
                Class cls = EraPassService.class;
                Controller.ControllerCallbacks controllerCallbacks = ((EmptyPremiumActionT) controller).listener;

                // Same pattern as the alliance case: EraPassCallback hands the result of
                // loadEraPass to the controller's listener.
                EraPassService eraPassService = (EraPassService) AsyncServiceFactory.createAsyncService(cls, new EraPassCallback(controllerCallbacks));
                eraPassService.loadEraPass();
            }
        } else {
            BaseController baseController = (EmptyPremiumActionT) controller;
            // Redeeming needs no data up front, so the click only asks the controller listener to
            // navigate to RedeemCodeFragment, with the other two request arguments null.
            NavigationRequest navigationRequest = new NavigationRequest<>(RedeemCodeFragment.class, null, null);
            baseController.listener.setListener(navigationRequest);
        }
    }
}
