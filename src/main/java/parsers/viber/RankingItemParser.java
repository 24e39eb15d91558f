/*
 * Maps one element of "rankingList" onto a RankingEntity.RankingItem with rank, name, level,
 * avatar URL and player id. RankingParser constructs it with itself as parent and passes it to
 * JsonHelpers.readArray.
 */
package parsers.viber;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;

public final class RankingItemParser implements JsonHelpers.ElementReader {

    public final RankingParser parent;

    public RankingItemParser(RankingParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        RankingEntity.RankingItem rankingItem;
        // A null element yields a null RankingItem rather than an exception.
        if (element == null) {
            rankingItem = null;
        } else {
            JsonObject jsonObject = element.getAsJsonObject();
            rankingItem = new RankingEntity.RankingItem();
            rankingItem.setRank(JsonHelpers.getInt(jsonObject, "rank"));
            rankingItem.setName(JsonHelpers.getString(jsonObject, "name"));
            // ioLevel is an int here, while ChallengeFriendItemParser stores the same key as a
            // string.
            rankingItem.setIoLevel(JsonHelpers.getInt(jsonObject, "ioLevel"));
            rankingItem.setAvatarUrl(JsonHelpers.getString(jsonObject, "avatarUrl"));
            // playerId is read as an int, whereas the friend readers keep friendId as a string.
            rankingItem.setPlayerId(JsonHelpers.getInt(jsonObject, "playerId"));
        }
        return rankingItem;
    }
}
