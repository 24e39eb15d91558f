/*
 * Shows a wonders ranking screen: a row of wonder icons and a list of players ranked on the
 * selected wonder. Taps on a wonder, a player name or an alliance name go through onClick, which
 * disables input and starts a RankingAsyncService request. onHoldingResult takes a result, makes
 * the screen usable again and opens a player or alliance dialog. updateContent copies the model's
 * selected wonder, bonus and player rows into the two adapters. The selected wonder index lives in
 * WonderPositionAdapter.selectedPosition, which the click listener, the icon binding and onClick
 * all share.
 */
package org.pelrirel.android.v6.mvc.view.ranking;

import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.task.AppUtils;
import app.dialog3.MapHoldingsController;
import app.service.results.AllianceRankingCallback;
import app.service.results.ControllerProvider;
import app.service.results.RankingBaseController;
import app.service.results.RankingPlayerController;
import app.service.results.UserIdCallback;
import app.service.results.WondersRankingCallback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.AutoResizeTextView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

import ranking2.InviteConfirmListener;
import ranking2.RankingAlliancesDialog;
import ranking2.RankingPlayerDialog;
import ranking2.WondersDialogDismissListener;

public class RankingWondersView
		extends AbstractView<RankingWondersEntity, RankingPlayerController>
		implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

	public RecyclerView wondersRecycler;
	public RecyclerView rankingRecycler;
	public TextView bonusText;
	public View emptyView;

	/**
	 * In initViews both adapters get this view as their click listener, so every tap on a wonder,
	 * player or alliance reaches onClick.
	 */
	public WonderPositionAdapter positionAdapter;
	public PlayersRankingAdapter playersAdapter;

	/**
	 * Only the count and order of the constants are used: the count sets how many wonder icons are
	 * shown (18), and each ordinal stands for a list position.
	 */
	public enum WonderOnPositionEnum {
		THE_WAR_MASTERS_ALTAR, THE_AQUEDUCT, THE_MYSTICAL_OBELISK,
        THE_FIRE_SUMMIT, THE_HEAVENS_TOWER, THE_SUN_PYRAMIDS,
        THE_GENERAL, THE_GREAT_HORSEMAN, THE_PALACE_OF_DAWN,
        THE_GOLDEN_WATCHTOWER, THE_MYSTIC_GROUNDS, THE_DRAGONS_BLOCKADE,
        THE_FORBIDDEN_PALACE, THE_GATE_OF_VICTORY, THE_GARDENS_OF_LIFE,
        THE_TEMPLE_OF_DOOM, THE_TOMB_OF_WAR, THE_ANCIENT_OBSERVATORY
	}

	public static final class WonderViewHolder extends RecyclerView.ViewHolder {
		public final ImageView wonderImage;

		public WonderViewHolder(View v) {
			super(v);
			wonderImage = v.findViewById(R.id.wonder);
		}
	}

	public static final class PlayerRankingViewHolder extends RecyclerView.ViewHolder {
		public final TextView positionText;
		public final TextView levelText;
		public final TextView playerLevelText;
		public final TextView playerNameText;
		public final TextView allianceNameText;
		public final TextView bonusText;

		public PlayerRankingViewHolder(View v) {
			super(v);
			positionText = v.findViewById(R.id.position);
			levelText = v.findViewById(R.id.level);
			playerLevelText = v.findViewById(R.id.player_level);
			playerNameText = v.findViewById(R.id.player_name);
			allianceNameText = v.findViewById(R.id.alliance_name);
			bonusText = v.findViewById(R.id.bonus);
		}
	}

	/**
	 * Shows one icon per enum constant, and draws the icon at selectedPosition with the selected
	 * tab background.
	 */
	public static final class WonderPositionAdapter extends RecyclerView.Adapter<WonderViewHolder> {

		public final View.OnClickListener itemClickListener;
		public int selectedPosition;

		public WonderPositionAdapter(View.OnClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
		}

		@NonNull
		@Override
		public WonderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View wonder = inflater.inflate(R.layout.ranking_wonder_item, parent, false);

			return new WonderViewHolder(wonder);
		}

		@Override
		public void onBindViewHolder(@NonNull WonderViewHolder holder, int position) {
			// The first two list positions map to the last two wonder ids and the rest shift down
			// by one. Position 0 gives 17, position 1 gives 18, position 2 gives 1 and position 17
			// gives 16. onClick uses the same mapping.
			int wonderId = position == 0 ? 17 :
						   position == 1 ? 18 :
						   position - 1;

			holder.wonderImage.setImageResource(GameIconResolver.getWonderHomeImage(wonderId));
			// Positions run from 0 to 17, so the loop finds the constant whose ordinal equals
			// position, and curWonderPosition ends up equal to position.
			int curWonderPosition = 0;
			for (WonderOnPositionEnum w : WonderOnPositionEnum.values()) {
				if (w.ordinal() == position){
					curWonderPosition = w.ordinal();
					break;
				}
			}
			holder.wonderImage.setBackgroundResource(curWonderPosition == selectedPosition ?
														   R.drawable.bm_tab_btn_selected :
														   R.drawable.bm_tab_btn);

			// Each bind attaches a new listener, so a recycled holder always reports its current
			// position.
			holder.wonderImage.setOnClickListener(new WonderPositionClickListener(this, position));
		}

		@Override
		public int getItemCount() {
			return WonderOnPositionEnum.values().length;
		}
	}

	/**
	 * updateContent assigns items directly, and a null array shows no rows.
	 */
	public static final class PlayersRankingAdapter extends RecyclerView.Adapter<PlayerRankingViewHolder> {
		public final View.OnClickListener itemClickListener;
		public RankingWondersEntity.PlayersRankingItem[] items;

		public PlayersRankingAdapter(View.OnClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.length;
		}

		@NonNull
		@Override
		public PlayerRankingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

			LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View v = inflater.inflate(R.layout.ranking_wonder_player_item, parent, false);

			return new PlayerRankingViewHolder(v);
		}

		@Override
		public void onBindViewHolder(@NonNull PlayerRankingViewHolder holder, int position) {
			// Rows alternate dark and light backgrounds by index. The colour is set again on every
			// bind because holders are recycled.
			if (position % 2 == 0) {
				androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, holder.itemView);
			} else {
				androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, holder.itemView);
			}

			RankingWondersEntity.PlayersRankingItem playerItem = items[position];

			// The rank is the row index plus one, so row 0 shows 1.
			String positionValue = LocaleManager.format("%d", Integer.valueOf(position + 1));
			holder.positionText.setText(positionValue);

			String wonderLevel = LocaleManager.format("%d", playerItem.getWonderLevel());
			holder.levelText.setText(wonderLevel);

			String playerLevel = LocaleManager.format("%d", playerItem.getPlayerLevel());
			holder.playerLevelText.setText(playerLevel);

			long playerId = playerItem.getPlayerId();
			String playerName = playerItem.getPlayerName();
			holder.playerNameText.setText(playerName);
			// onClick reads this Long tag back and narrows it to int when the name is tapped.
			holder.playerNameText.setTag(playerId);
			ViewUtils.makeClickable(holder.playerNameText.getContext(), holder.playerNameText, this.itemClickListener, true);

			String allianceName = playerItem.getAllianceName();
			// With no alliance the text is cleared and the listener and tag from a recycled row
			// are removed, so clicking the empty text does nothing.
			if (allianceName == null) {
				holder.allianceNameText.setText("");
				holder.allianceNameText.setOnClickListener(null);
				holder.allianceNameText.setTag(null);
			} else {
				// The alliance id goes into the tag, and onClick only opens alliances whose id is
				// positive.
				ViewUtils.makeClickable(holder.allianceNameText.getContext(), holder.allianceNameText, this.itemClickListener, false);
				long allianceId = playerItem.getAllianceId();
				holder.allianceNameText.setTag(allianceId);
				holder.allianceNameText.setText(allianceName);
			}

			String bonus = playerItem.getWonderBonus();
			holder.bonusText.setText(bonus);
		}
	}

	/**
	 * Returns the controller field to callers that hold only the view.
	 */
	public static Controller getControllerOf(RankingWondersView view) {
		return view.controller;
	}

	@Override
	public final int getLayoutResourceId() {
		return R.layout.ranking_wonders_view;
	}

	@Override
	public final boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public final String getTitleText() {
		return null;
	}

	@Override
	public final void setTitle(String title) {
		viewTitle.setText(title);
	}

	@Override
	public final void onHoldingResult(Bundle bundle, Object result) {
		// The layout is enabled again and the texts refreshed before the result is checked, so a
		// blocking message still leaves the screen usable.
		enableLayout();
		hideContent();
		onLanguageChanged();
		BaseEntity entity = (BaseEntity) result;

		handleEntityMessages(entity);

		if (hasBlockingMessage(entity)) {
			return;
		}

		// A player result opens a dialog that reports dismissal and invite confirmation back to
		// this view. An alliance result opens a dialog with neither. Both dialogs use the tag
		// playerDialog.
		if (result instanceof RankingPlayersDialogEntity) {
			ControllerProvider pl = AppUtils.newHelperFor(RankingPlayerDialog.class);
			// This cast needs the hosting activity to implement ControllerCallbacks.
			pl.listener = (Controller.ControllerCallbacks) getActivity();
			LoadingDialogBase switchAccDialog = DialogFactory.instantiateWithData(
					RankingPlayerDialog.class, (RankingPlayersDialogEntity) result, pl, bundle, null);
			switchAccDialog.addDismissListener(new WondersDialogDismissListener(RankingWondersView.this));
			switchAccDialog.callback = new InviteConfirmListener(RankingWondersView.this);

			switchAccDialog.show(getDialogFragmentManager(), "playerDialog");
		} else if (result instanceof RankingAlliancesDialogEntity) {
			RankingBaseController pl = AppUtils.newHelperFor(RankingAlliancesDialog.class);
			pl.listener = (Controller.ControllerCallbacks) getActivity();
			LoadingDialogBase switchAccDialog = DialogFactory.instantiateWithData(
					RankingAlliancesDialog.class, (RankingAlliancesDialogEntity) result, pl, bundle, null);
			switchAccDialog.show(getFragmentManager(), "playerDialog");
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		// Stretches the first child of the title container to full width. The title shows the
		// wonder name, and it can shrink to text size 10, which needs viewTitle to be an
		// AutoResizeTextView.
		ViewGroup titleContainer = viewTitleBar.findViewById(R.id.view_title_container);
		View titleTextView = titleContainer.getChildAt(0);
		titleTextView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		titleTextView.requestLayout();
		((AutoResizeTextView)viewTitle).setMinTextSize(10.0f);

		wondersRecycler = view.findViewById(R.id.wonders_recycler);
		positionAdapter = new WonderPositionAdapter(this);
		wondersRecycler.setAdapter(positionAdapter);

		bonusText = view.findViewById(R.id.bonus);

		rankingRecycler = view.findViewById(R.id.recycler_ranking);
		rankingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

		playersAdapter = new PlayersRankingAdapter(this);
		rankingRecycler.setAdapter(playersAdapter);

		emptyView = view.findViewById(R.id.empty);

		// Tapping a header column only shows its title as a tooltip.
		setupColumnSort(view, R.string.alliance_position, R.id.position_column);
		setupColumnSort(view, R.string.wonder_level, R.id.wonder_level_column);
		setupColumnSort(view, R.string.ui_label_name, R.id.player_column);
		setupColumnSort(view, R.string.alliance, R.id.alliance_column);
		setupColumnSort(view, R.string.wonder_bonus, R.id.bonus_column);

		// Registers this view as the controller's update listener once all views and adapters
		// exist.
		controller.updateListener = this;
	}

	@Override
	public final void onClick(View v) {
		// Input is disabled before any branch runs. Only the branches that start no request enable
		// it again here, so further taps stay blocked until the layout is enabled elsewhere.
		disableRootView();
		disableLayout();
		if (v.getId() == R.id.wonder) {
			// WonderPositionClickListener sets selectedPosition before it forwards the click, so
			// this value is the wonder just tapped. It then goes through the icon mapping: for
			// example, position 1 loads wonder 18.
			int selected = positionAdapter.selectedPosition;
			AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
					new WondersRankingCallback(selected, controller.listener))
					.loadWonders(
							selected == 0 ? 17 :
							selected == 1 ? 18 :
							selected - 1);
		} else if (v.getId() == R.id.player_name) {
			// The tag holds the player id set in PlayersRankingAdapter. It is narrowed to int for
			// the request.
			long uid = (Long) v.getTag();
			AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
					new UserIdCallback(controller, controller.listener, (int) uid))
					.openPlayer((int) uid);
		} else if (v.getId() == R.id.alliance_name) {
			long aid = (Long) v.getTag();
			// Only a positive alliance id starts a request. An id of zero or below restores input
			// at once.
			if (aid > 0) {
				AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
						new AllianceRankingCallback(controller, controller.listener, (int) aid))
						.openAlliance((int) aid);
			} else {
				enableLayout();
				hideContent();
			}
		} else {
			// Any other view id has nothing to load, so input is restored.
			enableLayout();
			hideContent();
		}
	}

	@Override
	public final void updateContent() {
		setTitle(model.getWonderName());

		int pos = model.getSelectedWonderPosition();
		int oldPos = positionAdapter.selectedPosition;
		// Both the old and the new position are redrawn, so only the new icon keeps the selected
		// background. The scroll then brings that icon into view.
		if (oldPos != pos) {
			positionAdapter.selectedPosition = pos;
			positionAdapter.notifyItemChanged(oldPos);
			positionAdapter.notifyItemChanged(pos);
		}
		wondersRecycler.scrollToPosition(pos);

		bonusText.setText(model.getWonderBonus());

		// The model's array is handed to the adapter and the whole list is rebound. A null or
		// empty ranking shows emptyView instead.
		playersAdapter.items = model.getPlayersRanking();
		playersAdapter.notifyDataSetChanged();

		if (model.getPlayersRanking() == null || model.getPlayersRanking().length <= 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}


	/**
	 * Sets a tap on a header column to show a tooltip with the given title string. It returns
	 * without doing anything if the root has no context.
	 */
	public final void setupColumnSort(View root, final int titleResId, int columnId) {

		if (root.getContext() == null) {
			return;
		}

		final View columnView = root.findViewById(columnId);

		columnView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showTooltip(columnView, getString(titleResId));
			}
		});
	}

}
