/*
 * Builds a CommandCenterEntity from one parsed JSON object as the createEntity step of
 * EntityDeserializer. It copies the flat int, boolean and long fields through the JsonHelpers
 * getters, then attaches a nested boss bonus only when the object carries one.
 */
package commandcenter2;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getLong;
import static json.JsonHelpers.getObject;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;

public final class CommandCenterDeserializer extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		CommandCenterEntity entity = new CommandCenterEntity();

		entity.setHoldingType(getInt(jsonObject, "holdingType"));
		entity.setHasRights(getBoolean(jsonObject, "hasRights"));
		entity.setHasGold(getBoolean(jsonObject, "hasGold"));
		entity.setPosition(getInt(jsonObject, "position"));
		entity.setIsFortressBroken(getBoolean(jsonObject, "isFortressBroken"));
		entity.setIsNeededStoneAvailable(getBoolean(jsonObject, "isNeededStoneAvailable"));
		entity.setNeededStone(getInt(jsonObject, "neededStone"));
		entity.setIsArmyRetreatOn(getBoolean(jsonObject, "isArmyRetreatOn"));
		// The JSON key here is "canTelviDex", not a name that matches the setter, so renaming
		// either side must keep this pairing.
		entity.setCanMoveArmy(getBoolean(jsonObject, "canTelviDex"));
		entity.setMoveAndRepair(getBoolean(jsonObject, "moveAndRepair"));
		entity.setHasPalace(getBoolean(jsonObject, "hasPalace"));
		entity.setIsCampaignAvailable(getBoolean(jsonObject, "isCampaignAvailable"));
		entity.setHasResourceCamps(getBoolean(jsonObject, "hasResourceCamps"));
		entity.setIsNomadsInvasion(getBoolean(jsonObject, "isNomadsInvasion"));
		entity.setHasBarbarianSearch(getBoolean(jsonObject, "hasBarbarianSearch"));
		entity.setHasArmyPresets(getBoolean(jsonObject, "hasArmyPresets"));
		// Gold is read with getLong, while the other numeric fields here use getInt.
		entity.setGold(getLong(jsonObject, "gold"));

		// The boss bonus is optional. When the key is absent, setBossBonus is never called and the
		// entity keeps whatever value it started with. When the key is present, time left is read
		// as a long and percent as an int from the nested object.
		if (jsonObject.has("bossBonus")) {
			JsonObject jsonBoosBonus = getObject(jsonObject, "bossBonus");
			CommandCenterEntity.BossBonus bossBonus = new CommandCenterEntity.BossBonus();
			bossBonus.setBossBonusTimeLeft(getLong(jsonBoosBonus, "bossBonusTimeLeft"));
			bossBonus.setBossBonusPercent(getInt(jsonBoosBonus, "bossBonusPercent"));
			entity.setBossBonus(bossBonus);
		}

		return entity;
	}
}
