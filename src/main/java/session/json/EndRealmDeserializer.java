/*
 * Parses the end-of-realm response into an EndRealmEntity: scalar flags and counts, the alliance
 * list via AllianceItemDeserializer, a map of available chats, and an optional chat confirmation
 * block. Unlike the other entity deserializers here, it also writes to static state, so the order
 * in which responses are parsed decides what those statics hold.
 */
package session.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import app.chat.ChatReadState;

/**
 * Builds an EndRealmEntity and, as a side effect, writes chat state into the static fields
 * ChatReadState.chatListLoaded and PelriRelV6App.chatConfirmation.
 */
public final class EndRealmDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        EndRealmEntity endRealmEntity = new EndRealmEntity();
        endRealmEntity.setMessage(JsonHelpers.getString(jsonObject, "message"));
        endRealmEntity.setHasAlliance(JsonHelpers.getBoolean(jsonObject, "hasAlliance"));
        endRealmEntity.setHasChangeRealm(JsonHelpers.getBoolean(jsonObject, "hasChangeRealm"));
        endRealmEntity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
        endRealmEntity.setUnreadMessagesCount(JsonHelpers.getInt(jsonObject, "unreadMessagesCount"));
        endRealmEntity.setAlliances(JsonHelpers.getArray(jsonObject, "alliances", new AllianceItemDeserializer(this), EndRealmEntity.AllianceItem.class));
        JsonElement jsonElement = jsonObject.get("availableChats");
        // Stays null when "availableChats" is missing or not an object, so callers see null rather
        // than an empty map; an empty object gives an empty map.
        HashMap hashMap = null;
        if (!(jsonElement == null || !(jsonElement instanceof JsonObject))) {
            HashMap hashMap2 = new HashMap();
            // Each key-value pair becomes a map entry with the value as a string, e.g.
            // {"a":"x","b":2} gives a to "x" and b to "2"; a nested object or a JSON null as a
            // value makes getAsString throw and aborts the whole parse.
            Iterator<Map.Entry<String, JsonElement>> it = jsonElement.getAsJsonObject().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry next = it.next();
                JsonElement jsonElement2 = (JsonElement) next.getValue();
                hashMap2.put(next.getKey(), jsonElement2 == null ? null : jsonElement2.getAsString());
            }
            hashMap = hashMap2;
        }
        endRealmEntity.setAvailableChats(hashMap);
        endRealmEntity.setUserId(JsonHelpers.getInt(jsonObject, "userId"));
        endRealmEntity.setBannedInChat(JsonHelpers.getBoolean(jsonObject, "isBannedInChat"));
        boolean z = JsonHelpers.getBoolean(jsonObject, "hasFirebaseChat");
        endRealmEntity.setHasFirebaseChat(z);
        // Written on every parse, so the most recent end-realm response decides this static flag
        // even when it lacks the key.
        ChatReadState.chatListLoaded = z;
        // has() is true for an explicit null too, so the value itself must be an object.
        if (jsonObject.get("chatConfirmation") instanceof JsonObject) {
            JsonObject asJsonObject = jsonObject.getAsJsonObject("chatConfirmation");
            // The same confirmation instance goes to both the entity and the static field, so a
            // change made through one is seen through the other.
            VillageEntity.ChatConfirmation chatConfirmation = new VillageEntity.ChatConfirmation();
            chatConfirmation.setAccepted(JsonHelpers.getBoolean(asJsonObject, "accepted"));
            chatConfirmation.setDisclaimer(JsonHelpers.getString(asJsonObject, "disclamer"));
            chatConfirmation.setBanner(JsonHelpers.getString(asJsonObject, "banner"));
            chatConfirmation.setCheckBoxText(JsonHelpers.getString(asJsonObject, "checkboxText"));
            chatConfirmation.setButtonText(JsonHelpers.getString(asJsonObject, "buttonText"));
            endRealmEntity.setChatConfirmation(chatConfirmation);
            // Only replaced when the key holds an object, so an older confirmation survives a response
            // without it.
            PelriRelV6App.chatConfirmation = chatConfirmation;
        }
        return endRealmEntity;
    }
}
