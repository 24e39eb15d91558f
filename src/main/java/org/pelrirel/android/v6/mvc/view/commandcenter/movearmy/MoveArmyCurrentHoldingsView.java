/*
 * Lets the player choose target holdings, grouped by kind, for the units passed in the unitItems
 * argument, and sends those units to garrison or field there. loadItems builds one HoldingsGroup
 * per non-empty kind, bindItem renders each group with an all/reset button, and HoldingItemFactory
 * renders each holding as a tagged ImageButton. Selection is kept both on the HoldingItem2 models
 * and on the views recorded in holdingViews and groupButtons, and HoldingsClickListener keeps the
 * two in step, limits the selection to one holding kind and updates the free garrison total. The
 * footer buttons with ids 1 and 2 call sendMoveArmy, which posts the distinct selected holding
 * ids.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.dialog3.MapHoldingsController;
import app.movearmy.CurrentMoveCallback;
import app.movearmy.MoveArmyLoader;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.movearmy.MoveArmyCurrentAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.Units;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.Unit;

public class MoveArmyCurrentHoldingsView extends
		BaseListViewFragment<MoveArmyCurrentHoldingsEntity, MoveArmyLoader, Object>
		implements MapHoldingsController.HoldingResultListener {

	/**
	 * Shared by the footer buttons, group buttons and holding tiles; it tells them apart by id and
	 * by view class.
	 */
	public final HoldingsClickListener clickListener = new HoldingsClickListener(this);

	/**
	 * Holding tiles recorded as they are first inflated; their tags carry the HoldingItem2 shown.
	 */
	public ArrayList<View> holdingViews;
	public IOButton garrisonButton;
	public IOButton fieldButton;
	public TextView freeGarrisonText;
	/**
	 * The group button or tile tapped last, whose tag type decides whether a tile tap starts a
	 * fresh selection.
	 */
	public View lastClickedView;
	/**
	 * Units to move, copied from the fragment arguments.
	 */
	public Units[] units;
	public ArrayList<Button> groupButtons;

	@Override
	public final void initViews(View rootView) {
		super.initViews(rootView);
		final String unitItems = "unitItems";
		// The parcelables are copied into a Units array, so each element must be a Units;
		// otherwise System.arraycopy throws ArrayStoreException.
		Parcelable[] p1 = params.getParcelableArray(unitItems);
		Units[] units1 = new Units[p1.length];
		System.arraycopy(p1, 0, units1, 0, p1.length);
		units = units1;
		((MoveArmyLoader) controller).updateListener = this;
		listView.setDividerHeight(0);
		holdingViews = new ArrayList<View>();
		groupButtons = new ArrayList<Button>();
	}

	@Override
	public final int getItemLayoutId(int index) {
		return R.layout.move_army_holdings_item;
	}

	@Override
	public final int getFooterLayoutId() {
		return R.layout.textview_twocolumn_footer;
	}

	/**
	 * Titles the row after the concrete class of its first holding, falling back to group type 4
	 * for trading posts and to an empty string otherwise. The all button is tagged with its group
	 * and recorded so the listener can relabel it; in right-to-left locales title and button align
	 * right.
	 */
	@Override
	public final void bindItem(View view, int index, Object item) {
		HoldingsGroup group = (HoldingsGroup) item;
		TextView orderTitle = (TextView) view.findViewById(R.id.title);
		if (LocaleManager.rtl) {
			orderTitle.setGravity(Gravity.RIGHT);
		} else {
			orderTitle.setGravity(Gravity.LEFT);
		}
		HoldingItem2 item2 = group.holdings[0];
		orderTitle.setText(item2 instanceof MoveArmyCurrentHoldingsEntity.ProvincesItem ? R.string.move_army_provinces
				: item2 instanceof MoveArmyCurrentHoldingsEntity.ColoniesItem ? R.string.move_army_colonies
						: item2 instanceof MoveArmyCurrentHoldingsEntity.MilitaryPostsItem ? R.string.move_army_military_post
								: item2 instanceof MoveArmyCurrentHoldingsEntity.RallyPointsItem ? R.string.move_army_rally_points
										: item2 instanceof MoveArmyCurrentHoldingsEntity.CastlesItem ? R.string.move_army_casttles
												: group.type == 4 ? R.string.trade_posts
														: R.string.ui_empty_string);

		ExpandableHeightGridView holdingList = (ExpandableHeightGridView) view
				.findViewById(R.id.grid_view);
		holdingList.setAdapter(new ItemAdapter(getActivity(),
				new HoldingItemFactory(), group.holdings));
		Button all = (Button) view.findViewById(R.id.all);
		all.setTag(group);
		all.setOnClickListener(clickListener);
		if (LocaleManager.rtl) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) all.getLayoutParams();
			lp.gravity = Gravity.RIGHT;
			all.setLayoutParams(lp);
		}
		groupButtons.add(all);
	}

	@Override
	public final void onBeforeListSetup(View view) {
		// The free garrison line starts at 0 until holdings are picked. The move buttons get ids 1
		// for garrison and 2 for field, which the listener switches on; their order is swapped for
		// right-to-left locales.
		freeGarrisonText = (TextView) baseViewFooter.findViewById(R.id.text_view);
		freeGarrisonText.setText(String.format(
				getLabel(R.string.move_army_free_garrison), 0));
		ArrayList<View> views = new ArrayList<View>();
		garrisonButton = new IOButton(getActivity());
		garrisonButton.setText(R.string.move_army_to_garrison);
		garrisonButton.setId(1);
		garrisonButton.setOnClickListener(clickListener);
		fieldButton = new IOButton(getActivity());
		fieldButton.setText(R.string.move_army_to_field);
		fieldButton.setId(2);
		fieldButton.setOnClickListener(clickListener);
		if (LocaleManager.rtl) {
			views.add(garrisonButton);
			views.add(fieldButton);
		} else {
			views.add(fieldButton);
			views.add(garrisonButton);
		}
		TwoColumnsLayout twoColumnsLayout = (TwoColumnsLayout) baseViewFooter
				.findViewById(R.id.two_column);
		twoColumnsLayout.setViews(views);
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.move_army);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	/**
	 * A move result's messages are shown and both move buttons are re-enabled, since the listener
	 * disabled them when the move was sent.
	 */
	@Override
	public final void onHoldingResult(Bundle bundle, Object result) {
		onLanguageChanged();
		if (result instanceof MoveArmyCurrentMoveEntity) {
			handleEntityMessages((MoveArmyCurrentMoveEntity) result);
			garrisonButton.setEnabled(true);
			fieldButton.setEnabled(true);
		}
	}

	@Override
	public final void updateContent() {
		// Both tracking lists are emptied here; bindItem and HoldingItemFactory refill them as
		// rows are bound.
		super.updateContent();
		groupButtons.clear();
		holdingViews.clear();
	}

	@Override
	public final Object[] loadItems() {
		ArrayList<HoldingsGroup> groups = new ArrayList<HoldingsGroup>();
		MoveArmyCurrentHoldingsEntity.ProvincesItem[] provinceItems = model
				.getProvinces();
		MoveArmyCurrentHoldingsEntity.ColoniesItem[] colonieItems = model
				.getColonies();
		MoveArmyCurrentHoldingsEntity.MilitaryPostsItem[] militaryPostItems = model
				.getMilitaryPosts();
		MoveArmyCurrentHoldingsEntity.RallyPointsItem[] rallyItems = model
				.getRallyPoints();
		MoveArmyCurrentHoldingsEntity.CastlesItem[] castleItems = model
				.getCastles();
		MoveArmyCurrentHoldingsEntity.TradingPostItem[] tradePostItems = model
				.getTradingPosts();

		addHoldingGroup(groups, provinceItems, 2);
		addHoldingGroup(groups, colonieItems, 3);
		addHoldingGroup(groups, militaryPostItems, 5);
		// trading posts are offered only when every unit is a light spy
		boolean onlySpies = true;
		for (Units unit : units) {
			if (!unit.getType().equalsIgnoreCase(Unit.LIGHT_SPY.describe())) {
				onlySpies = false;
				break;
			}
		}
		if (onlySpies) {
			addHoldingGroup(groups, tradePostItems, 4);
		}

		addHoldingGroup(groups, rallyItems, 21);
		addHoldingGroup(groups, castleItems, 22);

		return groups.toArray(new HoldingsGroup[groups.size()]);
	}

	public static void addHoldingGroup(ArrayList<HoldingsGroup> list,
			HoldingItem2[] items, int type) {
		if (items != null && items.length > 0) {
			list.add(new HoldingsGroup(type, items));
		}
	}

	/**
	 * Deselects every tracked tile and its holding and sets every group back to allState 0, so its
	 * next tap selects the group.
	 */
	public final void resetSelection() {
		for (int i = 0; i < holdingViews.size(); i++) {
			ImageButton holdingView = (ImageButton) holdingViews.get(i);
			HoldingItem2 item2 = (HoldingItem2) holdingView.getTag();
			holdingView.setSelected(false);
			item2.setSelected(false);
		}
		for (int i = 0; i < groupButtons.size(); i++) {
			Button button = groupButtons.get(i);
			HoldingsGroup group = (HoldingsGroup) button.getTag();
			group.allState = 0;
		}
	}

	/**
	 * Returns selected tiles, keeping only the first tile per holding id; if two tracked tiles
	 * both carry a selected holding with id 12, only the first is returned.
	 */
	public final ArrayList<View> getSelectedHoldingViews() {
		ArrayList<View> selectedHoldingViews = new ArrayList<View>();
		int i = 0;
		do {
			ImageButton holdingView = (ImageButton) holdingViews.get(i);
			HoldingItem2 item2 = (HoldingItem2) holdingView.getTag();
			int id = item2.getId();
			if (item2.isSelected()) {
				boolean alreadySelected = false;
				for (int j = 0; j < selectedHoldingViews.size(); j++) {
					int id2 = ((HoldingItem2) selectedHoldingViews.get(j)
							.getTag()).getId();
					if (id == id2) {
						alreadySelected = true;
						break;
					}
				}
				if (!alreadySelected) {
					selectedHoldingViews.add(holdingView);
				}
			}
			i++;
		} while (i < holdingViews.size());
		return selectedHoldingViews;
	}

	/**
	 * Counts selected holdings over all tracked tiles; when any exists, the distinct selected ids
	 * are wrapped as Holdings and sent with the units, moveType and the model's alliance flag
	 * through CurrentMoveCallback. moveType is 1 from the garrison button and 2 from the field
	 * button. With nothing selected a notice appears and both buttons are re-enabled.
	 */
	public static void sendMoveArmy(MoveArmyCurrentHoldingsView that,
			int moveType) {
		ArrayList<Holdings> holdingWrappers;
		Holdings[] holdings;
		int i;
		int selectedForAll = 0;
		for (i = 0; i < that.holdingViews.size(); i++) {
			HoldingItem2 item = (HoldingItem2) that.holdingViews.get(i)
					.getTag();
			if (item.isSelected()) {
				selectedForAll++;
			}
		}
		if (selectedForAll > 0) {
			ArrayList<View> selectedHoldings = that.getSelectedHoldingViews();
			holdingWrappers = new ArrayList<Holdings>();
			boolean inAlliance;
			for (i = 0; i < selectedHoldings.size(); i++) {
				HoldingItem2 item = (HoldingItem2) selectedHoldings.get(i)
						.getTag();
				if (item.isSelected()) {
					int id = item.getId();
					holdingWrappers.add(that.new Holdings(id));
				}
			}
			holdings = holdingWrappers
					.toArray(new Holdings[holdingWrappers.size()]);
			inAlliance = that.model
					.isInAllianceHolding();
			MoveArmyLoader controller = that.controller;
			Units[] units1 = that.units;
			MoveArmyCurrentAsyncService service = AsyncServiceFactory
					.createAsyncService(
							MoveArmyCurrentAsyncService.class,
							new CurrentMoveCallback(controller, controller.listener,
									inAlliance));
			service.moveArmy(moveType, units1, holdings);
		} else {
			that.showNoticeDialog(that
					.getLabel(R.string.move_army_no_selected_holdings));
			that.garrisonButton.setEnabled(true);
			that.fieldButton.setEnabled(true);
		}
	}

	/**
	 * A group of holdings of one type; it is Selectable so its type can be read like a holding's,
	 * and its selection methods do nothing.
	 */
	public static final class HoldingsGroup implements Selectable {

		public final HoldingItem2[] holdings;
		public final int type;
		// 0 = all
		// 1 = reset
		public int allState = 0;

		public HoldingsGroup(int type, HoldingItem2[] holdings) {
			this.type = type;
			this.holdings = holdings;
		}

		@Override
		public final void setSelected(boolean selected) {
		}

		@Override
		public final boolean isSelected() {
			return false;
		}

		@Override
		public final int getType() {
			return type;
		}
	}

	public final class HoldingItemFactory implements ViewFactory {

		@Override
		public final View createView(LayoutInflater inflater, int position,
				Object item, View convertView, ViewGroup parent) {
			HoldingItem2 holdingItem = (HoldingItem2) item;
			// Only a newly inflated view is added to holdingViews; every view, new or reused, is
			// set up and tagged with the holding of this position.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.component_espionage_holding_item, null);
				holdingViews.add(convertView
						.findViewById(R.id.espionage_holding_item));
			}
			ImageButton holding = (ImageButton) convertView
					.findViewById(R.id.espionage_holding_item);
			holding.setBackgroundResource(GameIconResolver
					.getProvinceIconSelector(holdingItem.getType()));
			holding.setOnClickListener(clickListener);
			holding.setTag(holdingItem);
			holding.setSelected(holdingItem.isSelected());
			TextView holdingNum = (TextView) convertView
					.findViewById(R.id.espionage_holding_number_txt_v);

			holdingNum.setText(String.valueOf(holdingItem
					.getHoldingNumber()));
			return convertView;
		}
	}

	public interface Selectable {
		void setSelected(boolean selected);

		boolean isSelected();

		int getType();
	}

	public interface HoldingItem2 extends Selectable {
		int getHoldingNumber();

		int getId();

		int getGarrisonSize();
	}

	/**
	 * Serializable wrapper carrying only a holding id for the move request.
	 */
	public class Holdings implements Serializable {

		private static final long serialVersionUID = -4370097205824698532L;
		private int id;

		public Holdings(int id) {
			this.id = id;
		}

	}

	public static final class HoldingsClickListener extends
			SafeClickListener {

		public final MoveArmyCurrentHoldingsView that;

		public HoldingsClickListener(MoveArmyCurrentHoldingsView that) {
			that.super();
			this.that = that;
		}

		/**
		 * Ids 1 and 2 send a move and return at once. Any other tap goes through selectGroup,
		 * after which each group button is relabelled: when every tracked tile of its type is
		 * selected it reads reset with allState 1, otherwise all with allState 0, so 3 of 3
		 * selected gives reset and 2 of 3 gives all. A type with no tracked tiles counts as fully
		 * selected.
		 */
		@Override
		public final void onClickAction(View v) {
			switch (v.getId()) {
			case 1:
				that.garrisonButton.setEnabled(false);
				that.fieldButton.setEnabled(false);
				sendMoveArmy(that, 1);
				return;
			case 2:
				that.garrisonButton.setEnabled(false);
				that.fieldButton.setEnabled(false);
				sendMoveArmy(that, 2);
				return;
			default:
				selectGroup(v);
				break;
			}
			for (int i = 0; i < that.groupButtons.size(); i++) {
				Button b = that.groupButtons.get(i);
				HoldingsGroup group = (HoldingsGroup) b.getTag();
				int type = group.type;
				int limit = 0;
				int selected = 0;
				for (int j = 0; j < that.holdingViews.size(); j++) {
					ImageButton holdingView = (ImageButton) that.holdingViews
							.get(j);
					HoldingItem2 item2 = (HoldingItem2) holdingView.getTag();
					if (type == item2.getType()) {
						limit++;
						if (item2.isSelected()) {
							selected++;
						}
					}
				}
				if (limit == selected) {
					b.setText(R.string.campaign_reset);
					group.allState = 1;
				} else {
					b.setText(R.string.campaign_all);
					group.allState = 0;
				}
			}
			// Sums the garrison sizes of the distinct selected holdings for the footer, so
			// selected holdings with 100 and 50 show 150.
			int totalSelection = 0;
			ArrayList<View> selectedHoldings = that.getSelectedHoldingViews();
			for (int i = 0; i < selectedHoldings.size(); i++) {
				ImageButton btn = (ImageButton) selectedHoldings.get(i);
				HoldingItem2 item2 = (HoldingItem2) btn.getTag();
				if (item2.isSelected()) {
					totalSelection += item2.getGarrisonSize();
				}
			}
			String garrisonSize = String.format(
					that.getLabel(R.string.move_army_free_garrison),
					totalSelection);
			that.freeGarrisonText.setText(garrisonSize);
			that.hideContent();
		}

		/**
		 * ImageButton does not extend Button, so the two checks separate group buttons from
		 * holding tiles. A group tap with allState 0 clears everything and selects all tiles of
		 * its type; with allState 1 it only clears. A tile tap toggles that tile, and if the last
		 * tapped view had another type it clears all tiles and selects only this one, which keeps
		 * the selection to a single holding kind.
		 */
		private void selectGroup(View v) {
			if (v instanceof Button) {
				HoldingsGroup group = (HoldingsGroup) v.getTag();
				int type = group.type;
				that.lastClickedView = v;
				switch (group.allState) {
				case 0:
					that.resetSelection();
					for (int i = 0; i < that.holdingViews.size(); i++) {
						ImageButton holdingView = (ImageButton) that.holdingViews
								.get(i);
						Selectable item2 = (Selectable) holdingView.getTag();
						if (item2.getType() == type) {
							holdingView.setSelected(true);
							item2.setSelected(true);
						}
					}
					break;
				case 1:
					that.resetSelection();
					break;
				}
			} else if (v instanceof ImageButton) {
				Selectable holdingItem = (Selectable) v.getTag();
				if (holdingItem.isSelected()) {
					holdingItem.setSelected(false);
					v.setSelected(false);
				} else {
					v.setSelected(true);
					holdingItem.setSelected(true);
				}
				if (that.lastClickedView != null) {
					Selectable modelItem = (Selectable) that.lastClickedView
							.getTag();
					Selectable currentItem = (Selectable) v.getTag();
					int model1Type = modelItem.getType();
					int currentType = currentItem.getType();
					if (model1Type != currentType) {
						for (int i = 0; i < that.holdingViews.size(); i++) {
							ImageButton holdingView = (ImageButton) that.holdingViews
									.get(i);
							holdingView.setSelected(false);
							HoldingItem2 h2 = (HoldingItem2) holdingView
									.getTag();
							h2.setSelected(false);
						}
						currentItem.setSelected(true);
						v.setSelected(true);
					}
				}
				that.lastClickedView = v;
			}
		}
	}
}
