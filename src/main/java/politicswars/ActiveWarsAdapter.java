/*
 * Deserializes an active-wars response into a PoliticsActiveWarsEntity whose wars array is built
 * element by element by WarsItemAdapter.
 */
package politicswars;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;

public final class ActiveWarsAdapter extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        PoliticsActiveWarsEntity e = new PoliticsActiveWarsEntity();
        // The getArray result is cast to WarsItem[], which throws ClassCastException if a
        // different array type comes back.
        PoliticsActiveWarsEntity.WarsItem[] wars = (PoliticsActiveWarsEntity.WarsItem[]) JsonHelpers.getArray(obj,
                "wars", new WarsItemAdapter(this), PoliticsActiveWarsEntity.WarsItem.class);
        e.setWars(wars);
        return e;
    }
}
