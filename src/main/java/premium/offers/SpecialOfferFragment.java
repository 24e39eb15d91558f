/*
 * Shows one special offer: a header with its image, diamonds, bonus, countdown and buy button,
 * then a list of its full rewards, then a footer. The offer arrives serialized in the fragment
 * params. initViews creates the billing helper, queries prices for the offer's discounted and
 * full-price products, and wires the buy button to purchaseOffer. The setup, inventory and
 * purchase listener classes call back into the public fields here, so billingHelper, productIds
 * and offer must be set before any of them fires.
 */
package premium.offers;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.b0_2;

import java.util.ArrayList;

import app.analytics.AppsFlyerTracker;
import billing.BillingProvider;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.village.specialOffer.SpecialOfferAsyncService;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.NumberUtils;
import ui.countdown.CountdownTimer;
import app.task.AppUtils;

public class SpecialOfferFragment extends BaseListViewFragment {

	/**
	 * True from construction. SpecialOfferPurchaseListener.onPurchaseDone sets it to false, so
	 * onDestroy leaves the helper alone and the consume callbacks dispose it instead.
	 */
	public boolean disposeOnDestroy;
	public BillingProvider billingHelper;
	/**
	 * Product ids queried for prices: the offer's own id, then its full-price id. Filled in
	 * initViews and read again by SpecialOfferSetupListener once setup finishes.
	 */
	public ArrayList productIds;
	public SpecialOffersEntity.OffersItem offer;
	public TextView timerView;
	public CountdownTimer countdownTimer;
	public IOButton buyButton;
	public URLImageView offerImage;

	public SpecialOfferFragment() {
		super();
		disposeOnDestroy = true;
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.list_item_special_offer_full_reward;
	}

	/**
	 * Binds one full-reward row. An OffersRewardItem shows its own image, name, count and optional
	 * quantity label. Any other reward maps its type to a built-in image and name; an unknown type
	 * gets resource id 0 for the image and its raw type string as the name.
	 */
	@Override
	public void bindItem(View view, int position, Object item) {
		SpecialOffersEntity.OffersItemFullRewards reward = (SpecialOffersEntity.OffersItemFullRewards) item;
		URLImageView image = (URLImageView) view.findViewById(R.id.reward_image);
		TextView name = (TextView) view.findViewById(R.id.name);
		TextView value = (TextView) view.findViewById(R.id.value);
		final TextView itemVisual = (TextView) view.findViewById(R.id.item_visual);
		// Hidden first because rows are recycled; only a reward with a non-null quantity visual
		// makes it visible again.
		itemVisual.setVisibility(View.GONE);

		if (SpecialOffersEntity.OffersRewardItem.class.isInstance(reward)) {
			SpecialOffersEntity.OffersRewardItem rewardItem = (SpecialOffersEntity.OffersRewardItem) reward;
			image.loadImage(-1, -1, rewardItem.getImage());
			name.setText(rewardItem.getName());
			// Formatted with %1$s, so the count shows exactly as its string form, with no
			// grouping.
			value.setText(String.format("%1$s", rewardItem.getItemCount()));
			if (rewardItem.getQuantityVisual() != null) {
				itemVisual.setText(rewardItem.getQuantityVisual());
				itemVisual.setVisibility(View.VISIBLE);
			}
		} else {
			String type = reward.getType();
			// Stays 0 for an unrecognized type, and that 0 is passed on as the image resource id.
			int src = 0;
			if (type.equals("wood")) {
				src = R.drawable.img_reward_resource_1;
			} else if (type.equals("iron")) {
				src = R.drawable.img_reward_resource_2;
			} else if (type.equals("stone")) {
				src = R.drawable.img_reward_resource_3;
			} else if (type.equals("gold")) {
				src = R.drawable.img_reward_resource_4;
			} else if (type.equals("premium")) {
				src = R.drawable.img_premium;
			}
			image.setImageResourceId(src);
			value.setText(reward.getValue());
			type = reward.getType();
			if (type.equals("premium")) {
				name.setText(R.string.premium);
			} else if (type.equals("wood")) {
				name.setText(R.string.black_market_subtab_wood);
			} else if (type.equals("iron")) {
				name.setText(R.string.black_market_subtab_iron);
			} else if (type.equals("stone")) {
				name.setText(R.string.black_market_subtab_stone);
			} else if (type.equals("gold")) {
				name.setText(R.string.black_market_subtab_gold);
			} else {
				name.setText(type);
			}

		}
	}

