/*
 * Turns the barracks trainings response into a BarracksTrainingsEntity. Top-level counters, costs
 * and flags are read first. Then come an optional "trainingGroups" object, whose three arrays use
 * different element readers that are each given this parser, and an optional diamond discount.
 * Everything is passed positionally to one constructor. The companion function parseTrainingsItem
 * builds a single TrainingsItem and, through @JvmStatic, is callable as a static method from Java;
 * it stamps each item with a deadline on the elapsedRealtime clock at the moment of parsing.
 */
package app.barracks

import android.os.SystemClock
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingGroups
import org.pelrirel.android.v6.mvc.entity.barracks.TrainingsItem
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity

class BarracksTrainingsParser : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type,
                              ctx: JsonDeserializationContext): BaseEntity {
        val availableDiamonds = JsonHelpers.getInt(json, "availableDiamonds")
        val instantAllCost = JsonHelpers.getInt(json, "instantAllCost")
        val instantAllCostOrg = JsonHelpers.getInt(json, "instantAllCostOrg")
        val instantTrainUnitAmount = JsonHelpers.getInt(json, "instantTrainUnitAmount")
        val isAvailableInstantAll = JsonHelpers.getBoolean(json, "isAvailableInstantAll")
        val autoMobilizationTime = JsonHelpers.getString(json, "autoMobilizationTime")
        // The value named mobilizedUnits comes from the key "trainedUnitsAmount".
        val mobilizedUnits = JsonHelpers.getInt(json, "trainedUnitsAmount")
        val isAvailableMobilizeAll = JsonHelpers.getBoolean(json, "isAvailableMobilizeAll")
        val pendingTrainings = JsonHelpers.getInt(json, "pendingTrainings")
        // trainingGroups is built only when the key is present; otherwise the entity gets null
        // rather than a set of empty arrays.
        val trainingGroups = if (json.has("trainingGroups")) {
            val trainingGroupsJson = json.getAsJsonObject("trainingGroups")
            // All three lists produce TrainingsItem arrays, but started, completed and pending are
            // each read by a different reader class, so a change to one list's element format
            // touches only its own reader.
            val started = JsonHelpers.getArray(
                    trainingGroupsJson, "started", TrainingsItemDeserializer(this), TrainingsItem::class.java) as Array<TrainingsItem>
            val completed = JsonHelpers.getArray(
                    trainingGroupsJson, "completed", TrainedUnitsItemDeserializer(this), TrainingsItem::class.java) as Array<TrainingsItem>
            val pending = JsonHelpers.getArray(
                    trainingGroupsJson, "pending", ArmyGroupDeserializer(this), TrainingsItem::class.java) as Array<TrainingsItem>
            // TrainingGroups takes pending first, then started and completed, which differs from
            // the order in which they were read.
            TrainingGroups(pending, started, completed)
        } else {
            null
        }
        val diamondDiscountJson = JsonHelpers.getObject(json, "diamondDiscount")
        // The discount's "text" is stored as title, "percent" stays a string as sent, and timeLeft
        // is read as a Long; without the object, diamondDiscount is null.
        val diamondDiscount = if (diamondDiscountJson == null) {
            null
        } else {
            val entity = BuildScreenEntity.DiamondDiscount()
            entity.title = JsonHelpers.getString(diamondDiscountJson, "text")
            entity.diamondDiscountPercent = JsonHelpers.getString(
                    diamondDiscountJson, "percent")
            entity.timeLeft = JsonHelpers.getLong(
                    diamondDiscountJson, "timeLeft")
            entity
        }

        // The constructor takes eleven positional arguments, so adding or moving a field means
        // matching the BarracksTrainingsEntity constructor order exactly.
        val entity = BarracksTrainingsEntity(availableDiamonds, instantAllCost,
                instantAllCostOrg, instantTrainUnitAmount, isAvailableInstantAll,
                autoMobilizationTime, mobilizedUnits, isAvailableMobilizeAll,
                pendingTrainings, trainingGroups, diamondDiscount)
        return entity
    }

    companion object {

        @JvmStatic
        fun parseTrainingsItem(parser: BarracksTrainingsParser, json: JsonObject?): TrainingsItem {
            val id = JsonHelpers.getInt(json, "id")
            val name = JsonHelpers.getString(json, "name")
            val type = JsonHelpers.getString(json, "type")
            val count = JsonHelpers.getInt(json, "count")
            val timeLeft = JsonHelpers.getInt(json, "timeLeft")
            // timeLeft is in seconds and is turned into an absolute deadline on the
            // elapsedRealtime clock, which keeps counting through sleep and ignores wall-clock
            // changes. For example, timeLeft 90 at elapsedRealtime 5_000_000 gives endTime
            // 5_090_000. The product timeLeft * 1000 is computed in Long.
            val endTime: Long = SystemClock.elapsedRealtime() + timeLeft * 1000L
            // The item's own "autoMobilizationTime" is read as a string and passed as the time
            // argument.
            val time = JsonHelpers.getString(json, "autoMobilizationTime")
            val holding = JsonHelpers.getString(json, "holding")
            val holdingType = JsonHelpers.getInt(json, "holdingType")
            val holdingNumber = JsonHelpers.getInt(json, "holdingNumber")
            val instantCost = JsonHelpers.getInt(json, "instantCost")
            val instantCostOrg = JsonHelpers.getInt(json, "instantCostOrg")
            val canCancel = JsonHelpers.getBoolean(json, "canCancel")
            val canInstantTrain = JsonHelpers.getBoolean(json, "canInstantTrain")
            val canMobilize = JsonHelpers.getBoolean(json, "canMobilize")
            val refundWood = JsonHelpers.getInt(json, "refundWood")
            val refundIron = JsonHelpers.getInt(json, "refundIron")
            val refundPopulation = JsonHelpers.getInt(json, "refundPopulation")
            val isPending = JsonHelpers.getBoolean(json, "isPending")
            // The constructor expects holdingType and holdingNumber last, after isPending, even
            // though they are read next to holding; all nineteen arguments are positional.
            return TrainingsItem(id, name, type, count, timeLeft, endTime,
                    time, holding, instantCost, instantCostOrg, canCancel,
                    canInstantTrain, canMobilize, refundWood, refundIron,
                    refundPopulation, isPending, holdingType, holdingNumber)
        }
    }
}
