/*
 * Element reader for the "offers" array of the own-offers response, converting each JSON object
 * element into an OffersItem through MyOffersAdapter.createOffersItem with no context.
 */
package market;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;

public final class MyOffersOfferDeserializer implements JsonHelpers.ElementReader {
	public final MyOffersAdapter adapter;

	public MyOffersOfferDeserializer(MyOffersAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		return adapter.createOffersItem(object, MyOffersEntity.OffersItem.class, null);
	}
}
