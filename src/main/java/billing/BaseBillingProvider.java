/*
 * Implements the shared flow of a billing provider and leaves the store-specific purchase and
 * inventory query to subclasses through purchaseInternal and queryInventoryInternal. setUp creates
 * an empty product cache and dispose sets it to null. isSetUp reports whether that cache exists,
 * and until it does, purchase and queryInventory return without calling any listener.
 * queryInventory merges each successful result into the cache, and purchase looks its sku up
 * there, querying that sku first when it is absent. requestPurchase sends a finished purchase to
 * the premium async service and turns the returned status into listener calls and an optional
 * consume.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.android.vending.billing.Purchase;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

import billing2.GoogleSkuItem;

/**
 * Type parameter O is the purchase record that requestPurchase sends to the server and
 * consumePurchaseOrder receives.
 */
public abstract class BaseBillingProvider<O extends PurchaseData> implements
		BillingProvider {

	/**
	 * Fixed at construction and sent with every purchase in requestPurchase.
	 */
	private int providerId;
	/**
	 * Product details keyed by sku. The map is null before setUp and after dispose, and isSetUp
	 * depends on that. Only the wrapper listener in queryInventory adds entries.
	 */
	private Map<String, ProductInfo> mQueriedProductDetails;

	private static String TAG = "a";

	public BaseBillingProvider(int providerId) {
		this.providerId = providerId;
	}

	/**
	 * Static accessor that lets the anonymous listener in queryInventory reach the cache. It
	 * returns the field itself, so it is null when the provider is not set up.
	 */
	public static Map getQueriedProducts(BaseBillingProvider baseBillingProvider) {
		return baseBillingProvider.mQueriedProductDetails;
	}

	/**
	 * Delegates to getRealPriceDefault, so it returns null in the same cases.
	 */
	public static PremiumMainAsyncService.RealPrice getRealPrice(ProductInfo productInfo) {

		return getRealPriceDefault(productInfo);
	}

	/**
	 * Returns null for a null product, a product with no one-time offer, or an amount of zero or
	 * less. The product is cast to GoogleSkuItem without a check, so any other ProductInfo throws
	 * ClassCastException.
	 */
	@Nullable
	private static PremiumMainAsyncService.RealPrice getRealPriceDefault(@Nullable ProductInfo productInfo) {
		if (productInfo == null) {
			return null;
		}
		ProductDetails.OneTimePurchaseOfferDetails offer = ((GoogleSkuItem) productInfo).getSkuDetails().getOneTimePurchaseOfferDetails();
		if (offer == null) {
			return null;
		}
		var price = offer.getPriceAmountMicros();
		if (price <= 0) {
			return null;
		}
		// For example, 1990000 micros becomes 1990000 / 1E06 = 1.99 in the offer's currency code.
		var entity = new PremiumMainAsyncService.RealPrice();
		entity.setCurrencyCode(offer.getPriceCurrencyCode());
		// the offer amount is given in micro units
		entity.setPrice((double) offer.getPriceAmountMicros() / 1E06);
		return entity;
	}

	/**
	 * The three consume methods do no store work here and only call onConsumeDone on a non-null
	 * listener. A subclass must override them to consume anything.
	 */
	public void consumeInventoryItem(String skuId,
									 InventoryListener listener) {
		if (listener != null) {
			listener.onConsumeDone();
		}
	}

	public void consumeInventoryItems(List<String> skuIds,
									  InventoryListener listener) {
		if (listener != null) {
			listener.onConsumeDone();
		}
	}

	/**
	 * requestPurchase passes true for consumeExistingPurchase only when the status ordinal is 4,
	 * and false otherwise.
	 */
	public void consumePurchaseOrder(O purchaseData, ConsumeListener listener,
									 boolean consumeExistingPurchase) {
		if (listener != null) {
			listener.onConsumeDone();
		}
	}

	/**
	 * Clearing the cache makes isSetUp false, so later purchase and queryInventory calls return
	 * silently until setUp runs again.
	 */
	@Override
	public void dispose(DisposeListener disposeListener) {
		mQueriedProductDetails = null;
		if (disposeListener != null) {
			disposeListener.onDisposed();
		}
	}

	/**
	 * Returns null when the provider is not set up or when no query has returned this sku yet.
	 */
	public ProductInfo getProductDetails(String sku) {
		if (mQueriedProductDetails == null) {
			return null;
		}
		return mQueriedProductDetails.get(sku);
	}

	public int getProviderId() {
		return providerId;
	}

	/**
	 * Returns false for every request code unless a subclass overrides it.
	 */
	@Override
	public boolean handleActivityResult(int requestCode, int resultCode,
										Intent data) {
		return false;
	}

	/**
	 * Called by purchase once product details are known. It receives purchase's own arguments in
	 * the same order, with the product details in place of the sku.
	 */
	public abstract void purchaseInternal(ProductInfo paramProductInfo,
										  String paramString, Activity paramActivity,
										  int paramInt, boolean paramBoolean,
										  PurchaseListener paramListener);

	/**
	 * Called by queryInventory with a wrapper listener that caches results before passing them on.
	 */
	public abstract void queryInventoryInternal(List<String> paramList,
												boolean paramBoolean, InventoryListener paramListener);

	@Override
	public boolean isSetUp() {
		return mQueriedProductDetails != null;
	}

	/**
	 * Final, so subclasses change the purchase flow only through purchaseInternal.
	 */
	@Override
	public final void purchase(String sku, final String developerPayload,
							   final Activity activity, final int requestCode,
							   final boolean consumePurchase,
							   final PurchaseListener listener) {

		// When not set up, the method returns without calling the listener, so the caller gets no
		// failure callback.
		if (!isSetUp()) {
			return;
		}

		ProductInfo productInfo = mQueriedProductDetails.get(sku);
		if (productInfo == null) {
			// Only this one sku is queried, with queryDetails false. The queryInventory wrapper
			// caches the result, so a later purchase of the same sku skips the query.
			queryInventory(Arrays.asList(sku), false,
					new InventoryListener() {
						@Override
						public final void onQueryInventoryDone(Map<String, ProductInfo> inventory) {
							ProductInfo productInfo = null;
							// A null or empty result throws from inside the callback. A non-empty
							// map that lacks the sku passes null on to purchaseInternal.
							if (inventory != null && inventory.size() > 0) {
								productInfo = inventory.get(sku);
							} else {
								throw new IllegalArgumentException(
										"Failed to find product with sku: "
												+ sku);
							}
							purchaseInternal(productInfo,
									developerPayload, activity, requestCode,
									consumePurchase, listener);
						}

						@Override
						public final void onQueryInventoryFailed(
								String errorMsg) {
							// The provider's message is replaced with a localized generic string.
							// The listener must be non-null on this path.
							errorMsg = activity
									.getString(R.string.service_call_failed);
							listener.onPurchaseFailed(errorMsg);
						}
					});
			return;
		}
		purchaseInternal(productInfo, developerPayload, activity, requestCode,
				consumePurchase, listener);
	}

	/**
	 * Every callback is forwarded to the caller's listener, which may be null, and successful
	 * results are cached first.
	 */
	@Override
	public final void queryInventory(List<String> productSkus,
									 boolean queryDetails, final InventoryListener listener) {
		// When not set up, the method returns without any callback, the same as purchase.
		if (!isSetUp()) {
			return;
		}

		queryInventoryInternal(productSkus, queryDetails,
				new InventoryListener() {

					@Override
					public final void onConsumeDone() {
						if (listener != null) {
							listener.onConsumeDone();
						}
					}

					@Override
					public final void onConsumeFailed(String errorMsg) {
						if (listener != null) {
							listener.onConsumeFailed(errorMsg);
						}
					}

					@Override
					public final void onQueryInventoryDone(
							Map<String, ProductInfo> inventory) {

						// The cache is checked again because dispose may have run before the
						// result arrived. putAll overwrites earlier entries for the same sku, and
						// a null inventory is still forwarded.
						if (BaseBillingProvider.getQueriedProducts(
								BaseBillingProvider.this) != null
								&& inventory != null) {
							BaseBillingProvider.getQueriedProducts(
									BaseBillingProvider.this).putAll(inventory);
						}
						if (listener != null) {
							listener.onQueryInventoryDone(inventory);
						}
					}

					@Override
					public final void onQueryInventoryFailed(
							String errorMsg) {
						if (listener != null) {
							listener.onQueryInventoryFailed(errorMsg);
						}
					}
				});
	}

	/**
	 * Ordinal 2 calls this method again with the same arguments, so the request repeats for as
	 * long as the server keeps returning that status.
	 */
	public void requestPurchase(final O purchaseData,
								final boolean consumePurchase, final PurchaseListener listener)
	{
		AsyncServiceFactory
				.createAsyncService(PremiumMainAsyncService.class,
						new AbstractAsyncServiceCallback(null) {

							@Override
							public <E extends Serializable> void onServiceResult(
									E result) {
								BillingStatusEntity entity = (BillingStatusEntity) result;
								BillingStatusEntity.StatusCode status = entity
										.getStatusCode();
								// A missing status is handled as STATUS_ERROR and follows
								// whichever case matches that constant's ordinal.
								if (status == null) {
									status = BillingStatusEntity.StatusCode.STATUS_ERROR;
								}

								// status codes are matched by their declaration order
								switch (status.ordinal()) {
									case 2:
										BaseBillingProvider.this.requestPurchase(
												purchaseData, consumePurchase, listener);

										break;
									case 1:
										if (listener != null) {
											listener.onPurchaseFailed("Purchase failed! Please contact our support in order to resolve the issue.");
										}
										break;
									// Ordinal 0 reports success with the cached details for the
									// purchase's sku, which needs getPurchase to return a
									// Purchase. It then falls through to the ordinal 3 path.
									case 0:
										if (listener != null) {
											listener.onPurchaseSuccess(getProductDetails(((Purchase) purchaseData.getPurchase()).getSku()));
										}
										// falls through
									case 3:
										// Ordinals 0 and 3 report the purchase done and, if
										// consumePurchase is set, consume it with
										// consumeExistingPurchase false.
										if (listener != null) {
											listener.onPurchaseDone();
										}
										if (consumePurchase) {
											consumePurchaseOrder(purchaseData, listener, false);
										}
										break;
									// Ordinal 4 differs only in passing true for
									// consumeExistingPurchase. Any other ordinal calls no listener
									// at all.
									case 4:
										if (listener != null) {
											listener.onPurchaseDone();
										}
										if (consumePurchase) {
											consumePurchaseOrder(purchaseData, listener, true);
										}
										break;
								}
							}

						}).sendPurchase(this.providerId, purchaseData);
	}

	/**
	 * Replaces any earlier cache with an empty map and reports success at once. This method never
	 * calls onSetupFailed.
	 */
	@Override
	public void setUp(Context context, SetupListener setupListener) {
		mQueriedProductDetails = new HashMap();
		if (setupListener != null) {
			setupListener.onSetupDone();
		}
	}
}
