/*
 * Maps a battle result JSON object onto MilitaryReportResultEntity in one pass. Top-level flags
 * are read first, then an "attacker" and a "defender" object, then the rest of the report fields.
 * Attacker and Defender are separate nested types filled by separate code, so only the attacker
 * reads resources and populationKilled. Each sub-object that getObject returns as null is stored
 * as null.
 */
package app.militaryreport.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;

public final class MilitaryReportResultParser extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jo, Type type,
			JsonDeserializationContext ctx) {
		MilitaryReportResultEntity entity = new MilitaryReportResultEntity();
		entity.setWinner(JsonHelpers.getString(jo, "winner"));
		entity.setCanActivateProtection(JsonHelpers.getBoolean(jo, "canActivateProtection"));
		entity.setCanCapitulate(JsonHelpers.getBoolean(jo, "canCapitulate"));
		// This is the flag MilitaryReportCallback copies into the fragment arguments as
		// "has_generals_tab".
		entity.setShowGeneralsTab(JsonHelpers.getBoolean(jo, "showGeneralsTab"));
		// Kept apart from "isWinner", which is read near the end into its own field.
		entity.setAttackerWinner(JsonHelpers.getBoolean(jo, "isAttackerWinner"));

		JsonObject attackerJo = JsonHelpers.getObject(jo, "attacker");
		MilitaryReportResultEntity.Attacker attacker = null;
		if (attackerJo != null) {
			attacker = new MilitaryReportResultEntity.Attacker();
			attacker.setName(JsonHelpers.getString(attackerJo, "name"));
			attacker.setAvatarURL(JsonHelpers.getString(attackerJo, "avatarURL"));
			attacker.setAlliance(JsonHelpers.getString(attackerJo, "alliance"));
			attacker.setLocation(JsonHelpers.getString(attackerJo, "location"));

			attacker.setHonor(JsonHelpers.getInt(attackerJo, "honor"));
			attacker.setPoints(JsonHelpers.getInt(attackerJo, "points"));
			attacker.setMilitaryPoints(JsonHelpers.getInt(attackerJo, "militaryPoints"));
			attacker.setBattleRating(JsonHelpers.getInt(attackerJo, "battleRating"));

			// Resources are read for the attacker only. A missing "resources" object leaves the
			// attacker's resources null, not zeroed.
			JsonObject resourcesJo = JsonHelpers.getObject(attackerJo, "resources");
			MilitaryReportResultEntity.Attacker.Resources resources = null;
			if (resourcesJo != null) {
				resources = new MilitaryReportResultEntity.Attacker.Resources();

				resources.setWood(JsonHelpers.getInt(resourcesJo, "wood"));
				resources.setIron(JsonHelpers.getInt(resourcesJo, "iron"));
				resources.setStone(JsonHelpers.getInt(resourcesJo, "stone"));
				resources.setGold(JsonHelpers.getInt(resourcesJo, "gold"));
				resources.setPopulation(JsonHelpers.getInt(resourcesJo, "population"));
			}

			attacker.setResources(resources);
			attacker.setPopulationKilled(JsonHelpers.getInt(attackerJo, "populationKilled"));
			// supplyTrain is a long for both sides, while the other counters are ints.
			attacker.setSupplyTrain(JsonHelpers.getLong(attackerJo, "supplyTrain"));
			attacker.setAllianceId(JsonHelpers.getInt(attackerJo, "allianceId"));
			attacker.setUserId(JsonHelpers.getInt(attackerJo, "userId"));
			attacker.setProvinceType(JsonHelpers.getInt(attackerJo, "provinceType"));
			attacker.setBcType(JsonHelpers.getInt(attackerJo, "bcType"));
			attacker.setNomadCampName(JsonHelpers.getString(attackerJo, "nomadCampName"));
			attacker.setNomadType(JsonHelpers.getInt(attackerJo, "nomadType"));
			attacker.setNomadAvatar(JsonHelpers.getString(attackerJo, "nomadAvatar"));
		}
		entity.setAttacker(attacker);

		// Same shape as the attacker block, but it reads no resources and no populationKilled, and
		// it reads provinceType right after honor.
		JsonObject defenderJo = JsonHelpers.getObject(jo, "defender");
		MilitaryReportResultEntity.Defender defender = null;
		if (defenderJo != null) {
			defender = new MilitaryReportResultEntity.Defender();
			defender.setName(JsonHelpers.getString(defenderJo, "name"));
			defender.setAvatarURL(JsonHelpers.getString(defenderJo, "avatarURL"));
			defender.setAlliance(JsonHelpers.getString(defenderJo, "alliance"));
			defender.setLocation(JsonHelpers.getString(defenderJo, "location"));

			defender.setHonor(JsonHelpers.getInt(defenderJo, "honor"));
			defender.setProvinceType(JsonHelpers.getInt(defenderJo, "provinceType"));
			defender.setPoints(JsonHelpers.getInt(defenderJo, "points"));
			defender.setMilitaryPoints(JsonHelpers.getInt(defenderJo, "militaryPoints"));
			defender.setBattleRating(JsonHelpers.getInt(defenderJo, "battleRating"));
			defender.setSupplyTrain(JsonHelpers.getLong(defenderJo, "supplyTrain"));
			defender.setAllianceId(JsonHelpers.getInt(defenderJo, "allianceId"));
			defender.setUserId(JsonHelpers.getInt(defenderJo, "userId"));
			// Reads the "bcType" key, as for the attacker.
			defender.setBcType(JsonHelpers.getInt(defenderJo, "bcType"));
			defender.setNomadCampName(JsonHelpers.getString(defenderJo, "nomadCampName"));
			defender.setNomadType(JsonHelpers.getInt(defenderJo, "nomadType"));
			defender.setNomadAvatar(JsonHelpers.getString(defenderJo, "nomadAvatar"));
		}

		// Stored even when null, like the attacker.
		entity.setDefender(defender);

		entity.setCanSimulate(JsonHelpers.getBoolean(jo, "canSimulate"));
		// battleType, battleReportLink and time stay strings exactly as received, and no time
		// parsing happens here.
		entity.setBattleType(JsonHelpers.getString(jo, "battleType"));
		entity.setBattleReportLink(JsonHelpers.getString(jo, "battleReportLink"));
		entity.setTime(JsonHelpers.getString(jo, "time"));
		entity.setOutgoing(JsonHelpers.getBoolean(jo, "isOutgoing"));
		// "isWinner" and "isAttackerWinner" are separate keys going to separate setters.
		entity.setIsWinner(JsonHelpers.getBoolean(jo, "isWinner"));
		entity.setChestCategoryId(JsonHelpers.getInt(jo, "chestCategoryId"));

		return entity;
	}
}
