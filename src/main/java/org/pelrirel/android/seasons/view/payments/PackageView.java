/*
 * Shows the in-app diamond packages for an OfferSet model and starts a Google Play purchase when
 * one is tapped. updateView shows or hides the timed bonus banner, restarts its countdown and
 * queries Play billing for the details of every product id in the model, handing the query to an
 * ItemDetailsLoader with a DetailsCallback bound to this view. onDetailsLoaded turns a returned
 * details bundle into sorted PackageOffer objects and lays them out two per row. Each item view
 * carries its PackageOffer as its tag and this view as its click listener, so onClick reaches
 * buyPackage with the offer to buy. Offers are matched back to the model's OfferItem by the
 * position of their product id in getProductIds, so that list and getOfferItems must line up.
 */
package org.pelrirel.android.seasons.view.payments;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.IntentSender.SendIntentException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.android.vending.billing.IInAppBillingService;

import org.pelrirel.common.entities.payment.OfferItem;
import org.pelrirel.common.entities.payment.OfferSet;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.BaseActivity;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.controller.presenters.LeaderboardPresenter;
import org.pelrirel.android.seasons.custom.widget.StrikeTextView;
import org.pelrirel.android.seasons.util.NumberFormatter;
import org.pelrirel.android.seasons.util.SessionUtils;
import org.pelrirel.android.seasons.util.ViewTracker;
import org.pelrirel.android.seasons.view.BaseView;
import org.json.JSONException;
import org.json.JSONObject;

public class PackageView extends BaseView {
	private LayoutInflater inflater;
	private LinearLayout offerContainer;
	private ImageView offerImage;
	private TextView infoText;
	TextView timerValue;
	/**
	 * Held so that a later refresh or onDestroyView can cancel the running bonus countdown.
	 */
	private CountDownTimer countdownTimer;
	private RelativeLayout bonusGroup;

	@Override
	public BasePresenter getPresenter() {
		// Builds a new LeaderboardPresenter on each call rather than keeping one.
		return createPresenter();
	}

	public LeaderboardPresenter createPresenter() {
		return new LeaderboardPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.get_diamond_layout;
	}

	@Override
	protected void initViews(View view) {
		setFullscreen(false);
		offerContainer = (LinearLayout) view.findViewById(R.id.view_holder);
		inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		bonusGroup = (RelativeLayout) view.findViewById(R.id.bonus_group);
		timerValue = (TextView) view.findViewById(R.id.timer_value);

		offerImage = (ImageView) view.findViewById(R.id.image);
		infoText = (TextView) view.findViewById(R.id.info_text);
	}

	@Override
	public void onClick(View view) {
		buyPackage(view);
	}

