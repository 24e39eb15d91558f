/*
 * Builds the tavern home menu from a TavernHomeMenuEntity and sends each tap to the service behind
 * that entry. loadItems turns the model's show flags into list entries, each tagged with an ID_
 * constant. onItemClick3 and the reward provider both switch on that constant. clearContent asks
 * for a fresh menu asynchronously, stores it through setModel and refreshes the list.
 * updateContent highlights the entry that a pending quest navigation names, and the static
 * initialized flag limits this to the first call across all instances.
 */
package app.tavern;

import android.view.View;

import app.dailyquests.ui.WheelOfFortuneView;
import app.fyber.FyberVideoFragment;
import app.nobletokens.NobleTokensTabsFragment;
import premium2.TenHoursIncomeView;
import app.quest.QuestNavigationData;
import app.tavern2.ShopHolder;
import app.ui.helpers.AppHelper;

import java.io.Serializable;
import java.util.LinkedList;

import featurelock.LockHelper;
import ads.FyberConstants;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.dailyquests.DailyQuestsAsyncService;
import org.pelrirel.android.v6.mvc.service.dailyquests.WheelOfFortuneAsyncService;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;
import org.pelrirel.android.v6.mvc.service.nobletokens.NobleTokensAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PreniumIncomeAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;
import org.pelrirel.android.v6.mvc.view.dailyquests.DailyQuestsView;

/**
 * View class for the initial tavern screen.
 */
public class TavernHomeView extends ListItemScreen<TavernHomeMenuEntity, ShopHolder> {

	/**
	 * This flag is static, so once updateContent sets it, it stays set for every later
	 * TavernHomeView in the process; nothing in this class resets it.
	 */
	public static boolean initialized;

    /**
     * Casts the model, so a Serializable that is not a TavernHomeMenuEntity throws
     * ClassCastException; clearContent's callback passes only checked entities.
     */
    public static void setModel(TavernHomeView view, Serializable model) {
        view.model = (TavernHomeMenuEntity) model;
    }

	//region Item structure
	static final int ID_10_HOURS_PRODUCTION = 1;
	static final int ID_DAILY_QUESTS = 2;
	static final int ID_WHEEL = 3;
	static final int ID_GAME_OF_LUCK = 4;
	static final int ID_WATCH_VIDEO_GET_BONUS = 5;
	static final int ID_GREAT_PEOPLE = 6;
	//endregion

	public final LinkedList<ListItem> menuItems = new LinkedList<>();

	@Override
	public ListItemScreen<TavernHomeMenuEntity, ShopHolder>.RewardItemBinder createRewardBinder() {
		return new TavernHomeRewardProvider(this);
	}

	@Override
	public String getTitleText() {
		return getLabel(R.string.view_title_tavern);
	}



	@Override
	public void onItemClicked(View view, int position, ListItem item) {
		// Delegates to onItemClick3, so both click entry points behave the same.
		onItemClick3(view, position, item);
	}

