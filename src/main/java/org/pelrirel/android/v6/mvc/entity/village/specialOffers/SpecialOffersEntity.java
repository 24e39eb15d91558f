/*
 * Serializable offer list made of a promotion title, a description and an array of OffersItem,
 * each with prices, diamonds, a timer, reward arrays and a colour type. getColorDark and
 * getColorLight derive colour strings from colorType and write them back into their own fields.
 * OffersItemFullRewards is the base of OffersRewardItem, so a full-rewards array may hold either
 * type. Arrays are stored and returned as the same references, with no copying.
 */
package org.pelrirel.android.v6.mvc.entity.village.specialOffers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SpecialOffersEntity extends BaseEntity {
	/**
	 * Fixed id for Java serialization, and changing it makes instances serialized under the old id
	 * fail to load.
	 */
	private static final long serialVersionUID = -8734632955745352449L;
	private String promotionTitle;
	private String promotionDescription;
	/**
	 * Null until setOffers is called. getOffers returns this same array, so edits made by a caller
	 * change the entity.
	 */
	private OffersItem[] offers;

	public final OffersItem[] getOffers() {
		return offers;
	}

	public final String getPromotionDescription() {
		return promotionDescription;
	}

	public final String getPromotionTitle() {
		return promotionTitle;
	}

	public final void setOffers(OffersItem[] offers) {
		this.offers = offers;
	}

	public final void setPromotionDescription(String desc) {
		promotionDescription = desc;
	}

	public final void setPromotionTitle(String title) {
		promotionTitle = title;
	}

	public static class OffersItem implements Serializable {
		private static final long serialVersionUID = -6446385835885625666L;
		private String idFullPrice;
		private String id;
		private String title;
		private String imageUrl;
		private String displayFullPrice;
		private String displayPrice;
		private int diamonds;
		private int diamondsBonus;
		private int multiplier;
		/**
		 * An int here, while VillageWidget keeps its timeLeft as a long.
		 */
		private int timeLeft;
		/**
		 * Has no setter, so only getColorDark assigns it, and it stays null until that method runs
		 * with colorType 1 to 4.
		 */
		private String colorDark;
		private String colorLight;
		private String intention;
		private String intentionId;
		/**
		 * Selector read by getColorDark and getColorLight. It is 0 by default, which matches no
		 * case.
		 */
		private int colorType;
		private PremiumMainAsyncService.RealPrice realPrice;
		private int paymentProvider;
		private OffersItemShortRewards[] shortRewards;
		private OffersItemFullRewards[] fullRewards;
		private int totalDiamondsValue;

		public OffersItem() {
		}

		public final void setDisplayFullPrice(String price) {
			displayFullPrice = price;
		}

		public final void setDisplayPrice(String price) {
			displayPrice = price;
		}

		public final void setFullRewards(OffersItemFullRewards[] rewards) {
			fullRewards = rewards;
		}

		public final void setId(String str) {
			id = str;
		}

		public final void setIdFullPrice(String price) {
			idFullPrice = price;
		}

		public final void setImageUrl(String url) {
			imageUrl = url;
		}

		public final int getTimeLeft() {
			return timeLeft;
		}

		public final void setIntention(String intention) {
			this.intention = intention;
		}

		public final void setIntentionId(String intentionId) {
			this.intentionId = intentionId;
		}

		public final void setMultiplier(int m) {
			multiplier = m;
		}

		public final void setPaymentProvider(int paymentProvider) {
			this.paymentProvider = paymentProvider;
		}

		public final void setShortRewards(OffersItemShortRewards[] rewards) {
			shortRewards = rewards;
		}

		public final void setTitle(String title) {
			this.title = title;
		}

		public final void setTotalDiamondsValue(int value) {
			totalDiamondsValue = value;
		}

		/**
		 * Maps colorType to a colour string, stores it in colorDark and returns it. For example,
		 * colorType 3 stores and returns "#ecc931". A value outside 1 to 4 matches no case and
		 * returns the last stored string, or null if none was stored. So after colorType moves
		 * from 2 to 7, the "#32a308" stored by an earlier call still comes back.
		 */
		public final String getColorDark() {
			switch (colorType) {
				case 1:
					colorDark = "#0c5d9b";
					break;
				case 2:
					colorDark = "#32a308";
					break;
				case 3:
					colorDark = "#ecc931";
					break;
				case 4:
					colorDark = "#c20900";
					break;
			}
			return colorDark;
		}

		/**
		 * Follows the same scheme as getColorDark but caches its own strings in colorLight. For
		 * example, colorType 1 stores and returns "#588da8", and an unmatched value returns
		 * whatever colorLight last held.
		 */
		public final String getColorLight() {
			switch (colorType) {
				case 1:
					colorLight = "#588da8";
					break;

				case 2:
					colorLight = "#32a308";
					break;

				case 3:
					colorLight = "#c07209";
					break;

				case 4:
					colorLight = "#850400";
					break;
			}
			return colorLight;
		}

		public final int getColorType() {
			return colorType;
		}

		public final int getDiamonds() {
			return diamonds;
		}

		public final int getDiamondsBonus() {
			return diamondsBonus;
		}

		public final String getDisplayFullPrice() {
			return displayFullPrice;
		}

		public final String getDisplayPrice() {
			return displayPrice;
		}

		public final OffersItemFullRewards[] getFullRewards() {
			return fullRewards;
		}

		public final String getId() {
			return id;
		}

		public final String getIdFullPrice() {
			return idFullPrice;
		}

		public final String getImageUrl() {
			return imageUrl;
		}

		public final String getIntention() {
			return intention;
		}

		public final String getIntentionId() {
			return intentionId;
		}

		public final int getMultiplier() {
			return multiplier;
		}

		public final PremiumMainAsyncService.RealPrice getRealPrice() {
			return realPrice;
		}

		public final void setRealPrice(PremiumMainAsyncService.RealPrice price) {
			realPrice = price;
		}

		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}

		public final OffersItemShortRewards[] getShortRewards() {
			return shortRewards;
		}

		public final String getTitle() {
			return title;
		}

		public final int getTotalDiamondsValue() {
			return totalDiamondsValue;
		}

		/**
		 * Takes effect on the next call to getColorDark or getColorLight, which overwrite their
		 * cached strings only for values 1 to 4.
		 */
		public final void setColorType(int color_type) {
			colorType = color_type;
		}

		public final void setDiamonds(int diamonds) {
			this.diamonds = diamonds;
		}

		public final void setDiamondsBonus(int bonus) {
			diamondsBonus = bonus;
		}
	}

	/**
	 * Base reward entry made of type and value strings. The fields are protected so
	 * OffersRewardItem inherits them.
	 */
	public static class OffersItemFullRewards implements Serializable {
		private static final long serialVersionUID = 2716218361850330691L;
		protected String type;
		protected String value;

		public OffersItemFullRewards() {
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final void setValue(String value) {
			this.value = value;
		}

		public final String getType() {
			return type;
		}

		public final String getValue() {
			return value;
		}
	}

	/**
	 * Adds a name, image, description, item count and quantity text to a full reward. When held in
	 * an OffersItemFullRewards array, it needs a cast to reach these members.
	 */
	public static class OffersRewardItem extends OffersItemFullRewards {
		private static final long serialVersionUID = 7554181932054235415L;
		private String name;
		private String image;
		private String description;
		/**
		 * 0 by default, and quantityVisual is a separate string that is not derived from it here.
		 */
		private int itemCount;
		private String quantityVisual;

		public OffersRewardItem() {
		}

		public final String getImage() {
			return image;
		}

		public final int getItemCount() {
			return itemCount;
		}

		public final String getQuantityVisual() {
			return quantityVisual;
		}

		public final void setDescription(String str) {
			description = str;
		}

		public final void setImage(String str) {
			image = str;
		}

		public final String getName() {
			return name;
		}

		public final void setItemCount(int count) {
			itemCount = count;
		}

		public final void setName(String str) {
			name = str;
		}

		public final void setQuantityVisual(String str) {
			quantityVisual = str;
		}
	}

	/**
	 * Short reward line made of an image URL and a text, both null until set.
	 */
	public static class OffersItemShortRewards implements Serializable {
		private static final long serialVersionUID = -7883208142368221909L;
		private String imageUrl;
		private String text;

		public OffersItemShortRewards() {
		}

		public final String getImageUrl() {
			return imageUrl;
		}

		public final void setImageUrl(String url) {
			imageUrl = url;
		}

		public final void setText(String str) {
			text = str;
		}

		public final String getText() {
			return text;
		}
	}
}
