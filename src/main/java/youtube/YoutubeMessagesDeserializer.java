/*
 * Builds a YoutubeMessagesEntity from JSON by reading the videos array. Each element passes
 * through a YoutubeMessageParser back into jsonToYoutubeMessage, which copies eight fields into a
 * new message.
 */
package youtube;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;

public final class YoutubeMessagesDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject obj, Type type,
                                   JsonDeserializationContext ctx) {
        YoutubeMessagesEntity entity = new YoutubeMessagesEntity();

        // The parser is handed this deserializer so that conversion of each element stays in
        // jsonToYoutubeMessage, which is package-private and reached here only through the parser.
        YoutubeMessagesEntity.YoutubeMessage[] videos =
                (YoutubeMessagesEntity.YoutubeMessage[]) JsonHelpers.getArray(obj, "videos",
                        new YoutubeMessageParser(this), YoutubeMessagesEntity.YoutubeMessage.class);
        entity.setVideos(videos);

        return entity;
    }

    /**
     * Each key is read on its own; the date is kept as a string, and the seen flag comes from the
     * isSeen key.
     */
    YoutubeMessagesEntity.YoutubeMessage jsonToYoutubeMessage(JsonObject obj) {
        YoutubeMessagesEntity.YoutubeMessage message = new YoutubeMessagesEntity.YoutubeMessage();

        message.setMessage(JsonHelpers.getString(obj, "message"));
        message.setInfluencer(JsonHelpers.getString(obj, "influencer"));
        message.setAvatar(JsonHelpers.getString(obj, "avatar"));
        message.setGroupType(JsonHelpers.getInt(obj, "groupType"));
        message.setUrl(JsonHelpers.getString(obj, "url"));
        message.setVideoId(JsonHelpers.getString(obj, "videoId"));
        message.setDate(JsonHelpers.getString(obj, "date"));
        message.setSeen(JsonHelpers.getBoolean(obj, "isSeen"));

        return message;
    }
}
