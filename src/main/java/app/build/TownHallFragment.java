/*
 * Town hall menu screen. loadData asks the town hall service for the home entity, and loadItems
 * builds the menu entries. A click on an entry loads the matching build screen, the
 * all-constructions list or the throne hall through async services that report to the controller
 * listener. updateContent makes room for and fills a diamond discount banner with a countdown, and
 * highlights a menu entry when the quest navigation asks for it. Entries 3 and 4 are tied to
 * feature rewards through TownHallRewards.
 */
package app.build;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.AllConstructionsAsyncService;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.build.TownHallAsyncService;
import org.pelrirel.android.v6.mvc.service.thronehall.ThroneHallAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.ScreenUtils;

import app.build.callbacks.BuildScreenClassCallback;
import app.build.callbacks.BuildServiceBase;
import app.build.callbacks.TownHallAllConstructionsCallback;
import app.build.callbacks.TownHallHomeCallback;
import ui.countdown.CountdownTimer;
import app.ui.helpers.AppHelper;
import featurelock.LockHelper;
import app.quest.QuestNavigationData;
import app.throne.ThroneHallFragment;

public class TownHallFragment extends ListItemScreen<TownHallHomeEntity,BuildServiceBase> implements CountdownTimer.CountdownListener {
    /**
     * This flag is static and so shared by every instance. updateContent sets it after the first
     * quest check, and later updates skip the highlight while it stays true.
     */
    public static boolean diamondDiscountShown;
	public final class TownHallRewards extends RewardItemBinder {
		public TownHallRewards() {
		}

		@Override
		public final LevelsReward getRewardAt(int pos) {
			// Index 3 maps to ALL_BUILDINGS_MENU and 4 to THRONE_HALL, the same numbers that
			// loadItems and the click switch use for those entries. Any other index gets null.
			switch (pos) {
				case 3:
					return LevelsReward.ALL_BUILDINGS_MENU;
				case 4:
					return LevelsReward.THRONE_HALL;
				default:
					return null;
			}
		}
	}

	/**
	 * The list is cleared and rebuilt on every loadItems call.
	 */
	public final LinkedList<ListItem> menuItems = new LinkedList<ListItem>();

	/**
	 * The timer is created lazily in updateContent and cancelled in onDestroyView.
	 */
	public CountdownTimer discountTimer;

    @Override
	public final String getTitleText() {
		return getString(R.string.town_hall);
	}

	@Override
	public final void onErrorCode(int code) {
		// Any error code triggers a fresh load with the current params.
		loadData(params);
	}

	@Override
	public final RewardItemBinder createRewardBinder() {
		return new TownHallRewards();
	}

