/*
 * Builds a TechCalcCalculationEntity from JSON. The total object becomes one TechCalcPrice. Each
 * object in the levels array becomes another TechCalcPrice through TechCalcPriceDelegate, which
 * calls back into parsePrice, so both paths read the same key layout.
 */
package app.techtreeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcPrice;

public final class TechCalcCalculationParser extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(
			final JsonObject jsonObject,
			final Type type,
			final JsonDeserializationContext context) {
		TechCalcCalculationEntity entity =
				new TechCalcCalculationEntity();

		entity.setTotal(parsePrice(
				JsonHelpers.getObject(
						jsonObject,
						"total")));
		// The cast to TechCalcPrice[] holds only if getArray builds its array from the
		// TechCalcPrice.class passed here.
		entity.setPrices(
				(TechCalcPrice[]) JsonHelpers.getArray(
				jsonObject,
				"levels",
				new TechCalcPriceDelegate(this)
		, TechCalcPrice.class));
		return entity;
	}

	/**
	 * This method is static so TechCalcPriceDelegate can call it per level entry without holding
	 * state. The total object and each level entry go through this same code.
	 */
	public static TechCalcPrice parsePrice(
			final JsonObject jsonObject) {
		TechCalcPrice price =
				new TechCalcPrice();

		price.setTime(JsonHelpers.getLong(jsonObject, "time"));
		price.setGoldPrice(JsonHelpers.getLong(jsonObject, "gold"));
		price.setWoodPrice(JsonHelpers.getLong(jsonObject, "wood"));
		price.setStonePrice(JsonHelpers.getLong(jsonObject, "stone"));
		price.setIronPrice(JsonHelpers.getLong(jsonObject, "iron"));

		// The level key is optional. When it is absent, setLevel is never called and the price
		// keeps whatever level it was created with.
		if (jsonObject.has("level")) {
			price.setLevel(JsonHelpers.getInt(jsonObject, "level"));
		}

		return price;
	}
}
