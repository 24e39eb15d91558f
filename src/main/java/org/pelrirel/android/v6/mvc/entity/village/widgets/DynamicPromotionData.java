/*
 * Promotion widget holding a screen image URL, a product SKU, an intention id and a real-price
 * object. It declares no constructor, so widgetType stays null until a caller sets it.
 * setRealPrice carries @Override although VillageWidget declares no such method, so it implements
 * IRealPriceProvider.
 */
package org.pelrirel.android.v6.mvc.entity.village.widgets;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.premium.IRealPriceProvider;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;

public class DynamicPromotionData extends VillageWidget implements IRealPriceProvider{
	private static final long serialVersionUID = 5047393945691187120L;

	private String imageScreen;
	private String productSku;
	private String intentionId;
	/**
	 * Null until setRealPrice is called, and getRealPrice then returns that same object.
	 */
	private PremiumMainAsyncService.RealPrice realPrice;

	public final String getImageScreen() {
		return imageScreen;
	}

	public final String getIntentionId() {
		return intentionId;
	}

	public final String getProductSku() {
		return productSku;
	}

	public final PremiumMainAsyncService.RealPrice getRealPrice() {
		return realPrice;
	}

	public final void setImageScreen(String url) {
		imageScreen = url;
	}

	public final void setIntentionId(String intentionId) {
		this.intentionId = intentionId;
	}

	public final void setProductSku(String sku) {
		productSku = sku;
	}

	@Override
	public final void setRealPrice(PremiumMainAsyncService.RealPrice price) {
		realPrice = price;
	}
}
