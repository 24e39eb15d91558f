/*
 * Builds a MessagesSystemCategoryEntity, an isLast flag plus an items array. Each item goes
 * through a CategoryItemParser into deserializeMessagesSystemCategory_ItemsItem. That method reads
 * the item's header fields and an optional data object with many flat fields, a resources object
 * and two holding objects. It then derives a SystemMessageType from the templateId and several
 * data values. The parser keeps no state between items.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class CategoryParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        MessagesSystemCategoryEntity entity = new MessagesSystemCategoryEntity();
        entity.setLast(JsonHelpers.getBoolean(jsonObj, "isLast"));
        entity.setItems(
                JsonHelpers.getArray(jsonObj, "items", new CategoryItemParser(this), MessagesSystemCategoryEntity.ItemsItem.class));
        return entity;
    }

    protected MessagesSystemCategoryEntity.ItemsItem deserializeMessagesSystemCategory_ItemsItem(JsonObject jsonObj) {
        MessagesSystemCategoryEntity.ItemsItem object = new MessagesSystemCategoryEntity.ItemsItem();
        // templateId is held in a local because the message-type choice at the end uses it after
        // all of the data has been parsed.
        int templateId = JsonHelpers.getInt(jsonObj,"templateId");
        object.setTemplateId(templateId);
        object.setTime(JsonHelpers.getString(jsonObj,"time"));
        object.setMessageId(JsonHelpers.getInt(jsonObj,"messageId"));
        object.setRead(JsonHelpers.getBoolean(jsonObj,"isRead"));
        // Parsing "data" object
        JsonObject dataObj = JsonHelpers.getObject(jsonObj,"data"); // JsonObject
        // data is built only when a data object is present. Without one, every data field is
        // skipped, the item's data is null, and the message type becomes DEFAULT.
        MessagesSystemCategoryEntity.ItemsItem.Data dataObject = dataObj == null ? null : new MessagesSystemCategoryEntity.ItemsItem.Data();
        if (dataObj != null) {
            // Each flat field is read by its own key from dataObj, so their order does not matter.
            // One payload is read against the keys of every message kind listed here.
            dataObject.setUserId(JsonHelpers.getInt(dataObj, "userId"));
            dataObject.setUserName(JsonHelpers.getString(dataObj, "userName"));
            dataObject.setInviterPosition(JsonHelpers.getString(dataObj, "inviterPosition"));
            dataObject.setCountryName(JsonHelpers.getString(dataObj, "countryName"));
            dataObject.setText(JsonHelpers.getString(dataObj, "text"));
            dataObject.setTicketNumber(JsonHelpers.getString(dataObj, "ticketNumber"));
            dataObject.setRealmName(JsonHelpers.getString(dataObj, "realmName"));
            dataObject.setLocationName(JsonHelpers.getString(dataObj, "locationName"));
            dataObject.setAllianceName(JsonHelpers.getString(dataObj, "allianceName"));
            dataObject.setAlliedAllianceName(JsonHelpers.getString(dataObj, "alliedAllianceName"));
            dataObject.setEmperorName(JsonHelpers.getString(dataObj, "emperorName"));
            dataObject.setNewEmperorName(JsonHelpers.getString(dataObj, "newEmperorName"));
            dataObject.setNewHeirName(JsonHelpers.getString(dataObj, "newHeirName"));
            dataObject.setGreatPersonId(JsonHelpers.getInt(dataObj, "greatPersonId"));
            dataObject.setGreatPersonName(JsonHelpers.getString(dataObj, "greatPersonName"));
            dataObject.setGreatPersonGender(JsonHelpers.getString(dataObj, "greatPersonGender"));
            dataObject.setAttackerName(JsonHelpers.getString(dataObj, "attackerName"));
            dataObject.setDefenderName(JsonHelpers.getString(dataObj, "defenderName"));
            dataObject.setWinnerName(JsonHelpers.getString(dataObj, "winnerName"));
            dataObject.setNpcType(JsonHelpers.getString(dataObj, "npcType"));
            dataObject.setReportId(JsonHelpers.getInt(dataObj, "reportId"));
            dataObject.setStandings(JsonHelpers.getInt(dataObj, "standings"));
            dataObject.setProvinceTypeId(JsonHelpers.getInt(dataObj, "provinceTypeId"));
            dataObject.setFatherName(JsonHelpers.getString(dataObj, "fatherName"));
            dataObject.setMotherName(JsonHelpers.getString(dataObj, "motherName"));
            dataObject.setBabyName(JsonHelpers.getString(dataObj, "babyName"));
            dataObject.setBabyGender(JsonHelpers.getString(dataObj, "babyGender"));
            dataObject.setMessageKey(JsonHelpers.getString(dataObj, "messageKey"));
            dataObject.setHasDynastyMarriage(JsonHelpers.getBoolean(dataObj, "hasDynastyMarriage"));
            dataObject.setAlive(JsonHelpers.getBoolean(dataObj, "isAlive"));
            dataObject.setStillActive(JsonHelpers.getBoolean(dataObj, "stillActive"));
            dataObject.setDefenderProvinceType(JsonHelpers.getInt(dataObj, "defenderProvinceType"));
            dataObject.setAllianceId(JsonHelpers.getInt(dataObj, "allianceId"));
            dataObject.setDiamonds(JsonHelpers.getInt(dataObj, "diamonds"));
            dataObject.setDate(JsonHelpers.getString(dataObj, "date"));
            dataObject.setInviteId(JsonHelpers.getInt(dataObj, "inviteId"));
            dataObject.setBattleType(JsonHelpers.getString(dataObj, "battleType"));
            dataObject.setEnemyName(JsonHelpers.getString(dataObj, "enemyName"));
            // isWinner and isOutgoing, together with battleType and attackerHolding, drive the
            // message-type choice for templates 201 and 202.
            dataObject.setWinner(JsonHelpers.getBoolean(dataObj, "isWinner"));
            dataObject.setOutgoing(JsonHelpers.getBoolean(dataObj, "isOutgoing"));

            // Parsing "resources" object
            JsonObject resourcesObj = JsonHelpers.getObject(dataObj, "resources"); // JsonObject
            // Deserializing JSON type "Resources" -> "Resources"
            MessagesSystemCategoryEntity.ItemsItem.Data.Resources resourcesObject = resourcesObj == null ? null : new MessagesSystemCategoryEntity.ItemsItem.Data.Resources();
            // Amounts, including population, are read as longs here, wider than the ints that
            // ArmyArrivalParser uses for resources.
            if (resourcesObj != null) {
                resourcesObject.setWood(JsonHelpers.getLong(resourcesObj, "wood"));
                resourcesObject.setIron(JsonHelpers.getLong(resourcesObj, "iron"));
                resourcesObject.setStone(JsonHelpers.getLong(resourcesObj, "stone"));
                resourcesObject.setGold(JsonHelpers.getLong(resourcesObj, "gold"));
                resourcesObject.setPopulation(JsonHelpers.getLong(resourcesObj, "population"));
            }
            dataObject.setResources(resourcesObject);

            // Parsing "attackerHolding" object
            JsonObject holdingObj = JsonHelpers.getObject(dataObj, "attackerHolding"); // JsonObject
            // Deserializing JSON type "Holding" -> "Holding"
            MessagesSystemCategoryEntity.ItemsItem.Data.Holding holdingObject = holdingObj == null ? null : new MessagesSystemCategoryEntity.ItemsItem.Data.Holding();
            // attackerHolding and defenderHolding share the Holding type and the keys type and
            // number. Each is guarded separately and left null when absent. A null attacker
            // holding counts as "not type 8" in the choice below.
            if (holdingObj != null) {
                holdingObject.setType(JsonHelpers.getInt(holdingObj, "type"));
                holdingObject.setNumber(JsonHelpers.getInt(holdingObj, "number"));
            }
            dataObject.setAttackerHolding(holdingObject);

            // Parsing "defenderHolding" object
            JsonObject defenderHoldingObj = JsonHelpers.getObject(dataObj, "defenderHolding"); // JsonObject
            // Deserializing JSON type "Holding" -> "Holding"
            MessagesSystemCategoryEntity.ItemsItem.Data.Holding defenderHoldingObject = defenderHoldingObj == null ? null : new MessagesSystemCategoryEntity.ItemsItem.Data.Holding();
            if (defenderHoldingObj != null) {
                defenderHoldingObject.setType(JsonHelpers.getInt(defenderHoldingObj, "type"));
                defenderHoldingObject.setNumber(JsonHelpers.getInt(defenderHoldingObj, "number"));
            }
            dataObject.setDefenderHolding(defenderHoldingObject);
            dataObject.setChestCategoryId(JsonHelpers.getInt(dataObj, "chestCategoryId"));
            dataObject.setLostPopulation(JsonHelpers.getInt(dataObj, "lostPopulation"));
            dataObject.setMilitaryPoints(JsonHelpers.getInt(dataObj, "militaryPoints"));
            dataObject.setPoints(JsonHelpers.getInt(dataObj, "points"));
            dataObject.setLink(JsonHelpers.getString(dataObj, "link"));
            dataObject.setLinkTittle(JsonHelpers.getString(dataObj, "linkTittle"));
        }
        // Because && binds tighter than ||, DEFAULT applies whenever the template is neither 201
        // nor 202, or data is null. Otherwise the tests run in order. A message that is not
        // outgoing with battleType "pillage" gives PILLAGE_AND_POINTS. Failing that, an attacker
        // holding of type 8 gives CHEST_AND_POINTS if isWinner is true and ONLY_POINTS if not.
        // Anything else gives RESOURCES_AND_POINTS. For example, template 202 with isOutgoing
        // true, holding type 8 and isWinner false gives ONLY_POINTS. "pillage".equals stays false
        // for a null battleType instead of throwing.
        object.setData(dataObject);
        // Templates 201 and 202 pick their layout from the message data
        object.setMessageType(templateId != 201 && templateId != 202 || dataObject == null ? MessagesSystemCategoryEntity.ItemsItem.SystemMessageType.DEFAULT
                : !dataObject.isOutgoing() && "pillage".equals(dataObject.getBattleType()) ? MessagesSystemCategoryEntity.ItemsItem.SystemMessageType.PILLAGE_AND_POINTS
                : dataObject.getAttackerHolding() != null && dataObject.getAttackerHolding().getType() == 8 ? dataObject.isWinner() ? MessagesSystemCategoryEntity.ItemsItem.SystemMessageType.CHEST_AND_POINTS
                : MessagesSystemCategoryEntity.ItemsItem.SystemMessageType.ONLY_POINTS
                : MessagesSystemCategoryEntity.ItemsItem.SystemMessageType.RESOURCES_AND_POINTS);
        // As a second case, template 201 with isOutgoing false and battleType "pillage" yields
        // PILLAGE_AND_POINTS even when the attacker holding has type 8, because the pillage test
        // comes first.
        return object;
    }
}
