/*
 * Element reader that turns each JSON element into a DeploymentEntity.PlaceholderIoItem through
 * the Gson deserialization context it holds.
 */
package worldboss;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;

/**
 * Parser used for the placeholder items of the SendGreatPeopleParser public class.
 */
public final class NullablePlaceholderItemParser implements JsonHelpers.ElementReader {

    public final JsonDeserializationContext context;

    public NullablePlaceholderItemParser(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Serializable read(JsonElement jsonElement) {
        // With a null context nothing is deserialized, and every element yields null instead of
        // throwing.
        return context != null
                ? (DeploymentEntity.PlaceholderIoItem) context.deserialize(jsonElement,
                DeploymentEntity.PlaceholderIoItem.class) : null;
    }
}
