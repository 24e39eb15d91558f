/*
 * Builds a TravellingMerchantEntity from a JSON object by reading its timeLeft, items, description
 * and availableDiamonds fields through JsonHelpers, with each item parsed by an ImperialItemReader
 * bound to the current Gson context.
 */
package json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import greatpersonparsers.ImperialItemReader
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity

class TravellingMerchantDeserializer : EntityDeserializer() {

    override fun createEntity(
        json: JsonObject,
        type: Type,
        context: JsonDeserializationContext,
    ): BaseEntity {
        // The values are passed by position, so their order must match the
        // TravellingMerchantEntity constructor's parameters.
        return TravellingMerchantEntity(
            JsonHelpers.getLong(json, "timeLeft"),
            JsonHelpers.getArray(json, "items", ImperialItemReader(context), ImperialItem::class.java) as Array<ImperialItem>,
            JsonHelpers.getString(json, "description"),
            JsonHelpers.getLong(json, "availableDiamonds"),

            )
    }

}
