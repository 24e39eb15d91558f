/*
 * Builds a CavesAttackEntity from a caves attack JSON object. createEntity reads each optional
 * section only when its key is present, leaving that part null otherwise. Nested arrays go to
 * element readers: MilitaryGeneralsDeserializer for general skills, BarbarianResearchDeserializer
 * for researches and ImperialItemDeserializer for bonus items. The stateless companion helpers
 * parseArmyItems, parseReward and parseDiamond are called from createEntity for the army maps, the
 * daily and weekly rewards and the timed diamond.
 */
package app.entity.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.boss.Rules
import org.pelrirel.android.v6.mvc.entity.caves.AdditionalReward
import org.pelrirel.android.v6.mvc.entity.caves.BarbarianDevelopmentResearch
import org.pelrirel.android.v6.mvc.entity.caves.CavesAttackEntity
import org.pelrirel.android.v6.mvc.entity.caves.IncomeItem
import org.pelrirel.android.v6.mvc.entity.caves.Resources
import org.pelrirel.android.v6.mvc.entity.caves.Reward
import org.pelrirel.android.v6.mvc.entity.caves.UserDungeonInfo
import org.pelrirel.android.v6.mvc.entity.caves.UserRewards
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity
import java.io.Serializable
import java.lang.reflect.Type

class CavesAttackDeserializer : EntityDeserializer() {

