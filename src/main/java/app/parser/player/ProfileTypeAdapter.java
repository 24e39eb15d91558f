/*
 * Turns a profile JSON object into a MyProfileTabEntity: createEntity reads the flat fields, hands
 * the level-info and description objects to the Gson context, and walks the optional bonus,
 * digital-reward, badge and medal sections. Each array element goes through a small ElementReader
 * class in this package that calls back into one of the static parse methods here, so badges,
 * medals, receivements, rewards and level info each have a single parsing path. The adapter passed
 * as owner is only null-checked and carries no state those methods read. For array-valued reward
 * URLs, parseDigitalReward picks the image matching the device screen, or the nearest resolution.
 */
package app.parser.player;

import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.TreeMap;

import util.StringUtils;

import json.EntityDeserializer;
import json.JsonHelpers;

import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.util.SerializablePair;

public final class ProfileTypeAdapter extends EntityDeserializer {

    /**
     * Builds a Badge from a JSON object; a null or non-object element yields null. The
     * receivements array is read element by element through BadgeReceivementDeserializer, which
     * calls back into parseReceivement.
     */
    public static ProfileBadgesMedalsEntity.Badge parseBadge(ProfileTypeAdapter owner, JsonElement jsonElement) {
        ProfileBadgesMedalsEntity.Badge medal = null;
        JsonObject jsonObject;
        // Throws NullPointerException when owner is null; the call has no other effect.
        owner.getClass();

        if (jsonElement != null && jsonElement instanceof JsonObject) {
            jsonObject = jsonElement.getAsJsonObject();
            medal = new ProfileBadgesMedalsEntity.Badge();

            medal.title = JsonHelpers.getString(jsonObject, "title");
            medal.count = JsonHelpers.getInt(jsonObject, "count");
            medal.progress = JsonHelpers.getInt(jsonObject, "progress");
            medal.countToNext = JsonHelpers.getInt(jsonObject, "countToNext");
            // The image address comes from the key "img".
            medal.imageUrl = JsonHelpers.getString(jsonObject, "img");
            ProfileBadgesMedalsEntity.Receivement[] receivements = JsonHelpers.getArray(jsonObject, "receivements", new BadgeReceivementDeserializer(owner), ProfileBadgesMedalsEntity.Receivement.class);
            medal.receivements = receivements;
        }

        return medal;
    }

