/*
 * Shows the end-of-realm screen with the player's diamond count, an optional ranking message and a
 * ranked alliance list giving influence percent and castle count. It also builds a bottom bar
 * whose items carry numeric ids, and onMenuItemSelected routes each id to a controller call.
 * initViews wires the list, its header and adapter, and registers this fragment as
 * controller.view; updateContent then fills everything from model. onHoldingResult handles
 * delivered results: it either opens an alliance ranking dialog or rebuilds the inherited userIds
 * list. onChatReady shows a rules dialog first whenever the chat confirmation exists and is not
 * yet accepted.
 */
package login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.adapters.ItemsBaseAdapter;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.home.navigation.HomeNavigationPresenter;
import app.home.navigation.SelectedTabCallback;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.push.PushRegistrar;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import ranking2.RankingAlliancesDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOListView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

public class EndRealmView extends
		VillageBaseFragment<EndRealmEntity, HomeNavigationPresenter> implements
		AdapterView.OnItemClickListener,
		MapHoldingsController.HoldingResultListener {
	/**
	 * Written by updateContent with the grouped diamond amount; null until initViews runs.
	 */
	public TextView diamondsText;
	/**
	 * Changed only when the model supplies a non-null message, so an earlier text stays otherwise.
	 */
	public TextView rankingInfoText;
	/**
	 * Adapter for the ranking list; updateContent replaces its items on every refresh.
	 */
	public AllianceListAdapter allianceAdapter;

	/**
	 * Adds three items after the inherited ones: rankings (id 8), castles (6) and other (15).
	 * These ids must match cases in onMenuItemSelected.
	 */
	@Override
	public final void addMessagesItem(View view) {
		super.addMessagesItem(view);
		RelativeLayout rankingItem = createBottomBarItem(
				R.drawable.img_menu_ranking, R.string.menu_item_rankings, 8);
		bottomBarLayout.addView(rankingItem);
		RelativeLayout castlesItem = createBottomBarItem(
				R.drawable.img_menu_castles, R.string.menu_item_castles, 6);
		bottomBarLayout.addView(castlesItem);
		RelativeLayout moreItem = createBottomBarItem(
				R.drawable.img_menu_other, R.string.menu_item_other,	15);
		bottomBarLayout.addView(moreItem);
	}
	

	/**
	 * All seven items share one LayoutParams with width 0 and weight 1, so each gets an equal
	 * share of the bar. The ids 6, 16, 8, 13, 10, 12 and 11 are the ones onMenuItemSelected
	 * dispatches on.
	 */
	@Override
	public final void addGlobalItem(View view) {
		super.addGlobalItem(view);
		LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		View castlesItem = createBottomBarItem(R.drawable.img_menu_castles,
				R.string.menu_item_castles, 6);
		castlesItem.setLayoutParams(itemParams);
		bottomBarLayout.addView(castlesItem);
		View messagesItem = createBottomBarItem(R.drawable.img_menu_messages,
				R.string.menu_item_messages,	16);
		messagesItem.setLayoutParams(itemParams);
		bottomBarLayout.addView(messagesItem);
		View rankingItem = createBottomBarItem(
				R.drawable.img_menu_ranking, R.string.menu_item_rankings, 8);
		rankingItem.setLayoutParams(itemParams);
		bottomBarLayout.addView(rankingItem);
		View calendarItem = createBottomBarItem(
				R.drawable.calendar_bottom_bar, R.string.menu_item_realm_info,	13);
		calendarItem.setLayoutParams(itemParams);
		bottomBarLayout.addView(calendarItem);
		View changeRealmItem = createBottomBarItem(R.drawable.img_switch_realm,
				R.string.menu_item_change_realm, 10);
		changeRealmItem.setLayoutParams(itemParams);
		bottomBarLayout.addView(changeRealmItem);
		View helpItem = createBottomBarItem(R.drawable.img_menu_help,
				R.string.menu_item_help, 12);
		helpItem.setLayoutParams(itemParams);
		bottomBarLayout.addView(helpItem);
		View logoutItem = createBottomBarItem(R.drawable.img_logout,
				R.string.menu_item_logout,	11);
		logoutItem.setLayoutParams(itemParams);
		bottomBarLayout.addView(logoutItem);
	}

	/**
	 * The three header tab labels are null until initViews inflates the header, hence each check.
	 */
	@Override
	public final void onLocaleChanged(Locale locale) {
		super.onLocaleChanged(locale);
		if (allyTabText != null) {
			allyTabText.setText(getLabel(R.string.alliance));
		}
		if (controlTabText != null) {
			controlTabText.setText(getLabel(R.string.end_realm_controlled));
		}
		if (castlesTabText != null) {
			castlesTabText.setText(getLabel(R.string.end_realm_castles));
		}
	}

	/**
	 * Chat request parameters come directly from the model's available-chats map.
	 */
	@Override
	public final Map<String, String> getRequestParams() {
		return model.getAvailableChats();
	}
	
	@Override
	public final boolean isAutoJoin() {
		return model.isBannedInChat();
	}
	
	/**
	 * The confirmation is published on the app-wide static field before the branch, so it is set
	 * whichever path runs. With no confirmation or an accepted one, the selected tab shows at
	 * once. Otherwise a checkbox dialog shows the disclaimer, checkbox and button texts taken from
	 * the model. Only button id 113 sends acceptChatRules, and its SelectedTabCallback carries the
	 * flow on from there.
	 */
	@Override
	public final void onChatReady() {
		VillageEntity.ChatConfirmation chatConfirmation = model.getChatConfirmation();
		PelriRelV6App.chatConfirmation = chatConfirmation;
		if (chatConfirmation != null && !chatConfirmation.isAccepted()) {
			String disclaimer = chatConfirmation.getDisclaimer();
			String buttonText = chatConfirmation.getButtonText();
			String checkBoxText = chatConfirmation.getCheckBoxText();
			MessageDialog dialog = DialogFactory.createCheckBoxDialog(
					getString(R.string.dialog_title_notice), disclaimer,
					checkBoxText, buttonText, new MessageDialog.ButtonListener() {
						
						@Override
						public final void onButtonClicked(MessageDialog dialog, Bundle args,
								int buttonId) {
							if (buttonId == 113) {
								AsyncServiceFactory.createAsyncService(VillageAsyncService.class, new SelectedTabCallback(controller, controller.listener)).acceptChatRules();
							}
						}
					});
			dialog.show(getDialogFragmentManager(),
					"ChatConfirmationDialogTag");
		} else {
			controller.showSelectedTab();
		}
	}


	/**
	 * Every visibility change, whatever the value, also asks the controller for the ignored users.
	 */
	@Override
	public final void setChatVisibility( final int visibility) {
			super.setChatVisibility(visibility);
			controller.showIgnoredUsers();
	}

	@Override
	public final int getInactiveLayoutId() {
		return R.layout.view_realm_over;
	}

	/**
	 * After the inherited restore, reloads the end realm screen, passing the last menu index kept
	 * on the app class.
	 */
	@Override
	public final void onRestoreState(Bundle bundle) {
		super.onRestoreState(bundle);
		controller.showEndRealm(PelriRelV6App.lastMenuIndex);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.end_realm);
	}

	public TextView allyTabText;
	public TextView controlTabText;
	public TextView castlesTabText;
	
	@Override
	public final void initViews(View v) {
		super.initViews(v);
		diamondsText = (TextView) v.findViewById(R.id.realm_over_diamonds_amount);
		rankingInfoText = (TextView) v.findViewById(R.id.realm_over_ranking_info_msg);
		IOListView listView = (IOListView) v.findViewById(R.id.realm_over_ranking);
		listView.setOnItemClickListener(this);

		LayoutInflater inflater = getLayoutInflater();
		// Inflated without a parent and added as a list header. The header therefore takes list
		// position 0 ahead of the alliance rows.
		View headerView = inflater.inflate(R.layout.end_realm_listview_header,
				null, false);
		allyTabText = (TextView) headerView.findViewById(R.id.tab_ally);
		controlTabText = (TextView) headerView.findViewById(R.id.tab_control);
		castlesTabText = (TextView) headerView.findViewById(R.id.tab_castles);
		listView.addHeaderView(headerView);
		allianceAdapter = new AllianceListAdapter(getActivity());
		listView.setAdapter(allianceAdapter);
		listView.setDivider(null);

		// Lets the controller call back into this fragment.
		controller.view = this;
		// Push setup runs only when params holds the send_register_and_device key and the push
		// preference is on; the preference defaults to on when unset.
		if (params != null &&  params.containsKey("send_register_and_device") && PreferencesHelper.getBooleanPref("is_push_Notification_enabled", true)) {
			PushRegistrar.setupPushNotifications(getActivity());
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The id is the alliance id returned by AllianceListAdapter.getItemId, narrowed to int.
		int allianceId = (int) id;
		// Android's header-wrapping adapter reports id -1 for header rows, so this test skips
		// header taps as well as non-positive ids.
		if (allianceId > 0) {
			// The layout is disabled before the alliance request so further taps are ignored while
			// it runs.
			disableLayout();
			controller.showAlliance(allianceId);
		}
	}

	@Override
	public final void updateContent() {
		// The model's user id goes onto the singleton before the inherited update runs.
		UserSingleton.getInstance().authVersion = model.getUserId();
		super.updateContent();
		Integer availableDiamonds = model.getAvailableDiamonds();
		diamondsText.setText(NumberUtils.groupingFormat.format(availableDiamonds));
		// Tablets also show the amount in the inherited diamond display.
		if (ScreenUtils.isTablet(getActivity())) {
			setDiamonds(model.getAvailableDiamonds());
		}
		String rankingMessage = model.getMessage();
		if (rankingMessage != null) {
			rankingInfoText.setText(rankingMessage);
		}
		allianceAdapter.setItems(model.getAlliances());
		int messagesCount = model.getUnreadMessagesCount();
		// The badge appears only for a positive count. INVISIBLE keeps the badge's space in the
		// layout, so the bar does not shift.
		if (messagesCount > 0) {
			messagesBadge.setText(String.valueOf(messagesCount));
			messagesBadge.setVisibility(View.VISIBLE);
		} else {
			messagesBadge.setVisibility(View.INVISIBLE);
		}
		resetViewPadding();
	}

	/**
	 * Binds EndRealmEntity.AllianceItem rows; every row uses the same item layout.
	 */
	public final class AllianceListAdapter extends ItemsBaseAdapter {

		public AllianceListAdapter(FragmentActivity activity) {
			super(activity, null);
		}

		@Override
		public final int getItemLayout(int row) {
			return R.layout.end_realm_list_item;
		}

		@Override
		public final void bindView(View view, Object item, int row, int position,
				ViewGroup parent) {
			EndRealmEntity.AllianceItem allianceItem = (EndRealmEntity.AllianceItem) item;

			View allianceTab = ViewUtils2.findChildView(R.id.end_realm_item_root, view);
			// Even positions get the gold tint and odd ones get none, which stripes the list.
			// Setting resource 0 clears a tint left on a recycled row. Position 0 shows rank 1
			// tinted; position 3 shows rank 4 untinted.
			if (position % 2 == 0) {
				allianceTab.setBackgroundResource(R.color.BackgroundTransparentGold);
			} else {
				allianceTab.setBackgroundResource(0);
			}
			final TextView nTextView = (TextView) ViewUtils2.findChildView(
					R.id.end_realm_n, view);
			nTextView.setText(String.valueOf(position + 1));
			final String name = allianceItem.getName();
			TextView allyTextView = (TextView) ViewUtils2.findChildView(
					R.id.end_realm_ally, view);
			allyTextView.setText(name);
			allyTextView.setTextColor(
					ContextCompat.getColor(EndRealmView.this.getActivity(), R.color.ClickableAllianceColor));
			String controlTextString = allianceItem.getInfluence();

			final TextView controlTextView = (TextView) ViewUtils2.findChildView(
					R.id.end_realm_control, view);
			// Influence arrives as a string and gets a percent sign appended, so 42.5 becomes
			// 42.5%.
			controlTextView.setText(controlTextString + "%");

			final Integer castleCount = allianceItem.getCastleCount();
			final String value = NumberUtils.groupingFormat.format(castleCount);
			final TextView castlesTextView = (TextView) ViewUtils2.findChildView(
					R.id.end_realm_castles, view);
			castlesTextView.setText(value);
		}

		/**
		 * Converts the item's id with Long.valueOf. onItemClick receives this value as the
		 * alliance id.
		 */
		@Override
		public final long getItemId(int position) {
			EndRealmEntity.AllianceItem item = (EndRealmEntity.AllianceItem) getItem(position);
			long index = Long.valueOf(item.getId());
			return index;
		}
	}

	/**
	 * Ids with no case fall to default, which only re-enables the layout.
	 */
	@Override
	public final void onMenuItemSelected(int id) {
		Bundle params = null;
		switch (id) {
		// The castles request carries from_end_realm_view set to true.
		case 6:
			params = new Bundle();
			params.putBoolean("from_end_realm_view", true);
			controller.showInfluenceCastles(params);
			break;
		case 8:
			controller.showRankingHome();
			break;
		case 11:
			controller.logout(false, this);
			break;
		case 16:
			controller.showMessages();
			break;
		case 13:
			controller.showCalendar();
			break;
		case 12:
			controller.showHelp();
			break;
		case 10:
			// Runs first so supportedViews is filled before it is passed along with this screen's
			// params.
			initSupportedViews();
			controller.showChooseRealm(this.params, supportedViews);
			break;
		case 15:
			controller.showSecondaryView();
			break;

		case 9:
			controller.showSettings();
			break;
			
		default:
			enableLayout();
			break;
		}
	}

	/**
	 * Reloads the language and lets the base class show the entity's messages. If any message is
	 * blocking, it re-enables the layout and stops. An alliance ranking result opens
	 * RankingAlliancesDialog with a new helper whose listener is the hosting activity, cast to
	 * ControllerCallbacks, and a DialogHideListener attached for dismissal. An ignored-users
	 * result rebuilds userIds from scratch.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void onHoldingResult(Bundle params, Object result) {
		onLanguageChanged();
		BaseEntity model = (BaseEntity) result;
		handleEntityMessages(model);
		if (AbstractView.hasBlockingMessage(model)) {
			enableLayout();
			return;
		}
		if (result instanceof RankingAlliancesDialogEntity) {
			RankingAlliancesDialogEntity dialogEntity = (RankingAlliancesDialogEntity) result;
			RankingBaseController rankingController = AppUtils.newHelperFor(RankingAlliancesDialog.class);
			rankingController.listener = (Controller.ControllerCallbacks) getActivity();
			final LoadingDialogBase dialog = DialogFactory
					.instantiateWithData(RankingAlliancesDialog.class,
							dialogEntity, rankingController, params, null);
			dialog.addDismissListener(new DialogHideListener(this));
			dialog.show(getFragmentManager(), "playerDialog");
		} else if (result instanceof IgnoredUsersEntity) {
			IgnoredUsersEntity ignoredUsersEntity = (IgnoredUsersEntity) result;
			ArrayList<Integer> ignoredUsers = new ArrayList<>();
			// Cleared before the null check, so an entity without ids leaves userIds empty.
			userIds.clear();
			if (ignoredUsersEntity.getIgnoredUsersIds() != null) {
				for (IgnoredUserData i : ignoredUsersEntity.getIgnoredUsersIds()) {
					// Keeps only entries whose ignore end is 0. For ends 0, 1700 and 0, the first
					// and third users are kept.
					if (i.getIgnoreEnd() == 0)
						ignoredUsers.add(i.getUserId());
				}
				userIds.addAll(ignoredUsers);
			}
		}
	}
}
