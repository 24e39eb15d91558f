/*
 * Reads one element of the realm-choice downloads array into a VillageEntity.DownloadItem. The
 * item holds module, image pack id, version, file size and path strings plus an update flag.
 * ChooseRealmDeserializer passes this reader to JsonHelpers.getArray.
 */
package app.json.startup;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class VillageDownloadItemDeserializer implements JsonHelpers.ElementReader {

    public final ChooseRealmDeserializer parent;

    public VillageDownloadItemDeserializer(ChooseRealmDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        VillageEntity.DownloadItem downloadItem = new VillageEntity.DownloadItem();
        downloadItem.setModule(JsonHelpers.getString(jsonObject, "module"));
        // The keys image_pack_id and filesize differ from their setter names and must match the
        // JSON exactly.
        downloadItem.setImagePackId(JsonHelpers.getString(jsonObject, "image_pack_id"));
        downloadItem.setVersion(JsonHelpers.getString(jsonObject, "version"));
        // The file size is kept as a string, while the total size in ChooseRealmDeserializer is
        // read as a long.
        downloadItem.setFileSize(JsonHelpers.getString(jsonObject, "filesize"));
        downloadItem.setPath(JsonHelpers.getString(jsonObject, "path"));
        downloadItem.setUpdate(JsonHelpers.getBoolean(jsonObject, "update"));
        return downloadItem;
    }
}
