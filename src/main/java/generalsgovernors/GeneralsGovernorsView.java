/*
 * Shows the holdings of the model's general or governor entity in four grids: provinces, colonies,
 * military posts and trading posts. Each grid has its own HoldingAdapter, and that adapter shares
 * its backing list with this view. So updateContent refreshes a grid by clearing and refilling the
 * shared list and then calling notifyDataSetChanged. initViews must run before updateContent,
 * because it creates the lists and adapters that updateContent uses. loadData starts an async load
 * chosen by getViewType (1 for generals, 2 for governors), and a click on a cell's button goes to
 * HoldingSelectListener.
 */
package generalsgovernors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.mvc.controller.Controller;
import app.greatpeople.GeneralsInDefenseCallback;
import app.greatpeople.GeneralsInDefenseRequest;
import app.greatpeople.GovernorsCallback;
import app.model.LevelledItem;
import app.greatpeoplecallbacks.GreatPersonProfilePage;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.IGeneralGovernor;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.IGeneralGovernorHolding;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.generalsindefense.GeneralsGovernorsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;

/**
 * Abstract class containing common methods for GeneralsInDefense and Governors
 * views
 * 
 * 
 * @param <T>
 *            the extension of {@link IGeneralGovernor} entity for the view
 */
public abstract class GeneralsGovernorsView<T extends IGeneralGovernor> extends AbstractView<T, GeneralsInDefenseRequest> {

	/**
	 * Backing lists of IGeneralGovernorHolding entries, each shared by reference with one adapter
	 * below; created in initViews and refilled on every updateContent.
	 */
	public ArrayList provinceHoldings;
	public ArrayList colonyHoldings;
	public ArrayList militaryPointHoldings; // only for general
	public ArrayList tradePointHoldings;
	/**
	 * Only provincesAdapter is built with isProvinceGrid true, which HoldingSelectListener needs
	 * to recognise the governors' first province.
	 */
	public HoldingAdapter provincesAdapter;
	public HoldingAdapter colonyAdapter;
	public HoldingAdapter militaryPointAdapter; // only for general
	public HoldingAdapter tradePointAdapter;
	/**
	 * Filled from the "skills" param only when the skill-loss warning is about to be shown.
	 */
	public String skillsText;

	public TextView provincesTitle;
	public GridView provincesGrid;
	public TextView colonyTitle;
	public GridView colonyGrid;
	public TextView militaryPointTitle;
	public GridView militaryPointGrid;
	public TextView tradePointTitle;
	public GridView tradePointGrid;

	// accessors used by the adapter and the click listeners
	public static ViewGroup getViewContainer(GeneralsGovernorsView view) {
		return view.viewContainer;
	}

	public static Controller getClickController(GeneralsGovernorsView view) {
		return view.controller;
	}

	public static Controller getSelectController(GeneralsGovernorsView view) {
		return view.controller;
	}

	public static Controller getAssignController(GeneralsGovernorsView view) {
		return view.controller;
	}

	@Override
	public final String getTitleText() {
		// Type 1 gives the generals title; any other type, not just 2, gives the governors title.
		return getViewType() == 1 ? getLabel(R.string.generals_in_defense) : getLabel(R.string.governors);
	}

