/*
 * Drives the end-of-realm screen. It fills a ranked alliance table, a message, the diamond count
 * and an unread-messages badge from EndRealmEntity. It also builds a bottom bar whose item ids are
 * routed to controller actions. setupContent must run before updateContent, because it creates the
 * adapter and message view that updateContent fills. Tapping an alliance row disables the layout
 * and asks the controller for that alliance. Results arrive through onHoldingResult, which either
 * opens a rankings dialog or rebuilds the set of ignored user ids.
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

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.adapters.ItemsBaseAdapter;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.home.navigation.HomeNavigationPresenter;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.push.PushRegistrar;
import app.task.AppUtils;
import app.ui2.DiamondBarView;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOListView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUserData;
import org.pelrirel.android.v6.mvc.entity.profile.IgnoredUsersEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;
import org.pelrirel.village.entity.VillageModel;
import ranking2.RankingAlliancesDialog;
import app.service.results.RankingBaseController;

public class EndRealmFragment2 extends DiamondBarView<EndRealmEntity, HomeNavigationPresenter> implements
		AdapterView.OnItemClickListener, MapHoldingsController.HoldingResultListener {

	/**
	 * Created in setupContent and filled in updateContent, so updateContent dereferences null if
	 * setupContent has not run.
	 */
	public EndRealmAdapter listAdapter;
	public TextView messageView;

	@Override
	public final void setMenuVisibility(int visibility) {
		super.setMenuVisibility(visibility);
		// The ignored-users request is repeated on every visibility change, after the superclass
		// has applied the visibility.
		controller.showIgnoredUsers();
	}

	@Override
	public final void updateMenuLabels() {
		super.updateMenuLabels();

		menuLabelTen.setText(getLabel(R.string.menu_item_rankings));
		menuLabelOne.setText(getLabel(R.string.menu_item_castles));
		// Labels Two, Three, Seven, Eight and Eleven are set only when their views exist; Ten and
		// One are set unconditionally.
		if (menuLabelTwo != null) {
			menuLabelTwo.setText(getLabel(R.string.menu_item_change_realm));
		}
		if (menuLabelThree != null) {
			menuLabelThree.setText(getLabel(R.string.menu_item_other));
		}
		if (menuLabelSeven != null) {
			menuLabelSeven.setText(getLabel(R.string.menu_item_help));
		}
		if (menuLabelEight != null) {
			menuLabelEight.setText(getLabel(R.string.menu_item_logout));
		}
		if (menuLabelEleven != null) {
			menuLabelEleven.setText(getLabel(R.string.menu_item_realm_info));
		}
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.end_realm);
	}

	@Override
	public final int getContentLayoutResId() {
		return R.layout.end_realm_view;
	}

	@Override
	public final boolean isServiceEnabled() {
		return model.isBannedInChat();
	}

	@Override
	public final void setupContent(View v) {
		messageView = (TextView) v.findViewById(R.id.end_realm_message);
		// The header is inflated without a parent and holds the four column titles for rank,
		// alliance, control and castles.
		View listViewHeader = LayoutInflater.from(v.getContext()).inflate(
				R.layout.end_realm_listview_header, null);
		TextView n = (TextView) listViewHeader.findViewById(R.id.tab_n);
		TextView ally = (TextView) listViewHeader.findViewById(R.id.tab_ally);
		TextView control = (TextView) listViewHeader.findViewById(R.id.tab_control);
		TextView castles = (TextView) listViewHeader.findViewById(R.id.tab_castles);
		n.setText(R.string.end_realm_n);
		ally.setText(R.string.alliance);
		control.setText(R.string.end_realm_controlled);
		castles.setText(R.string.end_realm_castles);
		IOListView listView = (IOListView) v.findViewById(R.id.end_realm_list_view);
		listView.setOnItemClickListener(this);
		// The header is added before setAdapter, which older ListView versions require. As a
		// result the header sits at list position 0, so row clicks are resolved by id rather than
		// by position.
		listView.addHeaderView(listViewHeader);
		listView.setAdapter(listAdapter = new EndRealmAdapter(getActivity()));
		listView.setDivider(null);
		controller.updateListener = this;
		// Push registration happens only when the screen's params contain this key and the
		// preference allows it. The preference defaults to true when it was never stored.
		if (params != null && params.containsKey("send_register_and_device")) {
			if (PreferencesHelper.getBooleanPref("is_push_Notification_enabled",
			                                     true)) {
				PushRegistrar.setupPushNotifications(getActivity());
			}
		}
	}

	@Override
	public final Map<String, String> getServiceParams() {
		return model.getAvailableChats();
	}

	@Override
	public final void setupBottomBar(View v) {
		RelativeLayout localLayout = (RelativeLayout) v.findViewById(R.id.footer_global_map_layout);
		// The footer is cleared first, so calling setupBottomBar again does not add a second
		// settings item (id 4).
		localLayout.removeAllViews();
		localLayout.addView(createMenuItem(R.drawable.img_menu_settings,
		                                   R.string.menu_item_settings,
		                                   4));
		if (ScreenUtils.isTablet(getActivity())) {
			LinearLayout container = (LinearLayout) v.findViewById(R.id.bottom_bar_container);
			View initialNavItems = createMenuItem(R.drawable.img_menu_global,
			                                      R.string.menu_item_global,
			                                      4);
			container.addView(initialNavItems);
			// INVISIBLE rather than GONE, so the item still takes its place in the row without
			// being shown.
			initialNavItems.setVisibility(View.INVISIBLE);
			// Zero width with weight 1 gives each item that uses these params an equal share of
			// the row's width.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			View castles = createMenuItem(R.drawable.img_menu_castles, R.string.menu_item_castles,
			                              1);
			castles.setLayoutParams(params);
			container.addView(castles);
			View messages = createMenuItem(R.drawable.img_menu_messages, R.string.menu_item_messages,
			                               0);
			messages.setLayoutParams(params);
			container.addView(messages);
			View rankings = createMenuItem(R.drawable.img_menu_ranking, R.string.menu_item_rankings,
			                               10);
			rankings.setLayoutParams(params);
			container.addView(rankings);
			View realmInfo = createMenuItem(R.drawable.calendar_bottom_bar, R.string.menu_item_realm_info,
			                                11);
			realmInfo.setLayoutParams(params);
			container.addView(realmInfo);
			View changeRealm = createMenuItem(R.drawable.img_switch_realm, R.string.menu_item_change_realm,
			                                  2);
			changeRealm.setLayoutParams(params);
			container.addView(changeRealm);
			View help = createMenuItem(R.drawable.img_menu_help, R.string.menu_item_help,
			                           7);
			help.setLayoutParams(params);
			container.addView(help);
			View logout = createMenuItem(R.drawable.img_logout, R.string.menu_item_logout,
			                             8);
			logout.setLayoutParams(params);
			container.addView(logout);
		} else {
			// On phones only four items are added (messages, rankings, castles, other), each with
			// the layout params createMenuItem gives it.
			LinearLayout itemsContainer = (LinearLayout) v.findViewById(R.id.bottom_bar_items_container);
			RelativeLayout msgBtn = createMenuItem(R.drawable.img_menu_messages,
			                                       R.string.menu_item_messages,
			                                       0);
			itemsContainer.addView(msgBtn);

			RelativeLayout ranking = createMenuItem(R.drawable.img_menu_ranking,
			                                        R.string.menu_item_rankings,
			                                        10);
			itemsContainer.addView(ranking);
			RelativeLayout castles = createMenuItem(R.drawable.img_menu_castles,
			                                        R.string.menu_item_castles,
			                                        1);
			itemsContainer.addView(castles);
			RelativeLayout otherBtn = createMenuItem(R.drawable.img_menu_other,
			                                         R.string.menu_item_other,
			                                         3);
			itemsContainer.addView(otherBtn);
		}
	}

	@Override
	public final void onMenuItemSelected(int id) {
		// ids are the ones passed to createMenuItem in setupBottomBar
		switch (id) {
			case 0:
				controller.showMessages();
				break;
			case 1:
				// The flag tells the castles screen that it was opened from the end-of-realm view.
				Bundle bundle = new Bundle();
				bundle.putBoolean("from_end_realm_view", true);
				controller.showInfluenceCastles(bundle);
				break;
			case 2:
				// supportedViews is filled here because showChooseRealm receives it on the next
				// line.
				initSupportedViews();
				controller.showChooseRealm(params, supportedViews);
				break;
			case 3:
				controller.showSecondaryView();
				break;
			case 4:
				controller.showSettings();
				break;
			case 7:
				controller.showHelp();
				break;
			case 8:
				controller.logout(false, this);
				break;
			case 10:
				controller.showRankingHome();
				break;
			case 11:
				controller.showCalendar();
				break;
			default:
				// Any id with no case, such as 5, 6 or 9, only re-enables the layout.
				enableLayout();
		}
	}

	@Override
	public final void updateContent() {
		// The user id is stored on the singleton before loadServiceData runs.
		UserSingleton.getInstance().authVersion = model.getUserId();
		loadServiceData();
		if (this.villageView != null) {
			// The village view, when present, gets a model built from fixed arguments instead of
			// values from the entity.
			VillageModel vm = new VillageModel(101, 1, new LinkedList<>(), "/stage_3/b_1.jpg", false);
			this.villageView.updateVillage(vm);
		}
		String message = model.getMessage();
		messageView.setText(message);
		int diamonds = model.getAvailableDiamonds();
		diamondText.setText(NumberUtils.groupingFormat.format(Integer.valueOf(diamonds)));
		int messagesCount = model.getUnreadMessagesCount();
		// A positive count shows the badge, so 3 shows "3". Zero or a negative count hides it with
		// INVISIBLE, which keeps its space in the layout.
		if (messagesCount > 0) {
			badgeText.setText(String.valueOf(messagesCount));
			badgeText.setVisibility(View.VISIBLE);
		} else {
			badgeText.setVisibility(View.INVISIBLE);
		}
		EndRealmEntity.AllianceItem[] alliances = model.getAlliances();
		// Replaces the table rows; each row is drawn by EndRealmAdapter.bindView.
		listAdapter.setItems(alliances);
	}

	@Override
	public final void onContentReady() {
		controller.showIgnoredUsers();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
	                              long id) {
		// The id comes from EndRealmAdapter.getItemId. Only ids above 0 trigger a request, which
		// filters out the header row, reported with a negative id such as -1.
		int allianceId = (int) id;
		if (allianceId > 0) {
			// The layout stays disabled until the result comes back. onHoldingResult re-enables it
			// when the result carries a blocking message.
			disableLayout();
			controller.showAlliance((int) id);
		}
	}

	@Override
	public final void onHoldingResult(Bundle cookies, Object model) {
		// Labels are refreshed and entity messages handled before the result is inspected. A
		// blocking message ends processing here with the layout re-enabled.
		onLanguageChanged();
		BaseEntity gamePageInfo = (BaseEntity) model;
		handleEntityMessages(gamePageInfo);
		if (AbstractView.hasBlockingMessage(gamePageInfo)) {
			enableLayout();
			return;
		}
		if (model instanceof RankingAlliancesDialogEntity) {
			RankingAlliancesDialogEntity rankingAlliancesDialogEntity = (RankingAlliancesDialogEntity) model;
			RankingBaseController rankingBaseController = AppUtils.newHelperFor(RankingAlliancesDialog.class);
			// The hosting activity must implement ControllerCallbacks, or this cast throws
			// ClassCastException.
			rankingBaseController.listener = (Controller.ControllerCallbacks) getActivity();
			final LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class,
			                                                                   rankingAlliancesDialogEntity,
			                                                                   rankingBaseController,
			                                                                   cookies,
			                                                                   null);
			// The dismiss listener is attached before show, so closing the dialog always reaches
			// it.
			dialog.addDismissListener(new DialogDismissListener(this));
			dialog.show(getFragmentManager(), "playerDialog");
		}
		// This is a separate if, not an else, so a result is checked against both entity types.
		if (model instanceof IgnoredUsersEntity) {
			IgnoredUsersEntity ignoredUsersEntity = (IgnoredUsersEntity) model;
			List<Integer> ignoredUsersIds = new ArrayList<>();
			// userIds is cleared even when the entity's list is null, which leaves it empty.
			userIds.clear();
			if (ignoredUsersEntity.getIgnoredUsersIds() != null) {
				for (IgnoredUserData ignoredUserItem : ignoredUsersEntity.getIgnoredUsersIds()) {
					// Only entries whose ignore end is 0 are kept. For example, user 7 with end 0
					// and user 9 with end 1500 give userIds = [7].
					if (ignoredUserItem.getIgnoreEnd() == 0) {
						ignoredUsersIds.add(ignoredUserItem.getUserId());
					}
				}
				userIds.addAll(ignoredUsersIds);
			}
		}
	}

	@Override
	public final void initData(Bundle bundle) {
		super.initData(bundle);
		// The chat preview's ignored users are loaded once the screen has its arguments.
		controller.showIgnoredUsers();
	}

	public final class EndRealmAdapter extends ItemsBaseAdapter {

		public EndRealmAdapter(FragmentActivity activity) {
			// The second superclass argument is null; rows come from setItems in updateContent.
			super(activity, null);
		}

		@Override
		public final int getItemLayout(int groupPosition) {
			return R.layout.end_realm_list_item;
		}

		@Override
		public final void bindView(View view, Object userData,
		                           int groupPosition, int position,
		                           ViewGroup parent) {
			EndRealmEntity.AllianceItem item = (EndRealmEntity.AllianceItem) userData;
			View root = ViewUtils2.findChildView(R.id.end_realm_item_root,
			                                     view);
			// Rows alternate backgrounds: position 0 is gold and position 1 has no background,
			// because resource 0 clears it.
			if (position % 2 == 0) {
				root.setBackgroundResource(R.color.BackgroundTransparentGold);
			} else {
				root.setBackgroundResource(0);
			}
			TextView rank = (TextView) ViewUtils2.findChildView(R.id.end_realm_n,
			                                                    view);
			// The rank is the zero-based position plus one, so the item order sets the displayed
			// ranking: position 0 shows "1".
			rank.setText(String.valueOf(position + 1));
			String allianceName = item.getName();
			TextView textView = (TextView) ViewUtils2.findChildView(R.id.end_realm_ally,
			                                                        view);
			textView.setText(allianceName);
			textView.setTextColor(EndRealmFragment2.this.getResources().getColor(R.color.ClickableAllianceColor));
			TextView dominationPercent = (TextView) ViewUtils2.findChildView(R.id.end_realm_control,
			                                                                 view);
			String control = item.getInfluence();
			// The influence string gets a percent sign appended, so "42" shows as "42%".
			dominationPercent.setText(control + "%");
			TextView dominationPoints = (TextView) ViewUtils2.findChildView(R.id.end_realm_castles,
			                                                                view);
			Integer castlesCount = item.getCastleCount();
			// The castle count is shown with NumberUtils' grouping format.
			String formattedValue = NumberUtils.groupingFormat.format(castlesCount);
			dominationPoints.setText(formattedValue);
		}

		@Override
		public final long getItemId(int position) {
			Object item = getItem(position);
			// The alliance id returned here is the id that onItemClick receives and passes to
			// showAlliance.
			return Long.valueOf(((EndRealmEntity.AllianceItem) item).getId());
		}
	}
}
