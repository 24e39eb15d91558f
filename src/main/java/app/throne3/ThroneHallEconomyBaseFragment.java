/*
 * Base class for the throne hall economy screens. It holds the row container, the inflater, and
 * the label and value arrays that subclasses fill, and it builds the statistic rows. initViews
 * must run first, because it finds the container and gets the inflater every row builder uses. A
 * subclass fills the value arrays and the happiness fields, then calls fillSummaryRows. That
 * renders the wood, iron, stone, gold and population sections, pairing each label with the value
 * at the same index.
 */
package app.throne3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragments.BaseFragment;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class ThroneHallEconomyBaseFragment<E extends Serializable, T extends Controller> extends
		BaseFragment<E, T> {

	public LinearLayout container;
	public LayoutInflater inflater;

	/**
	 * summaryLabels serves wood, iron and stone, detailLabels serves gold, and populationLabels
	 * serves population. Each value array must be at least as long as its label array, since
	 * addResourceSection reads values[j] for every label index j.
	 */
	public final String[] summaryLabels = new String[5];
	public final String[] detailLabels = new String[12];
	public final String[] populationLabels = new String[4];

	public final String[] woodValues = new String[5];
	public final String[] ironValues = new String[5];
	public final String[] stoneValues = new String[5];
	public final String[] goldValues = new String[13];
	public final String[] populationValues = new String[4];

	/**
	 * Read by addResourceSection for the population section, so they must be set before
	 * fillSummaryRows.
	 */
	public int happiness;
	public int happinessMax;

	@Override
	public boolean handlesBack() {
		return !(this instanceof ThroneHallEconomyPage);
	}

	@Override
	public void initViews(View view) {
		container = (LinearLayout) view.findViewById(R.id.economy_statistics_layout);

		summaryLabels[0] = getLabel(R.string.available);
		summaryLabels[1] = getLabel(R.string.depot_station_transport_capacity);
		summaryLabels[2] = getLabel(R.string.bonuses);
		summaryLabels[3] = getLabel(R.string.aliance_tax);
		summaryLabels[4] = getLabel(R.string.total_income);

		populationLabels[0] = getLabel(R.string.population);
		populationLabels[1] = getLabel(R.string.population_growth);
		populationLabels[2] = getLabel(R.string.throne_hall_lost_from_farms);
		populationLabels[3] = getLabel(R.string.population_limit);

		inflater = (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Maps sections 1 to 5 to the wood, iron, stone, gold and population icons. Anything else
	 * gives -1, and createTitleRow draws an icon only for values above 0, so -1 and 0 mean no
	 * icon.
	 */
	public static int getResourceIcon(int i) {
		switch (i) {
		case 1:
			return R.drawable.img_res_wood;
		case 2:
			return R.drawable.img_res_iron;
		case 3:
			return R.drawable.img_res_stone;
		case 4:
			return R.drawable.img_res_gold;
		case 5:
			return R.drawable.img_res_population;
		}
		return -1;
	}

	public final View createTitleRow(int icon, String text) {
		View resRowTitle = inflater.inflate(R.layout.title_row_in_statistics, null);
		TextView rowTitleText = (TextView) resRowTitle.findViewById(R.id.row_title);
		rowTitleText.setText(text);
		// The icon is scaled to dp25 wide with its aspect ratio kept: for dim 75 and a 100 by 60
		// source, height is 75 * 0.6 = 45.
		if (icon > 0) {
			int dim = getResources().getDimensionPixelSize(R.dimen.dp25);
			Bitmap src = BitmapHelper.decodeRawResource(getResources(),  icon,1);					
			// create the new bitmap
			int height = (int) (dim *((float)src.getHeight() / (float)src.getWidth()));
		
			Bitmap resized = Bitmap.createScaledBitmap(src, dim, height, true);
			Drawable d = new BitmapDrawable(getResources(), resized);
			// In RTL the icon sits on the left with right-aligned text, otherwise on the right;
			// either way the wider dp20 padding goes on the icon side.
			if (LocaleManager.rtl) {
				rowTitleText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
				rowTitleText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				int sidePadding = getResources().getDimensionPixelSize(R.dimen.dp20);
				int normalPadding = getResources().getDimensionPixelSize(R.dimen.dp10);
				int verticalPadding = getResources().getDimensionPixelSize(R.dimen.dp3);
				rowTitleText.setPadding(sidePadding, verticalPadding, normalPadding, verticalPadding);
			} else {
				rowTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
				rowTitleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				int sidePadding = getResources().getDimensionPixelSize(R.dimen.dp20);
				int normalPadding = getResources().getDimensionPixelSize(R.dimen.dp10);
				int verticalPadding = getResources().getDimensionPixelSize(R.dimen.dp3);
				rowTitleText.setPadding(normalPadding, verticalPadding, sidePadding, verticalPadding);
			}
		}
		return resRowTitle;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.throne_hall_economy;
	}

	public final View createBasicRow(String text, String amount) {
		// Concatenating with "" turns a null label into the text null.
		View resRow = inflater.inflate(R.layout.basic_row_in_economy_statistic, null);
		((TextView) resRow.findViewById(R.id.text_in_basic_row)).setText("" + text);
		((TextView) resRow.findViewById(R.id.amount_in_basic_row)).setText(amount);
		return resRow;
	}

	public final void fillSummaryRows() {
		// Wood, iron and stone share summaryLabels. Gold uses detailLabels, whose length of 12 is
		// why goldValues needs at least 12 entries.
		addResourceSection(summaryLabels, woodValues, 1);
		addResourceSection(summaryLabels, ironValues, 2);
		addResourceSection(summaryLabels, stoneValues, 3);
		addResourceSection(detailLabels, goldValues, 4);
		addResourceSection(populationLabels, populationValues, 5);
	}

	public final void addResourceSection(String[] labels, String[] values, int i) {
		String rowTitleText = "";
		switch (i) {
		case 1:
			rowTitleText = getString(R.string.black_market_subtab_wood);
			break;
		case 2:
			rowTitleText = getString(R.string.black_market_subtab_iron);
			break;
		case 3:
			rowTitleText = getString(R.string.black_market_subtab_stone);
			break;
		case 4:
			rowTitleText = getString(R.string.black_market_subtab_gold);
			break;
		case 5:
			rowTitleText = getString(R.string.population);
			break;
		}

		container.addView(createTitleRow(getResourceIcon(i), rowTitleText));
		for (int j = 0; j < labels.length; j++) {
			String text = labels[j];
			String amount = values[j];
			View row = null;
			// Non-population rows are skipped when the value is null, "0" or "0 %", which hides
			// unset slots and zero amounts; population rows are always built.
			if (i == 5 || (amount != null && !amount.equals("0") && !amount.equals("0 %"))) {
				boolean isNumber = true;
				char[] charArray = amount.toCharArray();
				// Any percent sign marks the value as text to show as it is; otherwise it goes
				// through NumberUtils.formatParsedNumber.
				for (char c : charArray) {
					if (c == '%') {
						isNumber = false;
					}
				}
				row = inflater.inflate(R.layout.basic_row_in_economy_statistic, null);
				((TextView) row.findViewById(R.id.text_in_basic_row)).setText(text);
				TextView amountTextView = (TextView) row.findViewById(R.id.amount_in_basic_row);
				if (isNumber) {
					amountTextView.setText(NumberUtils.formatParsedNumber(amount));
				} else {
					amountTextView.setText(amount);
				}
				int res = getResourceIcon(i);
				// The resource icon goes left of the amount in RTL and right of it otherwise.
				if (LocaleManager.rtl) {
					amountTextView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
				} else {
					amountTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
				}
				amountTextView.setCompoundDrawablePadding(10);
			}
			if (row != null) {
				container.addView(row);
			}
		}

		String amount = null;
		if (i == 5) {
			String text = getLabel(R.string.happyness);
			int happy = happiness;
			int happyMax = happinessMax;
			View row = inflater.inflate(R.layout.basic_row_in_economy_statistic, null);
			((TextView) row.findViewById(R.id.text_in_basic_row)).setText(text);
			TextView amountTextView = (TextView) row.findViewById(R.id.amount_in_basic_row);
			int res = R.drawable.img_res_happiness_1;
			// When both values are zero the row shows - with the first icon. Otherwise the icon
			// follows the current value alone, not its ratio to max: 75 and up gives icon 1, 50 to
			// 74 icon 2, 25 to 49 icon 3, below 25 icon 4. So 60/200 shows icon 2.
			if (happy == 0 && happyMax == 0) {
				amount = "-";
			} else {
				amount = LocaleManager.format("%d/%d", happy, happyMax);
				res = happy >= 75 ? R.drawable.img_res_happiness_1
						: (happy >= 50 && happy < 75 ? R.drawable.img_res_happiness_2
								: (happy >= 25 && happy < 50 ? R.drawable.img_res_happiness_3
										: R.drawable.img_res_happiness_4));
			}
			amountTextView.setText(amount);
			if (LocaleManager.rtl) {
				amountTextView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
			} else {
				amountTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
			}
			amountTextView.setCompoundDrawablePadding(10);
			container.addView(row);
		}
	}

	public final TextView createTextRow(String text) {
		// Returns null for null text. The padding is 10 dp in pixels, rounded: at density 2.0, 10
		// * 2.0 + 0.5 = 20.5 becomes 20, placed on the right in RTL and on the left otherwise.
		if (text != null) {
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			int borderWidth = (int) (10 * metrics.density + 0.5f);
			TextView textView = new TextView(getActivity());
			int paddingLeft = 0, paddingTop = 0, paddingRight = 0, paddingBottom = 0;
			if (LocaleManager.rtl) {
				paddingRight = borderWidth;
			} else {
				paddingLeft = borderWidth;
			}
			textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			textView.setText(text);
			return textView;
		}
		return null;
	}

}
