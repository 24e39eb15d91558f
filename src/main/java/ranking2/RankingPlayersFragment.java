/*
 * Shows the players ranking as three column layouts over one sorted list of PlayersItem, one row
 * adapter per layout. The three adapters share createView and differ only in layout and in how
 * they bind the third and fourth columns. Taps on names, alliances and the medals-row icons start
 * async loads or open dialogs. onHoldingResult receives the loaded entities: it adds list entries
 * or shows a player or alliance dialog. onEntriesChanged rebuilds the three page adapters whenever
 * the sorted entries change, and updateHeader swaps the column headers to match currentPage.
 */
package ranking2;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import app.profile2.BattlesOfDayDialog;
import app.service.results.RankingBaseController;
import app.service.results.AllianceIdCallback;
import app.service.results.ControllerProvider;
import app.service.results.PlayersRankingCallback;
import app.service.results.RankingPassCallback;
import app.service.results.RankingSubController;
import app.service.results.UserRankingCallback;
import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.dialog.LoadingDialogBase;
import app.map.search.PlayerSearchFragment;
import app.task.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingModel;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity.PlayersItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

/**
 * Page indexes tie several parts together: updateHeader reads currentPage 0, 1 or 2, and
 * onEntriesChanged fills pageAdapters 0, 1 and 2 with the player, honor and medals adapters in
 * that order.
 */
public class RankingPlayersFragment extends RankingBaseFragment<RankingPlayersEntity, RankingSubController> {

	//--------------------------------------------------------------------------
    // View factories
    //--------------------------------------------------------------------------

	public class PlayerRowAdapter implements ViewFactory {
        /**
         * Caches the row's child views once per inflated row and is stored as the row's tag, so a
         * recycled row skips the findViewById lookups.
         */
        public final class PlayerRowHolder {
            public TextView positionView;
            public TextView nameView;
            public TextView levelView;
            public View thirdColumnView;
            public View fourthColumnView;
        }

