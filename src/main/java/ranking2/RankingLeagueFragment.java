/*
 * Shows one league of a ranking category, chosen by leagueType, as a paged RecyclerView of players
 * with league tabs, header icons and page dots. initViews wires up the list, the gestures and the
 * buttons. Results from the controller and the async services arrive in onHoldingResult, which
 * appends, prepends or replaces rows and moves firstPage and lastPage, or opens a player or
 * alliance popup. Swipes call nextPage and previousPage, which change adapter.selectedPosition,
 * the column group that every row shows. While loadingMore is set, scrolling makes no new page
 * request.
 */
package ranking2;

import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.map.search.PlayerSearchFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.profile2.BattlesOfDayDialog;
import app.service.results.AllianceRankingCallback2;
import app.service.results.LeagueRankingController;
import app.service.results.LeagueRankingTabsController;
import app.service.results.LeaguePassCallback;
import app.service.results.LeaguePassCallback2;
import app.service.results.ControllerProvider;
import app.service.results.RankingBaseController;
import app.service.results.UserCallback;
import app.task.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

/**
 * Serves as the click listener for its own buttons and for the views the adapter binds, so a tap
 * on any row element is dispatched by view id in onClick.
 */
public class RankingLeagueFragment extends BaseFragment<RankingLeagueEntity, LeagueRankingController> implements RankingNavigationListener, View.OnClickListener,
		MapHoldingsController.HoldingResultListener {
	/**
	 * Ranking category index, 0 to 5. It picks the title, the row layout, the number of column
	 * groups and the header icons. Any other value leaves the title as "-" and gives no row
	 * holder.
	 */
	int leagueType;

	protected RecyclerView rankingList;

	private TextView emptyView;

	/**
	 * One dot per column group: three when leagueType is 1, two otherwise. This matches maxIndex
	 * in nextPage.
	 */
	private ImageView[] pageIndicators;

	private LinearLayout pagesLayout;

	int selectedPosition;

	/**
	 * Lowest and highest server page held in the adapter. Scrolling requests firstPage - 1 or
	 * lastPage + 1, and a full reload sets both to the league's current page.
	 */
	private int firstPage;
	private int lastPage;
	/**
	 * Set before each page or league request and cleared only after a RankingLeagueEntity result
	 * has been applied. The scroll listener makes no request while it is true.
	 */
	private boolean loadingMore;

	/**
	 * Created in initViews; until then it is null, and updateEmptyState and onHoldingResult check
	 * for that.
	 */
	RankingPlayerAdapter adapter;

	private TextView leagueTitle;

	private View woodLeagueView, ironLeagueView, bronzeLeagueView, silverLeagueView, goldLeagueView, platinumLeagueView;

	private ImageView thirdColumnIcon, fourthColumnIcon;

	/**
	 * Tabs in wood-to-platinum order. Each carries its league id as an Integer tag, wood 6 down to
	 * platinum 1, which updateLeagueTabSelection and onClick compare against the current league
	 * id.
	 */
	private final View[] leagueViews = new View[6];

	public RankingLeagueFragment() {
		baseFooterLayout = R.layout.league_ranking_footer;
	}

	@Override
	public int getLayoutId() {
		return R.layout.ranking_player_league_layout;
	}

	@Override
	public boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public void initData(Bundle arg) {
		super.initData(arg);
		// When a non-empty target_player_name is passed, the screen is disabled and the user
		// ranking for that name in this category is requested. The result goes through
		// LeaguePassCallback2 to the controller and its listener.
		if (arg != null) {
			String userName = arg.getString("target_player_name", null);
			if (userName != null && !userName.equals("")) {
				disableRootView();
				disableLayout();
				LeagueRankingController controller = this.controller;
				String categoryKey = LeagueRankingTabsController.getCategoryKey(leagueType);
				RankingAsyncService service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new LeaguePassCallback2(controller, controller.listener));
				RankingAsyncService.SearchParam searchParam = new RankingAsyncService.SearchParam(userName);
				service.getUserRanking(searchParam, categoryKey);
			}
		}
	}

	@Override
	public void initViews(View view) {
		controller.updateListener = this;
		emptyView = (TextView) view.findViewById(R.id.empty);
		// Create a gesture detector for the list
		RankingGestureListener rankingGestureListener = new RankingGestureListener(getActivity());
		// This fragment, as a RankingNavigationListener, becomes the target of the gesture
		// listener, which reaches it through nextPage and previousPage.
		rankingGestureListener.listener = this;
		GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getActivity(), rankingGestureListener);
		GestureTouchListener gestureTouchListener = new GestureTouchListener(gestureDetector);
		rankingList = (RecyclerView) view.findViewById(R.id.rankings_list);
		rankingList.setLayoutManager(new LinearLayoutManager(getContext()));
		rankingList.setOnTouchListener(gestureTouchListener);
		// Paging in both directions. Near the end while moving down, the next page is requested
		// and appended. Near the top while moving up, the previous page is requested and
		// prepended.
		rankingList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				RankingLeagueEntity.League currentLeague = RankingLeagueFragment.this.model.getCurrentLeague();
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int adapterItemCount = recyclerView.getAdapter().getItemCount();
				int last = layoutManager.findLastCompletelyVisibleItemPosition();
				// Example: with 50 rows, the next page is requested once the last fully visible
				// position reaches 46 while dy is positive.
				if (last >= adapterItemCount - 4 && dy > 0) {
					//load next page
					if (!currentLeague.isLastPage() && !RankingLeagueFragment.this.loadingMore && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
						RankingLeagueFragment.this.loadingMore = true;
						// The load_next flag tells onHoldingResult to append the rows and advance
						// lastPage instead of replacing the list.
						Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("load_next", true);
						LeagueRankingController controller = RankingLeagueFragment.this.controller;
						int leagueId = currentLeague.getLeagueId();
						String categoryKey = LeagueRankingTabsController.getCategoryKey(leagueType);
						controller.loadLeaguePage(lastPage + 1, leagueId, categoryKey, args);
					}
				} else if (layoutManager.findFirstCompletelyVisibleItemPosition() <= 4 && dy < 0) {
					//load previous page
					if (firstPage > 1 && !RankingLeagueFragment.this.loadingMore && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
						RankingLeagueFragment.this.loadingMore = true;
						Bundle args = android.support.v4.media.SharedHelpers.booleanBundle("load_previous", true);
						LeagueRankingController controller = RankingLeagueFragment.this.controller;
						int leagueId = currentLeague.getLeagueId();
						String categoryKey = LeagueRankingTabsController.getCategoryKey(leagueType);
						controller.loadLeaguePage(firstPage - 1, leagueId, categoryKey, args);
					}
				}

			}
		});
		// The click listener passed in is this fragment, so taps on names, alliances, rank icons
		// and message buttons reach onClick.
		adapter = new RankingPlayerAdapter(getContext(), this, leagueType);
		rankingList.setAdapter(adapter);
		TextView title = (TextView) view.findViewById(R.id.inner_title);
		// Stays "-" when leagueType is outside 0 to 5.
		String leagueTitleString = "-";
		switch(leagueType) {
			case 0:
				leagueTitleString = getString(R.string.league_economy);
				break;
			case 1:
				leagueTitleString = getString(R.string.league_military);
				break;
			case 2:
				leagueTitleString = getString(R.string.league_technologies);
				break;
			case 3:
				leagueTitleString = getString(R.string.league_buildings);
				break;
			case 4:
				leagueTitleString = getString(R.string.league_imperial_reach);
				break;
			case 5:
				leagueTitleString = getString(R.string.league_great_people);
				break;
			default:
				break;
		}
		title.setText(leagueTitleString);
		// Each tab is looked up, tagged with its league id, stored in leagueViews, given its icon
		// and sent to onClick. Wood gets tag 6 and platinum gets tag 1.
		woodLeagueView = view.findViewById(R.id.wood_league);
		woodLeagueView.setTag(6);
		leagueViews[0] = woodLeagueView;
		setStatusIcon(R.drawable.league_wood, woodLeagueView);
		woodLeagueView.setOnClickListener(this);
		ironLeagueView = view.findViewById(R.id.iron_league);
		ironLeagueView.setTag(5);
		leagueViews[1] = ironLeagueView;
		setStatusIcon(R.drawable.league_iron, ironLeagueView);
		ironLeagueView.setOnClickListener(this);
		bronzeLeagueView = view.findViewById(R.id.bronze_league);
		bronzeLeagueView.setTag(4);
		leagueViews[2] = bronzeLeagueView;
		setStatusIcon(R.drawable.league_bronze, bronzeLeagueView);
		bronzeLeagueView.setOnClickListener(this);
		silverLeagueView = view.findViewById(R.id.silver_league);
		silverLeagueView.setTag(3);
		leagueViews[3] = silverLeagueView;
		setStatusIcon(R.drawable.league_silver, silverLeagueView);
		silverLeagueView.setOnClickListener(this);
		goldLeagueView = view.findViewById(R.id.gold_league);
		goldLeagueView.setTag(2);
		leagueViews[4] = goldLeagueView;
		setStatusIcon(R.drawable.league_gold, goldLeagueView);
		goldLeagueView.setOnClickListener(this);
		platinumLeagueView = view.findViewById(R.id.platinum_league);
		platinumLeagueView.setTag(1);
		leagueViews[5] = platinumLeagueView;
		setStatusIcon(R.drawable.league_platinium, platinumLeagueView);
		platinumLeagueView.setOnClickListener(this);
		leagueTitle = (TextView) view.findViewById(R.id.league_title);
		ImageButton infoButton = (ImageButton) view.findViewById(R.id.league_info);
		infoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Builds the text from the current league's info. The top line and the blank line
				// after it are dropped when that line is null or empty, leaving description and
				// requirement.
				if (model != null) {
					String leagueTitle = model.getCurrentLeague().getInfo().getTop();
					String leagueDescription = model.getCurrentLeague().getInfo().getInformation();
					String pointsRequirements = model.getCurrentLeague().getInfo().getRequirement();
					String message = "";
					if (leagueTitle != null && !leagueTitle.equals("")) {
						message = leagueTitle + "\n\n" + leagueDescription + "\n\n" + pointsRequirements;
					} else {
						message = leagueDescription + "\n\n" + pointsRequirements;
					}
					MessageDialog dialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NOTICE,
							model.getCurrentLeague().getInfo().getName(), message, null);
					dialog.show(getDialogFragmentManager(), "info");
				}
			}
		});
		pagesLayout = (LinearLayout) view.findViewById(R.id.ranking_pages);
		// Military (leagueType 1) has three column groups and the other categories have two. The
		// dot count has to match maxIndex in nextPage and the groups that the row holders expose.
		if (leagueType == 1) {
			pageIndicators = new ImageView[3];
		} else {
			pageIndicators = new ImageView[2];
		}
		for (int i = 0; i < pageIndicators.length; i++) {
			pageIndicators[i] = new ImageView(getActivity());
			pageIndicators[i].setImageResource(R.drawable.selector_ranking);
			pageIndicators[i].setClickable(false);
			pageIndicators[i].setFocusable(false);
			pageIndicators[i].setSelected(false);
			pageIndicators[i].setPadding(5, 0, 0, 0);
			pagesLayout.addView(pageIndicators[i]);
		}
		// The adapter's selectedPosition starts at 0, so the first dot is marked to match.
		setPageSelected(0, true);
		showFooter();
		IOButton topBtn = ((IOButton) view.findViewById(R.id.top));
		topBtn.setOnClickListener(this);
		IOButton myRankBtn = ((IOButton) view.findViewById(R.id.rank));
		myRankBtn.setOnClickListener(this);
		IOButton searchBtn = ((IOButton) view.findViewById(R.id.search));
		searchBtn.setOnClickListener(this);
		// Header icons for the third and fourth columns. updateEvolutionIcons sets them again
		// whenever the column group changes.
		thirdColumnIcon = (ImageView) view.findViewById(R.id.ranking_third_column);
		fourthColumnIcon = (ImageView) view.findViewById(R.id.ranking_fourth_column);
		view.findViewById(R.id.ranking_first_column).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTooltip(view, getString(R.string.profile_military_rank));
			}
		});
		view.findViewById(R.id.ranking_second_column).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTooltip(view, getString(R.string.ui_label_name));
			}
		});
	}

	/**
	 * Sets the image of the R.id.image_view child inside a league tab view.
	 */
	public static void setStatusIcon(@DrawableRes int resourceId, View v) {
		ImageView icon = (ImageView) v.findViewById(R.id.image_view);
		icon.setImageResource(resourceId);
	}

	/**
	 * In right-to-left layouts the dots are mirrored. With three dots, position 0 marks index 2
	 * and position 2 marks index 0.
	 */
	private void setPageSelected(int position, boolean selected) {
		if (LocaleManager.rtl) {
			pageIndicators[pageIndicators.length - position - 1].setSelected(selected);
		} else {
			pageIndicators[position].setSelected(selected);
		}
	}

	@Override
	public void nextPage() {
		int maxIndex = 2;
		if (leagueType == 1) {
			maxIndex = 3;
		}
		int currentIndex = adapter.selectedPosition;
		if (currentIndex < maxIndex - 1) {
			setPageSelected(currentIndex, false);
			int newPosition = currentIndex + 1;
			setPageSelected(newPosition, true);
			if (adapter.selectedPosition != newPosition) {
				adapter.selectedPosition = newPosition;
				adapter.notifyDataSetChanged();
			}
		}
		updateEvolutionIcons();
	}

	@Override
	public void previousPage() {
		int currentIndex = adapter.selectedPosition;
		if (currentIndex > 0) {
			setPageSelected(currentIndex, false);
			int newPosition = currentIndex - 1;
			setPageSelected(newPosition, true);
			if (adapter.selectedPosition != newPosition) {
				adapter.selectedPosition = newPosition;
				adapter.notifyDataSetChanged();
			}
		}
		updateEvolutionIcons();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.player_name) {
			//open player
			long userID = (long) view.getTag();
			disableLayout();
			Class<RankingAsyncService> clazz = RankingAsyncService.class;
			LeagueRankingController controller = this.controller;
			UserCallback callback = new UserCallback(controller, controller.listener, (int) userID);
			RankingAsyncService service = AsyncServiceFactory.createAsyncService(clazz, callback);
			service.openPlayer((int) userID);
		} else if (view.getId() == R.id.alliance_name) {
			//open alliance
			long allianceID = (long) view.getTag();
			// bindAllianceName tags rows without an alliance with 0, so only a positive id sends a
			// request.
			if (allianceID > 0) {
				Class<RankingAsyncService> clazz = RankingAsyncService.class;
				LeagueRankingController controller = this.controller;
				AllianceRankingCallback2 callback = new AllianceRankingCallback2(controller, controller.listener, (int) allianceID);
				RankingAsyncService service = AsyncServiceFactory.createAsyncService(clazz, callback);
				service.openAlliance((int) allianceID);
			}
		} else if (view.getId() == R.id.battles_of_the_day) {
			// bindRankIcon tags this button with the whole Player row. Its battle items are passed
			// to the dialog as a serializable array under "message".
			RankingLeagueEntity.Player object = (RankingLeagueEntity.Player) view.getTag();
			RankingLeagueEntity.BattleOfTheDayItem[] battleOfTheDayItems = object.getBattleOfTheDayItems();
			String battlesOfTheDayTitle = object.getName();
			Bundle args = new Bundle();
			args.putString("title_txt", battlesOfTheDayTitle);
			args.putInt("layout_r_id", R.layout.dialog_battles_of_the_day);
			args.putSerializable("message", battleOfTheDayItems);
			MessageDialog dialog = DialogFactory.instantiate(BattlesOfDayDialog.class, args, null);
			dialog.addDismissListener(new RankingCloseListener(this));
			dialog.show(getFragmentManager(), "battels_of_the_day_dialog");

		} else if (view.getId() == R.id.profile_message) {
			// bindMessageButton attaches this listener only for players whose description is
			// non-empty.
			RankingLeagueEntity.Player object = (RankingLeagueEntity.Player) view.getTag();
			String profileMessageTitle = object.getName();
			String profileMessageMessage = object.getPlayerDescription();
			MessageDialog dialog = DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.SETTINGS,
					profileMessageTitle, profileMessageMessage, null);
			dialog.addDismissListener(new RankingDismissCallback(this));
			dialog.show(getFragmentManager(), "playerDescription");
		} else if (view.getId() == R.id.top) {
			//go to top
			disableLayout();
			// Page 1 of the current league is requested without args, so onHoldingResult replaces
			// the whole list and resets firstPage and lastPage.
			loadingMore = true;
			LeagueRankingController controller = this.controller;
			int page = 1;
			int leagueId = model.getCurrentLeague().getLeagueId();
			String categoryKey = LeagueRankingTabsController.getCategoryKey(leagueType);
			controller.loadLeaguePage(page, leagueId, categoryKey, null);
		} else if (view.getId() == R.id.rank) {
			//go to current player
			disableLayout();
			loadingMore = true;
			LeagueRankingController controller = this.controller;
			// Uses the current user's own page and league id, which may not be the league on
			// screen. Without args, the result replaces the list.
			int page = model.getCurrentUser().getPage();
			int leagueId = model.getCurrentUser().getLeagueId();
			String categoryKey = LeagueRankingTabsController.getCategoryKey(leagueType);
			controller.loadLeaguePage(page, leagueId, categoryKey, null);

		} else if (view.getId() == R.id.search) {
			LeagueRankingController controller = this.controller;
			Bundle args = new Bundle();
			args.putInt("arg_from", 8);
			NavigationRequest searchForPlayerRequest = new NavigationRequest(PlayerSearchFragment.class, null, args);
			controller.listener.onNavigate(searchForPlayerRequest);
		} else if (view.getId() == R.id.wood_league || view.getId() == R.id.iron_league || view.getId() == R.id.bronze_league
				|| view.getId() == R.id.silver_league || view.getId() == R.id.gold_league || view.getId() == R.id.platinum_league) {
			// League tabs carry Integer tags set in initViews. A tap on the league already shown
			// sends no request.
			int leagueId = (int) view.getTag();
			RankingLeagueEntity.League currentLeague = model.getCurrentLeague();
			if (currentLeague.getLeagueId() != leagueId) {
				disableLayout();
				loadingMore = true;
				LeagueRankingController controller = this.controller;
				String categoryKey = LeagueRankingTabsController.getCategoryKey(leagueType);
				// A league change goes through the async service with LeaguePassCallback instead
				// of loadLeaguePage, and its result also lands in onHoldingResult.
				RankingAsyncService service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new LeaguePassCallback(controller, controller.listener));
				service.changeLeague(leagueId, categoryKey);
			}
		}
	}

	@Override
	public boolean handlesBack() {
		return false;
	}

	@Override
	public void updateContent() {
		if (model.getCurrentLeague() != null) {
			firstPage = model.getCurrentLeague().getPage();
			lastPage = model.getCurrentLeague().getPage();
		}
		leagueTitle.setText(model.getCurrentLeague().getInfo().getName());
		updateLeagueTabSelection();
		if (model.getRanking() != null) {
			ArrayList<RankingLeagueEntity.Player> list = new ArrayList<>();
			list.addAll(Arrays.asList(model.getRanking()));
			// -1 means there is no target user. Rows are then highlighted only when their id
			// matches UserSingleton's authVersion.
			long currentUserId = -1;
			if (model.getTargetUser() != null) {
				currentUserId = model.getTargetUser().getUserId();
			}
			adapter.currentUserId = currentUserId;
			adapter.items = list;
			adapter.notifyDataSetChanged();
			// Jumping to 0 first gives a fixed start. scrollToCurrentUser then moves to the target
			// row after layout, if that row is among the loaded ones.
			rankingList.scrollToPosition(0);
			scrollToCurrentUser();
		}

		updateEvolutionIcons();
		updateEmptyState();
	}

	@Override
	public void onHoldingResult(Bundle arg, Object result) {
		enableLayout();
		hideContent();
		onLanguageChanged();
		BaseEntity entity = (BaseEntity) result;
		handleEntityMessages(entity);
		if (AbstractView.hasBlockingMessage(entity)) {
			return;
		}
		// Before initViews the adapter is null and a league result is not applied.
		if (result instanceof RankingLeagueEntity && adapter != null) {
			RankingLeagueEntity newModel = (RankingLeagueEntity) result;
			ArrayList<RankingLeagueEntity.Player> list = new ArrayList<>();
			if (newModel.getRanking() != null) {
				list.addAll(Arrays.asList(newModel.getRanking()));
			}
			// load_next appends the new rows and announces only that range, so visible rows keep
			// their place, then lastPage moves up by one. Example: 50 rows plus 25 new ones notify
			// 25 insertions starting at position 50.
			if (arg != null && arg.getBoolean("load_next", false)) {
				model = newModel;
				if (adapter.items == null) {
					adapter.items = new ArrayList<>();
				}
				adapter.items.addAll(list);
				adapter.notifyItemRangeInserted(adapter.items.size() - list.size(), list.size());
				lastPage++;
			} else if (arg != null && arg.getBoolean("load_previous", false)) {
				model = newModel;
				if (adapter.items == null) {
					adapter.items = new ArrayList<>();
				}
				// load_previous inserts the rows at the front, announces positions 0 to
				// list.size() - 1 and moves firstPage down by one.
				adapter.items.addAll(0, list);
				adapter.notifyItemRangeInserted(0, list.size());
				firstPage--;
			} else {
				// replace the whole list
				model = newModel;
				if (model.getCurrentLeague() != null) {
					firstPage = model.getCurrentLeague().getPage();
					lastPage = model.getCurrentLeague().getPage();
				}
				// Same target-row handling as updateContent: -1 when the entity has no target
				// user.
				long currentUserId = -1;
				if (model.getTargetUser() != null) {
					currentUserId = model.getTargetUser().getUserId();
				}
				adapter.currentUserId = currentUserId;
				adapter.items = list;
				adapter.notifyDataSetChanged();
				rankingList.scrollToPosition(0);
				scrollToCurrentUser();
			}
			// Runs after all three branches. loadingMore is cleared here, so scrolling may request
			// another page.
			leagueTitle.setText(model.getCurrentLeague().getInfo().getName());
			updateLeagueTabSelection();
			enableLayout();
			loadingMore = false;
			updateEvolutionIcons();
		} else if (result instanceof RankingPlayersDialogEntity) {
			// player popup
			RankingPlayersDialogEntity dialogEntity = (RankingPlayersDialogEntity) result;
			// The popup gets its own controller helper whose listener is the hosting activity. The
			// cast throws if the activity does not implement Controller.ControllerCallbacks.
			ControllerProvider dialogController = AppUtils.newHelperFor(RankingPlayerDialog.class);
			dialogController.listener = (Controller.ControllerCallbacks) getActivity();
			LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, dialogEntity,
					dialogController, arg, null);
			// The dismiss and invite callbacks both point back at this fragment.
			dialog.addDismissListener(new RankingDismissListener(this));
			dialog.callback = new InviteDialogListener(this);
			dialog.show(getDialogFragmentManager(), "playerDialog");
		} else if (result instanceof RankingAlliancesDialogEntity) {
			// alliance popup
			RankingAlliancesDialogEntity dialogEntity = (RankingAlliancesDialogEntity) result;
			RankingBaseController dialogController = AppUtils.newHelperFor(RankingAlliancesDialog.class);
			dialogController.listener = (Controller.ControllerCallbacks) getActivity();
			LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, dialogEntity, dialogController,
					arg, null);
			dialog.show(getFragmentManager(), "playerDialog");
		}
		updateEmptyState();
	}

	private void updateEmptyState() {
		// With no rows, the empty view is shown and the footer hidden. With any rows, the empty
		// view is hidden and the footer shown. Nothing happens before the adapter and the empty
		// view exist.
		if (adapter != null && emptyView != null) {
			int visibility = adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
			emptyView.setVisibility(visibility);
			if (adapter.getItemCount() <= 0) {
				hideFooter();
			} else {
				showFooter();
			}
		}
	}

	public void scrollToCurrentUser() {
		// Finds the first row whose id equals the target user's id by linear search. userId holds
		// that row index, or -1 when the user is not among the loaded rows, and then nothing
		// scrolls.
		if (adapter != null && model != null && model.getTargetUser() != null) {
			RankingLeagueEntity.User user = model.getTargetUser();
			int userId = -1;
			ArrayList<RankingLeagueEntity.Player> items = adapter.items;
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).getId() == user.getUserId()) {
						userId = i;
						break;
					}
				}
			}
			if (userId != -1) {
				final int itemIndex = userId;
				// The scroll is deferred through ViewUtils2.runWhenLaidOut so that it runs once
				// the list has been laid out with the new items.
				ViewUtils2.runWhenLaidOut(rankingList, new ScrollCenterListener(this, itemIndex));

			}

		}
	}

	@Override
	public void onDestroyView() {
		// Detaching the adapter, the scroll listener and the touch listener before base teardown
		// drops the list's references back to this fragment. The adapter's click listener, the
		// anonymous scroll listener and the gesture listener all point to it.
		rankingList.setAdapter(null);
		rankingList.clearOnScrollListeners();
		rankingList.setOnTouchListener(null);
		super.onDestroyView();
	}

	/**
	 * Sets a header icon's image and its LinearLayout weight, which sets the icon's share of the
	 * leftover row width. A tap shows the textRes string as a tooltip.
	 */
	private void configureEvolutionIcon(float weight, int imageRes, final int textRes, ImageView view) {
		view.setImageResource(imageRes);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		params.weight = weight;
		view.setLayoutParams(params);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String tooltipString = getString(textRes);
				showTooltip((ImageView) view, tooltipString);
			}
		});

	}

	/**
	 * Chooses header icons from leagueType and the column group i. Group 0 always gets the
	 * alliance icon in the third column. Example: military on group 2 gets a dummy third column
	 * with weight 0 and a status icon with weight 2.0 in the fourth. A pair not listed leaves that
	 * icon as it was.
	 */
	private void updateEvolutionIcons() {
		int i = adapter.selectedPosition;
		int finalType = leagueType;
		if (i == 0) {
			configureEvolutionIcon(1.3f, R.drawable.evolution_army, R.string.alliance, thirdColumnIcon);
		} else if (finalType == 0 && i == 1) {
			configureEvolutionIcon(0.8f, R.drawable.evolution_sale, R.string.prosperity, thirdColumnIcon);
		} else if (finalType == 1 && i == 1) {
			configureEvolutionIcon(1.3f, R.drawable.evolution_battles, R.string.military_points, thirdColumnIcon);
		} else if (finalType == 1 && i == 2) {
			configureEvolutionIcon(0, R.drawable.dummy, 0, thirdColumnIcon);
		} else if ((finalType == 2 || finalType == 3 || finalType == 4) && i == 1) {
			configureEvolutionIcon(0, R.drawable.dummy, 0, thirdColumnIcon);
		} else if (finalType == 5 && i == 1) {
			configureEvolutionIcon(0.8f, R.drawable.sand_watch, R.string.create_great_man_age, thirdColumnIcon);
		}

		if (finalType == 0 && i == 0) {
			configureEvolutionIcon(0.7f, R.drawable.img_pictogram_points, R.string.points, fourthColumnIcon);
		} else if (finalType == 0 && i == 1) {
			configureEvolutionIcon(1.2f, R.drawable.status, R.string.alliance_members_training_status, fourthColumnIcon);
		} else if (finalType == 1 && i == 0) {
			configureEvolutionIcon(0.7f, R.drawable.wb_header_total_hits, R.string.military_report_battle_rating, fourthColumnIcon);
		} else if (finalType == 1 && i == 1) {
			configureEvolutionIcon(0.7f, R.drawable.img_pictogram_honor, R.string.military_report_honor, fourthColumnIcon);
		} else if (finalType == 1 && i == 2) {
			configureEvolutionIcon(2.0f, R.drawable.status, R.string.ranking_status, fourthColumnIcon);
		} else if (finalType == 2 && i == 0) {
			configureEvolutionIcon(0.7f, R.drawable.tech_points, R.string.technology_points, fourthColumnIcon);
		} else if (finalType == 2 && i == 1) {
			configureEvolutionIcon(2.0f, R.drawable.status, R.string.ranking_status, fourthColumnIcon);
		} else if (finalType == 3 && i == 0) {
			configureEvolutionIcon(0.7f, R.drawable.img_pictogram_building_points, R.string.builds_points, fourthColumnIcon);
		} else if (finalType == 3 && i == 1) {
			configureEvolutionIcon(2.0f, R.drawable.status, R.string.ranking_status, fourthColumnIcon);
		} else if (finalType == 4 && i == 0) {
			configureEvolutionIcon(0.7f, R.drawable.img_capacity, R.string.league_imperial_reach, fourthColumnIcon);
		} else if (finalType == 4 && i == 1) {
			configureEvolutionIcon(2.0f, R.drawable.status, R.string.ranking_status, fourthColumnIcon);
		} else if (finalType == 5 && i == 0) {
			configureEvolutionIcon(0.7f, R.drawable.img_pictogram_great_people, R.string.great_person_name, fourthColumnIcon);
		} else if (finalType == 5 && i == 1) {
			configureEvolutionIcon(1.2f, R.drawable.status, R.string.ranking_status, fourthColumnIcon);
		}
	}

	private void updateLeagueTabSelection() {
		// Highlights the tab whose Integer tag equals the current league id and clears the
		// background of the rest.
		int selectedId = model.getCurrentLeague().getLeagueId();
		for (int i = 0; i < leagueViews.length; i++) {
			if ((Integer) leagueViews[i].getTag() == selectedId) {
				leagueViews[i].setBackgroundResource(R.drawable.choose_level_clicked);
			} else {
				leagueViews[i].setBackgroundResource(R.drawable.dummy);
			}
		}
	}

	/**
	 * Lets onBindViewHolder show one column group per row without knowing which holder type it
	 * has.
	 */
	private interface GroupedHolder {
		public View getGroupView(int group);
	}

	private static final class EconomyViewHolder extends RecyclerView.ViewHolder implements GroupedHolder {
		public final TextView positionText;
		public final TextView levelText;
		public final TextView nameText;
		public final View firstGroup;
		public final TextView allianceText;
		public final TextView pointsText;
		public final View secondGroup;
		public final TextView prosperityText;
		public final ImageView statusImage;
		public final ImageView battlesOfDayButton;
		public final ImageView profileMessageButton;

		public EconomyViewHolder(View itemView) {
			super(itemView);
			positionText = (TextView) itemView.findViewById(R.id.position);
			levelText = (TextView) itemView.findViewById(R.id.player_level);
			nameText = (TextView) itemView.findViewById(R.id.player_name);
			firstGroup = itemView.findViewById(R.id.first_group);
			allianceText = (TextView) itemView.findViewById(R.id.alliance_name);
			pointsText = (TextView) itemView.findViewById(R.id.points);
			secondGroup = itemView.findViewById(R.id.second_group);
			prosperityText = (TextView) itemView.findViewById(R.id.prosperity);
			statusImage = (ImageView) itemView.findViewById(R.id.status_img);
			battlesOfDayButton = (ImageView) itemView.findViewById(R.id.battles_of_the_day);
			profileMessageButton = (ImageView) itemView.findViewById(R.id.profile_message);
		}

		@Override
		public View getGroupView(int group) {
			if (group == 0) {
				return firstGroup;
			} else {
				return secondGroup;
			}
		}
	}

	private static final class MilitaryViewHolder extends RecyclerView.ViewHolder implements GroupedHolder {
		public final TextView positionText;
		public final TextView levelText;
		public final TextView nameText;
		public final View firstGroup;
		public final TextView allianceText;
		public final TextView battleRatingText;
		public final View secondGroup;
		public final TextView militaryPointsText;
		public final TextView honorText;
		public final View thirdGroup;
		public final ImageView statusImage;
		public final ImageView battlesOfDayButton;
		public final ImageView profileMessageButton;

		public MilitaryViewHolder(View itemView) {
			super(itemView);
			positionText = (TextView) itemView.findViewById(R.id.position);
			levelText = (TextView) itemView.findViewById(R.id.player_level);
			nameText = (TextView) itemView.findViewById(R.id.player_name);
			firstGroup = itemView.findViewById(R.id.first_group);
			allianceText = (TextView) itemView.findViewById(R.id.alliance_name);
			battleRatingText = (TextView) itemView.findViewById(R.id.battle_rating);
			secondGroup = itemView.findViewById(R.id.second_group);
			militaryPointsText = (TextView) itemView.findViewById(R.id.military_points);
			honorText = (TextView) itemView.findViewById(R.id.honor);
			thirdGroup = itemView.findViewById(R.id.third_group);
			statusImage = (ImageView) itemView.findViewById(R.id.status_img);
			battlesOfDayButton = (ImageView) itemView.findViewById(R.id.battles_of_the_day);
			profileMessageButton = (ImageView) itemView.findViewById(R.id.profile_message);
		}

		@Override
		public View getGroupView(int group) {
			if (group == 0) {
				return firstGroup;
			} else if (group == 1) {
				return secondGroup;
			} else {
				return thirdGroup;
			}
		}
	}

	private static final class TechnologiesViewHolder extends RecyclerView.ViewHolder implements GroupedHolder {
		public final TextView positionText;
		public final TextView levelText;
		public final TextView nameText;
		public final View firstGroup;
		public final TextView allianceText;
		public final TextView technologiesPointsText;
		public final View secondGroup;
		public final ImageView statusImage;
		public final ImageView battlesOfDayButton;
		public final ImageView profileMessageButton;

		public TechnologiesViewHolder(View itemView) {
			super(itemView);
			positionText = (TextView) itemView.findViewById(R.id.position);
			levelText = (TextView) itemView.findViewById(R.id.player_level);
			nameText = (TextView) itemView.findViewById(R.id.player_name);
			firstGroup = itemView.findViewById(R.id.first_group);
			allianceText = (TextView) itemView.findViewById(R.id.alliance_name);
			technologiesPointsText = (TextView) itemView.findViewById(R.id.technologies_points);
			secondGroup = itemView.findViewById(R.id.second_group);
			statusImage = (ImageView) itemView.findViewById(R.id.status_img);
			battlesOfDayButton = (ImageView) itemView.findViewById(R.id.battles_of_the_day);
			profileMessageButton = (ImageView) itemView.findViewById(R.id.profile_message);
		}

		@Override
		public View getGroupView(int group) {
			if (group == 0) {
				return firstGroup;
			} else {
				return secondGroup;
			}
		}
	}

	/**
	 * Row adapter for the ranking list with one holder type per leagueType. The fragment writes
	 * items, selectedPosition and currentUserId directly and then notifies the change itself.
	 */
	static final class RankingPlayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private ArrayList<RankingLeagueEntity.Player> items;
		private int selectedPosition;
		private long currentUserId;
		final LayoutInflater inflater;
		private final int itemViewType;
		private final View.OnClickListener clickListener;

		RankingPlayerAdapter(Context context, View.OnClickListener listener, int leagueType) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.itemViewType = leagueType;
			clickListener = listener;
		}

		@Override
		public int getItemViewType(int position) {
			return itemViewType;
		}

		@Override
		public int getItemCount() {
			if (items == null) {
				return 0;
			} else {
				return items.size();
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			// Types 2, 3 and 4 share the technologies row, and types 0 and 5 the economy row. Any
			// other value leaves the holder null.
			switch(viewType) {
				case 0:
					View economyLayout = inflater.inflate(R.layout.economy_ranking_item, parent, false);
					holder = new RankingLeagueFragment.EconomyViewHolder(economyLayout);
					break;

				case 1:
					View militaryLayout = inflater.inflate(R.layout.military_ranking_item, parent, false);
					holder = new RankingLeagueFragment.MilitaryViewHolder(militaryLayout);
					break;

				case 2:
					View technologiesLayout = inflater.inflate(R.layout.technologies_ranking_item, parent, false);
					holder = new RankingLeagueFragment.TechnologiesViewHolder(technologiesLayout);
					break;

				case 3:
					View technologiesLayout2 = inflater.inflate(R.layout.technologies_ranking_item, parent, false);
					holder = new RankingLeagueFragment.TechnologiesViewHolder(technologiesLayout2);
					break;

				case 4:
					View technologiesLayout3 = inflater.inflate(R.layout.technologies_ranking_item, parent, false);
					holder = new RankingLeagueFragment.TechnologiesViewHolder(technologiesLayout3);
					break;

				case 5:
					View economyLayout2 = inflater.inflate(R.layout.economy_ranking_item, parent, false);
					holder = new RankingLeagueFragment.EconomyViewHolder(economyLayout2);
					break;
			}
			if (holder != null) {
				// The tag records the column group this row shows, so onBindViewHolder knows which
				// group to hide.
				holder.itemView.setTag(selectedPosition);
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
			// Even positions get the dark background and odd ones the light one. The row is then
			// recolored when its id matches authVersion or currentUserId.
			if (position % 2 == 0) {
				androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, vh.itemView);
			} else {
				androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, vh.itemView);
			}

			// A null items list would throw here, but getItemCount returns 0 in that case, so
			// RecyclerView binds no rows.
			long userId = items.get(position).getId();

			if (userId == UserSingleton.getInstance().authVersion || userId == currentUserId) {
				androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingCurrentUserBackground, vh.itemView);
			}
			switch(itemViewType) {
				case 0: {
					EconomyViewHolder holder = (EconomyViewHolder) vh;
					RankingLeagueEntity.Player currentItem = items.get(position);

					String position2 = String.valueOf(currentItem.getRank());
						holder.positionText.setText(position2);

					// The level text is hidden when the value is null or empty, so recycled rows
					// do not keep an old level.
					String realBarbarianLevel = currentItem.getIoLevel();
					if (realBarbarianLevel == null || currentItem.getIoLevel().equals("")) {
						holder.levelText.setVisibility(View.GONE);
					} else {
						holder.levelText.setVisibility(View.VISIBLE);
						holder.levelText.setText(currentItem.getIoLevel());
					}

					String playerName = currentItem.getName();
					holder.nameText.setText(playerName);
					bindPlayerName(holder.nameText, currentItem);

					bindAllianceName(holder.allianceText, currentItem);

					// Economy shows formatted points in the first group and formatted prosperity
					// in the second.
					String points = NumberUtils.formatNumber(currentItem.getPoints());
					holder.pointsText.setText(points);

					String prosperity = NumberUtils.formatNumber(currentItem.getProsperity());
					holder.prosperityText.setText(prosperity);

					int statusIconId = GameIconResolver.getPlayerStateIcon(currentItem.getStatus());
					holder.statusImage.setImageResource(statusIconId);

					bindRankIcon(holder.battlesOfDayButton, currentItem);

					bindMessageButton(holder.profileMessageButton, currentItem);
					break;
				}

				case 1: {
					MilitaryViewHolder holder = (MilitaryViewHolder) vh;
					RankingLeagueEntity.Player currentItem = items.get(position);

					String position2 = String.valueOf(currentItem.getRank());
						holder.positionText.setText(position2);

					String realBarbarianLevel = currentItem.getIoLevel();
					if (realBarbarianLevel == null || currentItem.getIoLevel().equals("")) {
						holder.levelText.setVisibility(View.GONE);
					} else {
						holder.levelText.setVisibility(View.VISIBLE);
						holder.levelText.setText(currentItem.getIoLevel());
					}

					String playerName = currentItem.getName();
					holder.nameText.setText(playerName);
					bindPlayerName(holder.nameText, currentItem);

					bindAllianceName(holder.allianceText, currentItem);

					// Battle rating and honor use NumberUtils.groupingFormat, while military
					// points use formatNumber.
					String battleRating = NumberUtils.groupingFormat.format(currentItem.getBattleRating());
					holder.battleRatingText.setText(battleRating);

					String points = NumberUtils.formatNumber(currentItem.getMilitaryPoints());
					holder.militaryPointsText.setText(points);

					String honor = NumberUtils.groupingFormat.format(currentItem.getHonor());
					holder.honorText.setText(honor);

					int statusIconId = GameIconResolver.getPlayerStateIcon(currentItem.getStatus());
					holder.statusImage.setImageResource(statusIconId);

					bindRankIcon(holder.battlesOfDayButton, currentItem);

					bindMessageButton(holder.profileMessageButton, currentItem);
					break;
				}
				case 5: // great men
				{
					EconomyViewHolder holder = (EconomyViewHolder) vh;
					RankingLeagueEntity.Player currentItem = items.get(position);

					String position2 = String.valueOf(currentItem.getRank());
					holder.positionText.setText(position2);

					String realBarbarianLevel = currentItem.getIoLevel();
					if (realBarbarianLevel == null || currentItem.getIoLevel().equals("")) {
						holder.levelText.setVisibility(View.GONE);
					} else {
						holder.levelText.setVisibility(View.VISIBLE);
						holder.levelText.setText(currentItem.getIoLevel());
					}

					String playerName = currentItem.getName();
					holder.nameText.setText(playerName);
					bindPlayerName(holder.nameText, currentItem);

					bindAllianceName(holder.allianceText, currentItem);

					// Great men reuse the economy row. The points column shows the great person's
					// name and the prosperity column that person's age.
					String points = currentItem.getGreatPersonName();
					holder.pointsText.setText(points);

					String prosperity = String.valueOf(currentItem.getGreatPersonAge());
					holder.prosperityText.setText(prosperity);

					int statusIconId = GameIconResolver.getPlayerStateIcon(currentItem.getStatus());
					holder.statusImage.setImageResource(statusIconId);

					bindRankIcon(holder.battlesOfDayButton, currentItem);

					bindMessageButton(holder.profileMessageButton, currentItem);
					break;
				}
				case 2: // technologies
				case 3: // building
				case 4: // imperial reach
				{
					TechnologiesViewHolder holder = (TechnologiesViewHolder) vh;
					RankingLeagueEntity.Player currentItem = items.get(position);

					String position2 = String.valueOf(currentItem.getRank());
						holder.positionText.setText(position2);

					String realBarbarianLevel = currentItem.getIoLevel();
					if (realBarbarianLevel == null || currentItem.getIoLevel().equals("")) {
						holder.levelText.setVisibility(View.GONE);
					} else {
						holder.levelText.setVisibility(View.VISIBLE);
						holder.levelText.setText(currentItem.getIoLevel());
					}

					String playerName = currentItem.getName();
					holder.nameText.setText(playerName);
					bindPlayerName(holder.nameText, currentItem);

					bindAllianceName(holder.allianceText, currentItem);

					// One holder serves three categories. The inner switch picks tech points,
					// build points or imperial range by itemViewType.
					String points = "";
					switch(itemViewType) {
						case 2:
							points = NumberUtils.formatNumber(currentItem.getTechPoints());
							break;

						case 3:
							points = NumberUtils.formatNumber(currentItem.getBuildPoints());
							break;

						case 4:
							points = NumberUtils.formatNumber(currentItem.getImperialRange());
							break;
					}
					holder.technologiesPointsText.setText(points);

					int statusIconId = GameIconResolver.getPlayerStateIcon(currentItem.getStatus());
					holder.statusImage.setImageResource(statusIconId);

					bindRankIcon(holder.battlesOfDayButton, currentItem);

					bindMessageButton(holder.profileMessageButton, currentItem);
					break;
				}
			}

			// Swaps the visible column group. It hides the group recorded in the tag, shows
			// selectedPosition and stores that value. Example: a row last shown on group 0 and
			// rebound after nextPage hides group 0 and shows group 1.
			int oldExpanded = (int) vh.itemView.getTag();
			final GroupedHolder groupedHolder = (GroupedHolder) vh;
			groupedHolder.getGroupView(oldExpanded).setVisibility(View.GONE);
			groupedHolder.getGroupView(selectedPosition).setVisibility(View.VISIBLE);
			vh.itemView.setTag(selectedPosition);

		}

		private void bindRankIcon(ImageView rankIcon, RankingLeagueEntity.Player currentItem) {
			// A positive rank gets its icon, is tagged with the Player and sends taps to the
			// battles_of_the_day branch of onClick. A rank of 0 or below shows a placeholder and
			// is made not clickable.
			int rankPos = currentItem.getRank();
			if (rankPos > 0) {
				int rankIconId = GameIconResolver.getRankingIcon(rankPos);
				rankIcon.setImageResource(rankIconId);
				rankIcon.setTag(currentItem);
				rankIcon.setClickable(true);
				rankIcon.setOnClickListener(clickListener);
			} else {
				rankIcon.setClickable(false);
				rankIcon.setImageResource(R.drawable.img_ranking_rank_holder);
			}
		}

		private void bindMessageButton(ImageView messageButton, RankingLeagueEntity.Player currentItem) {
			// With a null or empty description, a placeholder is shown and the button is made not
			// clickable. Otherwise it is tagged with the Player for the profile_message branch of
			// onClick.
			String description = currentItem.getPlayerDescription();
			if (description == null || description.equals("")) {
				messageButton.setClickable(false);
				messageButton.setImageResource(R.drawable.img_ranking_message_holder);
			} else {
				messageButton.setImageResource(R.drawable.img_ranking_message);
				messageButton.setTag(currentItem);
				messageButton.setClickable(true);
				messageButton.setOnClickListener(clickListener);
			}
		}

		private void bindAllianceName(TextView textView, RankingLeagueEntity.Player currentItem) {
			String allianceName = currentItem.getAllianceName();
			// With a null alliance name, the tag is set to 0, so a tap on a recycled view opens
			// nothing.
			if (allianceName == null) {
				textView.setText("");
				textView.setTag(0L);
			} else {
				// The tag is the alliance id as a Long, which onClick unboxes and opens only when
				// it is positive.
				ViewUtils.makeClickable(textView.getContext(), textView, clickListener, false);
				textView.setTag(Long.valueOf(currentItem.getAllianceId()));
				textView.setText(allianceName);
			}
		}

		private void bindPlayerName(TextView nameText, RankingLeagueEntity.Player currentItem) {
			// Tags the name with the player id as a Long, which the player_name branch of onClick
			// unboxes.
			long userId = currentItem.getId();
			nameText.setText(currentItem.getName());
			nameText.setTag(userId);
			ViewUtils.makeClickable(nameText.getContext(), nameText, clickListener, true);
		}
	}
}