	@Override
	public final void onDialogReady(MessageDialog messageDialog) {
		// A dialog without extras removes nothing; a missing int key reads as 0 and a missing
		// boolean as false.
		Bundle savedData = messageDialog.getExtras();
		if (savedData != null) {
			int holdingType = savedData.getInt("person_holding");
			int holdingId = savedData.getInt("person_id");
			boolean isGeneral = savedData.getBoolean("person_is_general");
			controller.removeGeneralOrGovernor(holdingType, holdingId, isGeneral);
		}
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		// init adapter
		provinceHoldings = new ArrayList<Serializable>();
		colonyHoldings = new ArrayList<Serializable>();
		militaryPointHoldings = new ArrayList<Serializable>();
		tradePointHoldings = new ArrayList<Serializable>();

		provincesAdapter = new HoldingAdapter(provinceHoldings, true);
		colonyAdapter = new HoldingAdapter(colonyHoldings, false);
		militaryPointAdapter = new HoldingAdapter(militaryPointHoldings, false);
		tradePointAdapter = new HoldingAdapter(tradePointHoldings, false);

		provincesTitle = (TextView) view.findViewById(R.id.generals_governors_provinces_title);
		provincesGrid = (GridView) view.findViewById(R.id.generals_governors_provinces_grid_view);
		provincesGrid.setAdapter(provincesAdapter);

		colonyTitle = (TextView) view.findViewById(R.id.generals_governors_colony_title);
		colonyGrid = (GridView) view.findViewById(R.id.generals_governors_colony_grid_view);
		colonyGrid.setAdapter(colonyAdapter);

		militaryPointTitle = (TextView) view.findViewById(R.id.generals_military_point_provinces_title);
		militaryPointGrid = (GridView) view.findViewById(R.id.generals_governors_military_point_grid_view);
		militaryPointGrid.setAdapter(militaryPointAdapter);

		tradePointTitle = (TextView) view.findViewById(R.id.generals_trade_point_provinces_title);
		tradePointGrid = (GridView) view.findViewById(R.id.generals_governors_trade_point_grid_view);
		tradePointGrid.setAdapter(tradePointAdapter);
	}

	@Override
	public final void updateContent() {
		// clear holdings for adding new entries
		provinceHoldings.clear();
		colonyHoldings.clear();
		militaryPointHoldings.clear();
		tradePointHoldings.clear();

		// sort out types and fill respective lists
		IGeneralGovernorHolding[] holdings = ((IGeneralGovernor) model).getHoldings();
		for (int i = 0; i < holdings.length; i++) {
			// Types 1 and 2 both count as provinces; any type other than 1 to 5 is dropped and
			// appears in no grid.
			switch (holdings[i].getType()) {
			case 1: // provinces
			case 2:
				provinceHoldings.add(holdings[i]);
				break;
			case 3: // colony
				colonyHoldings.add(holdings[i]);
				break;
			case 5: // military outpost
				// In the governors view (type 2) military posts are never added, so that section
				// stays hidden there.
				if (getViewType() != 2) {
					militaryPointHoldings.add(holdings[i]);
				}
				break;
			case 4: // trading post
				tradePointHoldings.add(holdings[i]);
				break;
			}
		}

		// hide, unhide views depending on list count
		if (provinceHoldings.size() > 0) {
			provincesTitle.setVisibility(View.VISIBLE);
			provincesGrid.setVisibility(View.VISIBLE);
		} else {
			provincesTitle.setVisibility(View.GONE);
			provincesGrid.setVisibility(View.GONE);
		}

		if (colonyHoldings.size() > 0) {
			colonyTitle.setVisibility(View.VISIBLE);
			colonyGrid.setVisibility(View.VISIBLE);
		} else {
			colonyTitle.setVisibility(View.GONE);
			colonyGrid.setVisibility(View.GONE);
		}

		if (militaryPointHoldings.size() > 0) {
			militaryPointTitle.setVisibility(View.VISIBLE);
			militaryPointGrid.setVisibility(View.VISIBLE);
		} else {
			militaryPointTitle.setVisibility(View.GONE);
			militaryPointGrid.setVisibility(View.GONE);
		}

		if (tradePointHoldings.size() > 0) {
			tradePointTitle.setVisibility(View.VISIBLE);
			tradePointGrid.setVisibility(View.VISIBLE);
		} else {
			tradePointTitle.setVisibility(View.GONE);
			tradePointGrid.setVisibility(View.GONE);
		}

		// notify adapters
		provincesAdapter.notifyDataSetChanged();
		colonyAdapter.notifyDataSetChanged();
		militaryPointAdapter.notifyDataSetChanged();
		tradePointAdapter.notifyDataSetChanged();

		// Each call registers a one-shot scroll, and only when params lack the
		// "dont_go_to_top_of_screen" key.
		scrollToTopOnLayout(colonyGrid);
		scrollToTopOnLayout(militaryPointGrid);
		scrollToTopOnLayout(provincesGrid);
		scrollToTopOnLayout(tradePointGrid);

		// The flag is removed from params before the dialog is shown, so a later updateContent
		// with the same params does not warn again.
		if (params != null && params.getBoolean("will_lose_skill_bonuses", false)) {

			skillsText = params.getString("skills");
			params.remove("will_lose_skill_bonuses");

			// The skills string from params is substituted into the localized skill-loss message.
			String message = String.format(getLabel(R.string.msg_will_lose_great_person_skills), skillsText);

			// warn that the person's skill bonuses will be lost
			showConfirmDialog(params, message);
		}
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_generals_governors_grid;
	}

