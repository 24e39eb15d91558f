/*
 * Turns one JSON object from the archive polls list into an ArchivePollsItem that holds its id and
 * text. ArchivePollsTabDeserializer creates one parser per call and hands it to
 * JsonHelpers.getArray, which runs read for each array element.
 */
package app.alliance.polls3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;

import json.JsonHelpers;

public final class ArchivePollItemParser implements JsonHelpers.ElementReader {
    public final ArchivePollsTabDeserializer archiveTabDeserializer;

    public ArchivePollItemParser(ArchivePollsTabDeserializer archiveTabDeserializer) {
        this.archiveTabDeserializer = archiveTabDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Gson's getAsJsonObject throws IllegalStateException when an element is not a JSON
        // object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        AlliancePollsArchiveTabEntity.ArchivePollsItem archivePollsItem = new AlliancePollsArchiveTabEntity.ArchivePollsItem();
        archivePollsItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        archivePollsItem.setText(JsonHelpers.getString(jsonObject, "text"));
        return archivePollsItem;
    }
}
