/*
 * Builds a ViewTicketEntity from two optional nested objects, "userRights" and "ticketData". For
 * each one, createEntity fetches the object with getObject. When it is non-null, the fields are
 * copied into a new nested entity; otherwise that slot on the entity is set to null. The ticket
 * data also carries an "answers" array, read through an AnswerDeserializer, so answers are read
 * only when ticketData is present.
 */
package app.help2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.AnswerEntity;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;

public final class ViewTicketDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
            JsonDeserializationContext context) {
        ViewTicketEntity entity = new ViewTicketEntity();
        JsonObject userRightsObject = JsonHelpers.getObject(jsonObject,
                "userRights");
        ViewTicketEntity.UserRights userRights;
        // A null from getObject leaves userRights null instead of an object with default fields,
        // so code using the entity has to null-check it.
        if (userRightsObject == null) {
            userRights = null;
        } else {
            userRights = new ViewTicketEntity.UserRights();
            // The rights object uses the snake_case key "users_id", unlike the camelCase "userId"
            // read inside ticketData.
            userRights.setUserId(JsonHelpers.getString(userRightsObject, "users_id"));
            userRights.setAdmin(JsonHelpers.getBoolean(userRightsObject, "admin"));
            userRights.setGm(JsonHelpers.getBoolean(userRightsObject, "gm"));
        }
        entity.setUserRights(userRights);
        JsonObject ticketDataObject = JsonHelpers.getObject(jsonObject,
                "ticketData");
        ViewTicketEntity.TicketData ticketData;
        // This follows the same pattern: without a ticketData object, no answers are read at all.
        if (ticketDataObject == null) {
            ticketData = null;
        } else {
            ticketData = new ViewTicketEntity.TicketData();
            ticketData.setTicketId(JsonHelpers.getString(ticketDataObject, "ticketId"));
            ticketData.setSubject(JsonHelpers.getString(ticketDataObject, "subject"));
            ticketData.setMessage(JsonHelpers.getString(ticketDataObject, "message"));
            ticketData.setUserId(JsonHelpers.getString(ticketDataObject, "userId"));
            ticketData.setUserName(JsonHelpers.getString(ticketDataObject, "userName"));
            ticketData.setDate(JsonHelpers.getString(ticketDataObject, "date"));
            ticketData.setCanAnswer(JsonHelpers.getBoolean(ticketDataObject, "canAnswer"));
            // AnswerDeserializer maps each answer itself, and this instance is passed only as its
            // parent.
            ticketData.setAnswers(JsonHelpers.getArray(ticketDataObject,
                    "answers", new AnswerDeserializer(this), AnswerEntity.class));
        }
        entity.setTicketData(ticketData);
        return entity;
    }
}
