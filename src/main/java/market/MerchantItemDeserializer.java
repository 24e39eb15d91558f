/*
 * Element reader for imperial items that hands each element to the stored Gson context, which must
 * be a GsonContextHolder.GsonBinder, for deserialization as an ImperialItem.
 */
package market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class MerchantItemDeserializer implements JsonHelpers.ElementReader {
	public final JsonDeserializationContext context;

	public MerchantItemDeserializer(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Any other context type makes this cast throw ClassCastException.
		return ((GsonContextHolder.GsonBinder) context).deserialize(element,
				ImperialItem.class);
	}
}
