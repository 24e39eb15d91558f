/*
 * Lists one row per holding from the model, showing its number with a type pictogram, its
 * population, its housing limit and the time left until it reaches that limit. The current
 * village's row is highlighted golden, and other rows alternate dark and light by viewType parity.
 * Header icons toggle a tooltip popup stored in bubbleWindow. onItemClicked uses that same field:
 * while it is set, a row tap only dismisses and clears it. Otherwise the tap disables items and
 * asks the async village service to load that holding's id.
 */
package population.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.fragments.BaseListFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.VillageResultCallback;
import app.population.HousesCurrentPager;

public class HousesEmpireFragment extends BaseListFragment<HousesEmpireEntity, HousesCurrentPager, HousesEmpireEntity.HoldingsItem> {

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.population_houses_global;
	}

	@Override
	public final int getItemLayoutId(int viewType) {
		return R.layout.list_item_houses_global;
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.houses_name);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void bindItem(View itemView, int viewType, HousesEmpireEntity.HoldingsItem item) {

		HousesEmpireEntity.HoldingsItem holdingsItem = item;
		TextView provinceName = (TextView) itemView
				.findViewById(R.id.tvHousesProvinceNum);
		// Unlike the farms list, the number text is set before the pictogram is attached.
		provinceName.setText(String.valueOf(holdingsItem.getNumber()));

		int id = GameIconResolver
				.getProvinceTypePictogram(holdingsItem.getType());

		// The pictogram goes on the right in right-to-left layouts, so it always comes before the
		// number in reading order.
		if (LocaleManager.rtl) {
			provinceName
					.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
		} else {
			provinceName
					.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0,
							0);
		}
		// The gap between pictogram and number is 3 raw pixels, not density-scaled.
		provinceName.setCompoundDrawablePadding(3);

		TextView population = (TextView) itemView.findViewById(R.id.tvHousesPop);
		Integer pop = holdingsItem.getPopulation();
		// Population and limit are printed with grouping separators.
		population.setText(NumberUtils.groupingFormat.format(pop));

		TextView limit = (TextView) itemView.findViewById(R.id.tvHousesLimit);
		limit.setText(NumberUtils.groupingFormat.format(holdingsItem.getLimit()));

		TextView reachingLimitAfter = (TextView) itemView.findViewById(R.id.tvHousesReachLimit);
		String reach = holdingsItem.getReachingLimitAfter();
		// A null value or the string "0" shows "-" in place of a time.
		if (reach == null || reach.equals("0")) {
			reachingLimitAfter.setText("-");
		} else {
			reachingLimitAfter.setText(reach);
		}

		// The current-village highlight here adds no extra padding.
		if (PelriRelV6App.currentVillageId == holdingsItem.getId()) {
			itemView.setBackgroundResource(R.color.BackgroundTransparentGolden);
		} else if (viewType % 2 == 0) {
			itemView.setBackgroundResource(R.color.RankingDarkBackground);
		} else {
			itemView
					.setBackgroundResource(R.color.RankingLigthBackground);
		}

	}

	@Override
	public final void initViews(final View view) {
		super.initViews(view);
		removeDivider();

		final TextView numberView = (TextView) view.findViewById(R.id.tvNumHousEmp);
		numberView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.farms_number);
				showBubble(HousesEmpireFragment.this, numberView, message);
			}
		});

		final ImageView populationView = (ImageView) view.findViewById(R.id.tvPopHousEmp);
		populationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.population);
				showBubble(HousesEmpireFragment.this, populationView, message);
			}
		});

		final ImageView limitView = (ImageView) view.findViewById(R.id.tvLimitHousEmp);
		limitView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.houses_global_limit);
				showBubble(HousesEmpireFragment.this, limitView, message);
			}
		});

		final ImageView reachView = (ImageView) view.findViewById(R.id.tvReachLimitHousEmp);
		reachView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.houses_global_reachlimit);
				showBubble(HousesEmpireFragment.this, reachView, message);
			}
		});
	}

	public PopupWindow bubbleWindow;
	public boolean bubbleShown;

	/**
	 * Toggles the bubble: a tap while one is open dismisses it, otherwise a new popup is built and
	 * shown.
	 */
	public static void showBubble(HousesEmpireFragment fragment, View anchor, String text) {
		// A tap while a tooltip is visible closes it and clears the field, so the next tap on any
		// header icon opens a fresh one.
		if (fragment.bubbleWindow != null && fragment.bubbleWindow.isShowing()) {
			fragment.bubbleWindow.dismiss();
			fragment.bubbleShown = false;
			fragment.bubbleWindow = null;
			return;
		}
		fragment.bubbleShown = false;
		LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
		View bubbleView = inflater.inflate(R.layout.bubble_up, null);
		TextView textField = (TextView) bubbleView.findViewById(R.id.description);
		textField.setText(text);
		fragment.bubbleWindow = new PopupWindow(bubbleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		fragment.bubbleWindow.setOutsideTouchable(true);
		// With setOutsideTouchable(true), the background lets a touch outside close the popup.
		// bubbleWindow still holds that popup afterwards.
		fragment.bubbleWindow.setBackgroundDrawable(new ColorDrawable());
		if (!fragment.bubbleShown) {
			fragment.bubbleWindow.showAsDropDown(anchor, -10, 0);
			fragment.bubbleShown = true;
		} else {
			if (fragment.bubbleWindow != null) {
				fragment.bubbleWindow.dismiss();
				fragment.bubbleShown = false;
			}
		}
	}

	@Override
	public final HousesEmpireEntity.HoldingsItem[] loadItems() {
		HousesEmpireEntity model = this.model;
		return model.getHoldings();
	}

	@Override
	public final void onItemClicked(View itemView, int position, HousesEmpireEntity.HoldingsItem item) {
		HousesEmpireEntity.HoldingsItem holdingsItem = item;

		// bubbleWindow stays set after a popup has been closed by an outside touch, so the next
		// row tap only clears it instead of opening a village.
		if (bubbleWindow != null) {
			if (bubbleWindow != null) {
				bubbleWindow.dismiss();
				bubbleShown = false;
				bubbleWindow = null;
			}
		} else {
			// itemsEnabled is cleared before the request is sent, and this class never sets it
			// back.
			itemsEnabled = false;
			BaseController controller = (HousesCurrentPager) this.controller;
			int id = holdingsItem.getId();
			// The request sends the holding's id and 1, with results routed to the controller's
			// listener through a VillageResultCallback.
			AsyncServiceFactory.getVillageAsyncService(new VillageResultCallback(controller.listener)).load(id, 1);
		}
	}
}
