/*
 * Fills the armies tab of a military report: each side's name, morale ranges, surviving and lost
 * units, resource losses and the fortress's hit points, coloured by who won. Setup comes first:
 * initViews builds the footer tabs and caches the child views, then updateContent binds the model
 * through the bind methods. The bind methods share getSideColorRes, so the winner's panels are
 * green and the loser's are red. Each tab button carries a fixed id that onClick dispatches on, to
 * load the simulator, the healer packs or the hospital. Clicking a unit image opens an info dialog
 * through armyClickHandler.
 */
package app.militaryreport;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.AspectRationFrameLayout;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportArmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.commandcenter.simulator.SimulatorAsyncService;
import org.pelrirel.android.v6.mvc.service.elvetor.HospitalService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.UnitsType;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.village.IOVillage;
import app.village.HospitalTabFragment;
import app.fragments.BaseFragment;
import app.commandcenter.CommandCenterHolder;
import app.commandcenter.HospitalCallback;
import app.commandcenter.SelectedTabCallback;
import app.commandcenter.PlainResultForwardCallback;
import app.model4.RangeInfo;
import animation.BitmapDrawableWrapper;

@ViewForked(HospitalTabFragment.class)
public class ArmiesReportFragment extends BaseFragment<MilitaryReportArmiesEntity, CommandCenterHolder>
		implements View.OnClickListener {

	public TextView attackerName;
	public TextView defenderName;
	public ViewGroup attackerMoraleHolder;
	public ViewGroup defenderMoraleHolder;
	public ViewGroup attackerArmyGrid;
	public ViewGroup defenderArmyGrid;
	public ViewGroup attackerLossesHolder;
	public ViewGroup defenderLossesHolder;
	public ArmyClickListener armyClickHandler;
	public TextView fortressHitpoints;

	@Override
	public final int getLayoutResId() {
		return R.layout.view_military_report_armies;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void onRewardDismissed() {
		// The reward flag needs a Bundle to live in, so one is created when none exists, and the
		// flag is stored before the superclass handles the dismissal.
		if (params == null) {
			params = new Bundle();
		}
		params.putBoolean("arg_open_village_on_refresh", true);
		super.onRewardDismissed();
	}

	@Override
	public final void initViews(View view) {
		// The footer tabs are built before any view lookups. Their buttons use ids 3, 4 and 5,
		// which onClick switches on.
		setupTabs();
		attackerName = (TextView) view.findViewById(R.id.attacker_name);
		defenderName = (TextView) view.findViewById(R.id.defender_name);
		attackerMoraleHolder = (ViewGroup) view.findViewById(R.id.attacker_moral);
		defenderMoraleHolder = (ViewGroup) view.findViewById(R.id.defender_moral);
		attackerArmyGrid = (ViewGroup) view.findViewById(R.id.attacker_army);
		defenderArmyGrid = (ViewGroup) view.findViewById(R.id.defender_army);
		attackerLossesHolder = (ViewGroup) view.findViewById(R.id.attacker_losses);
		defenderLossesHolder = (ViewGroup) view.findViewById(R.id.defender_losses);
		// bindArmy passes this listener to every UnitsAdapter it creates, so it must be set before
		// bindArmy runs. Otherwise clicks on unit images are silently ignored.
		armyClickHandler = new ArmyClickListener() {
			// Shows the clicked unit's stats in an info dialog
			@Override
			public void onArmyItemClick(MilitaryReportArmiesEntity.ArmiesItem.Army.Unit unit) {
				Bundle bundle = new Bundle();
				bundle.putInt("layout_r_id", R.layout.base_info_dialog);
				bundle.putString("title_txt", unit.getName());
				Bitmap icon = BitmapHelper.getUnitBitmap(unit.getType(), false);
				// The dialog gets a mutable copy of the unit bitmap, not the instance that
				// BitmapHelper returned.
				bundle.putParcelable("item_icon_red_id", icon.copy(icon.getConfig(), true));
				bundle.putString("item_desc", unit.getDescription());
				// Each stat is turned into a string with LocaleManager.format, so the dialog
				// receives only strings and the icon, under fixed keys.
				bundle.putString("item_unit_dialog_attack", LocaleManager.format("%s", unit.getAttack()));
				bundle.putString("item_unit_dialog_hit_points", LocaleManager.format("%s", unit.getHitPoints()));
				bundle.putString("item_unit_dialog_speed", LocaleManager.format("%s", unit.getSpeed()));
				bundle.putString("item_unit_dialog_carrying_capacity", LocaleManager.format("%s", unit.getCarryingCapacity()));
				bundle.putString("item_unit_dialog_pillage_strength", LocaleManager.format("%s", unit.getPillageStrength()));
				bundle.putString("item_unit_dialog_upkeep", LocaleManager.format("%s", unit.getUpkeep()));
				DialogFactory.createDialog(UnitInfoDialog.class, bundle, null).show(getFragmentManager(), "dialog");
			}
		};
		fortressHitpoints = (TextView) view.findViewById(R.id.fortress_hitpoints);
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		switch (v.getId()) {
			// Id 3 is the simulate tab. When the report was opened from a simulation, the view
			// just closes and does not reload the simulator. Otherwise the simulator loads for the
			// report id in params, and its result is forwarded to the controller's listener.
			case 3:
				if (params.containsKey("simulation_battle")) {
					closeView();
				} else {
					int militaryReportId = params.getInt("military_report_id");
					AsyncServiceFactory.createAsyncService(SimulatorAsyncService.class, new PlainResultForwardCallback(controller.listener)).loadSimulator(militaryReportId);
				}
				break;

			case 4:
				// The sound effect was already played at the start of onClick.
				AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class, new SelectedTabCallback(controller.listener)).loadHealerPacks();
				break;

			// Id 5 is the hospital tab. It loads the hospital for every unit type.
			case 5:
				AsyncServiceFactory.createAsyncService(HospitalService.class, new HospitalCallback(controller.listener)).load(UnitsType.ALL.getValue());
				break;
		}
	}

	@Override
	public final void updateContent() {
		// When the model carries a blocking message, all content is removed and nothing below is
		// bound.
		if (AbstractView.hasBlockingMessage(model)) {
			viewContainer.removeAllViews();
			return;
		}
		String attacker = getString(R.string.military_report_attacker) + " " + model.getAttacker().getName();
		attackerName.setText(attacker);
		// The winner's name is shown in green and the loser's in red. For example, if the attacker
		// won, the attacker is green and the defender is red.
		int color = model.isAttackerWinner() ? R.color.TextColorGreen : R.color.TextColorRed;
		attackerName.setTextColor(getResources().getColor(color));

		String defender = getString(R.string.military_report_defender) + " " + model.getDefender().getName();
		defenderName.setText(defender);
		color = model.isAttackerWinner() ? R.color.TextColorRed : R.color.TextColorGreen;
		defenderName.setTextColor(getResources().getColor(color));

		bindMorale(attackerMoraleHolder, model.getAttacker().getMorale(), true);
		bindMorale(defenderMoraleHolder, model.getDefender().getMorale(), false);

		bindArmy(attackerArmyGrid, model.getAttacker().getArmy(), true);
		bindArmy(defenderArmyGrid, model.getDefender().getArmy(), false);

		bindLosses(attackerLossesHolder, model.getAttacker(), true);
		bindLosses(defenderLossesHolder, model.getDefender(), false);

		// Hit points of zero or less mean no fortress took part, so the line is hidden. Otherwise
		// it shows the fortress's hit points and its level, for example 12000 and 5.
		if (model.getFortressHitPoints() > 0) {
			fortressHitpoints.setVisibility(View.VISIBLE);
			String formattedText = getString(R.string.military_report_fortress_hit_points, String.valueOf(model.getFortressHitPoints()), String.valueOf(model.getFortressLevel()));
			fortressHitpoints.setText(formattedText);
		} else {
			fortressHitpoints.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks the panel colour for one side. A side is green only when it won. For example, if the
	 * attacker lost, this returns red for true and green for false.
	 */
	public final int getSideColorRes(boolean isAttacker) {
		boolean isGreen = isAttacker ? model.isAttackerWinner() : !model.isAttackerWinner();
		return isGreen ? R.color.RalleNexGreen : R.color.RalleNexRed;
	}

	public final void bindArmy(ViewGroup container, MilitaryReportArmiesEntity.ArmiesItem.Army army, boolean isAttacker) {
		ExpandableHeightGridView armyGrid = (ExpandableHeightGridView) container.findViewById(R.id.army_grid);

		// The grid is hidden when there is no army, no unit array, or an empty one. Otherwise a
		// new adapter replaces any earlier one.
		if (army == null || army.getUnits() == null || army.getUnits().length <= 0) {
			armyGrid.setVisibility(View.GONE);
		} else {
			armyGrid.setVisibility(View.VISIBLE);
			armyGrid.setAdapter(new UnitsAdapter(getContext(), army.getUnits(), armyClickHandler));
			armyGrid.setBackgroundColor(getResources().getColor(getSideColorRes(isAttacker)));
		}
	}

	/**
	 * Adapts one side's unit entries to grid cells. Each cell shows the unit image, the loss as a
	 * red negative number, and the starting count.
	 */
	public static final class UnitsAdapter extends BaseAdapter {

		public final MilitaryReportArmiesEntity.ArmiesItem.Army.UnitsItem[] units;
		public final LayoutInflater inflater;
		public final ArmyClickListener clickListener;

		public UnitsAdapter(Context context, MilitaryReportArmiesEntity.ArmiesItem.Army.UnitsItem[] units, ArmyClickListener listener) {
			this.units = units;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			clickListener = listener;
		}

		@Override
		public final int getCount() {
			return units == null ? 0 : units.length;
		}

		@Override
		public final Object getItem(int position) {
			return units[position];
		}

		@Override
		public final long getItemId(int position) {
			return 0;
		}

		@Override
		public final View getView(int position, View v, final ViewGroup parent) {
			// A recycled cell is reused, and every field below is rewritten, so nothing from its
			// previous unit survives.
			if (v == null) {
				v = inflater.inflate(R.layout.military_report_army_item, parent, false);
			}

			final MilitaryReportArmiesEntity.ArmiesItem.Army.UnitsItem item = units[position];
			AspectRationFrameLayout holder = (AspectRationFrameLayout) v.findViewById(R.id.unit_image_holder);
			holder.setAspectRatio(1.22f);

			ImageView unitImage = (ImageView) v.findViewById(R.id.unit_image);
			Bitmap unitBitmap = BitmapHelper.getUnitBitmap(item.getUnit().getType(), false);
			unitImage.setImageDrawable(new BitmapDrawableWrapper(unitBitmap));

			TextView lost = (TextView) v.findViewById(R.id.lost);
			// The loss is negated in long arithmetic, and only the number is coloured red, not the
			// trailing " /". For example, 25 lost becomes "-25 /" with "-25" red. The starting
			// count goes in its own view next to it.
			String lostFmt = NumberUtils.FORMAT.format(item.getLost() * -1L);
			String lostText = lostFmt + " /";
			SpannableString lostSpan = new SpannableString(lostText);
			lostSpan.setSpan(new ForegroundColorSpan(parent.getResources().getColor(R.color.TextColorRed)),
					0, lostFmt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			lost.setText(lostSpan);
			TextView startingCount = (TextView) v.findViewById(R.id.starting_count);
			startingCount.setText(NumberUtils.FORMAT.format(item.getStart()));

			// A new listener is attached on every bind, so a recycled cell always reports the unit
			// it now shows.
			unitImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onArmyItemClick(item.getUnit());
					}
				}
			});

			return v;
		}
	}

	public interface ArmyClickListener {

		void onArmyItemClick(MilitaryReportArmiesEntity.ArmiesItem.Army.Unit unit);
	}

	public final void bindLosses(ViewGroup container, MilitaryReportArmiesEntity.ArmiesItem damage, boolean isAttacker) {
		// Wood and iron are filled in only when the side, its army and its losses are all present.
		// The side's colour strip is set in every case.
		if (damage != null && damage.getArmy() != null && damage.getArmy().getLosses() != null) {
			TextView woodLosses = container.findViewById(R.id.losses_wood);
			woodLosses.setText(NumberUtils.FORMAT.format(damage.getArmy().getLosses().getWood()));

			TextView ironLosses = container.findViewById(R.id.losses_iron);
			ironLosses.setText(NumberUtils.FORMAT.format(damage.getArmy().getLosses().getIron()));
		}

		container.findViewById(R.id.color_holder).setBackgroundColor(getResources().getColor(getSideColorRes(isAttacker)));
	}

	/**
	 * Shows the field battle and fortress siege morale ranges, each as a red loss followed by the
	 * starting value, on the side's colour.
	 */
	public final void bindMorale(ViewGroup container, MilitaryReportArmiesEntity.ArmiesItem.Morale morale, boolean isAttacker) {
		ViewGroup colorHolder = container.findViewById(R.id.color_holder);
		TextView fieldAmount = container.findViewById(R.id.field_amount);
		TextView siegeAmount = container.findViewById(R.id.siege_amount);
		colorHolder.setBackgroundColor(getResources().getColor(getSideColorRes(isAttacker)));
		fieldAmount.setText(formatLossSpan(morale.getFieldBattle()));
		siegeAmount.setText(formatLossSpan(morale.getFortressSiege()));
	}

	/**
	 * Builds "end negated / start" and colours only the negated end red. For example, a start of
	 * 100 and an end of 20 gives "-20 / 100", with "-20" in red.
	 */
	public final SpannableString formatLossSpan(RangeInfo range) {
		String lossEnd = NumberUtils.FORMAT.format(range.getEnd() * -1);
		String lossStart = NumberUtils.FORMAT.format(range.getStart());
		String formattedText = lossEnd + " / " + lossStart;

		SpannableString spannable = new SpannableString(formattedText);
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.TextColorRed)),
				0, lossEnd.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		return spannable;
	}

	public void setupTabs() {
		// categoryId stays 0 when there is no parent MilitaryReportFragment, so the healing tab
		// then depends only on province type and first launch.
		ArrayList views = new ArrayList<>();
		int categoryId = 0;
		MilitaryReportFragment parent = (MilitaryReportFragment) getParentFragment();
		if (parent != null) {
			categoryId = parent.categoryId;
		}
		// Category 16 never shows a healing tab. On a first launch the black market healer is
		// offered. Otherwise the hospital is offered, but only for province type 1.
		final boolean shouldShowHealTab = categoryId != 16;
		if (IOVillage.getProvinceType() == 1) {
			if (PelriRelV6App.isFirstLaunch) {
				if (shouldShowHealTab) {
					views.add(createTabButton(4, R.string.black_market_healer_tab));
				}
			} else {
				if (shouldShowHealTab) {
					views.add(createTabButton(5, R.string.elvetor));
				}
			}
		} else {
			if (PelriRelV6App.isFirstLaunch) {
				if (shouldShowHealTab) {
					views.add(createTabButton(4, R.string.black_market_healer_tab));
				}
			}
		}

		parent = (MilitaryReportFragment) getParentFragment();
		// The simulate tab is added only for the battle of the day, and never during the tutorial.
		if (parent != null && parent.battleOfTheDay && !isInTutorial) {
			views.add(createTabButton(3, R.string.simulate));
		}

		// With at least one button, the buttons are laid out in two columns as the footer. With
		// none, the footer is hidden.
		if (views.size() > 0) {
			TwoColumnsLayout twoColumnsLayout = new TwoColumnsLayout(getActivity(), null);
			twoColumnsLayout.setViews(views);
			setFooterView(twoColumnsLayout);
			showFooter();
		} else {
			hideFooter();
		}
	}

	/**
	 * The id given here is the one onClick switches on. This fragment is the click listener for
	 * every tab button.
	 */
	public final IOButton createTabButton(int id, int textResId) {
		IOButton button = new IOButton(getActivity());
		button.setText(textResId);
		button.setId(id);
		button.setOnClickListener(this);
		return button;
	}
}
