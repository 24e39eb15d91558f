/*
 * Lists the player's own market offers, each row showing time left, resource amount and icon,
 * price, origin holding, profit and a cancel button when allowed. The footer adds up the profit of
 * all offers. The adapter is a CountdownLoader: its ticking flag is cleared whenever the adapter
 * is replaced, loading ends or no offers exist. onFinished asks the controller to reload the
 * offers while the screen is shown.
 */
package market2;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.view.AdapterListScreen;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import app.adapters.CountdownLoader;
import app.market.MyOffersController;
import app.task.AppUtils;

public class MyOffersFragment extends AdapterListScreen<MyOffersEntity, MyOffersController, Object> implements
		View.OnClickListener {
	@Override
	public final boolean isMoveArmyView() {
		return true;
	}

	@Override
	public final int getItemLayoutId(int type) {
		return R.layout.market_myoffers_listitem;
	}

	@Override
	public final void bindItem(View convertView, int position, Object o) {
		MyOffersEntity.OffersItem item = (MyOffersEntity.OffersItem) o;
		TextView timeLeftText = (TextView) convertView
				.findViewById(R.id.tv_timeleft);
		timeLeftText.setText(AppUtils.formatDuration(item.getTimeLeft() * 1000, false, true));
		final TextView resourceDropsText = (TextView) convertView
				.findViewById(R.id.tv_resource_amount);
		MyOffersEntity.OffersItem.Resource resource = item.getResource();
		// Without a resource, the row shows no icon, an amount of 0 and a price of 0.00.
		int type = 0;
		int amount = 0;
		double price = 0;
		if (resource != null) {
			type = resource.getType();
			amount = resource.getAmount();
			price = resource.getPrice();
		}
		int resId = 0;
		// Types 1 to 3 use the same wood, iron and stone numbering as the merchant tabs; any other
		// type leaves resId 0 and clears the icon.
		switch (type) {
		case 1: {
			resId = R.drawable.img_res_wood;
			break;
		}
		case 2: {
			resId = R.drawable.img_res_iron;
			break;
		}
		case 3: {
			resId = R.drawable.img_res_stone;
			break;
		}
		}
		// In right-to-left locales the icon goes on the left, otherwise on the right, as is also
		// done for the gold price below.
		if (LocaleManager.rtl) {
			resourceDropsText.setCompoundDrawablesWithIntrinsicBounds(resId, 0,
					0, 0);
		} else {
			resourceDropsText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					resId, 0);
		}
		int padding = (int) getResources().getDimension(R.dimen.dp5);
		resourceDropsText.setCompoundDrawablePadding(padding);
		resourceDropsText.setText(NumberUtils.groupingFormat.format(Integer
				.valueOf(amount)));

		final TextView goldPriceText = (TextView) convertView
				.findViewById(R.id.tv_price);
		if (LocaleManager.rtl) {
			goldPriceText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.img_res_gold, 0, 0, 0);
		} else {
			goldPriceText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.img_res_gold, 0);
		}
		goldPriceText.setCompoundDrawablePadding(padding);
		goldPriceText.setText(LocaleManager.format("%.2f", price));
		boolean canCancel = item.isCanCancel();
		Button cancelButton = (Button) convertView
				.findViewById(R.id.btn_cancel);
		// Rows are recycled through convertView, so a row that cannot be cancelled also drops its
		// listener rather than keeping one from an earlier offer. INVISIBLE keeps the button's
		// space in the layout.
		if (canCancel) {
			cancelButton.setVisibility(View.VISIBLE);
			// The offer id stored here is read back and parsed in onClick.
			cancelButton.setTag(item.getId());
			cancelButton.setOnClickListener(this);
		} else {
			cancelButton.setVisibility(View.INVISIBLE);
			cancelButton.setOnClickListener(null);
		}
		TextView fromProvinceText = (TextView) convertView
				.findViewById(R.id.from_province);
		fromProvinceText.setText(item.getFromHolding());

		TextView tv_income = (TextView) convertView
				.findViewById(R.id.tv_income);
		long incomer = item.getProfit();
		String pretty = NumberUtils.groupingFormat.format(incomer);
		tv_income.setText(pretty);
	}

	@Override
	public final void setupTouchDismiss(int itemHeight) {
		// no implementation
	}

	@Override
	public final String getTitleText() {
		return getLabel(R.string.market_my_offers);
	}

	@Override
	public final long getItemId(Object item) {
		// The time left serves as the item id, and isSelectable accepts only offers with time left
		// above zero.
		return ((MyOffersEntity.OffersItem) item).getTimeLeft();
	}

	@Override
	public final boolean isSelectable(Object item) {
		return ((MyOffersEntity.OffersItem) item).getTimeLeft() > 0;
	}

	@Override
	public final void onItemSelected(long itemId, Object item) {
		((MyOffersEntity.OffersItem) item).setTimeLeft((int) itemId);
	}

	@Override
	public final void showNoticeDialog(String noticeText) {
		// no implementation
	}

	@Override
	public final void onLoaded() {
		super.onLoaded();
		// The current adapter's ticking flag is cleared once loading finishes.
		if (adapter != null) {
			((CountdownLoader) adapter).ticking = false;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The old adapter's ticking flag is cleared before a new adapter replaces it on the list.
		if (adapter != null) {
			((CountdownLoader) adapter).ticking = false;
			adapter = createAdapter();
			listView.setAdapter(adapter);
		}
	}

	@Override
	public final boolean handlesBack() {
		return true;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		itemsEnabled = false;
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		// The tag must be a String holding a number, or the cast or the parse throws.
		int offerId = Integer.valueOf((String) v.getTag());
		((MyOffersController) controller).getOffersService().cancelOffer(offerId);
		// The list is rebuilt right after the cancel request is sent, without waiting for its
		// result.
		if (adapter != null) {
			((CountdownLoader) adapter).ticking = false;
			adapter = createAdapter();
			listView.setAdapter(adapter);
		}
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		MyOffersEntity.OffersItem[] offers = ((MyOffersEntity) model).getOffers();
		// A non-null array shows the total footer, even an empty one, which totals 0; a null array
		// hides the footer.
		if (offers != null) {
			LinearLayout container = new LinearLayout(getActivity());
			container.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			container.setLayoutParams(params);
			TextView message = new TextView(getActivity());
			params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			message.setLayoutParams(params);
			if (LocaleManager.rtl) {
				message.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.img_res_gold, 0, 0, 0);
			} else {
				message.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.img_res_gold, 0);
			}
			long gold = 0;
			// Profits are summed as a long; for example, offers earning 1200 and 350 give 1550,
			// which is formatted with grouping into the total-income label.
			for (MyOffersEntity.OffersItem item : offers) {
				gold += item.getProfit();
			}
			String message_string = LocaleManager.format(getLabel(R.string.market_total_income), NumberUtils.groupingFormat.format(gold));
			message.setText(message_string);
			container.addView(message);
			setFooterView(container);
			showFooter();
		} else {
			hideFooter();
		}
	}

	@Override
	public final void onFinished(Object item) {
		// The reload is requested only while the fragment is added, visible and its window
		// focused.
		if (isAdded() && isVisible() && isWindowFocused()) {
			((MyOffersController) controller).getOffersService().loadMyOffers();
		}
	}

	@Override
	public final String getEmptyText() {
		return getString(R.string.market_no_offers);
	}

	@Override
	public final Object[] loadItems() {
		// With no offers, the ticking flag is cleared and null is returned as the item list.
		if (((MyOffersEntity) model).getOffers() == null && adapter != null) {
			((CountdownLoader) adapter).ticking = false;
		}
		return ((MyOffersEntity) model).getOffers();
	}
}
