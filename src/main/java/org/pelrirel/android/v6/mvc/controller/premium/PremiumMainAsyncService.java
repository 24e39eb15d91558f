/*
 * Declares the premium purchase calls as an AsyncService: @ServiceMethod binds each method to a
 * numeric service code and @Param names each argument sent. Callers obtain an implementation from
 * AsyncServiceFactory.createAsyncService, as PremiumController does for sendIntentionId. RealPrice
 * is the Serializable price object sent with an intention.
 */
package org.pelrirel.android.v6.mvc.controller.premium;

import java.io.Serializable;

import billing.PurchaseData;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Premium purchases: a store purchase to verify, the intention of an offer bought, and the
 * operator-billing (Actel) steps.
 */
public interface PremiumMainAsyncService extends AsyncService {

	/**
	 * Shares service code 1124 with the offers' sendIntention, by intention id.
	 */
	@ServiceMethod("1124")
	BaseEntity sendIntentionId(@Param("intention") String intentionId,
							   @Param("isLorroVio") boolean isWarChild,
							   @Param("realPrice") RealPrice realPrice);

	@ServiceMethod("1108")
	BillingStatusEntity sendPurchase(@Param("providerId") int providerId,
									 @Param("purchase") PurchaseData purchaseData);

	/**
	 * The phone number and pincode calls both carry the intention id and the intention, and both
	 * answer with a SendToActelStatusEntity.
	 */
	@ServiceMethod("1109")
	SendToActelStatusEntity sendPhoneNumber(@Param("phoneNumber") String phoneNumber,
											@Param("intentionId") String intentionId,
											@Param("intention") String intention);

	@ServiceMethod("1110")
	SendToActelStatusEntity sendPincode(@Param("pincode") String pincode,
										@Param("intentionId") String intentionId,
										@Param("intention") String intention);

	@ServiceMethod("1113")
	SendToActelStatusEntity sendOperator(@Param("countryCode") String countryCode,
										 @Param("operator") int operator);

	/**
	 * The store price the player paid, sent along with an intention.
	 */
	class RealPrice implements Serializable {
		/**
		 * A fixed serialVersionUID keeps Java serialization from rejecting stored or sent
		 * instances after compatible class edits.
		 */
		private static final long serialVersionUID = 1L;
		private double price;
		private String currencyCode;

		public void setPrice(double price) {
			this.price = price;
		}

		public void setCurrencyCode(String currencyCode) {
			this.currencyCode = currencyCode;
		}

		/**
		 * getAmount and getRevenue both return the same stored price: after setPrice(4.99) each
		 * gives 4.99.
		 */
		public double getAmount() {
			return price;
		}

		public double getRevenue() {
			return price;
		}

		/**
		 * Null until setCurrencyCode is called.
		 */
		public String getCurrency() {
			return currencyCode;
		}
	}
}