	@Override
	public void onItemClick3(View view, int position, ListItem item) {
		super.onItemClick3(view, position, item);
		// The layout stays disabled while the chosen service loads. The default case re-enables it
		// because no request is started for an unknown index.
		disableLayout();
		// Dispatches on the ID_ constant that loadItems stored as the item's rewardIndex.
		switch (item.rewardIndex) {
			case ID_10_HOURS_PRODUCTION:
				((PreniumIncomeAsyncService) AsyncServiceFactory
						.createAsyncService(PreniumIncomeAsyncService.class, new AsyncServiceCallbackForView(controller.listener, TenHoursIncomeView.class).setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN)))
						.loadTenHoursIncome();
				break;
			case ID_DAILY_QUESTS:
				((DailyQuestsAsyncService) AsyncServiceFactory
						.createAsyncService(DailyQuestsAsyncService.class,
								new AsyncServiceCallbackForView(controller.listener, DailyQuestsView.class)
										.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN))).load();
				break;
			case ID_WHEEL:
				((WheelOfFortuneAsyncService) AsyncServiceFactory
						.createAsyncService(WheelOfFortuneAsyncService.class,
								new AsyncServiceCallbackForView(controller.listener, WheelOfFortuneView.class)
										.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN))).load();
				break;
			case ID_GAME_OF_LUCK:
				((TavernAsyncService) AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
						new AsyncServiceCallbackForView(controller.listener, TavernView.class)
								.setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN))).loadBuyTickets(2);
				break;
			// Unlike the other branches, this callback gets a third null argument and no incognito
			// open mode.
			case ID_WATCH_VIDEO_GET_BONUS:
				((FyberAsyncService) AsyncServiceFactory
						.createAsyncService(FyberAsyncService.class,
								new AsyncServiceCallbackForView(controller.listener, FyberVideoFragment.class, null)))
						.loadFyberData(1, 1, "8.0.47", FyberConstants.API_KEY);
				break;
			case ID_GREAT_PEOPLE:
				((NobleTokensAsyncService) AsyncServiceFactory
						.createAsyncService(NobleTokensAsyncService.class, new AsyncServiceCallbackForView(controller.listener, NobleTokensTabsFragment.class).setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN))).loadPurchase();
				break;

			default:
				enableLayout();
				break;
		}
	}


    @Override
	public LockHelper createFeatureLockManager() {
		// Returns a new reward provider, which is accepted here as a LockHelper; it is a separate
		// instance from the one createRewardBinder returns.
		return new TavernHomeRewardProvider(this);
	}

	@Override
	public void updateContent() {
		super.updateContent();
		int dialogId = QuestNavigationData.getInstance().method;
		// Highlight the entry a pending quest navigation points to, only once
		if (!initialized) {
			switch (dialogId) {
				case 2901:
					highlightItem(ID_DAILY_QUESTS);
					break;
				case 2601:
					highlightItem(ID_GAME_OF_LUCK);
					break;
				case 2620:
					highlightItem(ID_WHEEL);
					break;
				case 1113:
					// Passes 0, which matches none of the ID_ constants.
					highlightItem(0);
					break;
				default:
					break;
			}
			// Set even when no case matched, so later navigation values are never highlighted.
			initialized = true;
		}
	}


	@Override
	public ListItem[] loadItems() {
		// Reuses the menuItems field and clears it first, so repeated loads do not duplicate
		// entries.
		LinkedList<ListItem> menu = menuItems;
		menu.clear();
		//region Menu items
		menu.add(new ListItem(R.string.premium_10_hour_production, R.drawable.img_home_10_hour_production, 0, ID_10_HOURS_PRODUCTION));

		// The production entry above is always added. Each entry below needs a non-null section
		// with its show flag set, and the list keeps this insertion order.
		TavernHomeMenuEntity.TavernMenuItem tavernMenuItem = ((TavernHomeMenuEntity) model).getNobleTokens();

		if (tavernMenuItem != null && tavernMenuItem.isShow()) {
			AppHelper.addEntry(R.string.black_market_subtab_meldenor, R.drawable.tavern_home_icon_evderix, 0, ID_GREAT_PEOPLE, menu);
		}

		TavernHomeMenuEntity.WheelMenuItem wheelMenuItem = ((TavernHomeMenuEntity) model).getWheelOfFortune();
		if (wheelMenuItem != null && wheelMenuItem.isShow()) {
			// The third entry argument is the number of spins left when a notification is pending,
			// else 0. For example, hasNotification true with 3 spins left passes 3.
			int labelTextColor = wheelMenuItem.getHasNotification() ? wheelMenuItem.getSpinLeft() : 0;
			AppHelper.addEntry(R.string.title_wheel_of_fortune, R.drawable.tavern_home_icon_wheel, labelTextColor, ID_WHEEL, menu);
		}

		tavernMenuItem = ((TavernHomeMenuEntity) model).getDailyQuest();
		if (tavernMenuItem != null && tavernMenuItem.isShow()) {
			// Daily quests and game of luck pass the fixed constant 0xffea2883 when a notification
			// is pending, else 0.
			AppHelper.addEntry(R.string.view_title_daily_quests, R.drawable.tavern_home_icon_dailyquests,
					tavernMenuItem.getHasNotification() ? 0xffea2883 : 0, ID_DAILY_QUESTS, menu);
		}

		tavernMenuItem = ((TavernHomeMenuEntity) model).getGameOfLuck();
		if (tavernMenuItem != null && tavernMenuItem.isShow()) {
			AppHelper.addEntry(R.string.game_of_luck, R.drawable.tavern_home_icon_gameofluck, tavernMenuItem.getHasNotification() ? 0xffea2883 : 0, ID_GAME_OF_LUCK, menu);
		}

		TavernHomeMenuEntity.FyberInfo fyberInfo = ((TavernHomeMenuEntity) model).getFyberInfo();
		// Beyond the server's can-view flag, the video entry also needs the store configuration to
		// support the ad platform feature.
		if (fyberInfo != null && fyberInfo.isCanView() && ReleaseConfigurations.Store.SEASONS.isFeatureSupported(ReleaseConfigurations.Feature.AD_PLATFORM)) {
			// Negative video amounts are clamped to 0, so -2 becomes 0 while 4 stays 4.
			AppHelper.addEntry(R.string.fyber_title, R.drawable.home_video, fyberInfo.getVideoAmount() > 0 ? fyberInfo.getVideoAmount() : 0, ID_WATCH_VIDEO_GET_BONUS, menu);
		}


		//endregion
		ListItem[] items = new ListItem[menu.size()];
		// An array sized exactly to the list is filled in place and returned.
		return menu.toArray(items);
	}

    @Override
    public void clearContent() {
        // After the base content is cleared, the home menu is fetched again. The callback has no
        // controller callbacks and ignores results of any other type, which leaves the old model
        // in place.
        super.clearContent();
        ((TavernAsyncService) AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                new AbstractAsyncServiceCallback(null) {
					@Override
					public <E extends Serializable> void onServiceResult(E entity) {
						if (entity instanceof TavernHomeMenuEntity) {
							// The new model is stored before refreshItems so the rebuilt list
							// reads it.
							setModel(TavernHomeView.this, (TavernHomeMenuEntity) entity);
                            refreshItems();
						}
					}
				})).loadTavernHomeMenu();
    }

}
