package solbelia;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;

/**
 * Builds the solbelia log entity from its single "solbelia" array.
 */
public final class SolbeliaLogParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
		SolbeliaLogEntity entity = new SolbeliaLogEntity();
		// This reader yields log items, not the SolbeliaEntity items of the settings parser of
		// the same array name.
		SolbeliaLogEntity.SolbeliaItem[] solbelia = JsonHelpers
				.getArray(jsonObject, "solbelia", new BabysitterLogItemDeserializer(this), SolbeliaLogEntity.SolbeliaItem.class);
		entity.setSolbelia(solbelia);
		return entity;
	}

}