    /**
     * fortressLevel and canAttack are read unconditionally through JsonHelpers, while
     * userDungeonInfo, general, developmentResearches, win, both army maps and userRewards are
     * null in the entity when their key is missing.
     */
    override fun createEntity(json: JsonObject, type: Type?, context: JsonDeserializationContext?): BaseEntity {

        //userDungeonInfo
        var userDungeonInfo: UserDungeonInfo? = null
        if (json.has("userDungeonInfo")) {
            // getAsJsonObject casts the member, so a present key holding a non-object value throws
            // ClassCastException instead of being skipped.
            val obj = json.getAsJsonObject("userDungeonInfo")
            // dungeon level
            val dungeonLevel = JsonHelpers.getInt(obj, "dungeonLevel")
            // attack type
            val attackType = JsonHelpers.getInt(obj, "attackType")
            // mode
            val mode = JsonHelpers.getInt(obj, "mode")
            // paid hit price
            val paidHitPrice = JsonHelpers.getInt(obj, "payedHitPrice")
            // can buy hits
            val canBuyHits = JsonHelpers.getBoolean(obj, "canBuyHits")
            // - has simulation
            val hasSimulation = JsonHelpers.getBoolean(obj, "hasSimulation")
            // -hits
            val hits = JsonHelpers.getInt(obj, "hits")
            //-max hits
            val maxHits = JsonHelpers.getInt(obj, "maxHits")
            //-seconds left, available diamonds
            val secondLeft = JsonHelpers.getLong(obj, "secsLeft")
            val availableDiamond = JsonHelpers.getLong(obj, "availableDiamonds")
            //user name
            val userName = JsonHelpers.getString(obj, "userName")
            //rules
            val rulesJsonObj = obj.getAsJsonObject("info")
            val shortDesc = JsonHelpers.getString(rulesJsonObj, "short")
            val longDesc = JsonHelpers.getString(rulesJsonObj, "long")
            val rules = Rules(shortDesc, longDesc)
            //target type
            val targetType = JsonHelpers.getInt(obj, "targetType")
            //target id
            val targetId = JsonHelpers.getInt(obj, "targetId")
            // Many neighbouring arguments share the type Int or Boolean, so swapping two of them
            // here would still compile and silently mix up the fields.
            userDungeonInfo = UserDungeonInfo(dungeonLevel,
                    attackType,
                    mode,
                    paidHitPrice,
                    canBuyHits,
                    hasSimulation,
                    hits,
                    maxHits,
                    secondLeft,
                    availableDiamond,
                    userName,
                    rules,
                    targetType,
                    targetId)

        }
        //fortress level
        val fortressLevel = JsonHelpers.getInt(json, "fortressLevel")
        //general
        var generalCaves: MilitaryReportGeneralsEntity.General? = null
        if (json.has("general")) {
            val generalOjb = json.getAsJsonObject("general")
            // The General is created empty and filled afterwards; generalCaves already refers to
            // the same object, so the later assignments still reach the entity.
            val general = MilitaryReportGeneralsEntity.General()
            generalCaves = general
            val level = JsonHelpers.getInt(generalOjb, "level")
            general.level = level
            general.setImgPath(JsonHelpers.getString(generalOjb, "image"))
            general.setName(JsonHelpers.getString(generalOjb, "generalName"))
            // The skills reader receives this deserializer as owner; the array returned by
            // JsonHelpers.getArray is cast unchecked to nullable SkillsItem elements.
            val deserializer = MilitaryGeneralsDeserializer(this)
            general.skills =
                    JsonHelpers.getArray(generalOjb, "skills", deserializer, MilitaryReportGeneralsEntity.General.SkillsItem::class.java) as Array<MilitaryReportGeneralsEntity.General.SkillsItem?>?


        }
        // Barbarian Development Research
        var barbarianDevelopmentResearch: Array<BarbarianDevelopmentResearch>? = null
        // Only the research array's presence is checked here; its elements are built by
        // BarbarianResearchDeserializer with this as owner.
        if (json.has("developmentResearches"))
            barbarianDevelopmentResearch =
                    JsonHelpers.getArray(json,
                            "developmentResearches",
                            BarbarianResearchDeserializer(this), BarbarianDevelopmentResearch::class.java) as Array<BarbarianDevelopmentResearch>?

        //resources
        var resources: Resources? = null
        // The win object supplies the four resource totals as Long values from winWood, winIron,
        // winStone and winGold; the bonus part inside it is optional.
        if (json.has("win")) {
            val resoucesJsonObj = json.getAsJsonObject("win")
            // wood
            val wood = JsonHelpers.getLong(resoucesJsonObj, "winWood")
            // iron
            val iron = JsonHelpers.getLong(resoucesJsonObj, "winIron")
            //stone
            val stone = JsonHelpers.getLong(resoucesJsonObj, "winStone")
            //gold
            val gold = JsonHelpers.getLong(resoucesJsonObj, "winGold")

            var additionalReward: AdditionalReward? = null
            if (resoucesJsonObj.has("additionalReward")) {
                //additional reward
                val additionalRewardJsonObj = resoucesJsonObj.getAsJsonObject("additionalReward")
                // parseDiamond yields null unless the additional reward carries a timedDiamond
                // object.
                val diamond = parseDiamond(additionalRewardJsonObj)
                var items: Array<ImperialItem>? = null
                if (additionalRewardJsonObj != null && additionalRewardJsonObj.has("items")) {
                    // Bonus items here use ImperialItemDeserializer built on the Gson context,
                    // whereas parseReward hands each reward item directly to the context.
                    val deserializer = ImperialItemDeserializer(context)
                    items =
                            JsonHelpers.getArray(additionalRewardJsonObj, "items", deserializer, ImperialItem::class.java) as Array<ImperialItem>?

                }
                // AdditionalReward is built even when both the diamond and the item array are
                // null, as long as the additionalReward key exists.
                additionalReward = AdditionalReward(diamond, items)
            }
            resources = Resources(wood, iron, stone, gold, additionalReward)
        }

        //army Items
        val attackingArmy =
                if (json.has("attackingArmy"))
                    parseArmyItems(json, "attackingArmy") else null
        // The lookup key is attackingArmyGarisson with this exact spelling; renaming it would
        // leave the garrison null.
        val attackingGarrison =
                if (json.has("attackingArmyGarisson"))
                    parseArmyItems(json, "attackingArmyGarisson") else null
        //can attack
        val canAttack = JsonHelpers.getBoolean(json, "canAttack")
        //user rewards
        var userRewards: UserRewards? = null
        if (json.has("userRewards")) {
            val userRewardsJsonObj = json.getAsJsonObject("userRewards")
            // Daily and weekly tiers are each optional; a missing one stays null inside a
            // UserRewards that is still created.
            val dailyReward = if (userRewardsJsonObj != null && userRewardsJsonObj.has("daily"))
                parseReward(userRewardsJsonObj.getAsJsonObject("daily"), context)
            else null

            val weeklyReward = if (userRewardsJsonObj != null && userRewardsJsonObj.has("weekly"))
                parseReward(userRewardsJsonObj.getAsJsonObject("weekly"), context)
            else null

            userRewards = UserRewards(dailyReward, weeklyReward)
        }
        return CavesAttackEntity(userDungeonInfo,
                fortressLevel,
                generalCaves,
                barbarianDevelopmentResearch,
                attackingArmy,
                attackingGarrison,
                resources,
                userRewards,
                canAttack)
    }

