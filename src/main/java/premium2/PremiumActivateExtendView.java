/*
 * Shows the premium activate-and-extend screen: the diamond balance, a list of premium packages
 * with activate or extend buttons, a display-only list of bonuses, and the time left and expiry
 * date when premium is active. initViews must run before updateContent, since it finds the widgets
 * and creates both backing lists and their adapters. updateContent then refills both lists in
 * place from the model and notifies the adapters. A single inner adapter class serves both lists
 * and picks the row layout by item type, reading row data back from the model through the static
 * accessors.
 */
package premium2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.mvc.controller.Controller;
import app.premium4.EmptyPremiumActionZ;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class PremiumActivateExtendView extends AbstractView<PremiumActivateExtendEntity, EmptyPremiumActionZ> {

	public TextView activateUntilText;
	public TextView expiresText;
	public ImageView crownCenteredImage;
	public ImageView crownImage;
	public TextView diamondsOwnedText;
	/**
	 * Raw list of the model's premium items, held by packagesAdapter; updateContent clears and
	 * refills this same list, so the adapter never needs replacing.
	 */
	public ArrayList packages;
	/**
	 * The same arrangement for the model's bonus items behind bonusesAdapter.
	 */
	public ArrayList bonuses;
	public PremiumItemAdapter packagesAdapter;
	public PremiumItemAdapter bonusesAdapter;
	public ExpandableHeightListView bonusesListView;

	/**
	 * Uses the premium header layout, as ResourceCasketsView does.
	 */
	public PremiumActivateExtendView() {
		baseHeaderLayout = R.layout.view_premium_header;
	}

	// Accessors for the adapter and the click listeners
	public static Controller getControllerOf(PremiumActivateExtendView view) {
		return view.controller;
	}

	public static Serializable getModelFor(PremiumActivateExtendView view) {
		return view.model;
	}

	public static Serializable getModelOf(PremiumActivateExtendView view) {
		return view.model;
	}

	public static Controller getControllerFor(PremiumActivateExtendView view) {
		return view.controller;
	}

	public static Serializable getModelHolder(PremiumActivateExtendView view) {
		return view.model;
	}

	public static Serializable getBonusModel(PremiumActivateExtendView view) {
		return view.model;
	}

	@Override
	public final void initViews(View root) {
		diamondsOwnedText = (TextView) root.findViewById(R.id.premium_diamonds_owned);
		crownImage = (ImageView) root.findViewById(R.id.premium_crown_iv);
		crownCenteredImage = (ImageView) root.findViewById(R.id.premium_crown_centered_iv);
		expiresText = (TextView) root.findViewById(R.id.premium_expires_tv);
		activateUntilText = (TextView) root.findViewById(R.id.premium_activate_until_tv);
		packages = new ArrayList();
		ExpandableHeightListView packagesListView = (ExpandableHeightListView) root
				.findViewById(R.id.premium_packages_lv);
		// The adapter keeps a reference to packages, so later changes to the list show after
		// notifyDataSetChanged.
		packagesAdapter = new PremiumItemAdapter(packages);
		packagesListView.setAdapter(packagesAdapter);

		bonuses = new ArrayList();
		bonusesAdapter = new PremiumItemAdapter(bonuses);

		bonusesListView = (ExpandableHeightListView) root.findViewById(R.id.premium_bonuses_lv);
		// Bonus rows have no dividers and the list is disabled, so the bonuses are display only.
		bonusesListView.setDividerHeight(0);
		bonusesListView.setEnabled(false); 
		bonusesListView.setAdapter(bonusesAdapter);   
	}

	@Override
	public final void updateContent() {
		Integer diamonds = model.getAvailableDiamonds();
		String formatedBalance = NumberUtils.groupingFormat.format(diamonds);
		diamondsOwnedText.setText(formatedBalance);

		packages.clear();
		// A null array leaves the list empty instead of failing.
		if (model.getPremium() != null) {
			Collections.addAll(packages, model.getPremium());
		}
		packagesAdapter.notifyDataSetChanged();

		bonuses.clear();
		if (model.getBonus() != null) {
			Collections.addAll(bonuses, model.getBonus());
		}
		bonusesAdapter.notifyDataSetChanged();

		// With premium, the small crown, time left and expiry date are shown; without it, only the
		// centred crown is.
		if (model.hasPremium()) {
			crownCenteredImage.setVisibility(View.GONE);
			crownImage.setVisibility(View.VISIBLE);
			activateUntilText.setVisibility(View.VISIBLE);
			expiresText.setVisibility(View.VISIBLE);

			// These thresholds treat timeLeft as seconds; the largest unit it strictly exceeds
			// wins, using integer division. For example, 90000 gives 1 day, 86400 gives 24 hours,
			// 7200 gives 2 hours, 3600 gives 60 minutes and 45 gives 45 seconds.
			int timeLeft = model.getTimeLeft();
			if (timeLeft > 86400) {
				timeLeft = timeLeft / 86400;
				String period = LocaleManager.format(getLabel(R.string.premium_days_left), timeLeft);
				expiresText.setText(period);
			} else if (timeLeft > 3600) {
				int hoursLeft = timeLeft / 3600;

				String period = LocaleManager.format(getLabel(R.string.premium_hours_left), hoursLeft);
				expiresText.setText(period);
			} else if (timeLeft > 60) {
				int minutesLeft = timeLeft / 60;
				String period = LocaleManager.format(getLabel(R.string.premium_minutes_left), minutesLeft);
				expiresText.setText(period);
			} else {
				String period = LocaleManager.format(getLabel(R.string.premium_seconds_left), timeLeft);
				expiresText.setText(period);
			}

			String activeUntilString = LocaleManager.format(getLabel(R.string.premium_expire_date), model.getExpireDate());
			activateUntilText.setText(activeUntilString);
		} else {
			crownCenteredImage.setVisibility(View.VISIBLE);
			crownImage.setVisibility(View.GONE);
			activateUntilText.setVisibility(View.GONE);
			expiresText.setVisibility(View.GONE);
		}
	}
	

	@Override
	public final int getLayoutId() {
		return R.layout.view_premium_activate_and_extend;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.premium);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	/** The not-enough-diamonds dialog closed: the screen takes touches again. */
	public void onDialogDismissed() {
		enableLayout();
	}

	/**
	 * One adapter class backs both lists, and each row's layout is chosen by the item's type.
	 */
	public final class PremiumItemAdapter extends BaseAdapter {
		public final PremiumActivateExtendView activateView = PremiumActivateExtendView.this;
		public final List<Serializable> items;
		public final LayoutInflater inflater;

		public PremiumItemAdapter(final List<Serializable> items) {
			this.items = items;
			// getActivity is called here, so the adapter can only be built while the view has an
			// activity, as it does in initViews.
			inflater = getActivity().getLayoutInflater();
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(final int pos) {
			return items.get(pos);
		}

		/**
		 * Every row reports id 0, so ids cannot tell rows apart.
		 */
		@Override
		public final long getItemId(final int pos) {
			return 0L;
		}

		/**
		 * A new row is inflated on every call; the recycled view is returned unchanged only when
		 * the item is neither kind.
		 */
		@Override
		public final View getView(final int position, final View view, final ViewGroup parent) {
			View newView = view;
			if (items.get(position) instanceof PremiumActivateExtendEntity.PremiumItem) {
				newView = inflater.inflate(R.layout.list_item_premium_activate_and_extend, null);
				// The row data comes from getPremium()[position] rather than from items; these
				// match only because updateContent copies that array into packages in order.
				PremiumActivateExtendEntity.PremiumItem premiumItem = ((PremiumActivateExtendEntity) getModelHolder(
						PremiumActivateExtendView.this)).getPremium()[position];

				String duration = premiumItem.getPeriod();

				((TextView) newView.findViewById(R.id.premium_duration_tv)).setText(duration);

				int costInt = premiumItem.getPrice();
				((TextView) newView.findViewById(R.id.premium_cost_tv)).setText(NumberUtils.groupingFormat
						.format(costInt));

				String buttonTag = premiumItem.getType();

				Button activateButton = (Button) newView.findViewById(R.id.premium_activate_or_extend_bt);
				// The button reads Extend when the player already has premium, and Activate
				// otherwise.
				if (((PremiumActivateExtendEntity) getModelFor(PremiumActivateExtendView.this)).hasPremium()) {
					activateButton.setText(R.string.premium_extend);
				} else {
					activateButton.setText(R.string.premium_activate);
				}
				// The package type is stored as the button's tag, and the click listener receives
				// the adapter and the price.
				activateButton.setTag(buttonTag);

				activateButton.setOnClickListener(new ActivateOrExtendClickListener(this, costInt));

			} else if (items.get(position) instanceof PremiumActivateExtendEntity.BonusItem) {
				newView = inflater.inflate(R.layout.list_item_premium_bonuses, null);
				// As with packages, the text comes from getBonus()[position], which lines up with
				// bonuses because updateContent fills that list in array order.
				String bonusString = ((PremiumActivateExtendEntity) getBonusModel(PremiumActivateExtendView.this))
						.getBonus()[position].getDescription();
				((TextView) newView.findViewById(R.id.premium_bonus_description_tv)).setText(bonusString);
			}
			return newView;
		}
	}
}
