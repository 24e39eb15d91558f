/*
 * Deserializes the alliance premium general tab into an AlliancePremiumGeneralTabEntity. Step,
 * level, subscription counts and flags are read directly, and the bonus list comes from
 * bonusesVisualText through BonusDeserializer. userSubscriptionInfo and packageInfo become objects
 * only when their keys are present and stay null otherwise.
 */
package app.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.UserSubscriptionInfo;

public final class AlliancePremiumGeneralTabParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		final boolean hasAlliance = JsonHelpers.getBoolean(jsonObject, "hasAlliance");
		final int step = JsonHelpers.getInt(jsonObject, "step");
		final int level = JsonHelpers.getInt(jsonObject, "level");
        Bonus[] bonuses = JsonHelpers.getArray(jsonObject, "bonusesVisualText", new BonusDeserializer(context), Bonus.class);
		final boolean isUserSubscribed = JsonHelpers.getBoolean(jsonObject, "isUserSubscribed");
		UserSubscriptionInfo userSubscriptionInfo = null;
		// An explicit JSON null under this key passes has() but fails in getAsJsonObject, so a
		// present key must hold an object. The same holds for packageInfo below.
		if (jsonObject.has("userSubscriptionInfo")) {
			final JsonObject infoObject = jsonObject.getAsJsonObject("userSubscriptionInfo");
			final String userId = JsonHelpers.getString(infoObject, "userId");
			final String boughtBy = JsonHelpers.getString(infoObject, "boughtBy");
			final Long expiresIn = JsonHelpers.getLong(infoObject, "expiresIn");
			userSubscriptionInfo = new UserSubscriptionInfo(userId, boughtBy, expiresIn);
		}
		final int neededSubsForNextLevel = JsonHelpers.getInt(jsonObject, "neededSubsForNextLevel");
		final int amountOfSubscribedInAlliance = JsonHelpers.getInt(jsonObject, "amountOfSubscribedInAlliance");
		final int amountOfNonSubscribedInAlliance = JsonHelpers.getInt(jsonObject, "amountOfNonSubscribedInAlliance");
		// Reads the same level key as level above, so the two entity fields always match, e.g.
		// level 3 gives level 3 and premiumStepLevel 3.
		final int premiumStepLevel = JsonHelpers.getInt(jsonObject, "level");

		AlliancePremiumPackage packageInfo = null;
		if (jsonObject.has("packageInfo")) {
			final JsonObject packageJsonObject = jsonObject.getAsJsonObject("packageInfo");
			final String packageId = JsonHelpers.getString(packageJsonObject, "packageId");
			final String intention = JsonHelpers.getString(packageJsonObject, "intention");
			final String intentionId = JsonHelpers.getString(packageJsonObject, "intentionId");

			// The constructor order is intentionId, then intention, the reverse of the read order.
			packageInfo = new AlliancePremiumPackage(packageId, intentionId, intention);
		}

		// Arguments follow the constructor's order, which differs from the read order: the
		// subscribed and non-subscribed counts come before neededSubsForNextLevel.
		return new AlliancePremiumGeneralTabEntity(hasAlliance, step, level, bonuses, isUserSubscribed,
				userSubscriptionInfo, amountOfSubscribedInAlliance, amountOfNonSubscribedInAlliance,
				neededSubsForNextLevel, premiumStepLevel, packageInfo);
	}
}
