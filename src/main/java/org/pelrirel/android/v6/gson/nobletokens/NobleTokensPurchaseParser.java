/*
 * Parses a noble tokens purchase response. It first runs the shared parseBase, whose entity comes
 * from this class's newEntity. It then adds the diamond balance, the random token prices, an
 * optional diamond discount and the newToken item.
 */
package org.pelrirel.android.v6.gson.nobletokens;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensEntity;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Parses a noble tokens purchase on top of the shared base fields.
 */
public final class NobleTokensPurchaseParser extends NobleTokensEntityParser {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		// The cast holds because newEntity below returns a NobleTokensPurchaseEntity.
		NobleTokensPurchaseEntity entity = (NobleTokensPurchaseEntity) parseBase(jsonObject, context);
		entity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
		// The keys buyRandomTokenCost and buyRandomTokenCostOrg feed the price and its Org
		// counterpart; the JSON key names differ from the setter names.
		entity.setNobleTokensPrice(JsonHelpers.getInt(jsonObject, "buyRandomTokenCost"));
		entity.setNobleTokensPriceOrg(JsonHelpers.getInt(jsonObject, "buyRandomTokenCostOrg"));
		JsonObject pDiamondDiscount = JsonHelpers.getObject(jsonObject, "diamondDiscount");
		// Remains null when the response has no diamondDiscount object, so the entity's discount
		// is null in that case.
		BuildScreenEntity.DiamondDiscount diamondDiscount = null;
		if (pDiamondDiscount != null) {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			diamondDiscount.setTitle(JsonHelpers.getString(pDiamondDiscount, "text"));
			// The percent is kept as a String exactly as read and is not parsed to a number.
			diamondDiscount.setDiamondDiscountPercent(JsonHelpers.getString(pDiamondDiscount, "percent"));
			diamondDiscount.setTimeLeft(JsonHelpers.getLong(pDiamondDiscount, "timeLeft"));
		}
		entity.setDiamondDiscount(diamondDiscount);
		// newToken is fetched as an object and passed to deserializeAs with ImperialItem as the
		// target class.
		entity.setNewToken((ImperialItem) JsonHelpers.deserializeAs(context, JsonHelpers.getObject(jsonObject, "newToken"), ImperialItem.class));
		return entity;
	}

	@Override
	public NobleTokensEntity newEntity() {
		return new NobleTokensPurchaseEntity();
	}
}
