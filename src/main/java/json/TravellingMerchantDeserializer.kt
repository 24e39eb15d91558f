package json

import com.google.gson.JsonDeserializationContext
import com.google.gson.p_2
import java.lang.reflect.Type
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity

class TravellingMerchantDeserializer : EntityDeserializer() {

    override fun createEntity(
        json: p_2,
        type: Type,
        context: JsonDeserializationContext,
    ): BaseEntity {
        // Arguments are positional and must match the entity constructor order: time left, items,
        // description, available diamonds.
        return TravellingMerchantEntity(
            JsonHelpers.getLong(json, "timeLeft"),
            JsonHelpers.getArray(json, "items", ImperialItemReader(context)) as Array<ImperialItem>,
            JsonHelpers.getString(json, "description"),
            JsonHelpers.getLong(json, "availableDiamonds"),

            )
    }

}