	/**
	 * Asks the Play billing service, at API version 3, for a buy intent for the tapped offer with
	 * the session id as developer payload, then launches it through the activity so the result
	 * returns there under request code 1001. Billing or launch failures are only logged, and the
	 * screen stays as it was.
	 */
	private void buyPackage(View view) {
		DispatcherActivity.setSkipTransition(true);
		IInAppBillingService billingService = ((DispatcherActivity) getActivity())
				.getBillingHelper();
		// The tag is set by bindOffer, so only offer item views should be routed here.
		PackageOffer packageOffer = (PackageOffer) view.getTag();
		try {
			Bundle buyIntentBundle = billingService.getBuyIntent(
					3, getActivity()
							.getPackageName(), packageOffer.getProductId(),
					"inapp", SessionUtils.getSessionId());
			PendingIntent pendingIntent = buyIntentBundle
					.getParcelable("BUY_INTENT");
			IntentSender intentSender = pendingIntent.getIntentSender();
			getActivity().startIntentSenderForResult(intentSender,
					1001, new Intent(), Integer.valueOf(0),
					Integer.valueOf(0), Integer.valueOf(0));
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (SendIntentException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void updateView() {
		// The bonus percent picks the badge: below 0.3 the twenty-percent image, below 0.5 the
		// thirty-percent image, otherwise the fifty-percent image with "20" in the info text
		// rewritten to "50"; a bonus of 0.5 takes that last branch.
		if (((OfferSet) model).isBonusActive()) {
			bonusGroup.setVisibility(View.VISIBLE);
			String text = getString(R.string.bonus_offer_info);
			if (((OfferSet) model).getBonusPercent() < 0.3f) {
				offerImage.setImageResource(R.drawable.twenty_percent);
			} else if (((OfferSet) model).getBonusPercent() < 0.5f) {
				offerImage.setImageResource(R.drawable.thirty_percent);
			} else {
				offerImage.setImageResource(R.drawable.fifthy_percent);
				text = text.replace("20", "50");
			}
			infoText.setText(text);

			// Cancelling the earlier timer first keeps a repeated refresh from leaving a second
			// countdown running against the same views.
			if (countdownTimer != null)
				countdownTimer.cancel();
			// Counts down the bonus time left, ticking every 1000 ms.
			countdownTimer = new OfferCountdown(this,
					((OfferSet) model).getBonusTimeLeft(), 1000);
			countdownTimer.start();
		} else {
			bonusGroup.setVisibility(View.GONE);
		}

		ViewTracker.trackScreen((DispatcherActivity) getActivity());

		IInAppBillingService billingService = ((DispatcherActivity) getActivity())
				.getBillingHelper();
		// The cast assumes the model's product ids are held in an ArrayList, which
		// putStringArrayList needs.
		ArrayList<String> productIds = (ArrayList<String>) ((OfferSet) model)
				.getProductIds();
		Bundle query = new Bundle();
		// ITEM_ID_LIST is the key under which Play billing reads the product ids for a SKU details
		// query.
		query.putStringArrayList("ITEM_ID_LIST", productIds);
		ItemDetailsLoader itemDetailsLoader = new ItemDetailsLoader(
				billingService, getActivity().getPackageName(), query);
		itemDetailsLoader.load(new DetailsCallback(this));
	}

	@Override
	protected String getTitle() {
		return getString(R.string.get_diamons_title);
	}

	@Override
	public boolean isTitleBarVisible() {
		return true;
	}

	/**
	 * Only a RESPONSE_CODE of 0, Play billing's success code, produces offers; any other code
	 * leaves the current rows untouched. Each DETAILS_LIST entry is a JSON string, and an entry
	 * that fails to parse is logged and skipped, so fewer offers than requested may appear.
	 */
	public void onDetailsLoaded(Bundle skuDetails) {
		if (skuDetails.getInt("RESPONSE_CODE") == 0) {
			List<PackageOffer> offers = new ArrayList<PackageOffer>();
			for (String thisResponse : skuDetails
					.getStringArrayList("DETAILS_LIST")) {
				try {
					JSONObject object = new JSONObject(thisResponse);
					String productId = object.getString("productId");
					String price = object.getString("price");
					int priceMicros = object.getInt("price_amount_micros");
					PackageOffer offer = new PackageOffer();
					offer.setProductId(productId);
					offer.setPrice(price);
					offer.setPriceMicros(priceMicros);
					int productIdIndex = ((OfferSet) model).getProductIds()
							.indexOf(productId);
					OfferItem offerItem = ((OfferSet) model).getOfferItems().get(
							productIdIndex);
					// The tier is the model's conversion rate for this product; sorting uses it
					// only to break price ties.
					offer.setTier(offerItem.getConversionRate());
					offers.add(offer);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			Collections.sort(offers);
			
			// The details can arrive after the fragment has left its activity, and building rows
			// needs a live activity.
			if(getActivity() != null){
	            	populateOffers(offers);
			}
		}
	}

	/**
	 * Rows are the offer count halved and rounded up: 5 offers give quotient 2 and remainder 1, so
	 * 3 rows, the last holding only offer index 4. Removing old rows first makes a repeated load
	 * replace the list instead of appending, and zero offers leave the container empty.
	 */
	private void populateOffers(List<PackageOffer> offers) {
		int numOffers = offers.size();
		int quotient = numOffers / 2;
		int remainder = numOffers % 2;
		int numberOfRows = quotient + remainder;
		offerContainer.removeAllViews();
		for (int i = 1; i <= numberOfRows; i++) {
			LinearLayout currentRow = new LinearLayout(getActivity());
			currentRow.setOrientation(LinearLayout.HORIZONTAL);
			currentRow.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			currentRow.setWeightSum(2);
			// On tablets a weight sum of 3 with two weight-1 items gives each item a third of the
			// row, leaving a third unfilled.
			if (BaseActivity.isTablet(getActivity())) {
				currentRow.setWeightSum(3);
			}
			currentRow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			currentRow.setPadding(0, 0, 0, getResources()
					.getDimensionPixelSize(R.dimen.dp20));
			boolean isLoneLastItem = isLoneLastItem(remainder, numberOfRows, i);
			addOfferRow(currentRow, offers, i, isLoneLastItem);
			offerContainer.addView(currentRow);
		}
	}

	// An odd number of offers leaves a single item in the last row.
	private boolean isLoneLastItem(int remainder, int numberOfRows, int i) {
		return i == numberOfRows && remainder != 0;
	}

	private void addOfferRow(LinearLayout currentRow,
			List<PackageOffer> offers, int i, boolean isLoneLast) {
		// A lone item gets a fixed dp170 width and weight 0, so it is not stretched across the
		// row; paired items use width 0 and weight 1 to split the row equally. Row i, counted from
		// 1, takes offers (i-1)*2 and (i-1)*2+1, so row 2 shows offers 2 and 3.
		if (isLoneLast) {
			ViewGroup itemLayout = (ViewGroup) inflater.inflate(
					R.layout.payment_package_item, null);
			itemLayout.setLayoutParams(new LayoutParams(getResources()
					.getDimensionPixelSize(R.dimen.dp170),
					LayoutParams.WRAP_CONTENT, 0));
			PackageOffer offer = offers.get((i - 1) * 2);
			bindOffer(itemLayout, offer, isLoneLast);
			currentRow.addView(itemLayout);
		} else {
			for (int j = 0; j < 2; j++) {
				ViewGroup itemLayout = (ViewGroup) inflater.inflate(
						R.layout.payment_package_item, null);
				itemLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 1));
				PackageOffer offer = offers.get((i - 1) * 2 + j);
				bindOffer(itemLayout, offer, isLoneLast);
				currentRow.addView(itemLayout);
			}
		}
	}

	private void bindOffer(ViewGroup itemLayout, PackageOffer offer,
			boolean isLoneLast) {
		itemLayout.setTag(offer);
		itemLayout.setOnClickListener(this);
		// Finds the model's OfferItem by the product id's position, the same lookup
		// onDetailsLoaded uses.
		int index = ((OfferSet) model).getProductIds().indexOf(offer.getProductId());
		OfferItem item = ((OfferSet) model).getOfferItems().get(index);
		boolean isBestOffer = item.isBestOffer();
		float multiplier = 1f;
		RelativeLayout inBetweenHolder = (RelativeLayout) itemLayout
				.findViewById(R.id.offer_holder);
		if (isBestOffer) {
			itemLayout.findViewById(R.id.premium_band).setVisibility(
					View.VISIBLE);
			inBetweenHolder
					.setBackgroundResource(R.drawable.buy_diamonds_best_offer_background);
		}
		// With a bonus active, the base diamond count is shown struck through with a diamond icon,
		// and the multiplier raises the displayed counts: a 0.5 bonus on 100 diamonds shows 150.
		if (((OfferSet) model).isBonusActive()) {
			StrikeTextView diamonds = (StrikeTextView) itemLayout
					.findViewById(R.id.bonus_old);
			diamonds.setAddStrike(true);
			SpannableString spanTxt = new SpannableString(String.format(
					"%d ", item.getDiamonds()));
			Drawable d = getResources().getDrawable(R.drawable.diamond);
			d.setBounds(0, 0, (int) (d.getIntrinsicWidth() / 2), (int) (d
					.getIntrinsicHeight() / 2));
			// The icon covers the last character of the span, the trailing space of "%d ", drawn
			// at half its intrinsic size.
			spanTxt.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE),
					spanTxt.length() - 1, spanTxt.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			diamonds.setText(spanTxt, BufferType.SPANNABLE);
			diamonds.setVisibility(View.VISIBLE);
			multiplier = 1.0f + ((OfferSet) model).getBonusPercent();
		}
		TextView mainDiamonds = (TextView) itemLayout
				.findViewById(R.id.main_diamonds);
		// The int cast truncates, so any fractional part of the boosted count is dropped.
		mainDiamonds.setText(String.valueOf((int) (multiplier * item.getDiamonds())));
		mainDiamonds.setShadowLayer(getResources().getDimension(
				R.dimen.dp1),
				(float) getResources().getDimension(R.dimen.dp1_5),
				(float) getResources().getDimension(R.dimen.dp_negative_1_5),
				getResources().getColor(R.color.TextColorDark));
		RelativeLayout secondStar = (RelativeLayout) itemLayout
				.findViewById(R.id.bonus_element);
		TextView gainedDiamond = (TextView) itemLayout
				.findViewById(R.id.bonus_diamonds);
		
        final TextView buyButton = (TextView) itemLayout.findViewById(R.id.price);
        buyButton.setText(offer.getPrice());

		// Packages with resources also show bonus diamonds and four resource amounts, each the
		// model's base amount times the conversion rate; rate 3 with base gold 1000 shows 3000
		// formatted. Diamonds-only packages hide the bonus elements, and when one is the lone last
		// item its holder gets the small background and half its layout height.
		if (!item.isDiamondsOnly()) {
			int conversionRate = item.getConversionRate();
			gainedDiamond.setText(String.format("+%d",
					(int) (multiplier * item.getBonusDiamonds())));
			RelativeLayout resHolder = (RelativeLayout) itemLayout
					.findViewById(R.id.res_holder);
			resHolder.setVisibility(View.VISIBLE);
			TextView gold = (TextView) itemLayout.findViewById(R.id.gold);
			gold.setText(NumberFormatter.format(conversionRate
					* ((OfferSet) model).getGold().intValue()));
			TextView wood = (TextView) itemLayout.findViewById(R.id.wood);
			wood.setText(NumberFormatter.format(conversionRate
					* ((OfferSet) model).getWood().intValue()));
			TextView stone = (TextView) itemLayout.findViewById(R.id.stone);
			stone.setText(NumberFormatter.format(conversionRate
					* ((OfferSet) model).getStone().intValue()));
			TextView iron = (TextView) itemLayout.findViewById(R.id.iron);
			iron.setText(NumberFormatter.format(conversionRate
					* ((OfferSet) model).getIron().intValue()));
		} else {
			gainedDiamond.setVisibility(View.GONE);
			secondStar.setVisibility(View.GONE);
			if (isLoneLast) {
				inBetweenHolder
						.setBackgroundResource(R.drawable.buy_diamonds_background_small);
				ViewGroup.LayoutParams lp = inBetweenHolder.getLayoutParams();
				lp.height = lp.height / 2;
				inBetweenHolder.setLayoutParams(lp);
			}
		}
	}

	@Override
	public boolean showsCloseButton() {
		return true;
	}

	/**
	 * Price and ordering data for one Play product, built in onDetailsLoaded and attached to its
	 * item view as the click tag.
	 */
	public class PackageOffer implements Comparable {
		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		private String productId;
		private String price;

		public int getPriceMicros() {
			return priceMicros;
		}

		public void setPriceMicros(int priceMicros) {
			this.priceMicros = priceMicros;
		}

		private int priceMicros;

		public int getTier() {
			return tier;
		}

		public void setTier(int tier) {
			this.tier = tier;
		}

		private int tier;

		@Override
		public int compareTo(Object another) {
			return compareOffers((PackageOffer) another);
		}

		// Higher price first; equal prices are ordered by higher tier first.
		public int compareOffers(PackageOffer p2) {
			// With 9990000 micros here against 4990000 in p2, the result is negative, so the
			// dearer offer sorts first.
			if (p2.getPriceMicros() == priceMicros) {
				return p2.getTier() - tier;
			}

			return p2.getPriceMicros() - priceMicros;
		}
	}

	@Override
	public boolean isHomeEnabled() {
		return false;
	}

	@Override
	protected void onDestroyView() {
		super.onDestroyView();
		// Stops the countdown so it no longer ticks once the views are gone.
		if (countdownTimer != null)
			countdownTimer.cancel();
	}
}
