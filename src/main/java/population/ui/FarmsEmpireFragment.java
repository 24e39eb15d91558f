/*
 * Shows one list row per holding in the model's holdings array, with a header whose icons explain
 * each column. bindItem fills a row with the holding's number and type pictogram, its population,
 * level, losses and growth. Losses and growth are coloured by sign. The current village's row is
 * highlighted, and other rows alternate backgrounds. Tapping a header icon toggles a tooltip popup
 * kept in bubbleWindow, and onItemClicked reads that same field. While bubbleWindow is set, a row
 * tap only closes and clears it. Otherwise the tap requests that holding's village from the async
 * village service.
 */
package population.ui;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.fragments.BaseListFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.VillageResultCallback;
import app.population.FarmsCurrentPager;

public class FarmsEmpireFragment extends BaseListFragment<FarmsEmpireEntity, FarmsCurrentPager, FarmsEmpireEntity.HoldingsItem> {

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.component_farms_empire_header;
	}

	@Override
	public final int getItemLayoutId(int viewType) {
		return R.layout.component_farms_holder;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.farms_farms);
	}

	@Override
	public final void bindItem(View itemView, int viewType, FarmsEmpireEntity.HoldingsItem item) {

		FarmsEmpireEntity.HoldingsItem holdingsItem = item;
		TextView provinceName = (TextView) itemView
				.findViewById(R.id.farms_province_number);

		// Despite its name, provinceType holds the holding's number as text; the type only selects
		// the pictogram below.
		String provinceType = String.valueOf(holdingsItem.getNumber());

		int id = GameIconResolver
				.getProvinceTypePictogram(holdingsItem.getType());

		// The third argument of setCompoundDrawablesWithIntrinsicBounds is the right side, so in
		// right-to-left layouts the pictogram still comes before the number in reading order.
		if (LocaleManager.rtl) {
			provinceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
		} else {
			provinceName.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
		}

		provinceName.setText(provinceType);

		TextView population = (TextView) itemView.findViewById(R.id.farms_population);
		// Only population gets grouping separators; level, losses and growth are printed with
		// plain String.valueOf.
		population.setText(NumberUtils.groupingFormat.format(holdingsItem.getPopulation()));
		TextView level = (TextView) itemView.findViewById(R.id.farms_number);
		level.setText(String.valueOf(holdingsItem.getLevel()));
		TextView losses = (TextView) itemView.findViewById(R.id.farms_losses);
		losses.setText(String.valueOf(holdingsItem.getLosses()));
		// Losses and growth share getColorForValue, so a negative value shows red, a positive one
		// green and zero the default colour.
		losses.setTextColor(getColorForValue(holdingsItem.getLosses()));
		TextView growth = (TextView) itemView.findViewById(R.id.farms_growth);
		growth.setText(String.valueOf(holdingsItem.getGrowth()));
		growth.setTextColor(getColorForValue(holdingsItem.getGrowth()));

		// Padding is zeroed on every bind, so only the current-village branch adds padding,
		// whatever the view held before.
		itemView.setPadding(0, 0, 0, 0);
		// Rows match the current village by comparing the holding id with the app-wide
		// currentVillageId.
		if (PelriRelV6App.currentVillageId == holdingsItem.getId()) {
			itemView.setBackgroundResource(R.color.BackgroundTransparentGolden);
			float pixels = 5;
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			// The 5 is in density-independent units; at density 2.0 it becomes 10 px, and at 1.5
			// the cast truncates 7.5 to 7 px.
			int finalSize = (int) (pixels * metrics.density);
			// The extra padding goes on the left in right-to-left layouts and on the right
			// otherwise, so it always sits at the row's trailing end.
			if (LocaleManager.rtl) {
				itemView.setPadding(finalSize, 0, 0, 0);
			} else {
				itemView.setPadding(0, 0, finalSize, 0);
			}
		} else if (viewType % 2 == 0) {
			itemView.setBackgroundResource(R.color.RankingDarkBackground);
		} else {
			itemView.setBackgroundResource(R.color.RankingLigthBackground);
		}

	}

	/**
	 * Starts from the default text colour and overrides it by sign; for example -3 gives red, 0
	 * keeps the default and 12 gives green.
	 */
	public final int getColorForValue(int value) {
		int color = getResources().getColor(R.color.TextColorInDefaultBackground);
		if (value < 0) {
			color = getResources().getColor(R.color.TextColorRed);
		} else if (value > 0) {
			color = getResources().getColor(R.color.TextColorGreen);
		}
		return color;
	}

	/**
	 * After super.initViews and removeDivider, each header icon gets a listener that passes its
	 * own view as the anchor, so the tooltip drops below the icon that was tapped.
	 */
	@Override
	public final void initViews(final View view) {
		super.initViews(view);
		removeDivider();
		final TextView numberView = (TextView) view.findViewById(R.id.number);
		numberView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.farms_number);
				showBubble(FarmsEmpireFragment.this, numberView, message);
			}
		});

		final ImageView populationView = (ImageView) view.findViewById(R.id.population);
		populationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.population);
				showBubble(FarmsEmpireFragment.this, populationView, message);
			}
		});

		final ImageView levelView = (ImageView) view.findViewById(R.id.level);
		levelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.level);
				showBubble(FarmsEmpireFragment.this, levelView, message);
			}
		});

		final ImageView lossesView = (ImageView) view.findViewById(R.id.losses);
		lossesView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.farms_losses);
				showBubble(FarmsEmpireFragment.this, lossesView, message);
			}
		});


		final ImageView growthView = (ImageView) view.findViewById(R.id.growth);
		growthView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String message = getLabel(R.string.farms_growth);
				showBubble(FarmsEmpireFragment.this, growthView, message);
			}
		});
	}

	/**
	 * Holds the last popup built by showBubble, whether or not it was shown; onItemClicked uses
	 * non-null here to decide between closing the tooltip and opening a village.
	 */
	public PopupWindow bubbleWindow;
	/**
	 * Set true when a popup is shown and false when one is dismissed.
	 */
	public boolean bubbleShown;

	/**
	 * Each call builds a new popup and replaces bubbleWindow, then toggles: when a bubble is
	 * already showing it is dismissed and the new popup is not shown, so a second tap on any header
	 * icon closes rather than opens.
	 */
	public static void showBubble(FarmsEmpireFragment fragment, View anchor, String text) {
		// The previous popup is kept aside because bubbleWindow is overwritten below, and only the
		// previous one tells whether a tooltip is open.
		PopupWindow previous = fragment.bubbleWindow;
		LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
		// The bubble is inflated with no parent because a PopupWindow hosts it directly.
		View bubbleView = inflater.inflate(R.layout.bubble_up, null);
		TextView textField = (TextView) bubbleView.findViewById(R.id.description);
		textField.setText(text);
		fragment.bubbleWindow = new PopupWindow(bubbleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		fragment.bubbleWindow.setOutsideTouchable(true);
		// A background drawable together with setOutsideTouchable(true) lets a touch outside the
		// popup dismiss it.
		fragment.bubbleWindow.setBackgroundDrawable(new ColorDrawable());
		if (previous == null || !previous.isShowing()) {
			// Drops the popup below the anchor, shifted 10 px to the left.
			fragment.bubbleWindow.showAsDropDown(anchor, -10, 0);
			fragment.bubbleShown = true;
		} else {
			if (fragment.bubbleWindow != null) {
				// After dismissing, bubbleWindow still holds the newly built popup, which was
				// never shown, so the field stays non-null.
				previous.dismiss();
				fragment.bubbleShown = false;
			}
		}
	}

	@Override
	public final FarmsEmpireEntity.HoldingsItem[] loadItems() {
		FarmsEmpireEntity model = this.model;
		return model.getHoldings();
	}

	@Override
	public final void onItemClicked(View itemView, int position, FarmsEmpireEntity.HoldingsItem item) {
		FarmsEmpireEntity.HoldingsItem holdings = item;

		// Any non-null bubbleWindow, shown or not, makes this tap only dismiss and clear it, so
		// the village is not opened on this tap.
		if(bubbleWindow != null){
			if (bubbleWindow != null) {
				bubbleWindow.dismiss();
				bubbleShown = false;
				bubbleWindow = null;
			}
		}else {

			// itemsEnabled is cleared before the request is sent, and this class never sets it
			// back.
			itemsEnabled = false;
			BaseController controller = (FarmsCurrentPager) this.controller;
			int id = holdings.getId();
			// The holding's id is passed with a second argument of 1, and results go to a
			// VillageResultCallback wrapping the controller's listener.
			AsyncServiceFactory.getVillageAsyncService(new VillageResultCallback(controller.listener)).load(id, 1);
		}

	}
}
