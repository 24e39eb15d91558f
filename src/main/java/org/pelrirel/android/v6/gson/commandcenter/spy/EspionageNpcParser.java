/*
 * Builds an EspionageNPCEntity from a JSON object that has a "holdings" array plus flags and
 * espionage levels. Holdings are handled unlike the other lists in this package: each element
 * passes through HoldingItemDeserializer back to getHoldingItemEntity. That method asks the Gson
 * context to deserialize the element as a HoldingItem, so whatever adapter the context has for
 * HoldingItem does the field work. The remaining values are ints and booleans read from the
 * top-level object.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public final class EspionageNpcParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		EspionageNPCEntity entity = new EspionageNPCEntity();
		entity.setHoldings(getHoldings(jsonObject, context));
		entity.setToOwnerId(getToOwnerId(jsonObject));
		entity.setCanMassInfiltrate(getCanMassInfiltrate(jsonObject));
		entity.setHaveSpiesInfiltrated(getHaveSpiesInfiltrated(jsonObject));
		entity.setLastReportAvailable(getLastReportAvailable(jsonObject));
		entity.setEspionageLevel(getEspionageLevel(jsonObject));
		entity.setEspionageLevelOwn(getEspionageLevelOwn(jsonObject));
		entity.setEspionageLevelAlliance(getEspionageLevelAlliance(jsonObject));
		entity.setEspionageLevelEmperor(getEspionageLevelEmperor(jsonObject));
		return entity;
	}

	/**
	 * A new HoldingItemDeserializer is built for each call and carries the context, because
	 * ElementReader.read receives only the element.
	 */
	private HoldingItem[] getHoldings(JsonObject jsonObject, JsonDeserializationContext context) {
		return JsonHelpers.getArray(jsonObject, "holdings", new HoldingItemDeserializer(this, context), HoldingItem.class);
	}

	private int getToOwnerId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "toOwnerId");
	}

	private boolean getCanMassInfiltrate(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "canMassInfiltrate");
	}

	private boolean getHaveSpiesInfiltrated(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "haveSpiesInfiltrated");
	}

	/**
	 * Reads the key "isLastReportAvailable", whose name differs from the method name.
	 */
	private boolean getLastReportAvailable(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isLastReportAvailable");
	}

	/**
	 * The four espionage levels are separate ints read from the top-level object; none is derived
	 * from another.
	 */
	private int getEspionageLevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "espionageLevel");
	}

	private int getEspionageLevelOwn(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "espionageLevelOwn");
	}

	private int getEspionageLevelAlliance(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "espionageLevelAlliance");
	}

	private int getEspionageLevelEmperor(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "espionageLevelEmperor");
	}

	/**
	 * Package-private entry point for HoldingItemDeserializer; it passes the element and the
	 * HoldingItem class to JsonHelpers.deserializeAs with the given context.
	 */
	HoldingItem getHoldingItemEntity(JsonDeserializationContext context, JsonElement element) {
		return JsonHelpers.deserializeAs(context, element,
				HoldingItem.class);
	}
}
