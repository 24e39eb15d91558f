/*
 * Builds a MarriagesEntity from a JSON object by reading its "currentMarriages" and
 * "marriagesArchive" arrays. Each array goes through JsonHelpers.getArray with a reader for one
 * element, CurrentMarriagesParser or MarriagesArchiveParser, and each reader is handed this
 * parser. The returned array is cast to the matching item array type before it is stored on the
 * entity.
 */
package marriages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity;

public final class MarriagesEntityParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		MarriagesEntity entity = new MarriagesEntity();

		MarriagesEntity.CurrentMarriagesItem[] currentMarriages = (MarriagesEntity.CurrentMarriagesItem[])
		JsonHelpers.getArray(jsonObject, "currentMarriages", new CurrentMarriagesParser(this), MarriagesEntity.CurrentMarriagesItem.class);
		entity.setCurrentMarriages(currentMarriages);

		MarriagesEntity.MarriagesArchiveItem[] marriagesArchive = (MarriagesEntity.MarriagesArchiveItem[])
		JsonHelpers.getArray(jsonObject, "marriagesArchive", new MarriagesArchiveParser(this), MarriagesEntity.MarriagesArchiveItem.class);
		entity.setMarriagesArchive(marriagesArchive);

        return entity;
    }
}
