/*
 * Parses the town hall all-constructions response into a TownHallAllConstructionsEntity. It reads
 * the cut-short flags, available diamonds, the optional diamondDiscount, the holdings with their
 * nested queues, and the ioItems array. Holdings go through HoldingsItemParser, which creates a
 * TownHallQueueItemParser for each holding. Imperial items go through TownHallImperialItemParser
 * with the Gson context. The discount reuses BuildScreenEntity.DiamondDiscount rather than a type
 * of its own.
 */
package app.build.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class TownHallAllConstructionsParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext gson) {
		TownHallAllConstructionsEntity entity = new TownHallAllConstructionsEntity();
		entity.setCanCutShort(JsonHelpers.getBoolean(jsonObject, "canCutShort"));
		entity.setCutShortFrom(JsonHelpers.getString(jsonObject, "cutShortFrom"));
		entity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
		JsonObject jsonObject1 = JsonHelpers.getObject(jsonObject, "diamondDiscount");
		BuildScreenEntity.DiamondDiscount discount;
		// With no diamondDiscount object the discount stays null.
		if (jsonObject1 == null) {
			discount = null;
		} else {
			discount = new BuildScreenEntity.DiamondDiscount();
			// The text key fills the title and percent stays a string, as in BuildScreenParser.
			discount.setTitle(JsonHelpers.getString(jsonObject1, "text"));
			discount.setDiamondDiscountPercent(JsonHelpers.getString(jsonObject1, "percent"));
			discount.setTimeLeft(JsonHelpers.getLong(jsonObject1, "timeLeft"));
		}
		entity.setDiamondDiscount(discount);
		entity.setHoldings(
				JsonHelpers.getArray(jsonObject, "holdings", new HoldingsItemParser(this), TownHallAllConstructionsEntity.HoldingsItem.class));
		entity.setImperialItems(
				JsonHelpers.getArray(jsonObject, "ioItems", new TownHallImperialItemParser(gson), ImperialItem.class));
		return entity;
	}
}
