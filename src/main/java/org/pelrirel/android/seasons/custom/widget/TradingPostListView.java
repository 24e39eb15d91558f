/*
 * Shows trading post items as rows in a table inflated from a layout, under a title kept in the
 * table itself. setItems clears the rows it added earlier and builds one row per item, with a
 * divider after each row when there is more than one item. Each row shows the quantity with a
 * resource icon, the price, the cart count and the time.
 */
package org.pelrirel.android.seasons.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import org.pelrirel.common.model.entity.TradingPostItem;
import org.pelrirel.android.seasons.ImperiaSeasonsApp;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.view.zones.economy.ResourceIcons;

public class TradingPostListView extends RelativeLayout {

	private TableLayout table;
	private LayoutInflater inflater;
	private TextView title;

	/**
	 * The only constructor takes an attribute set, the form used when the view is inflated from
	 * XML.
	 */
	public TradingPostListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated layout a child of it, so the table is found
		// inside that host.
		RelativeLayout host = (RelativeLayout) inflater.inflate(
				R.layout.component_trading_post_list, this, true);
		table = (TableLayout) host.findViewById(R.id.trading_post_list);
		initTitle();
	}

	private void initTitle() {
		title = (TextView) table.findViewById(R.id.table_title);
		title.setTypeface(ImperiaSeasonsApp.getTypeface(getContext()));
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
	}

	public void setItems(List<TradingPostItem> items) {
		// Keeps the first child (the title) and drops every row and divider from the last call, so
		// repeated calls do not pile up rows.
		table.removeViews(1, table.getChildCount() - 1);

		// A null list hides the table background. An empty list keeps the background but adds no
		// rows.
		if (items != null) {
			table.setBackgroundResource(R.drawable.table_body_short);
			for (TradingPostItem item : items) {
				TableRow row = createRow(item);

				table.addView(row);
				// With two items the table gets row, divider, row, divider, so the last row is
				// followed by a divider too. A single item gets no divider.
				if (items.size() > 1) {
					TableRow divider = (TableRow) inflater.inflate(
							R.layout.table_horisontal_divider, null);
					table.addView(divider);
				}
			}
		} else {
			table.setBackgroundResource(0);
		}
	}

	private TableRow createRow(TradingPostItem item) {
		TableRow row = (TableRow) inflater.inflate(
				R.layout.component_trading_post_list_item, null);
		// The same local is reused for each of the four cells, looked up by id in the newly
		// inflated row.
		RotatingTextView value = (RotatingTextView) row
				.findViewById(R.id.resource_quantity_value);
		int quantity = item.getQuantity();
		setIconDrawable(item.getResourceType(), value);
		value.setText(NumberFormatter.format(quantity));
		value = (RotatingTextView) row.findViewById(R.id.cost_value);
		float price = item.getPrice().floatValue();
		value.setText(NumberFormatter.format(Float.valueOf(price)));
		value = (RotatingTextView) row.findViewById(R.id.cart_value);
		value.setText(String.valueOf(item.getCarts()));
		value = (RotatingTextView) row.findViewById(R.id.time_value);
		value.setText(String.valueOf(item.getTime()));
		return row;
	}

	private void setIconDrawable(int resourceId, TextView textView) {
		int icon = ResourceIcons.getIconId(resourceId);
		// The icon goes at the right end of the quantity text, at its own size.
		textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

}