	@Override
	public String getTitleText() {
		return getLabel(R.string.premium_promotion_special_offer);
	}

	/**
	 * The layout is re-enabled after the base class clears its content, so the screen is never
	 * left locked.
	 */
	@Override
	public void clearContent() {
		super.clearContent();
		enableLayout();
	}

	@Override
	public boolean handlesBack() {
		return false;
	}

	/**
	 * Builds the whole screen and starts billing. The offer must be present in params, because a
	 * null offer makes the next lines throw NullPointerException.
	 */
	@Override
	public void initViews(View view) {
		super.initViews(view);
		productIds = new ArrayList();
		billingHelper = b0_2.e(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
		removeDivider();
		listView.setSelector(android.R.color.transparent);
		offer = (SpecialOffersEntity.OffersItem) params.getSerializable("spec_offer_info");
		// Filled in a fixed order: the offer's own id, then its full-price id.
		productIds.clear();
		productIds.add(offer.getId());
		productIds.add(offer.getIdFullPrice());
		refreshItems();
		if (!productIds.isEmpty()) {
			// Loading stays on until a consume callback on the inventory listener clears it. A
			// helper that is not yet set up is set up first and queries from its setup listener; a
			// helper that is already set up queries at once with the same listener.
			setLoading(true);
			final SpecialOfferInventoryListener inventoryListener = new SpecialOfferInventoryListener(this);

			if (!billingHelper.isSetUp()) {
				billingHelper.setUp(getActivity(), new SpecialOfferSetupListener(this, inventoryListener));
			} else {
				billingHelper.queryInventory(productIds, true, inventoryListener);
			}
		}
		offerImage = (URLImageView) view.findViewById(R.id.offer_bgr_image);
		offerImage.loadImage(-1, -1, offer.getImageUrl());
		ImageView imageView = (ImageView) offerImage.findViewById(R.id.url_image_view_img);
		// Widens the image inside the URL view to fill its parent. The cast expects that inner
		// image to sit in a FrameLayout.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		imageView.setLayoutParams(layoutParams);

		TextView name = (TextView) view.findViewById(R.id.offer_name);
		name.setText(offer.getTitle());
		ImageView diamondsBgr = (ImageView) view.findViewById(R.id.diamonds_bgr);
		// Color types 2, 3 and 4 pick the green, yellow and red banners. Any other value, such as
		// 0 or 1, uses blue.
		switch (offer.getColorType()) {
			case 3:
				diamondsBgr.setBackgroundResource(R.drawable.banner_yellow);
				break;
			case 4:
				diamondsBgr.setBackgroundResource(R.drawable.banner_red);
				break;
			case 2:
				diamondsBgr.setBackgroundResource(R.drawable.banner_green);
				break;
			default:
				diamondsBgr.setBackgroundResource(R.drawable.banner_blue);
				break;
		}
		String diamonds = String.format("%1$s", NumberUtils.formatAbbreviated(offer.getDiamonds()));
		((OutlineTextView) view.findViewById(R.id.diamonds_tv)).setText(diamonds);
		String diamondsBonus = String.format("+ %1$s", NumberUtils.formatAbbreviated(offer.getDiamondsBonus()));
		((OutlineTextView) view.findViewById(R.id.diamonds_bonus_text)).setText(diamondsBonus);
		RelativeLayout diamondsBonusLayout = (RelativeLayout) view.findViewById(R.id.diamonds_bonus_container);
		// The light color string must be a form Color.parseColor accepts, such as "#RRGGBB"; an
		// unknown format throws IllegalArgumentException.
		diamondsBonusLayout.setBackgroundColor(Color.parseColor(offer.getColorLight()));
		timerView = (TextView) view.findViewById(R.id.timer_text_view);

		// Time left is in seconds, so 90 becomes 90000 ms. Zero or a negative value shows the
		// placeholder "-:-" and starts no timer.
		long millisInFuture = offer.getTimeLeft() * 1000l;
		if (millisInFuture > 0) {
			String formatedTime = AppUtils.formatDuration(millisInFuture, true, true);
			timerView.setText(formatedTime);

			CountdownTimer.CountdownListener listener = new CountdownTimer.CountdownListener() {
				@Override
				public void onErrorCode(int taskId) {
					// Replaces the remaining time with the placeholder when the timer reports an
					// error.
					timerView.setText("-:-");
				}
			};

			countdownTimer = new CountdownTimer(listener);
			countdownTimer.start(77);

			// The task counts down from millisInFuture and is handed timerView. onDestroyView
			// cancels the timer, which ends this task.
			CountdownTimer.CountdownTask task = new CountdownTimer.CountdownTask(millisInFuture,
					77, timerView);
			countdownTimer.addTimer(task);
		} else {
			timerView.setText("-:-");
		}

		buyButton = (IOButton) view.findViewById(R.id.buy_button);
		buyButton.setBackgroundResource(R.drawable.button_diamonds_selector);
		// Plays the click sound, then starts the purchase for the offer read from params.
		buyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				playSoundFx();
				purchaseOffer(SpecialOfferFragment.this, offer);
			}
		});

		TextView gift_value = (TextView) view.findViewById(R.id.total_value_diamonds);
		String totalDiamondsValue = String.format("+ %1$s", NumberUtils.formatAbbreviated(offer.getTotalDiamondsValue()));
		gift_value.setText(totalDiamondsValue);
		OutlineTextView price = (OutlineTextView) view.findViewById(R.id.price);
		// Shows the display price the offer arrived with; SpecialOfferInventoryListener sets only
		// its real price.
		price.setText(offer.getDisplayPrice());
	}

	/**
	 * Logs a purchase-intention event and sends the offer's intention and real price through
	 * SpecialOfferAsyncService. It then asks the billing helper to buy the offer's own id with the
	 * intention id, request code 25857 and a SpecialOfferPurchaseListener for the results.
	 * realPrice is set only after the inventory query finds the product, so a purchase started
	 * earlier sends whatever value the offer already held.
	 */
	public static void purchaseOffer(SpecialOfferFragment fragment, SpecialOffersEntity.OffersItem offer) {
		String suggestedSku = offer.getId();
		String intention = offer.getIntention();
		String intentionId = offer.getIntentionId();
		PremiumMainAsyncService.RealPrice realPrice = offer.getRealPrice();
		AppsFlyerTracker.trackEvent("PurchaseIntention", null);
		AsyncServiceFactory.createAsyncService(SpecialOfferAsyncService.class, null).sendIntention(intention, realPrice);
		fragment.billingHelper.purchase(suggestedSku, intentionId, fragment.getActivity(),
				25857, true, new SpecialOfferPurchaseListener(fragment));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees each result first; the base class gets the result only when the
		// helper returns false.
		if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Skipped after a completed purchase, when disposeOnDestroy is false. billingHelper is
		// also still null if initViews never ran.
		if (billingHelper != null && disposeOnDestroy) {
			billingHelper.dispose(null);
		}
	}

	@Override
	public void onDestroyView() {
		// Stops the countdown before the views are torn down, because the timer holds timerView.
		// countdownTimer is null when the offer had no time left.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		super.onDestroyView();
	}

	@Override
	public int getFooterLayoutId() {
		return R.layout.list_bottom_special_offer_full_reward;
	}

	@Override
	public Object[] loadItems() {
		// Rows are the offer's full rewards, and bindItem binds each one.
		return offer.getFullRewards();
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.list_header_special_offers_full_reward;
	}
}
