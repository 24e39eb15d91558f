/*
 * Builds an AllianceTaxLogEntity from a Gson JsonObject by the same steps as the tax-change
 * parser. The rights flag is read directly, the optional currentTax object goes through the
 * private readCurrentTax pair, and the taxLog array is handed to JsonHelpers.getArray with a
 * TaxLogItemDeserializer that calls back into readTaxLogItem for every element. Each call starts
 * from a fresh entity and keeps no state.
 */
package alliancetaxparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;

public final class AllianceTaxLogDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceTaxLogEntity entity = new AllianceTaxLogEntity();
        entity.setHasRights(JsonHelpers.getBoolean(jsonObject, "hasRights"));
        entity.setCurrentTax(readCurrentTax(JsonHelpers.getObject(jsonObject, "currentTax")));
        entity.setTaxLog((AllianceTaxLogEntity.TaxLogItem[])
                JsonHelpers.getArray(jsonObject, "taxLog", new TaxLogItemDeserializer(this), AllianceTaxLogEntity.TaxLogItem.class));
        return entity;
    }

    private AllianceTaxLogEntity.CurrentTax readCurrentTax(JsonObject jsonObject) {
        // Returns null, not an empty CurrentTax, when the currentTax object is null; the
        // two-argument overload only runs on a non-null object.
        return jsonObject == null ? null : readCurrentTax(new AllianceTaxLogEntity.CurrentTax(), jsonObject);
    }

    private AllianceTaxLogEntity.CurrentTax readCurrentTax(AllianceTaxLogEntity.CurrentTax tax,
                                                           JsonObject object) {
        tax.setWoodPercent(JsonHelpers.getInt(object, "woodPercent"));
        tax.setIronPercent(JsonHelpers.getInt(object, "ironPercent"));
        tax.setStonePercent(JsonHelpers.getInt(object, "stonePercent"));
        tax.setGoldPercent(JsonHelpers.getInt(object, "goldPercent"));
        return tax;
    }

    /**
     * Package-private because TaxLogItemDeserializer calls it once per taxLog element; it fills
     * dateTime and the four resource percentages.
     */
    final AllianceTaxLogEntity.TaxLogItem readTaxLogItem(JsonObject jsonObject) {
        AllianceTaxLogEntity.TaxLogItem item = new AllianceTaxLogEntity.TaxLogItem();
        item.setDateTime(JsonHelpers.getString(jsonObject, "dateTime"));
        item.setWoodPercent(JsonHelpers.getInt(jsonObject, "woodPercent"));
        item.setIronPercent(JsonHelpers.getInt(jsonObject, "ironPercent"));
        item.setStonePercent(JsonHelpers.getInt(jsonObject, "stonePercent"));
        item.setGoldPercent(JsonHelpers.getInt(jsonObject, "goldPercent"));
        return item;
    }
}
