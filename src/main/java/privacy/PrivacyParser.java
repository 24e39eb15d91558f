/*
 * Builds a PrivacyEntity from a JSON object. The nested settingsList object is indexed by
 * stringified numeric keys, each entry read is reduced to a ToggleSetting, and the entries under
 * keys 3 and 8 become the primary and secondary settings. The top-level email, exportDataDays,
 * canCancel, requestDate and hasPassword fields are copied straight across.
 */
package privacy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;

public final class PrivacyParser extends EntityDeserializer {

	/**
	 * Reads one setting object and returns a new ToggleSetting whose enabled flag mirrors the
	 * boolean "value" field; being static, it needs no parser instance.
	 */
	public static PrivacyEntity.ToggleSetting parseSetting(JsonObject jsonObject) {
		PrivacyEntity.ToggleSetting setting = new PrivacyEntity.ToggleSetting();
		// these fields are read but not kept; only the value is stored
		JsonHelpers.getInt(jsonObject, "id");
		JsonHelpers.getInt(jsonObject, "categoryId");
		JsonHelpers.getInt(jsonObject, "version");
		setting.enabled = JsonHelpers.getBoolean(jsonObject, "value");
		return setting;
	}

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type returnType,
			JsonDeserializationContext context) {
		PrivacyEntity privacyEntity = new PrivacyEntity();
		// Keys are looked up through String.valueOf, so the entry for 3 is found under the JSON
		// key "3".
		JsonObject settingsList = jsonObject.getAsJsonObject("settingsList");
		PrivacyEntity.PrivacySettings settings = new PrivacyEntity.PrivacySettings();
		// setting 1 is parsed but not stored
		parseSetting(settingsList
				.getAsJsonObject(String.valueOf(1)));
		PrivacyEntity.ToggleSetting primaryAnalytical = parseSetting(settingsList
				.getAsJsonObject(String.valueOf(3)));
		PrivacyEntity.ToggleSetting secondaryAnalytical = parseSetting(settingsList
				.getAsJsonObject(String.valueOf(8)));
		settings.primary = primaryAnalytical;
		settings.secondary = secondaryAnalytical;
		privacyEntity.setSettings(settings);
		privacyEntity.setEmail(JsonHelpers.getString(jsonObject, "email"));
		privacyEntity.setExportDataDays(JsonHelpers.getInt(jsonObject,
				"exportDataDays"));
		privacyEntity.setCanCancel(JsonHelpers.getBoolean(jsonObject,
				"canCancel"));
		privacyEntity.setRequestDate(JsonHelpers.getString(jsonObject,
				"requestDate"));
		privacyEntity.setHasPassword(JsonHelpers.getBoolean(jsonObject,
				"hasPassword"));
		return privacyEntity;
	}

}
