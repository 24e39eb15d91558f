/*
 * Builds a VillageEntity.DownloadItem from one JSON object describing a downloadable module, with
 * its image pack id, version, size, path and an update flag.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class DownloadItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public DownloadItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		JsonObject item = value.getAsJsonObject();
		VillageEntity.DownloadItem download = new VillageEntity.DownloadItem();
		download.setModule(JsonHelpers.getString(item, "module"));
		// The wire keys mix styles: "image_pack_id" is snake case and "filesize" is one word,
		// while the setters use camel case, so renaming a setter does not change the key that is
		// read.
		download.setImagePackId(JsonHelpers.getString(item, "image_pack_id"));
		download.setVersion(JsonHelpers.getString(item, "version"));
		download.setFileSize(JsonHelpers.getString(item, "filesize"));
		download.setPath(JsonHelpers.getString(item, "path"));
		download.setUpdate(JsonHelpers.getBoolean(item, "update"));
		return download;
	}
}
