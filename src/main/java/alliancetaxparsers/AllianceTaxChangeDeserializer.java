/*
 * Builds an AllianceTaxChangeEntity from a Gson JsonObject. createEntity reads the rights flag,
 * passes the optional currentTax object to the private readCurrentTax pair, and hands the taxLog
 * array to JsonHelpers.getArray with a TaxChangeLogItemDeserializer bound to this instance. That
 * reader calls back into readTaxChangeLogItem for each array element, so the item parsing stays
 * here and the per-element adapter lives in its own class. No state is kept between calls.
 */
package alliancetaxparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxChangeEntity;

public final class AllianceTaxChangeDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceTaxChangeEntity entity = new AllianceTaxChangeEntity();
        entity.setHasRights(JsonHelpers.getBoolean(jsonObject, "hasRights"));
        entity.setCurrentTax(readCurrentTax(JsonHelpers.getObject(jsonObject, "currentTax")));
        entity.setTaxLog((AllianceTaxChangeEntity.TaxLogItem[])
                JsonHelpers.getArray(jsonObject, "taxLog", new TaxChangeLogItemDeserializer(this), AllianceTaxChangeEntity.TaxLogItem.class));
        return entity;
    }

    private AllianceTaxChangeEntity.CurrentTax readCurrentTax(JsonObject jsonObject) {
        // A null currentTax object gives a null CurrentTax rather than one with zeroed
        // percentages, so callers must check before reading the percentages.
        return jsonObject == null ? null : readCurrentTax(new AllianceTaxChangeEntity.CurrentTax(), jsonObject);
    }

    private AllianceTaxChangeEntity.CurrentTax readCurrentTax(AllianceTaxChangeEntity.CurrentTax tax,
                                                              JsonObject object) {
        tax.setWoodPercent(JsonHelpers.getInt(object, "woodPercent"));
        tax.setIronPercent(JsonHelpers.getInt(object, "ironPercent"));
        tax.setStonePercent(JsonHelpers.getInt(object, "stonePercent"));
        tax.setGoldPercent(JsonHelpers.getInt(object, "goldPercent"));
        return tax;
    }

    /**
     * Package-private so TaxChangeLogItemDeserializer can call it; reads the same four percentage
     * keys as CurrentTax, plus the dateTime string.
     */
    final AllianceTaxChangeEntity.TaxLogItem readTaxChangeLogItem(JsonObject jsonObject) {
        AllianceTaxChangeEntity.TaxLogItem item = new AllianceTaxChangeEntity.TaxLogItem();
        item.setDateTime(JsonHelpers.getString(jsonObject, "dateTime"));
        item.setWoodPercent(JsonHelpers.getInt(jsonObject, "woodPercent"));
        item.setIronPercent(JsonHelpers.getInt(jsonObject, "ironPercent"));
        item.setStonePercent(JsonHelpers.getInt(jsonObject, "stonePercent"));
        item.setGoldPercent(JsonHelpers.getInt(jsonObject, "goldPercent"));
        return item;
    }
}