    /**
     * Builds a DigitalReward from a JSON object, or returns null for null and non-object input.
     * "url" may be a single string, used as is, or an array of addresses whose file names have the
     * form width x height plus an extension; from an array it picks one address for the screen and
     * also records the "1080x1920" variant.
     */
    public static MyProfileTabEntity.DigitalReward parseDigitalReward(ProfileTypeAdapter owner, JsonElement jsonElement) {
        JsonObject jsonObject;
        owner.getClass();
        MyProfileTabEntity.DigitalReward reward = null;

        if (jsonElement != null && jsonElement instanceof JsonObject) {
            reward = new MyProfileTabEntity.DigitalReward();
            jsonObject = jsonElement.getAsJsonObject();

            String rewardName = JsonHelpers.getString(jsonObject, "name");
            reward.setName(rewardName);
            String rewardNotAvailable = JsonHelpers.getString(jsonObject, "notAvailable");
            reward.setNotAvailable(rewardNotAvailable);

            JsonElement element = jsonObject.get("url");
            // A missing "url" key makes get return null, and this getClass call then throws
            // NullPointerException, so the key is required.
            element.getClass();
            String url = null;
            String name = null;

            if (element instanceof JsonArray) {
                StringDeserializer readMethod = new StringDeserializer();
                String[] urls = JsonHelpers.readArray(element.getAsJsonArray(), readMethod, String.class);
                // The default display of the application-wide instance supplies the screen size
                // used for matching.
                Display defaultDisplay = ((WindowManager) PelriRelV6App.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

                DisplayMetrics metrics = new DisplayMetrics();
                Point screenPixels = new Point();
                defaultDisplay.getSize(screenPixels);

                // Example: a 1080 by 2340 screen gives "1080x2340"; the first address containing
                // that text is kept.
                String pixelsString = screenPixels.x + "x" + screenPixels.y;
                int length = urls.length;
                for (int i = 0; i < length; i++) {
                    url = urls[i];
                    if (url != null && url.contains(pixelsString)) {
                        break;
                    }
                    // Resetting here means url is null when the loop ends without a match, which
                    // triggers the nearest-size search below.
                    url = null;
                }

                // no exact match for the screen size: take the closest available resolution
                if (url == null) {
                    SortComparator sortComparator = new SortComparator(0); //  Resolutions comparator
                    // Keys are ordered by width, then height; two addresses of the same size keep
                    // only the later one, since put replaces the value.
                    TreeMap treeMap = new TreeMap(sortComparator);

                    for (String str : urls) {
                        if (str != null) {
                            // The size is taken from the text between the last slash and the last
                            // dot, split on "x", so ".../720x1280.png" gives width 720 and height
                            // 1280; a file name not in that form makes Integer.valueOf throw
                            // NumberFormatException.
                            int start = str.lastIndexOf("/");
                            int end = str.lastIndexOf(".");
                            String[] split = str.substring(start + 1, end).split("x");
                            Integer x = Integer.valueOf(split[0]);
                            Integer y = Integer.valueOf(split[1]);
                            treeMap.put(new Point(x.intValue(), y.intValue()), str);
                        }
                    }

                    Point floorKey = (Point) treeMap.floorKey(screenPixels);
                    Point ceilKey = (Point) treeMap.ceilingKey(screenPixels);
                    Point choseableKey;
                    // With a screen smaller than every entry there is no floor, and with one
                    // larger than every entry no ceiling, so the single existing neighbour is
                    // taken.
                    if (floorKey == null) {
                        choseableKey = ceilKey;
                    } else if (ceilKey == null) {
                        choseableKey = floorKey;
                    } else {
                        // Distance is the comparator value, that is the width difference, or the
                        // height difference when widths match, and a tie goes to the ceiling.
                        // Example: screen 1080x2340 with entries 720x1280 and 1440x2560 gives 360
                        // and -360, equal in absolute value, so 1440x2560 is chosen.
                        choseableKey = Math.abs(sortComparator.compare(screenPixels, floorKey)) >= Math.abs(sortComparator.compare(screenPixels, ceilKey)) ? ceilKey : floorKey;
                    }
                    url = (String) treeMap.get(choseableKey);
                }

                // the 1080x1920 variant gives the file name: its folder plus its extension
                String fullHdUrl = null;
                length = urls.length;
                for (int i = 0; i < length; i++) {
                    fullHdUrl = urls[i];
                    // Like the first pass, this one skips null elements.
                    if (fullHdUrl != null && fullHdUrl.contains("1080x1920")) {
                        String[] splits = fullHdUrl.split("/");
                        int end = fullHdUrl.lastIndexOf(".");
                        // Example: ".../reward7/1080x1920.jpg" splits so that "reward7" and ".jpg"
                        // are passed to StringUtils.concat.
                        name = StringUtils.concat(splits[splits.length - 2], fullHdUrl.substring(end));
                        break;
                    }
                    // Reset so fullHdUrl ends null when no address contains "1080x1920".
                    fullHdUrl = null;
                }

                // This overwrites the name read from "name" above, so an array url with no
                // "1080x1920" entry leaves the reward with a null name.
                reward.setName(name);
                reward.setFullHdUrl(fullHdUrl);
            } else {
                // In the plain-string case the name from "name" stays and no full-HD address is
                // set.
                url = element.getAsString();
            }

            reward.setUrl(url);
        }

        return reward;
    }

    //  medal
    public static ProfileBadgesMedalsEntity.Medal parseMedal(ProfileTypeAdapter owner, JsonElement jsonElement) {
        JsonObject jsonObject;
        owner.getClass();

        ProfileBadgesMedalsEntity.Medal medal = null;
        // Null or non-object input returns null early; a Medal reads only title, count, img and
        // its receivements, with none of the badge progress fields.
        if (jsonElement == null || !(jsonElement instanceof JsonObject)) {
            return null;
        }

        jsonObject = jsonElement.getAsJsonObject();
        medal = new ProfileBadgesMedalsEntity.Medal();

        medal.title = JsonHelpers.getString(jsonObject, "title");
        medal.count = JsonHelpers.getInt(jsonObject, "count");
        medal.imageUrl = JsonHelpers.getString(jsonObject, "img");
        ProfileBadgesMedalsEntity.Receivement[] receivements = JsonHelpers.getArray(jsonObject, "receivements", new MedalReceivementDeserializer(owner), ProfileBadgesMedalsEntity.Receivement.class);
        medal.receivements = receivements;

        return medal;
    }

    /**
     * Builds a Receivement from title, description and dateReceived; null or non-object input
     * gives null. dateReceived is kept as the raw string, not parsed into a date.
     */
    public static ProfileBadgesMedalsEntity.Receivement parseReceivement(ProfileTypeAdapter owner, JsonElement jsonElement) {
        JsonObject asJsonObject;
        owner.getClass();

        ProfileBadgesMedalsEntity.Receivement receivement = null;
        if (jsonElement != null && jsonElement instanceof JsonObject) {
            asJsonObject = jsonElement.getAsJsonObject();

            receivement = new ProfileBadgesMedalsEntity.Receivement();
            receivement.title = JsonHelpers.getString(asJsonObject, "title");
            receivement.description = JsonHelpers.getString(asJsonObject, "description");
            receivement.dateReceived = JsonHelpers.getString(asJsonObject, "dateReceived");
        }

        return receivement;
    }

    /**
     * Fills id, title and description into the given LevelBonusInfoItem, which is itself a
     * LevelInfoItem, or into a new LevelInfoItem when owner is null, and returns that item.
     * Callers must pass a JSON object: Gson's getAsJsonObject throws NullPointerException on null
     * and IllegalStateException on other element kinds.
     */
    public static MyProfileTabEntity.LevelInfoItem parseLevelInfo(MyProfileTabEntity.LevelBonusInfoItem owner, JsonElement jsonElement) {
        JsonObject obj;
        MyProfileTabEntity.LevelInfoItem item =
                (owner != null) ? owner : new MyProfileTabEntity.LevelInfoItem();

        obj = jsonElement.getAsJsonObject();
        item.setId(JsonHelpers.getString(obj, "id"));
        item.setTitle(JsonHelpers.getString(obj, "title"));
        item.setDescription(JsonHelpers.getString(obj, "description"));

        return item;
    }

    /**
     * Reads the top-level profile fields, then each optional section; a section missing from the
     * JSON leaves the matching entity field unset.
     */
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, final Type type, JsonDeserializationContext context) {
        MyProfileTabEntity entity = new MyProfileTabEntity();
        entity.setOwnProfile(JsonHelpers.getBoolean(jsonObject, "isOwnProfile"));
        entity.setRealm(JsonHelpers.getString(jsonObject, "realm"));
        entity.setUserId(JsonHelpers.getInt(jsonObject, "userId"));
        entity.setUserName(JsonHelpers.getString(jsonObject, "userName"));
        entity.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
        entity.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        entity.setCanInvite(JsonHelpers.getBoolean(jsonObject, "canInvite"));
        entity.setPosX(JsonHelpers.getInt(jsonObject, "posX"));
        entity.setPosY(JsonHelpers.getInt(jsonObject, "posY"));
        entity.setMyAlly(JsonHelpers.getBoolean(jsonObject, "isMyAlly"));
        entity.setPoints(JsonHelpers.getLong(jsonObject, "points"));
        entity.setRanking(JsonHelpers.getInt(jsonObject, "ranking"));
        entity.setBetterThan(JsonHelpers.getInt(jsonObject, "betterThan"));
        entity.setHonor(JsonHelpers.getInt(jsonObject, "honor"));
        entity.setStatus(JsonHelpers.getInt(jsonObject, "status"));
        entity.setMilitaryPoints(JsonHelpers.getInt(jsonObject, "militaryPoints"));
        entity.setMilitaryRank(JsonHelpers.getString(jsonObject, "militaryRank"));
        entity.setDefensiveVictories(JsonHelpers.getInt(jsonObject, "defensiveVictories"));
        entity.setDefensiveDefeats(JsonHelpers.getInt(jsonObject, "defensiveDefeats"));
        entity.setOffensiveVictories(JsonHelpers.getInt(jsonObject, "offensiveVictories"));
        entity.setOffensiveDefeats(JsonHelpers.getInt(jsonObject, "offensiveDefeats"));
        entity.setSoldiersKilled(JsonHelpers.getInt(jsonObject, "soldiersKilled"));
        entity.setSoldiersLost(JsonHelpers.getInt(jsonObject, "soldiersLost"));
        entity.setPillagedPopulation(JsonHelpers.getString(jsonObject, "pillagedPopulation"));
        entity.setPalace(JsonHelpers.getBoolean(jsonObject, "hasPalace"));

        JsonElement levelInfoElement = jsonObject.get("ioLevelInfo");
        // The context must be a GsonContextHolder.GsonBinder or this cast throws
        // ClassCastException; the level info and the description are deserialized through it as
        // LevelInfo and MyProfileDescriptionEntity.
        GsonContextHolder.GsonBinder binder = (GsonContextHolder.GsonBinder) context;
        LevelInfo levelInfo = (LevelInfo) binder.deserialize(levelInfoElement, LevelInfo.class);
        entity.setLevelInfo(levelInfo);

        MyProfileDescriptionEntity profileDescriptionInfo =
                (MyProfileDescriptionEntity) binder.deserialize(jsonObject.get("descriptionInfo"), MyProfileDescriptionEntity.class);
        entity.setDescription(profileDescriptionInfo);
        // Gson's getAsJsonObject returns null for an absent key, so the whole bonus block, the
        // newborn bonus included, is then skipped.
        JsonObject asJsonObject = jsonObject.getAsJsonObject("ioLevelBonuses");
        MyProfileTabEntity.NewbornBonus newbornBonus;

        if (asJsonObject != null) {
            MyProfileTabEntity.LevelBonusInfoItem[] levelBonuses = JsonHelpers.getArray(asJsonObject, "bonusList", new LevelBonusDeserializer(this), MyProfileTabEntity.LevelBonusInfoItem.class);
            entity.setLevelBonuses(levelBonuses);
            MyProfileTabEntity.LevelHistoryItem[] levelHistory = JsonHelpers.getArray(asJsonObject, "levelHistory", new LevelHistoryDeserializer(this), MyProfileTabEntity.LevelHistoryItem.class);
            entity.setLevelHistoryItems(levelHistory);

            JsonElement newChildBornBonusElement = asJsonObject.get("newChildBornBonus");
            if (newChildBornBonusElement != null && newChildBornBonusElement instanceof JsonObject) {
                // asJsonObject is reused here; it is reassigned at the digital-rewards lookup
                // below before it is read again.
                asJsonObject = newChildBornBonusElement.getAsJsonObject();
                newbornBonus = new MyProfileTabEntity.NewbornBonus();
                newbornBonus.setDescription(JsonHelpers.getString(asJsonObject, "description"));
                newbornBonus.setTimeLeft(JsonHelpers.getLong(asJsonObject, "timeLeft"));
            } else {
                newbornBonus = null;
            }

            entity.setNewbornBonus(newbornBonus);
        }

        asJsonObject = jsonObject.getAsJsonObject("ioLevelDigitalRewards");
        if (asJsonObject != null) {
            MyProfileTabEntity.DigitalReward[] pics = JsonHelpers.getArray(asJsonObject, "pic", new DigitalRewardPicDeserializer(this), MyProfileTabEntity.DigitalReward.class);
            // Without a "music" key an all-null array of the same length is used, so each pair
            // gets a null second element.
            MyProfileTabEntity.DigitalReward[] music = asJsonObject.has("music") ?
                    JsonHelpers.getArray(asJsonObject, "music", new DigitalRewardMusicDeserializer(this), MyProfileTabEntity.DigitalReward.class) :
                    new MyProfileTabEntity.DigitalReward[pics.length];

            int length = pics.length;
            SerializablePair[] pairs = new SerializablePair[length];
            // Pictures and music are paired by index and the pair count follows the picture array,
            // e.g. 3 pics and no music give 3 pairs with null music.
            for (int i = 0; i < length; i++) {
                pairs[i] = new SerializablePair(pics[i], music[i]);
            }

            entity.setDigitalRewards(pairs);
        }

        // Badges and medals are optional like the level sections; each list has its own reader
        // class, though all badge readers call parseBadge and all medal readers call parseMedal.
        JsonObject badgesJsonObject = jsonObject.getAsJsonObject("badges");
        if (badgesJsonObject != null) {
            ProfileBadgesMedalsEntity.Badges badges = new ProfileBadgesMedalsEntity.Badges();
            ProfileBadgesMedalsEntity.Badge[] bronzeBadges = JsonHelpers.getArray(badgesJsonObject, "bronzeBadges", new BronzeBadgeDeserializer(this), ProfileBadgesMedalsEntity.Badge.class);
            badges.bronzeBadges = bronzeBadges;
            ProfileBadgesMedalsEntity.Badge[] silverBadges = JsonHelpers.getArray(badgesJsonObject, "silverBadges", new SilverBadgeDeserializer(this), ProfileBadgesMedalsEntity.Badge.class);
            badges.silverBadges = silverBadges;
            ProfileBadgesMedalsEntity.Badge[] goldBadges = JsonHelpers.getArray(badgesJsonObject, "goldBadges", new GoldBadgeDeserializer(this), ProfileBadgesMedalsEntity.Badge.class);
            badges.goldBadges = goldBadges;
            entity.setBadges(badges);
        }

        JsonObject medalsJsonObject = jsonObject.getAsJsonObject("medals");
        if (medalsJsonObject != null) {
            ProfileBadgesMedalsEntity.Medals medals = new ProfileBadgesMedalsEntity.Medals();
            ProfileBadgesMedalsEntity.Medal[] realmMedals = JsonHelpers.getArray(medalsJsonObject, "realmMedals", new RealmMedalDeserializer(this), ProfileBadgesMedalsEntity.Medal.class);
            medals.realmMedals = realmMedals;
            ProfileBadgesMedalsEntity.Medal[] eventMedals = JsonHelpers.getArray(medalsJsonObject, "eventMedals", new EventMedalDeserializer(this), ProfileBadgesMedalsEntity.Medal.class);
            medals.eventMedals = eventMedals;
            ProfileBadgesMedalsEntity.Medal[] tournamentMedals = JsonHelpers.getArray(medalsJsonObject, "tournamentMedals", new TournamentMedalDeserializer(this), ProfileBadgesMedalsEntity.Medal.class);
            medals.tournamentMedals = tournamentMedals;
            entity.setMedals(medals);
        }

        entity.setNomadsInvasion(JsonHelpers.getBoolean(jsonObject, "isNomadsInvasion"));
        return entity;
    }
}
