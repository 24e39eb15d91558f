/*
 * Builds a SendGreatPeopleEntity from the server's JSON object for the send-great-people action of
 * the world boss screen. createEntity reads two scalars, three arrays and two int limits, then
 * passes them all to the entity constructor. Each array has its own element reader, and all three
 * readers are bound to the same Gson context. The arrays come back typed as Serializable[] and are
 * cast to their element array types at the end.
 */
package worldboss;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.worldboss.SendGreatPeopleEntity;

/**
 * Parser for the Send Great People Action on the WorldBoss Screen
 */
public final class SendGreatPeopleParser extends EntityDeserializer {

    /**
     * Handing the context to all three element readers makes each nested item deserialize with the
     * same Gson setup as the outer entity.
     */
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {

        boolean hasPalace = JsonHelpers.getBoolean(json, "hasPalace");
        long availableDiamonds = JsonHelpers.getLong(json, "availableDiamonds");

        // Gson's getAsJsonArray returns null when the key is absent and throws ClassCastException
        // when the value is not an array.
        JsonArray ioItemsJson = json.getAsJsonArray("ioItems");
        NullableImperialItemParser imperialItemParser = new NullableImperialItemParser(context);
        // The element class goes in with the reader because the cast in the constructor call
        // succeeds only if the returned array's runtime type is ImperialItem[].
        Serializable[] ioItems = JsonHelpers.readArray(ioItemsJson, imperialItemParser, ImperialItem.class);

        JsonArray placeholdersIoItemsJson = json.getAsJsonArray("placeholdersIoItems");
        NullablePlaceholderItemParser placeholderItemParser = new NullablePlaceholderItemParser(context);
        Serializable[] placeholdersIoItems = JsonHelpers.readArray(placeholdersIoItemsJson,
                placeholderItemParser, DeploymentEntity.PlaceholderIoItem.class);

        // The great-people list sits under the key meldeNor, and its size limits sit under
        // minNumberOfMeldeNor and maxNumberOfMeldeNor.
        JsonArray greatPeopleJson = json.getAsJsonArray("meldeNor");
        NullableGreatPeopleItemParser greatPeopleItemParser = new NullableGreatPeopleItemParser(context);
        Serializable[] greatPeople = JsonHelpers.readArray(greatPeopleJson, greatPeopleItemParser, SelectGeneralInDefenseEntity.GreatPeopleItem.class);

        int minNumberOfGreatPeople = JsonHelpers.getInt(json, "minNumberOfMeldeNor");
        int maxNumberOfGreatPeople = JsonHelpers.getInt(json, "maxNumberOfMeldeNor");

        // The constructor takes the two limits before the great-people array, which is the reverse
        // of the parse order, so the positional order here must match the constructor.
        return new SendGreatPeopleEntity(hasPalace, availableDiamonds, (ImperialItem[]) ioItems,
                (DeploymentEntity.PlaceholderIoItem[]) placeholdersIoItems, minNumberOfGreatPeople,
                maxNumberOfGreatPeople, (SelectGeneralInDefenseEntity.GreatPeopleItem[]) greatPeople);
    }
}
