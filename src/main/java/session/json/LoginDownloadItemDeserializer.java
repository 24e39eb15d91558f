/*
 * Reads one element of the login "downloads" array into a VillageEntity.DownloadItem, using the
 * same keys and types as GuestDownloadItemDeserializer; LoginDeserializer supplies it to
 * JsonHelpers.getArray.
 */
package session.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class LoginDownloadItemDeserializer implements JsonHelpers.ElementReader {
    public final LoginDeserializer parent;

    public LoginDownloadItemDeserializer(LoginDeserializer loginDeserializer) {
        this.parent = loginDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be a JSON object, or getAsJsonObject throws IllegalStateException.
        JsonObject asJsonObject = element.getAsJsonObject();
        // Throws NullPointerException for a null parent; the result is otherwise unused.
        this.parent.getClass();
        VillageEntity.DownloadItem downloadItem = new VillageEntity.DownloadItem();
        downloadItem.setModule(JsonHelpers.getString(asJsonObject, "module"));
        downloadItem.setImagePackId(JsonHelpers.getString(asJsonObject, "image_pack_id"));
        downloadItem.setVersion(JsonHelpers.getString(asJsonObject, "version"));
        downloadItem.setFileSize(JsonHelpers.getString(asJsonObject, "filesize"));
        downloadItem.setPath(JsonHelpers.getString(asJsonObject, "path"));
        downloadItem.setUpdate(JsonHelpers.getBoolean(asJsonObject, "update"));
        return downloadItem;
    }
}
