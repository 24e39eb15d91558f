package babysitting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingLogEntity;

/**
 * Builds the babysitting log entity from its single "solbelia" array.
 */
public final class BabysittingLogParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
		BabysittingLogEntity entity = new BabysittingLogEntity();
		// This reader yields log items, not the BabysittingEntity items of the settings parser of
		// the same array name.
		BabysittingLogEntity.BabysittingItem[] babysitting = JsonHelpers
				.getArray(jsonObject, "solbelia", new BabysitterLogItemDeserializer(this), BabysittingLogEntity.BabysittingItem.class);
		entity.setBabysitting(babysitting);
		return entity;
	}

}
