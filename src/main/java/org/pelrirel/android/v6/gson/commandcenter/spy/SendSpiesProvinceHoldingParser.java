/*
 * Reads one holdings element for SendSpiesProvinceParser by passing it, with the stored Gson
 * context, to JsonHelpers.deserializeAs with HoldingItem as the target class.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public final class SendSpiesProvinceHoldingParser implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext context;
    public final SendSpiesProvinceParser parser;

    /**
     * Both arguments are stored as given, and the context is reused for every element of one
     * holdings array.
     */
    public SendSpiesProvinceHoldingParser(SendSpiesProvinceParser sendSpiesProvinceParser, JsonDeserializationContext deserializationContext) {
        parser = sendSpiesProvinceParser;
        context = deserializationContext;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null owner throws NullPointerException here, before the element is converted.
        this.parser.getClass();
        return (HoldingItem) JsonHelpers.deserializeAs(this.context, element, HoldingItem.class);
    }
}
