/*
 * Turns one element of the schedule's "waves" array into a Wave holding its number, with date and
 * time kept as strings. NomadsScheduleParser creates this reader.
 */
package app.nomads3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;

public final class NomadsWaveParser implements ElementReader
{
    public final NomadsScheduleParser parent;

    public NomadsWaveParser(NomadsScheduleParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        NomadsScheduleEntity.Wave wave = null;
        // A null element yields null, and a non-null element must be a JSON object for
        // getAsJsonObject to succeed.
        if (elem != null)
        {
            JsonObject json = elem.getAsJsonObject();
            wave = new NomadsScheduleEntity.Wave();
            wave.setNumber(JsonHelpers.getInt(json, "number"));
            wave.setDate(JsonHelpers.getString(json, "date"));
            wave.setTime(JsonHelpers.getString(json, "time"));
        }
        return wave;
    }
}