    companion object {
        /**
         * Converts an object of unit type to count into ArmyItem entries, returning null when the
         * key is absent. Null or JsonNull counts become 0 and, unlike the depot parser, zero
         * counts are kept. Example: {"a":3,"b":null} gives two items, a with 3 and b with 0.
         */
        fun parseArmyItems(json: JsonObject, key: String): Array<ArmyItem>? {
            var retArray: Array<ArmyItem>? = null
            val attackingArmyObj = json.getAsJsonObject(key)

            val retHash = attackingArmyObj?.let { it ->
                val retHash = HashMap<String, Int>()
                // Collecting through a HashMap means the output order follows hashing, not the
                // order of keys in the JSON.
                for (member in it.asJsonObject.entrySet()) {
                    retHash[member.key] = member.value?.takeUnless { it.isJsonNull }?.asInt ?: 0
                }
                retHash
            }

            retArray = retHash?.let {
                val tempList = ArrayList<ArmyItem>()
                for (entry in it) {
                    val armyItem = ArmyItem()
                    armyItem.type = entry.key
                    armyItem.count = entry.value
                    tempList.add(armyItem)
                }
                tempList.toTypedArray()
            }
            return retArray
        }

        /**
         * Builds one reward tier. rank is a string, incomeHours is an optional title, description
         * and amount kept as strings, and items are optional. The timed diamond is read by
         * parseDiamond from the same object.
         */
        fun parseReward(userRewardsJsonObj: JsonObject, context: JsonDeserializationContext?): Reward {
            val rank = JsonHelpers.getString(userRewardsJsonObj, "rank")
            //incomeHours
            var incomeHours: IncomeItem? = null
            if (userRewardsJsonObj.has("incomeHours")) {
                val jsonHelpers = userRewardsJsonObj.getAsJsonObject("incomeHours")
                val title = JsonHelpers.getString(jsonHelpers, "title")
                val description = JsonHelpers.getString(jsonHelpers, "description")
                val amount = JsonHelpers.getString(jsonHelpers, "amount")
                incomeHours = IncomeItem(title, description, amount)
            }
            //items
            var items: Array<ImperialItem>? = null
            if (userRewardsJsonObj.has("items")) {
                // Each item element is handed to the Gson context as ImperialItem; with a null
                // context every element reads as null.
                val deserializer = object : JsonHelpers.ElementReader {
                    override fun read(element: JsonElement?): Serializable? =
                            context?.deserialize<ImperialItem>(element, ImperialItem::class.java)
                }
                items =
                        JsonHelpers.getArray(userRewardsJsonObj, "items", deserializer, ImperialItem::class.java) as Array<ImperialItem>?

            }
            //diamonds
            val retDiamond = parseDiamond(userRewardsJsonObj)
            return Reward(rank, incomeHours, items, retDiamond)
        }

        /**
         * Returns null for a null object or one without timedDiamond; otherwise a Diamond taking
         * amount from amount and expirationTime from expireTime, e.g.
         * {"amount":50,"expireTime":1200} gives 50 and 1200.
         */
        fun parseDiamond(additionalRewardJsonObj: JsonObject?): TournamentProgressEntity.Diamond? {
            var diamond: TournamentProgressEntity.Diamond? = null
            if (additionalRewardJsonObj != null && additionalRewardJsonObj.has("timedDiamond")) {
                val diamondJsonObj = additionalRewardJsonObj.getAsJsonObject("timedDiamond")
                diamond = TournamentProgressEntity.Diamond()
                diamond.amount = JsonHelpers.getInt(diamondJsonObj, "amount")
                diamond.expirationTime = JsonHelpers.getLong(diamondJsonObj, "expireTime")
            }
            return diamond
        }
    }
}
