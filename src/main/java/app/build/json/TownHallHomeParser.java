/*
 * Parses the town hall home response into a TownHallHomeEntity with the number of constructions,
 * the province-locked flag and an optional diamond discount. The discount is read the same way
 * BuildScreenParser and TownHallAllConstructionsParser read it, into a
 * BuildScreenEntity.DiamondDiscount. It stays null when getObject finds no diamondDiscount object.
 */
package app.build.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;

public final class TownHallHomeParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext gson) {
		TownHallHomeEntity entity = new TownHallHomeEntity();
		entity.setConstructionsNumber(JsonHelpers.getInt(jsonObject, "constructionsNumber"));
		entity.setProvinceLocked(JsonHelpers.getBoolean(jsonObject, "isProvinceLocked"));
		JsonObject discountObject = JsonHelpers.getObject(jsonObject, "diamondDiscount");
		BuildScreenEntity.DiamondDiscount diamondDiscount;
		if (discountObject == null) {
			diamondDiscount = null;
		} else {
			diamondDiscount = new BuildScreenEntity.DiamondDiscount();
			// The text key fills the title, percent is stored as a string and timeLeft as a long.
			diamondDiscount.setTitle(JsonHelpers.getString(discountObject, "text"));
			diamondDiscount.setDiamondDiscountPercent(JsonHelpers.getString(discountObject, "percent"));
			diamondDiscount.setTimeLeft(JsonHelpers.getLong(discountObject, "timeLeft"));
		}
		entity.setDiamondDiscount(diamondDiscount);
		return entity;
	}
}
