/*
 * Parses the build screen response into a BuildScreenEntity. It reads the top-level flags and
 * strings first, then the availableResources object, then the queue, items and ioItems arrays
 * through per-element readers, and last the optional diamondDiscount. Item parsing depends on this
 * order, because BuildItemParser reads the resources back from the entity to compute shortfalls.
 * The Gson context is forwarded to BuildImperialItemParser, and the queue and item readers receive
 * this parser.
 */
package app.build.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class BuildScreenParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext gson) {
		BuildScreenEntity entity = new BuildScreenEntity();
		entity.setUnderAttack(JsonHelpers.getBoolean(jsonObject, "isUnderAttack"));
		entity.setCanCutShort(JsonHelpers.getBoolean(jsonObject, "canCutShort"));
		entity.setCutShortFrom(JsonHelpers.getString(jsonObject, "cutShortFrom"));
		entity.setProvinceLocked(JsonHelpers.getBoolean(jsonObject, "isProvinceLocked"));
		entity.setNoRightsMessage(JsonHelpers.getString(jsonObject, "noRightsMessage"));
		JsonObject object = JsonHelpers.getObject(jsonObject, "availableResources");
		// Stays null unless a diamondDiscount object is found near the end of the method.
		BuildScreenEntity.DiamondDiscount discount = null;
		BuildScreenEntity.AvailableResources availableResources;
		if (object == null) {
			availableResources = null;
		} else {
			availableResources = new BuildScreenEntity.AvailableResources();
			availableResources.setWood(JsonHelpers.getLong(object, "wood"));
			availableResources.setIron(JsonHelpers.getLong(object, "iron"));
			availableResources.setStone(JsonHelpers.getLong(object, "stone"));
			availableResources.setGold(JsonHelpers.getLong(object, "gold"));
		}
		// This must be set before items is parsed below, because BuildItemParser reads it through
		// entity.
		entity.setAvailableResources(availableResources);
		entity.setQueue(
				JsonHelpers.getArray(jsonObject, "queue", new BuildQueueItemParser(this), BuildScreenEntity.QueueItem.class));
		entity.setItems(
				JsonHelpers.getArray(jsonObject, "items", new BuildItemParser(this, entity), BuildScreenEntity.ItemsItem.class));
		entity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
		entity.setHasRights(JsonHelpers.getBoolean(jsonObject, "hasRights"));
		entity.setQueueFull(JsonHelpers.getBoolean(jsonObject, "isQueueFull"));
		entity.setImperialItems(
				JsonHelpers.getArray(jsonObject, "ioItems", new BuildImperialItemParser(gson), ImperialItem.class));
		entity.setSubTab(JsonHelpers.getInt(jsonObject, "subTab"));
		entity.setAcademyTiersInfo(JsonHelpers.getString(jsonObject, "academyTiersInfo"));

		// The discount's text key fills the title, and percent is kept as a string, not a number.
		JsonObject ddObject = JsonHelpers.getObject(jsonObject, "diamondDiscount");
		if (ddObject != null) {
			discount = new BuildScreenEntity.DiamondDiscount();
			discount.setTitle(JsonHelpers.getString(ddObject, "text"));
			discount.setDiamondDiscountPercent(JsonHelpers.getString(ddObject, "percent"));
			discount.setTimeLeft(JsonHelpers.getLong(ddObject, "timeLeft"));
		}
		entity.setDiamondDiscount(discount);


		return entity;
	}

}
