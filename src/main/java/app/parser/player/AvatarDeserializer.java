/*
 * Reads one avatar JSON object into an AvatarsEntity.Avatar with its id and image string, and
 * returns null for a null element; AvatarsAdapter creates one reader per avatars array.
 */
package app.parser.player;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

public final class AvatarDeserializer implements JsonHelpers.ElementReader {

    public final AvatarsAdapter owner;

    public AvatarDeserializer(AvatarsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        AvatarsEntity.Avatar avatar;
        if (jsonElement != null) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            avatar = new AvatarsEntity.Avatar();
            // Throws NullPointerException when owner is null; otherwise it has no effect on the
            // parse.
            owner.getClass();
            avatar.setId(JsonHelpers.getInt(asJsonObject, "id"));
            avatar.setImage(JsonHelpers.getString(asJsonObject, "image"));
        } else {
            avatar = null;
        }
        return avatar;
    }
}
