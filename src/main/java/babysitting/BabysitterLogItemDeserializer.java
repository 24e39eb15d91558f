package babysitting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingLogEntity;

/**
 * Reads one log entry into a BabysittingLogEntity item with name and date, the date kept as a
 * string.
 */
public final class BabysitterLogItemDeserializer implements JsonHelpers.ElementReader {

    /**
     * Held for its owner; read() does not use it.
     */
    public final BabysittingLogParser parser;

    public BabysitterLogItemDeserializer(BabysittingLogParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable read(JsonElement json) {
        JsonObject object = json.getAsJsonObject();
		BabysittingLogEntity.BabysittingItem item = new BabysittingLogEntity.BabysittingItem();
		item.setName(JsonHelpers.getString(object, "name"));
		item.setDate(JsonHelpers.getString(object, "date"));
		return item;
	}
}
