/*
 * Turns an alliance-invite JSON response into an AllianceInviteEntity. It copies the top-level
 * success flag, then hands each element of the users array to a SearchPlayerUserParser. That
 * parser builds one SearchPlayerEntity.UsersItem per element.
 */
package app.parsers.alliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public final class AllianceInviteParser extends EntityDeserializer
{
    public AllianceInviteParser()
    {
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext)
    {
        AllianceInviteEntity allianceInviteEntity = new AllianceInviteEntity();
        allianceInviteEntity.setSuccess(JsonHelpers.getBoolean(jsonObject, "success"));
        // A new element reader is created for each call and given this parser as its owner; the
        // array helper collects its results typed as UsersItem.
        allianceInviteEntity.setUsers(JsonHelpers.getArray(jsonObject, "users", new SearchPlayerUserParser(this), SearchPlayerEntity.UsersItem.class));
        return allianceInviteEntity;
    }

}