        /**
         * One listener serves both the name cell and the alliance cell. It tells them apart by
         * view id and reads the int id that the bind methods stored in the view's tag.
         */
        public final SafeClickListener cellClickListener = new SafeClickListener() {
            @Override
            public final void onClickAction(View v) {
                if (v.getId() == R.id.ranking_third_column) {
                    int id = (int) v.getTag();
                    // A tag of 0, which bindThirdColumn sets for items without an alliance name,
                    // sends no request.
                    if (id > 0) {
                        AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                                new AllianceIdCallback(controller, controller.listener, id))
                                .openAlliance(id);
                    }
                } else {
                    int userId = (int) v.getTag();
                    // The layout is disabled before the player request. onHoldingResult calls
                    // enableLayout first thing, so the list stays blocked until a result is
                    // handled.
                    disableLayout();
                    AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                            new UserRankingCallback(controller
                                    , controller.listener, userId))
                            .openPlayer(userId);
                }
            }
        };

        /**
         * Subclasses return their own layout. Each layout must provide every id the holder looks
         * up, with the view types that the overriding bind methods cast to.
         */
        public int getLayoutId() {
            return R.layout.ranking_item_one;
        }

        @Override
        public final View createView(LayoutInflater inflater, int position, Object data, View convertView
                , ViewGroup parent) {
            PlayerRowHolder holder;
            PlayersItem playerItem = (PlayersItem) data;
            int itemRank;
            // A new row is inflated only when there is no recycled view. Otherwise the holder is
            // taken back from the tag set here.
            if (convertView == null) {
                convertView = inflater.inflate(getLayoutId(), parent, false);

                holder = new PlayerRowHolder();
                holder.positionView = (TextView) convertView.findViewById(R.id.ranking_possition);
                holder.nameView = (TextView) convertView.findViewById(R.id.player_name);
                holder.levelView = (TextView) convertView.findViewById(R.id.player_level);
                holder.thirdColumnView = convertView.findViewById(R.id.ranking_third_column);
                holder.fourthColumnView = convertView.findViewById(R.id.ranking_fourth_column);

                convertView.setTag(holder);
            } else {
                holder = (PlayerRowHolder) convertView.getTag();
            }

            // A null item leaves the row unbound, still showing whatever a recycled row held
            // before.
            if (playerItem == null) {
                return convertView;
            }
            convertView.setClickable(false);
            // Rows alternate stripes by position parity: positions 0, 2, 4 get the dark color and
            // 1, 3, 5 the light one.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.RankingDarkBackground));
            } else {
                convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.RankingLigthBackground));
            }
            itemRank = playerItem.getRank();
            // The current user's row replaces its stripe and records its list position. For
            // example, with user rank 57 bound at position 6, the dark stripe becomes the
            // current-user color and focusPosition becomes 6. focusPosition is only set once that
            // row is actually bound.
            if (itemRank == model.getUserRank()) {
                convertView.setBackgroundColor(getActivity().getResources().getColor(R.color.RankingCurrentUserBackground));
                focusPosition = position;
            }
            TextView positionView = holder.positionView;
            int rank = playerItem.getRank();
            positionView.setText(NumberUtils.formatAbbreviated(rank));
            colorRankText(positionView, rank);

            TextView nameView = holder.nameView;
            int playerId = playerItem.getId();
            nameView.setText(playerItem.getName());
            // The player id tag is what cellClickListener reads to open this player.
            nameView.setTag(playerId);
            ViewUtils.makeClickable(getActivity(), nameView, cellClickListener, true);

            TextView levelView = holder.levelView;
            // The level is turned into a String so the CharSequence setText is used. Passing the
            // int directly would be taken as a string resource id.
            String level = String.valueOf(playerItem.getLevel());
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(level);

            // These two calls are the only per-layout difference. Each subclass overrides them to
            // fill the last two columns in its own way.
            bindThirdColumn(holder.thirdColumnView, playerItem);
            bindFourthColumn(holder.fourthColumnView, playerItem);
            return convertView;
        }

        /**
         * An item without an alliance name gets empty text and a tag of 0, so a tap on a recycled
         * row opens nothing.
         */
        public void bindThirdColumn(View v, PlayersItem item) {
            String str = item.getAllianceName();
            if (str == null) {
                ((TextView) v).setText("");
                v.setTag(0);
            } else {
                TextView textView = (TextView) v;
                // Only rows with an alliance name get the click listener, and the tag is rewritten
                // on both branches so a recycled row never keeps an earlier alliance id.
                ViewUtils.makeClickable(getActivity(), textView, cellClickListener, false);
                textView.setTag(item.getAllianceId());
                textView.setText(str);
            }
        }

        /**
         * The points are abbreviated and colored by rank, just like the position column.
         */
        public void bindFourthColumn(View v, PlayersItem item) {
            TextView textView = (TextView) v;
            String points = NumberUtils.formatAbbreviated(item.getPoints());
            textView.setText(points);
            colorRankText(textView, item.getRank());
        }
    }

    /**
     * Page 1 layout: military points and honor in the last two columns, both colored by rank.
     * Neither override attaches cellClickListener, so here only the name cell is tappable.
     */
    public final class HonorRowAdapter extends PlayerRowAdapter {
        @Override
        public final int getLayoutId() {
            return R.layout.ranking_item_two;
        }

        @Override
        public final void bindThirdColumn(View v, PlayersItem item) {
            int honorPoints = item.getMilitaryPoints();
            TextView textView = (TextView) v;
            String military = NumberUtils.formatAbbreviated(honorPoints);
            textView.setText(military);
            colorRankText(textView, item.getRank());
        }

        @Override
        public final void bindFourthColumn(View v, PlayersItem item) {
            int honor = item.getHonor();
            TextView textView = (TextView) v;
            String honorStr = NumberUtils.formatAbbreviated(honor);
            textView.setText(honorStr);
            colorRankText(textView, item.getRank());
        }
    }

    /**
     * Page 2 layout: a player status icon in the third column, and a fourth column that holds
     * three icons, each able to open its own dialog.
     */
    public final class MedalsRowAdapter extends PlayerRowAdapter {

        @Override
        public final int getLayoutId() {
            return R.layout.ranking_item_player_two;
        }

        @Override
        public final void bindThirdColumn(View v, PlayersItem item) {
            int iconId = GameIconResolver.getPlayerStateIcon(item.getStatus());
            ((ImageView) v).setImageResource(iconId);
        }

        @Override
        public final void bindFourthColumn(View v, final PlayersItem item) {
            // Each icon is first made non-clickable and is made clickable again only when the item
            // has content for it. This way a recycled row whose earlier item had medals stops
            // responding to taps.
            ImageView medalsView = (ImageView) v.findViewById(R.id.medals);
            medalsView.setClickable(false);
            int showMedalType = item.getShowMedalType();
            // A medal type of 0 shows the placeholder image and leaves the icon non-clickable.
            if (showMedalType != 0) {
                medalsView.setImageResource(GameIconResolver.getRankingIcon(showMedalType));
                medalsView.setClickable(true);
                medalsView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public final void onClickAction(View v) {
                        // The listener captures the final item, so it reads the medals at tap
                        // time. The bundle carries the player's name as the title, the dialog
                        // layout, and the medals array as a Serializable under "message".
                        RankingPlayersEntity.PlayersItem.MedalsItem[] data = item.getMedals();
                        Bundle bundle = new Bundle();
                        bundle.putString("title_txt", item.getName());
                        bundle.putInt("layout_r_id", R.layout.dialog_battles_of_the_day);
                        bundle.putSerializable("message", data);

                        MessageDialog dialog = DialogFactory.instantiate(RankingMedalsDialog.class, bundle, null);
                        // Closing the dialog calls back into the fragment's hideContent through
                        // the adapter.
                        dialog.addDismissListener(new MedalsDialogDismissListener(MedalsRowAdapter.this));
                        dialog.show(getFragmentManager(), "battels_of_the_day_dialog");
                    }
                });
            } else {
                medalsView.setImageResource(R.drawable.img_ranking_rank_holder);
            }

            ImageView battleOfTheDay = (ImageView) v.findViewById(R.id.battles_of_the_day);
            battleOfTheDay.setClickable(false);
            int battlesOfTheDayCount = item.getBattlesOfTheDayCount();
            // A count of 0 keeps the placeholder. Otherwise 1–3 picks icon 1, 4–8 icon 2, 9–15
            // icon 3, and 16 or more icon 4. For example, 10 battles gives
            // img_battle_of_the_day_3, and a negative count also falls into the first branch.
            if (battlesOfTheDayCount != 0) {
                int icon;
                if (3 >= battlesOfTheDayCount) {
                    icon = R.drawable.img_battle_of_the_day_1;
                } else if (4 <= battlesOfTheDayCount && battlesOfTheDayCount <= 8) {
                    icon = R.drawable.img_battle_of_the_day_2;
                } else if (9 <= battlesOfTheDayCount && battlesOfTheDayCount <= 15) {
                    icon = R.drawable.img_battle_of_the_day_3;
                } else {
                    icon = R.drawable.img_battle_of_the_day_4;
                }
                battleOfTheDay.setImageResource(icon);
                battleOfTheDay.setClickable(true);
                battleOfTheDay.setOnClickListener(new SafeClickListener() {
                    @Override
                    public final void onClickAction(View v) {
                        // Same pattern as the medals icon, but the battles array and
                        // BattlesOfDayDialog are passed instead.
                        RankingPlayersEntity.PlayersItem.BattlesOfTheDayItem[] battles = item.getBattlesOfTheDay();
                        Bundle bundle = new Bundle();
                        bundle.putString("title_txt", item.getName());
                        bundle.putInt("layout_r_id", R.layout.dialog_battles_of_the_day);
                        bundle.putSerializable("message", battles);

                        MessageDialog dialog = DialogFactory.instantiate(BattlesOfDayDialog.class, bundle, null);
                        dialog.addDismissListener(new BattlesDialogDismissListener(MedalsRowAdapter.this));
                        dialog.show(getFragmentManager(), "battels_of_the_day_dialog");
                    }
                });
            } else {
                battleOfTheDay.setImageResource(R.drawable.img_battle_of_the_day_holder);
            }

            ImageView playerDescription = (ImageView) v.findViewById(R.id.profile_message);
            playerDescription.setClickable(false);
            String description = item.getPlayerDescription();
            // equals is called on the description itself, so getPlayerDescription must not return
            // null. Only an empty string selects the placeholder.
            if (!description.equals("")) {
                playerDescription.setImageResource(R.drawable.img_ranking_message);
                playerDescription.setClickable(true);
                playerDescription.setOnClickListener(new SafeClickListener() {
                    @Override
                    public final void onClickAction(View v) {
                        // This dialog is built directly from the name and the description, with no
                        // bundle. Both are read again from the item at tap time.
                        MessageDialog dialog = DialogFactory
                                .createWithTitleAndMessage(DialogScreen.DialogType.SETTINGS, item.getName()
                                , item.getPlayerDescription(), null);
                        dialog.addDismissListener(new PlayerDescriptionDismissListener(MedalsRowAdapter.this));
                        dialog.show(getFragmentManager(), "playerDescription");
                    }
                });
            } else {
                playerDescription.setImageResource(R.drawable.img_ranking_message_holder);
            }
        }

        // Gives the dismiss listeners access to the owning fragment
        final RankingPlayersFragment getOwnerFragment() {
            return RankingPlayersFragment.this;
        }
    }

    //--------------------------------------------------------------------------
    // Fields
    //--------------------------------------------------------------------------

	public final PlayerRowAdapter playerColumn = new PlayerRowAdapter();
	/**
	 * Together with playerColumn, these adapters are created once per fragment and shared by every
	 * ItemAdapter that onEntriesChanged builds.
	 */
	public final HonorRowAdapter honorColumn = new HonorRowAdapter();
	public final MedalsRowAdapter medalsColumn = new MedalsRowAdapter();

	//--------------------------------------------------------------------------
	// Methods
	//--------------------------------------------------------------------------

	@Override
	public final void updateHeader() {
		int firstColumnTitle;
		int secondColumnTitle;
		int thirdColumnIcon;
		int fourthColumnIcon;

		// Any page other than 1 or 2 gets the page 0 headers through the shared default case. Page
		// 2 uses an empty first title and passes 0 for the third icon.
		switch (currentPage) {
            case 0:
            default:
                firstColumnTitle = R.string.ranking_alliance;
                secondColumnTitle = R.string.ranking_net_poits;
                thirdColumnIcon = R.drawable.evolution_army;
                fourthColumnIcon = R.drawable.img_pictogram_points;
                break;
            case 1:
            	firstColumnTitle = R.string.ranking_military_poits;
            	secondColumnTitle = R.string.ranking_honer;
            	thirdColumnIcon = R.drawable.evolution_battles;
            	fourthColumnIcon = R.drawable.img_pictogram_honor;
            	break;
            case 2:
                firstColumnTitle = R.string.ui_empty_string;
                secondColumnTitle = R.string.ranking_status;
                thirdColumnIcon = 0;
                fourthColumnIcon = R.drawable.status;
                break;
		}

		setupColumnHeaders(firstColumnTitle, secondColumnTitle, thirdColumnIcon, fourthColumnIcon);
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.ranking_net_points_menu);
	}

	@Override
	public final void onHoldingResult(Bundle savedInstanceState, Object result) {
		// Re-enabling comes before the blocking-message check, so a result that carries a blocking
		// message still unblocks the layout disabled by a name tap.
		enableLayout();
		onLanguageChanged();
		BaseEntity entity = (BaseEntity) result;
        handleEntityMessages(entity);
        // return when the entity carries a blocking message
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }

        // Three result types are handled: list data, a player dialog and an alliance dialog. Any
        // other entity is ignored after its messages are handled.
        if (result instanceof RankingPlayersEntity) {
            addModelEntries((RankingPlayersEntity) result);
        } else if (result instanceof RankingPlayersDialogEntity) {
            final RankingPlayersDialogEntity resultEntity = (RankingPlayersDialogEntity) result;
            ControllerProvider dialogController = AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The hosting activity must implement Controller.ControllerCallbacks, otherwise this
            // cast throws.
            dialogController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class, resultEntity,
                    dialogController, savedInstanceState, null);
            // Unlike the alliance dialog below, the player dialog gets a dismiss listener and a
            // button callback bound to this fragment.
            dialog.addDismissListener(new DismissListener(this));
            dialog.callback = new ButtonClickListener(this);
            dialog.show(getDialogFragmentManager(), "playerDialog");
        } else if (result instanceof RankingAlliancesDialogEntity) {
            final RankingAlliancesDialogEntity resultEntity = (RankingAlliancesDialogEntity) result;
            RankingBaseController dialogController = AppUtils.newHelperFor(RankingAlliancesDialog.class);
            dialogController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class, resultEntity,
                    dialogController, savedInstanceState, null);
            dialog.show(getDialogFragmentManager(), "playerDialog");
        }
	}

	@Override
	public final void onEntriesChanged() {
	    ArrayList<PlayersItem> sortedEntries = this.sortedEntries;
		// The snapshot is taken before the isAdded check. When the fragment is detached the
		// adapters are not rebuilt and the previous ones stay in pageAdapters.
		PlayersItem[] data = sortedEntries.toArray(new PlayersItem[sortedEntries.size()]);
		if (!isAdded()) {
			return;
		}
		FragmentActivity context = getActivity();
		// All three pages share one data array, so a change of page only swaps which adapter is
		// used.
		pageAdapters[0] = new ItemAdapter<PlayersItem>(context, playerColumn, data);
		pageAdapters[1] = new ItemAdapter<PlayersItem>(context, honorColumn, data);
		pageAdapters[2] = new ItemAdapter<PlayersItem>(context, medalsColumn, data);
	}

	@Override
	public final ArrayList<View> createPageItems() {
		ArrayList<View> arrayList = new ArrayList<View>();
        IOButton firstPageButton = new IOButton(getActivity());
        firstPageButton.setText(R.string.ranking_top);
        // The button ids 0, 1 and 2 stay fixed even when the my-rank button is left out. The list
        // therefore holds two or three buttons, and footerClickListener can still tell them apart
        // by id.
        firstPageButton.setId(0);
        firstPageButton.setOnClickListener(footerClickListener);
        arrayList.add(firstPageButton);

        RankingPlayersEntity model = this.model;
		if (model.isMyRankAvailable()) {
            IOButton userPageButton = new IOButton(getActivity());
            userPageButton.setText(R.string.ranking_my_rank);
            userPageButton.setId(1);
            userPageButton.setOnClickListener(footerClickListener);
            arrayList.add(userPageButton);
		}

        IOButton searchPageButton = new IOButton(getActivity());
        searchPageButton.setText(R.string.ranking_search);
        searchPageButton.setId(2);
        searchPageButton.setOnClickListener(footerClickListener);
        arrayList.add(searchPageButton);

        return arrayList;
	}

	@Override
	public final int getPageCount() {
		return 2;
	}

	@Override
	public final void onLastPageClicked() {
        RankingSubController controller = this.controller;
        // Here PlayersRankingCallback gets only the listener and loadPlayers is called, while
        // loadPage below passes the controller too and asks for a specific page.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new PlayersRankingCallback(controller
                .listener)).loadPlayers();
	}

	@Override
	public final void loadPage(int page) {
        RankingSubController controller = this.controller;
        // The page number is passed to the service unchanged.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new RankingPassCallback(controller
                , controller.listener)).loadPlayersPage(page);
	}

	@Override
	public final void onMyRankClicked() {
		RankingSubController controller = this.controller;
		Bundle bundle = new Bundle();
		bundle.putInt("arg_from", 4);
		// No data is loaded here: the request is handed to the controller's listener, which
		// navigates to PlayerSearchFragment with the bundle as arguments.
		NavigationRequest request = new NavigationRequest<>(PlayerSearchFragment.class, null, bundle);
		controller.listener.onNavigate(request);
	}

	@Override
	public final void onFirstPageClicked() {
        RankingSubController controller = this.controller;
        // The first page is requested as page 1.
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new PlayersRankingCallback(controller
                .listener)).loadPlayersPage(1);
	}

	@Override
	public final void onResetRequested() {
		// After a return from search, the first reset only removes the flag, and the next reset
		// runs the lookup below.
		if (params != null && params.containsKey("from_search")) {
			params.remove("from_search");
		} else {
			// Finds the user's own entry by matching rank and copies its id and alliance id into
			// shared static state, stopping at the first match. For example, with userRank 57 and
			// ranks 51–60 loaded, the item ranked 57 is used. If no item matches, nothing changes.
			RankingModel.RankingPlayerItem[] items = model.getPlayers();
			int userRank = model.getUserRank();
			if (items == null) {
				return;
			}
			for (RankingModel.RankingPlayerItem item : items) {
				if (item.getRank() == userRank) {
					UserSingleton.getInstance().authVersion = item.getId();
					PelriRelV6App.lastSelectedId = item.getAllianceId();
					break;
				}
			}
		}
	}
}
