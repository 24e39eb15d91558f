/*
 * Builds a RankingEntity page from the ranking list, the isLastPage flag and the embedded invite
 * progress parsed through InviteProgressParser.parseProgress. The ranking list is replaced by an
 * empty array when its key is absent. It follows the same sequence as InviteFriendParser but has
 * no reward object.
 */
package parsers.viber;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;

public final class RankingParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        RankingEntity entity = new RankingEntity();

        // getAsJsonArray returns null for an absent key, so the branch below keeps rankingItems
        // non-null by putting in a zero-length array.
        JsonArray rankingArray = json.getAsJsonArray("rankingList");

        if (rankingArray == null) {
            entity.setRankingItems(new RankingEntity.RankingItem[0]);
        } else {
            entity.setRankingItems(JsonHelpers.readArray(rankingArray,
                    new RankingItemParser(this), RankingEntity.RankingItem.class));
        }

        entity.setLastPage(JsonHelpers.getBoolean(json,"isLastPage"));
        JsonObject progress = json.getAsJsonObject("inviteProgress");
        // The progress object is passed as found, including null when inviteProgress is absent.
        InviteProgressEntity progressEntity = new InviteProgressParser().parseProgress(progress);
        entity.setInviteProgress(progressEntity);

        return entity;
    }
}
