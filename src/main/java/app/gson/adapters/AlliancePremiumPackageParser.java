/*
 * Reads the three package fields into an AlliancePremiumPackage, the same shape that the donate
 * and general tab parsers build inline for their packageInfo objects.
 */
package app.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;

public final class AlliancePremiumPackageParser extends EntityDeserializer {
	@Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		final String packageId = JsonHelpers.getString(jsonObject, "packageId");
		final String intentionId = JsonHelpers.getString(jsonObject, "intentionId");
		final String intention = JsonHelpers.getString(jsonObject, "intention");

	    // The constructor takes intentionId second and intention third, so the two strings must
	    // not be swapped.
	    return new AlliancePremiumPackage(packageId, intentionId, intention);
    }
}
