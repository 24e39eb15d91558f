/*
 * Builds an economy taxes entity whose only filled field is the holdings array, read element by
 * element through a HoldingParser.
 */
package app.parse.economy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;

public final class TaxesDeserializer extends EntityDeserializer{

    @Override
    public final BaseEntity createEntity(final JsonObject o, final Type type, final JsonDeserializationContext c) {
        final EconomyTaxesEntity r = new EconomyTaxesEntity();
        // getArray passes each "holdings" element to the parser, and the result is cast to the
        // HoldingsItem array type whose class is given.
        r.setHoldings((EconomyTaxesEntity.HoldingsItem[]) JsonHelpers.getArray(o,
                                           "holdings",
                                           new HoldingParser(this), EconomyTaxesEntity.HoldingsItem.class));
        return r;
    }
}