	@Override
	public final void loadData(Bundle bundle) {
		super.loadData(bundle);
		// without the flag a new bundle is used that keeps the screen from scrolling to the top
		if (bundle == null || !bundle.containsKey("dont_go_to_top_of_screen")) {
			bundle = SharedHelpers.booleanBundle("dont_go_to_top_of_screen", true);
		}

		// The callback receives the bundle and the controller's listener; a view type other than 1
		// or 2 starts no load at all.
		if (getViewType() == 1) {
			AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class, new GeneralsInDefenseCallback(bundle,
					this.controller.listener)).loadGeneralsInDefense();
		} else if (getViewType() == 2) {
			AsyncServiceFactory.createAsyncService(GeneralsGovernorsAsyncService.class, new GovernorsCallback(bundle,
					this.controller.listener)).loadGovernors();
		}
	}

	@SuppressLint("NewApi")
	public final void scrollToTopOnLayout(final GridView gridView) {
		// This checks this view's params, not the bundle given to loadData.
		if (params == null || !params.containsKey("dont_go_to_top_of_screen")) {
			gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					getViewContainer(GeneralsGovernorsView.this).scrollTo(0, 0);
					// The listener removes itself after its first layout pass, so the container
					// scrolls to (0, 0) once per registration, not on every later layout.
					gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}

	}

	/**
	 * The view type
	 * 
	 * @return 1 for Generals in defense, 2 for Governors view
	 */
	public abstract int getViewType();

	/**
	 * Inner class, so each cell reads the outer view's getViewType, getLabel and controller; the
	 * list it renders is the same object the view refills.
	 */
	public final class HoldingAdapter extends ArrayAdapter<Serializable> {

		public final class HoldingViewHolder {
			public MeldeNorView personView;
		}

		public final List<Serializable> holdings;
		public final LayoutInflater inflater;
		public final boolean isProvinceGrid;
		/**
		 * One placeholder per adapter; getView compares against it by identity to choose between
		 * the "choose" and "change" button states.
		 */
		public final HoldingAdapter.EmptyHolding EMPTY = new HoldingAdapter.EmptyHolding();
		// outer view, reached by the click listeners
		final GeneralsGovernorsView<T> owner = GeneralsGovernorsView.this;

		/**
		 * Placeholder person for a holding with no one assigned: id 0, level 0, inactive, visible,
		 * not hidden, with null tags and code.
		 */
		public final class EmptyHolding implements LevelledItem {

			@Override
			public int getId() {
				return 0;
			}

			@Override
			public int getLevel() {
				return 0;
			}

			@Override
			public boolean isActive() {
				return false;
			}

			@Override
			public boolean isHidden() {
				return false;
			}

			@Override
			public boolean isVisible() {
				return true;
			}

			@Override
			public boolean isLinked() {
				return false;
			}

			@Override
			public boolean isPaused() {
				return false;
			}

			@Override
			public boolean isTradable() {
				return false;
			}

			@Override
			public boolean isRemovable() {
				return false;
			}

			@Override
			public boolean isLocked() {
				return false;
			}

			@Override
			public boolean isReady() {
				return false;
			}

			@Override
			public boolean isLocked2() {
				return false;
			}

			@Override
			public boolean isOwned() {
				return false;
			}

			@Override
			public boolean isSpecial() {
				return false;
			}

			@Override
			public String getLabel() {
				return "normal";
			}

			@Override
			public String[] getTags() {
				return null;
			}

			@Override
			public String getCode() {
				return null;
			}
		}

		public HoldingAdapter(List<Serializable> holdings, boolean isProvinceGrid) {
			super(getActivity(), 0, holdings);
			this.holdings = holdings;
			this.inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			this.isProvinceGrid = isProvinceGrid;
		}

		@Override
		@SuppressLint("NewApi")
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = convertView;
			HoldingViewHolder holder;
			// Standard view recycling: the layout is inflated and its holder stored in the tag
			// only for a new cell, and a recycled cell reuses its holder.
			if (convertView == null) {
				itemView = inflater.inflate(R.layout.grid_general_governor, null);
				holder = new HoldingViewHolder();
				holder.personView = (MeldeNorView) itemView.findViewById(R.id.generals_governors_person_view);
				itemView.setTag(holder);
			} else {
				holder = (HoldingViewHolder) itemView.getTag();
			}

			Object itemObj = holdings.get(position);
			// An entry that is not a holding leaves the cell as it came, which can be a recycled
			// cell still showing its earlier content.
			if (itemObj instanceof IGeneralGovernorHolding) {
				IGeneralGovernorHolding generalGovernorHolding = (IGeneralGovernorHolding) itemObj;
				MeldeNorView personView = holder.personView;

				// The governors view reads the selected governor and the generals view the
				// selected general; any other type gives null, which becomes EMPTY below.
				LevelledItem item = getViewType() == 2 ? generalGovernorHolding.getSelectedGovernor()
						: getViewType() == 1 ? generalGovernorHolding.getSelectedGeneral()
								: null;
				if (item == null) {
					item = EMPTY; // placeholder for a holding without a person
				} else {
					// The profile click controller is attached only to real people, and the
					// controller is cast to GreatPersonProfilePage for this.
					personView.setOnGreatPersonClickController((GreatPersonProfilePage) getClickController(GeneralsGovernorsView.this));
				}
				personView.setIsGeneral(getViewType() == 1);
				int number = generalGovernorHolding.getNumber();
				int holdingId = generalGovernorHolding.getId();
				int type = generalGovernorHolding.getType();
				// Skill names are copied only for hidden items; EMPTY is never hidden, so an empty
				// cell keeps whatever skillNames it already had.
				if (item.isHidden()) {
					personView.skillNames = item.getTags();
				}
				personView.bindPerson(item, item.isActive(), item.getCode());

				// The holding number is shown through the locale-aware formatter rather than as a
				// plain Integer.toString.
				String holdingNumberText = LocaleManager.format("%d", number);
				personView.personNumber.setText(holdingNumberText);
				personView.personNumber.setVisibility(View.VISIBLE);

				int holdingDrawableResource = GameIconResolver.getProvinceTypePictogram(type);
				personView.holdingImage.setImageResource(holdingDrawableResource);
				personView.holdingImage.setVisibility(View.VISIBLE);

				personView.holding = holdingId;

				ImageView reloadButton = (ImageView) personView.findViewById(R.id.person_reload);

				// EMPTY gives the "choose" label and the add button; a real person gives the
				// "change" label and the change icon.
				String selectedButtonText;
				if (item == EMPTY) {
					selectedButtonText = getLabel(R.string.level_up_choose);
					personView.showAddButton();
				} else {
					selectedButtonText = getLabel(R.string.generals_governos_change);
					personView.reloadButton.setImageResource(R.drawable.simulator_change);
					personView.reloadButton.setVisibility(View.VISIBLE);
				}

				// opens the selection for this holding, or the emperor notice for the governors'
				// first province
				reloadButton.setOnClickListener(new HoldingSelectListener(this, generalGovernorHolding, selectedButtonText));
			}
			return itemView;
		}

		@Override
		public boolean isEnabled(int position) {
			// Cells themselves are never selectable; the only interaction in a cell is its button
			// listener.
			return false;
		}

		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}
	}
}
