/*
 * Maps a response JSON object onto one of eleven entity types chosen by a kind number fixed at
 * construction, each case copying a known list of keys through the JsonHelpers getters into a
 * fresh entity. createEntity is the EntityDeserializer hook, so the base class supplies the JSON
 * object; typeOfT and context are not consulted here. Most cases read flat top-level keys, one
 * walks two levels of nested objects, and two copy a key only when present so the entity keeps its
 * own value otherwise. Kinds outside 0 through 10 fall back to a plain success result.
 */
package app.json.adapters;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.CheckForAppropriatePersonEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ClaimedChestEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.entity.promoBonuses.PromoBonusesEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;

public final class MixedEntityDeserializer extends EntityDeserializer {

    /**
     * Chooses the switch branch; it is fixed per instance, so each entity type built here needs
     * its own deserializer instance.
     */
    public final int kind;

    public MixedEntityDeserializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        switch (kind) {
            case 0:
                // JSON key and setter names do not always line up in this branch: canBuyToFriend,
                // for example, feeds setCanBuyForFriend, so a rename on either side must keep the
                // key string as the server sends it.
                PremiumHomeEntity homeEntity = new PremiumHomeEntity();
                homeEntity.setInVacationMode(getBoolean(jsonObject, "isInVacationMode"));
                homeEntity.setHasPremium(getBoolean(jsonObject, "hasPremium"));
                homeEntity.setHasSeasonPassModule(getBoolean(jsonObject, "hasSeasonPassModule"));
                homeEntity.setAvailableDiamonds(getInt(jsonObject, "availableDiamonds"));
                homeEntity.setInTutorialMode(getBoolean(jsonObject, "inTutorialMode"));
                homeEntity.setHasReturningEmperor(getBoolean(jsonObject, "hasReturningEmperor"));
                homeEntity.setInHolidayMode(getBoolean(jsonObject, "inHolidayMode"));
                homeEntity.setInManyRealms(getBoolean(jsonObject, "inManyRealms"));
                homeEntity.setInWorldCupMode(getBoolean(jsonObject, "inWorldCupMode"));
                homeEntity.setCanBuyForFriend(getBoolean(jsonObject, "canBuyToFriend"));
                homeEntity.setCanRedeemCode(getBoolean(jsonObject, "canRedeemCode"));
                homeEntity.setNomadsInvasion(getBoolean(jsonObject, "isNomadsInvasion"));
                // Guarded with has, so a response without this key leaves the entity's existing
                // value in place instead of overwriting it with whatever getBoolean produces for a
                // missing key.
                if (jsonObject.has("is10HoursIncomeDisabled")) {
                    homeEntity.setIs10HoursIncomeDisabled(getBoolean(jsonObject, "is10HoursIncomeDisabled"));
                }
                return homeEntity;
            case 1:
                PromoBonusesEntity firstPromoBonusesEntity = new PromoBonusesEntity();
                // The promo data sits two levels down, under content and then
                // content.currentPromo, and both levels are read with Gson's getAsJsonObject,
                // which casts the member directly instead of going through getObject.
                JsonObject contentObject = jsonObject.getAsJsonObject("content");
                firstPromoBonusesEntity.setTitle(getString(contentObject, "title"));
                // Keys are renamed on the way in: content.imageUrl becomes the header image and
                // footerText the footer description.
                firstPromoBonusesEntity.setHeaderImageUrl(getString(contentObject, "imageUrl"));
                firstPromoBonusesEntity.setFooterDescription(getString(contentObject, "footerText"));

                JsonObject currentPromoObject = contentObject.getAsJsonObject("currentPromo");
                // These imageUrl and title values come from currentPromo and go to the
                // currentPromo setters, separate from the same-named keys read from content above;
                // leftSeconds feeds setTimeLeft.
                firstPromoBonusesEntity.setCurrentPromoImageUrl(getString(currentPromoObject, "imageUrl"));
                firstPromoBonusesEntity.setCurrentPromoTitle(getString(currentPromoObject, "title"));
                firstPromoBonusesEntity.setCurrentPromoDescription(getString(currentPromoObject, "description"));
                firstPromoBonusesEntity.setTimeLeft(getInt(currentPromoObject, "leftSeconds"));
                return firstPromoBonusesEntity;
            case 2:
                SearchPlayersEntity ent = new SearchPlayersEntity();
                ent.setX(getInt(jsonObject, "x"));
                ent.setY(getInt(jsonObject, "y"));
                return ent;
            case 3:
                // Server time, babysitter visits, incognito time and user points arrive as ints;
                // the rest of this branch is boolean account flags plus the end-of-era message
                // string.
                SettingsEntity entity = new SettingsEntity();
                entity.setServerTime(getInt(jsonObject, "serverTime"));
                entity.setBabysitterVisitCount(getInt(jsonObject, "babysitterVisitCount"));
                entity.setIncognitoTime(getInt(jsonObject, "incognitoTime"));
                entity.setIncognitoIsOn(getBoolean(jsonObject, "incognitoIsOn"));
                entity.setInVacationMode(getBoolean(jsonObject, "isInVacationMode"));
                entity.setCanActivateIncognito(getBoolean(jsonObject, "canActivateIncognito"));
                entity.setEraIsOver(getBoolean(jsonObject, "eraIsOver"));
                entity.setEndOfEraMessage(getString(jsonObject, "endOfEraMessage"));
                entity.setUserPoints(getInt(jsonObject, "userPoints"));
                entity.setFromPartner(getBoolean(jsonObject, "isFromPartner"));
                entity.setHasChangePassword(getBoolean(jsonObject, "hasChangePassword"));
                entity.setHasPayedChangeName(getBoolean(jsonObject, "hasPayedChangeName"));
                entity.setHasChangeEmail(getBoolean(jsonObject, "hasChangeEmail"));
                entity.setHasConfirmEmail(getBoolean(jsonObject, "hasConfirmEmail"));
                entity.setHasBabysit(getBoolean(jsonObject, "hasBabysit"));
                // Copied only when present, like is10HoursIncomeDisabled above, so the entity
                // keeps its own link value when the key is missing.
                if (jsonObject.has("inviteFriendLink")) {
                    entity.setInviteFriendLink(getString(jsonObject, "inviteFriendLink"));
                }
                return entity;
            case 4:
                BuildingInfoEntity buildEnt = new BuildingInfoEntity();
                buildEnt.setName(getString(jsonObject, "name"));
                buildEnt.setTypeId(getInt(jsonObject, "typeId"));
                buildEnt.setLevel(getInt(jsonObject, "level"));
                buildEnt.setMaxLevel(getInt(jsonObject, "maxLevel"));
                buildEnt.setDescription(getString(jsonObject, "description"));
                buildEnt.setScience(getBoolean(jsonObject, "isScience"));
                buildEnt.setShowLevels(getBoolean(jsonObject, "showLevels"));
                return buildEnt;
            case 5:
                MessagesSystemUnsuccessfulDynastyEspionageEntity ent1 = new MessagesSystemUnsuccessfulDynastyEspionageEntity();
                ent1.setUserName(getString(jsonObject, "userName"));
                ent1.setUserId(getInt(jsonObject, "userId"));
                ent1.setErrorMessage(getString(jsonObject, "errorMessage"));
                return ent1;
            case 6:
                // Every value for this holding comes from top-level keys of the same object: map
                // position, identifiers, state flags, spy figures and travel times.
                EspionageHoldingEntity holdingEntity = new EspionageHoldingEntity();
                holdingEntity.setPosX(getInt(jsonObject, "posX"));
                holdingEntity.setPosY(getInt(jsonObject, "posY"));
                holdingEntity.setMissionId(getInt(jsonObject, "missionId"));
                holdingEntity.setId(getInt(jsonObject, "id"));
                holdingEntity.setName(getString(jsonObject, "name"));
                holdingEntity.setDistance(getInt(jsonObject, "distance"));
                holdingEntity.setTerrainType(getInt(jsonObject, "terrainType"));
                holdingEntity.setPopulation(getInt(jsonObject, "population"));
                holdingEntity.setCapital(getBoolean(jsonObject, "isCapital"));
                holdingEntity.setPillaged(getBoolean(jsonObject, "isPillaged"));
                // The key is read exactly as spelled here, isFotressBroken, and must match the key
                // in the JSON character for character for this flag to be filled.
                holdingEntity.setFortressBroken(getBoolean(jsonObject, "isFotressBroken"));
                holdingEntity.setBoxed(getBoolean(jsonObject, "isBoxed"));
                holdingEntity.setSpyCount(getInt(jsonObject, "spyCount"));
                holdingEntity.setSpyState(getInt(jsonObject, "spyState"));
                holdingEntity.setTravelTime(getInt(jsonObject, "travelTime"));
                holdingEntity.setLastReportId(getInt(jsonObject, "lastReportId"));
                holdingEntity.setShortestTravelTime(getInt(jsonObject, "shortestTravelTime"));
                return holdingEntity;
            case 7:
                // Cases 7, 8 and 10 each wrap a single boolean: 7 reads hasAppropriateMember while
                // 8 and 10 read success.
                CheckForAppropriatePersonEntity ent2 = new CheckForAppropriatePersonEntity();
                ent2.setHasAppropriateMember(getBoolean(jsonObject, "hasAppropriateMember"));
                return ent2;
            case 8:
                SendCampaignEntity ent3 = new SendCampaignEntity();
                ent3.setSuccess(getBoolean(jsonObject, "success"));
                return ent3;
            case 9:
                NewsArchiveEntity ent4 = new NewsArchiveEntity();
                ent4.setTitle(getString(jsonObject, "title"));
                // date is kept as the raw string from the JSON; no parsing happens here.
                ent4.setDate(getString(jsonObject, "date"));
                ent4.setText(getString(jsonObject, "text"));
                return ent4;
            case 10:
                ClaimedChestEntity ent5 = new ClaimedChestEntity();
                ent5.setSuccess(getBoolean(jsonObject, "success"));
                return ent5;
        }
        // Any kind not listed, for example 11 or -1, lands here and yields a RequestResultEntity
        // carrying only the success key.
        RequestResultEntity ent6 = new RequestResultEntity();
        ent6.setSuccess(getBoolean(jsonObject, "success"));
        return ent6;
    }
}
