/*
 * Builds an AskPlayerQuestionsEntity for one page of tickets. It copies the page number and the
 * last-page flag, then reads the "tickets" and "formOptions" arrays through TicketDeserializer and
 * FormOptionDeserializer, each given this instance as its parent. Those readers map their own
 * elements, so this class has no per-item methods.
 */
package app.help2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.FormOptionEntity;
import org.pelrirel.android.v6.mvc.entity.help.TicketEntity;

public final class AskPlayerQuestionsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                      JsonDeserializationContext context) {
        AskPlayerQuestionsEntity entity = new AskPlayerQuestionsEntity();
        entity.setCurrentPage(JsonHelpers.getInt(jsonObject, "currentPage"));
        // The JSON key carries an "is" prefix that the setter drops.
        entity.setLastPage(JsonHelpers.getBoolean(jsonObject, "isLastPage"));
        entity.setTickets(JsonHelpers.getArray(jsonObject, "tickets",
                new TicketDeserializer(this), TicketEntity.class));
        entity.setFormOptions(JsonHelpers.getArray(jsonObject, "formOptions",
                new FormOptionDeserializer(this), FormOptionEntity.class));
        return entity;
    }
}