	@Override
	public final void onItemClick3(View parent, int position, ListItem item) {
		super.onItemClick3(parent, position, item);

		// The switch keys on rewardIndex, the fourth ListItem argument in loadItems. Entry 1
		// (economy) and entry 2 (military) load the build screens for categories 3 and 4, carrying
		// map coordinates when params have them.
		switch (item.rewardIndex) {
			case 1:
				AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
						new BuildScreenClassCallback(controller.listener, BuildScreenController.getScreenClass(3), getCoordinateArgs())).load(3);
				break;
			case 2:
				AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
						new BuildScreenClassCallback(controller.listener, BuildScreenController.getScreenClass(4), getCoordinateArgs())).load(4);
				break;
            case 3:
                AsyncServiceFactory.createAsyncService(AllConstructionsAsyncService.class,
						new TownHallAllConstructionsCallback(controller.listener)).load();
				break;
            case 4:
                AsyncServiceFactory.createAsyncService(ThroneHallAsyncService.class,
						new AsyncServiceCallbackForView(controller.listener, ThroneHallFragment.class)).load();
				break;
		}
	}

	public final Bundle getCoordinateArgs() {
		Bundle args = null;
		// Both x and y must be present. With only x, for example, null is returned and the build
		// screen gets no coordinates.
		if (params != null && params.containsKey("x") && params.containsKey("y")) {
			args = new Bundle();
			args.putInt("x", params.getInt("x"));
			args.putInt("y", params.getInt("y"));
		}
		return args;
	}

	@Override
	public final LockHelper createFeatureLockManager() {
		// This is the same binder type as createRewardBinder, so locks and rewards share one index
		// mapping.
		return new TownHallRewards();
	}
	
	@Override
	public final void initViews(View v) {
		super.initViews(v);
		baseViewFooter.setVisibility(View.GONE);
	}

	@Override
	public final void onDestroyView() {
		// The timer exists only once a discount banner has been shown.
		if (discountTimer != null) {
			discountTimer.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public final void updateContent() {
		super.updateContent();

        ViewGroup.LayoutParams headersParams = viewHeadersContainer.getLayoutParams();
		// With a discount, the headers are pushed down by a 90dp banner height converted to
		// pixels; the cast assumes margin layout params. Without a discount the params are set
		// back unchanged.
		if (((TownHallHomeEntity)model).getDiamondDiscount() != null) {
			float bannerHeight = ScreenUtils.dpToPx(90.0F, requireContext());
            ((ViewGroup.MarginLayoutParams)headersParams).setMargins(0, (int)bannerHeight, 0, 0);
		}
        viewHeadersContainer.setLayoutParams(headersParams);

        QuestNavigationData auto = QuestNavigationData.getInstance();
		// Method 207 with param 3 highlights the first menu entry, and with param 4 the second.
		// The flag is set even when the param matches neither, so the check runs only once.
		if (auto.method == 207 && !diamondDiscountShown) {
			if(auto.param==3) {
				highlightItem(0);
			}
			else if(auto.param==4) {
				highlightItem(1);
			}
			diamondDiscountShown = true;
		}

		BuildScreenEntity.DiamondDiscount discount = ((TownHallHomeEntity)model).getDiamondDiscount();
		if (discount != null) {
			String percent = discount.getDiamondDiscountPercent();
			String msg = discount.getTitle();
			long leftSeconds = discount.getTimeLeft();
			diamondDiscountBannerTop.setContent(percent, msg);

			// One timer is reused across content updates; startCountdown restarts it with the new time
			// left.
			if (discountTimer == null) {
				// The timer reports to this fragment, which implements CountdownListener.
				discountTimer = new CountdownTimer(TownHallFragment.this, false);
			}
			// leftSeconds is multiplied by 1000 before it is passed, so 90 becomes 90000.
			diamondDiscountBannerTop.startCountdown(leftSeconds * 1000, discountTimer);
			diamondDiscountBannerTop.setVisibility(View.VISIBLE);
		} else {
			diamondDiscountBannerTop.setVisibility(View.GONE);
		}
	}

	@Override
	public final void loadData(Bundle params) {
		super.loadData(params);
		// After the base load, the town hall service is asked for the home entity, and
		// TownHallHomeCallback delivers it to the controller listener.
		AsyncServiceFactory.createAsyncService(TownHallAsyncService.class,
                new TownHallHomeCallback(controller.listener)).load();
	}

	@Override
	public final ListItem[] loadItems() {
		menuItems.clear();
		// The economy entry is added directly and the military entry through AppHelper.addEntry;
		// both pass a count of 0.
		menuItems.add(new ListItem(R.string.economy_constructions, R.drawable.img_home_economy_constructions, 0, 1));
		AppHelper.addEntry(R.string.military_constructions, R.drawable.img_home_military_constructions, 0, 2, menuItems);

        // The model arrives after the views are made; until then no construction is counted.
        int allBuildingsCount = model != null ? model.getConstructionsNumber() : 0;
        // The all-constructions entry appears only with at least one construction, so reward index
        // 3 can be missing and the statistics entry then moves up one position.
        if (allBuildingsCount > 0) {
            AppHelper.addEntry(R.string.all_constructions, R.drawable.img_home_all_current_constructions, allBuildingsCount, 3, menuItems);
        }

        //throne hall
        menuItems.add(new ListItem(R.string.statistics, R.drawable.statistics_menu_icon, 0, 4));

		// The presized array receives the entries in insertion order.
		return menuItems.toArray(new ListItem[menuItems.size()]);
	}
}
