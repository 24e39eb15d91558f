/*
 * Feeds each element of the wheel list to WheelOfFortuneDeserializer.parseWheelPrize.
 */
package app.dailyquests.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

final class WheelPrizeAdapter extends JsonHelpers.StringKeyReader {

    private final WheelOfFortuneDeserializer wheelDeserializer;

    WheelPrizeAdapter(WheelOfFortuneDeserializer wheelDeserializer) {
        this.wheelDeserializer = wheelDeserializer;
    }

    @Override
    public Serializable read(JsonElement element) {
        // There is no null guard here. A null element throws NullPointerException, and a
        // non-object element throws IllegalStateException from getAsJsonObject.
        JsonObject object = element.getAsJsonObject();

        return wheelDeserializer.parseWheelPrize(object);
    }
}
