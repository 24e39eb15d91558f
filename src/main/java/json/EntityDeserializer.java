/*
 * Builds a reply entity in two steps: a subclass's createEntity reads its own fields, then
 * deserialize adds the fields shared by every reply. createEntity is handed a GsonBinder that
 * wraps Gson's context, not the context itself.
 */
package json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import gsoncontext.GsonContextHolder;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Error;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.Message;

/**
 * Base of the reply deserializers: a subclass builds its entity in createEntity, and this class
 * adds what every reply may carry ("messages", "errors", "globalData", "music", "isBlocked").
 */
public abstract class EntityDeserializer extends JsonHelpers implements JsonDeserializer<BaseEntity> {

	public abstract BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context);

	@Override
	public BaseEntity deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		JsonObject jsonObject = json.getAsJsonObject();
		GsonContextHolder.GsonBinder binder = new GsonContextHolder.GsonBinder(context);
		BaseEntity entity = createEntity(jsonObject, typeOfT, binder);
		// A null entity from createEntity is returned as is, and none of the shared fields are
		// read.
		if (entity != null) {
			entity.setMessages(deserializeAs(binder, jsonObject.get("messages"), Message[].class));
			entity.setErrors(deserializeAs(binder, jsonObject.get("errors"), Error[].class));
			// globalData and music go through getObject, so a value that is not an object gives
			// null. Messages and errors are passed on as found, and only an absent key gives null.
			entity.setGlobalData(deserializeAs(binder, getObject(jsonObject, "globalData"), GlobalData.class));
			entity.setMusic(deserializeAs(binder, getObject(jsonObject, "music"), BaseEntity.Music.class));
			entity.setBlocked(getBoolean(jsonObject, "isBlocked"));
		}
		return entity;
	}
}
