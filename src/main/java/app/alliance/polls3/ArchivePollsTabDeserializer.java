/*
 * Builds an AlliancePollsArchiveTabEntity from a data object and fills only its archivePolls
 * array. Each element of that array is read by a fresh ArchivePollItemParser, which is given this
 * deserializer.
 */
package app.alliance.polls3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;

import json.EntityDeserializer;
import json.JsonHelpers;

public final class ArchivePollsTabDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject data, Type typeOfT,
                                         JsonDeserializationContext context) {
        AlliancePollsArchiveTabEntity entity = new AlliancePollsArchiveTabEntity();
        // The class argument gives the element type of the array that getArray builds, and the
        // cast to ArchivePollsItem[] relies on it.
        entity.setArchivePolls((AlliancePollsArchiveTabEntity.ArchivePollsItem[]) JsonHelpers.getArray(data, "archivePolls",
                new ArchivePollItemParser(this), AlliancePollsArchiveTabEntity.ArchivePollsItem.class));
        return entity;
    }
}
