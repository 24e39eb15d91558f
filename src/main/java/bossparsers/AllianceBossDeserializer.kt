/*
 * Parses alliance boss JSON into an AllianceBossEntity by reading scalar fields from the top
 * level, then building four optional blocks into tab objects, or null when their key is absent.
 * Donation, attack and reward lists are handed to per-item readers through JsonHelpers.getArray,
 * and each reader is constructed with this deserializer. The tabs are independent of each other,
 * so any combination of them may be present.
 */
package bossparsers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackBossTabInfo
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackItem
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttacksTabInfo
import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonateTabInfo
import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonationItem
import org.pelrirel.android.v6.mvc.entity.alliance.boss.RewardsTabInfo
import org.pelrirel.android.v6.mvc.entity.alliance.boss.Rules
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity

class AllianceBossDeserializer : EntityDeserializer() {
    override fun createEntity(json: JsonObject, type: Type, context: JsonDeserializationContext): BaseEntity {
        // These seven fields are read unconditionally, whatever JsonHelpers yields for a missing
        // key.
        val neededFragments = JsonHelpers.getInt(json, "neededFragments")
        val availableFragments = JsonHelpers.getInt(json, "availableFragments")
        val rules = JsonHelpers.getString(json, "rules")
        val canSummon = JsonHelpers.getBoolean(json, "canSummon")
        val hasRights = JsonHelpers.getBoolean(json, "hasRights")
        val activeBossType = JsonHelpers.getInt(json, "activeBossType")
        val activeBossName = JsonHelpers.getString(json, "activeBossName")

        // For example, a payload with only donateTabInfo yields an entity whose other three tab
        // fields are null.
        val attackBossInfo = if (json.has("attackBossInfo")) {
            val jBossInfo = json.getAsJsonObject("attackBossInfo")
            val points = JsonHelpers.getLong(jBossInfo, "points")
            val initialPoints = JsonHelpers.getLong(jBossInfo, "initialPoints")
            val timeLeft = JsonHelpers.getLong(jBossInfo, "timeLeft")
            // specificRules has no presence check of its own, so attackBossInfo is expected to
            // always contain it.
            val jRules = jBossInfo.getAsJsonObject("specificRules")
            val short = JsonHelpers.getString(jRules, "short")
            val long = JsonHelpers.getString(jRules, "long")
            val specificRules = Rules(short, long)
            val targetType = JsonHelpers.getInt(jBossInfo, "targetType")
            // The nested userId key becomes attackBossUserId in AttackBossTabInfo.
            val attackBossUserId = JsonHelpers.getInt(jBossInfo, "userId")
            val attackNotAllowedMessage = JsonHelpers.getString(jBossInfo, "attackNotAllowedMessage")
            AttackBossTabInfo(points, initialPoints, timeLeft, specificRules, targetType, attackBossUserId, attackNotAllowedMessage)
        } else null

        val donateTabInfo = if (json.has("donateTabInfo")) {
            val jDonate = json.getAsJsonObject("donateTabInfo")
            val ownedFragments = JsonHelpers.getInt(jDonate, "ownedFragments")
            // donations is optional inside donateTabInfo; when it is absent, DonateTabInfo gets
            // ownedFragments with a null item array.
            var donationItems: Array<DonationItem>? = null
            if (jDonate.has("donations"))
                // The result of getArray is cast unchecked to Array<DonationItem>, relying on
                // DonationItemDeserializer producing a DonationItem for every element.
                donationItems = JsonHelpers.getArray(jDonate, "donations", DonationItemDeserializer(this), DonationItem::class.java) as Array<DonationItem>
            DonateTabInfo(ownedFragments, donationItems)
        } else null

        val attacksTabInfo = if (json.has("attacksTabInfo")) {
            val jAttackInfo = json.getAsJsonObject("attacksTabInfo")
            // Unlike donations, attacks is read without a has check, so a present attacksTabInfo
            // must carry it.
            val attackItems = JsonHelpers.getArray(jAttackInfo, "attacks", AttackItemDeserializer(this), AttackItem::class.java) as Array<AttackItem>
            AttacksTabInfo(attackItems)
        } else null

        val rewardsTabInfo = if (json.has("rewardsTabInfo")) {
            val jRewards = json.getAsJsonObject("rewardsTabInfo")
            // Both reward lists use the world boss Item type, and each gets its own
            // PossibleRewardsDeserializer instance, completionRewards included.
            val possibleRewards = JsonHelpers.getArray(jRewards, "possibleRewards", PossibleRewardsDeserializer(this), WorldBossEntity.Item::class.java) as Array<WorldBossEntity.Item>
            val completionRewards = JsonHelpers.getArray(jRewards, "completionRewards", PossibleRewardsDeserializer(this), WorldBossEntity.Item::class.java) as Array<WorldBossEntity.Item>
            RewardsTabInfo(possibleRewards, completionRewards)
        } else null

        // Tabs whose key was missing reach the constructor as null.
        return AllianceBossEntity(neededFragments, availableFragments, rules, canSummon, hasRights, activeBossType,
                activeBossName, attackBossInfo, donateTabInfo, attacksTabInfo, rewardsTabInfo)
    }
}
