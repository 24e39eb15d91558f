package app.parsers.commandcenter;

import com.google.gson.l_2;
import com.google.gson.n_2;

import java.io.Serializable;

import app.gson.GsonContextHolder;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Binds an inventory item through the Gson deserialization context instead of reading fields by
 * hand.
 */
public final class ImperialItemParser implements JsonHelpers.ElementReader
{
    public final l_2 context;

    public ImperialItemParser(l_2 context)
    {
        this.context = context;
    }

    @Override
    public Serializable read(n_2 jsonElement)
    {
        // The context must be a GsonBinder; any other context type makes this cast fail.
        return (ImperialItem) ((GsonContextHolder.GsonBinder) context).bind(jsonElement, ImperialItem.class);
    }
}
