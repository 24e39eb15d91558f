/*
 * Shows an alliance donation message: the text from the "message" parameter, a grid of donated
 * units and a footer button. initViews binds the widgets and shows or hides the footer depending
 * on PelriRelV6App.currentType, and updateContent only refreshes the message text.
 * showDonatedUnits wraps each unit in a UnitView and hands the finished views to an ItemAdapter
 * whose UnitViewFactory returns them. It also makes SpyUnit entries open a UnitRequirementDialog.
 * onUnitActionClick turns an action type into a village load mode on the controller.
 */
package alliance.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.callback.ProfileController;
import app.ui.click.SpyUnit;
import commandcenter.deployment.UnitRequirementDialog;

public abstract class AllianceDonationView2<E extends Serializable> extends
		AbstractView<E, ProfileController> implements View.OnClickListener {
	public TextView messageView;
	public ExpandableHeightGridView donatedArmyGrid;
	public TextView netWorthView;
	public LinearLayout armyResourcesLayout;

	@Override
	public final int getLayoutId() {
		return R.layout.alliance_donation_view;
	}

	{
		// Set in an instance initializer, so every instance, subclass ones included, starts with
		// this footer layout unless a subclass initializer reassigns it.
		baseFooterLayout = R.layout.go_there_footer;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public void initViews(View view) {
		messageView = (TextView) view.findViewById(R.id.message_view);
		donatedArmyGrid = (ExpandableHeightGridView) view
				.findViewById(R.id.donated_army_grid);
		netWorthView = (TextView) view
				.findViewById(R.id.net_worth_points_view);
		armyResourcesLayout = (LinearLayout) view
				.findViewById(R.id.army_resources_layout);
		// The button comes from the footer, so baseViewFooter must be non-null when initViews
		// runs.
		Button goToLocationBtn = (Button) baseViewFooter
				.findViewById(R.id.go_to_location_btn);
		// With currentType 0 the footer is hidden and the button gets no listener; any other value
		// routes its clicks to this view's onClick and shows the footer.
		if (PelriRelV6App.currentType == 0) {
			hideFooter();
		} else {
			goToLocationBtn.setOnClickListener(this);
			showFooter();
		}
	}

	@Override
	public void updateContent() {
		showMessage();
	}

	public void showMessage() {
		String message = params.getString("message");
		messageView.setText(message);
	}

	/**
	 * The sound plays on every call, even for action types that match no case and load nothing,
	 * such as 6.
	 */
	public final void onUnitActionClick(int id, int actionType) {
		playSoundFx();
		// Action types 1-5 and 21-22 open the village in different modes
		switch (actionType) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			controller.loadVillage(id, 1);
			break;
		case 21:
		case 22:
			controller.loadVillage(id, 2);
			break;
		}
	}

	/**
	 * A null array leaves the grid unchanged. Every unit is added to the grid; only SpyUnit entries
	 * open their details when tapped.
	 */
	public final void showDonatedUnits(IUnits[] donatedUnits) {
		if (donatedUnits != null) {
			List<UnitView> donatedUnitsWithAction = new ArrayList<UnitView>();
			for (final IUnits unit : donatedUnits) {
				final UnitView unitView = new UnitView(getActivity(), null);
				unitView.setView(unit);
				if (unit instanceof SpyUnit) {
					unitView.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View view) {
							playSoundFx();
							SpyUnit spyUnit = (SpyUnit) unit;
							playSoundFx();
							Bundle data = new Bundle();
							data.putInt("layout_r_id",
									R.layout.base_info_dialog);
							data.putParcelable("item_icon_red_id", BitmapHelper
									.getUnitBitmap(spyUnit.getType(),
											false));
							data.putString("title_txt", spyUnit.getName());
							data.putString("item_desc", spyUnit.getDescription());
							// Each stat is turned into its text form through LocaleManager.format
							// with a plain %s pattern before it goes into the bundle.
							data.putString("item_unit_dialog_attack",
									LocaleManager.format("%s",
											spyUnit.getTier()));
							data.putString("item_unit_dialog_hit_points",
									LocaleManager.format("%s",
											spyUnit.getUpkeep()));
							data.putString("item_unit_dialog_speed",
									LocaleManager.format("%s",
											spyUnit.getSpeed()));
							data.putString(
									"item_unit_dialog_carrying_capacity",
									LocaleManager.format("%s",
											spyUnit.getCarryCapacity()));
							data.putString("item_unit_dialog_pillage_strength",
									LocaleManager.format("%s",
											spyUnit.getDefensePower()));
							data.putString("item_unit_dialog_upkeep",
									LocaleManager.format("%s",
											spyUnit.getAttackPower()));
							UnitRequirementDialog dialog = DialogFactory.instantiate(
									UnitRequirementDialog.class, data, null);
							// Closing the dialog hides this view's content through
							// DonationDialogDismissListener.
							dialog.addDismissListener(new DonationDialogDismissListener(AllianceDonationView2.this));
							dialog.show(getFragmentManager(), "dialog");
						}
					});
				}
				// Added for every unit, so the grid shows the units in array order whether or not
				// they respond to taps.
				donatedUnitsWithAction.add(unitView);
			}
			UnitView[] unitViews = donatedUnitsWithAction
					.toArray(new UnitView[donatedUnitsWithAction.size()]);
			// The adapter's items are the finished UnitViews themselves, and UnitViewFactory hands
			// them back instead of inflating a layout. An empty array gives an empty grid.
			ItemAdapter<Object> adapter = new ItemAdapter<Object>(
					getActivity(), new UnitViewFactory(),
					unitViews);
			donatedArmyGrid.setAdapter(adapter);
		}
	}

	/**
	 * Returns the prebuilt UnitView passed as the item; the inflater and layout id are not used.
	 */
	public final class UnitViewFactory
			implements ViewFactory {

		@Override
		public final View createView(LayoutInflater inflater,
                               int viewLayoutId, Object item, View convertView,
                               ViewGroup parent) {
			final UnitView itemView = (UnitView) item;
			final UnitView holder;
			// A non-null convertView is returned as it is, without being bound to the current
			// item; only an empty slot gets the item's own view.
			if (convertView != null) {
				holder = (UnitView) convertView;
			} else {
				holder = itemView;
			}
			return holder;
		}
	}
}
