/*
 * Reads one entry of a map block's data array into a DataItem. The fields cover position, size,
 * ownership, type, border and province arrays, and two optional nested objects: a card, and a move
 * with its own start and end points. MapBlockItemParser creates this parser for each block, and
 * getArray calls read once per element. Each nested object is built only when getObject finds it;
 * otherwise its parent gets null.
 */
package app.map3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

import json.JsonHelpers;

public final class MapBlockDataParser implements JsonHelpers.ElementReader {

    public final GlobalMapDeserializer mapDeserializer;

    public MapBlockDataParser(GlobalMapDeserializer mapDeserializer) {
        this.mapDeserializer = mapDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        GlobalMapEntity.BlocksItem.DataItem dataItem = new GlobalMapEntity.BlocksItem.DataItem();
        // id and subId are read as strings here, while the enclosing block's id is an int.
        dataItem.setId(JsonHelpers.getString(jsonObject, "id"));
        dataItem.setSubId(JsonHelpers.getString(jsonObject, "subId"));
        dataItem.setProvinceNumber(JsonHelpers.getInt(jsonObject, "provinceNumber"));
        // The JSON keys are short: w goes to setWidth and h to setH. The same w key also feeds
        // width on the move's start and end.
        dataItem.setWidth(JsonHelpers.getInt(jsonObject, "w"));
        dataItem.setH(JsonHelpers.getInt(jsonObject, "h"));
        dataItem.setOwn(JsonHelpers.getBoolean(jsonObject, "isOwn"));
        dataItem.setOwnAlliance(JsonHelpers.getBoolean(jsonObject, "isOwnAlliance"));
        dataItem.setType(JsonHelpers.getInt(jsonObject, "type"));
        dataItem.setSubtype(JsonHelpers.getInt(jsonObject, "subtype"));
        dataItem.setConstructionTime(JsonHelpers.getInt(jsonObject, "constructionTime"));
        JsonObject card = JsonHelpers.getObject(jsonObject, "card");
        // cardModel starts at null, so setCard receives null when there is no card object.
        GlobalMapEntity.BlocksItem.DataItem.Card cardModel = null;
        if (card != null) {
            cardModel = new GlobalMapEntity.BlocksItem.DataItem.Card();
            cardModel.setUserName(JsonHelpers.getString(card, "userName"));
            cardModel.setAvatarUrl(JsonHelpers.getString(card, "avatarUrl"));
            // points is read as a long, unlike the int fields around it.
            cardModel.setPoints(JsonHelpers.getLong(card, "points"));
            cardModel.setAllianceName(JsonHelpers.getString(card, "allianceName"));
        }
        dataItem.setCard(cardModel);
        // hasExclusive is read as an int, not a boolean.
        dataItem.setHasExclusive(JsonHelpers.getInt(jsonObject, "hasExclusive"));
        // NUMBER_READER converts each border element, and the Integer class sets the element type
        // that the cast to Integer[] relies on. provinceStatuses below is read the same way.
        dataItem.setBorder((Integer[]) JsonHelpers.getArray(jsonObject, "border", JsonHelpers.ElementReader.NUMBER_READER, Integer.class));
        dataItem.setBColor(JsonHelpers.getInt(jsonObject, "bColor"));
        dataItem.setBox(JsonHelpers.getInt(jsonObject, "box"));
        dataItem.setProvinceStatuses((Integer[]) JsonHelpers.getArray(jsonObject, "provinceStatuses", JsonHelpers.ElementReader.NUMBER_READER, Integer.class));
        dataItem.setSpecialResource(JsonHelpers.getInt(jsonObject, "specialResource"));
        dataItem.setWonderImage(JsonHelpers.getString(jsonObject, "wonderImage"));
        // These are the item's own x and y. The move's start and end carry their own x, y and w
        // further down.
        dataItem.setX(JsonHelpers.getInt(jsonObject, "x"));
        dataItem.setY(JsonHelpers.getInt(jsonObject, "y"));
        JsonObject move = JsonHelpers.getObject(jsonObject, "move");
        // moveModel, startModel and endModel each start at null, so a missing move, start or end
        // object leaves only that field null.
        GlobalMapEntity.BlocksItem.DataItem.Move moveModel = null;
        if (move != null) {
            moveModel = new GlobalMapEntity.BlocksItem.DataItem.Move();
            // The move type is the move object's own, not the enclosing item's.
            moveModel.setMoveType(JsonHelpers.getInt(move, "type"));
            moveModel.setDuration(JsonHelpers.getInt(move, "duration"));
            moveModel.setElapsedSeconds(JsonHelpers.getInt(move, "elapsedSeconds"));
            JsonObject start = JsonHelpers.getObject(move, "start");
            GlobalMapEntity.BlocksItem.DataItem.Move.Start startModel = null;
            if (start != null) {
                startModel = new GlobalMapEntity.BlocksItem.DataItem.Move.Start();
                // Start sets y before x while End sets x before y. The order has no effect, since
                // each setter reads its own key.
                startModel.setWidth(JsonHelpers.getInt(start, "w"));
                startModel.setY(JsonHelpers.getInt(start, "y"));
                startModel.setX(JsonHelpers.getInt(start, "x"));
            }
            moveModel.setStart(startModel);
            JsonObject end = JsonHelpers.getObject(move, "end");
            GlobalMapEntity.BlocksItem.DataItem.Move.End endModel = null;
            if (end != null) {
                endModel = new GlobalMapEntity.BlocksItem.DataItem.Move.End();
                endModel.setWidth(JsonHelpers.getInt(end, "w"));
                endModel.setX(JsonHelpers.getInt(end, "x"));
                endModel.setY(JsonHelpers.getInt(end, "y"));
            }
            moveModel.setEnd(endModel);
            // userType and expandType are strings taken from the move object. They belong to the
            // move, not the data item.
            moveModel.setUserType(JsonHelpers.getString(move, "userType"));
            moveModel.setExpandType(JsonHelpers.getString(move, "expandType"));
        }
        dataItem.setMove(moveModel);
        return dataItem;
    }
}
