/*
 * Converts one element of the announcements items array into a
 * TribuneAnnouncementsEntity.ItemsItem. It copies the mine and read flags, player name, time, text
 * and user id, and the element must be a JSON object.
 */
package app.tribune2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;

public final class TribuneItemParser implements JsonHelpers.ElementReader {
    public final TribuneAnnouncementsParser parser;

    public TribuneItemParser(TribuneAnnouncementsParser parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement serEl) {
        JsonObject jsonObject = serEl.getAsJsonObject();
        // Throws NullPointerException here when the reader was built without a parser, although
        // the parser is otherwise unused.
        parser.getClass();
        TribuneAnnouncementsEntity.ItemsItem item = new TribuneAnnouncementsEntity.ItemsItem();
        item.setMine(JsonHelpers.getBoolean(jsonObject, "isMine"));
        item.setPlayer(JsonHelpers.getString(jsonObject, "player"));
        // The time is kept as the raw string from JSON; nothing here parses it into a number or
        // date.
        item.setTime(JsonHelpers.getString(jsonObject, "time"));
        item.setText(JsonHelpers.getString(jsonObject, "text"));
        item.setRead(JsonHelpers.getBoolean(jsonObject, "isRead"));
        item.setUserId(JsonHelpers.getInt(jsonObject, "userId"));
        return item;
    }
}
