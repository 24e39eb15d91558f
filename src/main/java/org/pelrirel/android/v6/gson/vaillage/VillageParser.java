/*
 * Turns one village JSON response into a VillageEntity, reading each key through the JsonHelpers
 * getters and setting it on the entity or on a nested holder object. createEntity walks the
 * top-level keys in a fixed order and builds each nested section only when its JSON object is
 * present. List items go to getArray with item deserializers built on this parser or on the Gson
 * context. Nested Gson types are deserialized through the context, cast to
 * GsonContextHolder.GsonBinder. parseWidgetPanel turns the two bottom widget panels into typed
 * widgets with help from the static builders below it, while createEntity also overwrites static
 * fields on PelriRelV6App and ChatReadState.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import json.EntityDeserializer;
import json.JsonHelpers;
import gsoncontext.GsonContextHolder;
import app.chat.ChatReadState;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.login.StillfrontIdEntity;
import org.pelrirel.android.v6.mvc.entity.village.StfConnectEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.AlliancePremiumRewardsWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ChristmasGiftWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.CustomOfferWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.CustomSlowPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DiamondDiscountPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DrawingDownOfferWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.DynamicPromotionData;
import org.pelrirel.android.v6.mvc.entity.village.widgets.EmailConfirmationWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.EraPassWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.HolidayEvent;
import org.pelrirel.android.v6.mvc.entity.village.widgets.NewsWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.NomadsInvasionWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PercentPriceOffPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PrivacySettingsWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PromoBonusesWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.PromotionData;
import org.pelrirel.android.v6.mvc.entity.village.widgets.ThreeDaysRewardWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.TournamentWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.TravellingMerchantWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.TutorialFirstOfferWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.WarChildPromoWidget;
import org.pelrirel.android.v6.mvc.entity.village.widgets.WorldBoss;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getByte;
import static json.JsonHelpers.getDouble;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getLong;
import static json.JsonHelpers.getObject;
import static json.JsonHelpers.getString;
import static json.JsonHelpers.readArray;
import static json.JsonHelpers.readList;
import static json.JsonHelpers.readMap;

/**
 * Parser for VillageEntity.
 */
public final class VillageParser extends EntityDeserializer
{
    /**
     * Builds the entity in one pass. Most nested sections follow one pattern: fetch the
     * sub-object, create the holder only when it is non-null, then pass the holder or null to the
     * entity, so a missing section shows up as null rather than as an empty object. A few sections
     * are set only inside their presence check, which leaves the entity's own value in place when
     * they are missing. Besides returning the entity, the method writes PelriRelV6App.selectedIds,
     * selectedIdsDirty, isFirstLaunch and chatConfirmation, and ChatReadState.chatListLoaded, so
     * each call changes app-wide state.
     */
    @Override
    public final BaseEntity createEntity( JsonObject jsonObject , Type typeOfT , JsonDeserializationContext context )
    {
        VillageEntity entity = new VillageEntity();
        // Guarded by has(), so the unread count is only set when the key is sent. Otherwise the
        // entity keeps the value it was constructed with.
        if ( jsonObject.has( "unreadMessagesCount" ) ) {
            entity.setUnreadMessagesCount( getInt( jsonObject, "unreadMessagesCount" ) );
        }
        entity.setHasChangeRealm( getBoolean( jsonObject, "hasChangeRealm" ) );
        entity.setVillageType( getInt( jsonObject, "villageType" ) );
        entity.setCityX( getInt( jsonObject, "cityX" ) );
        entity.setCityY( getInt( jsonObject, "cityY" ) );
        entity.setVillageId( getInt( jsonObject, "villageId" ) );
        entity.setBackground( getString( jsonObject, "background" ) );
        entity.setLocked( getBoolean( jsonObject, "isLocked" ) );
        entity.setName( getString( jsonObject, "name" ) );
        entity.setHasNews( getBoolean( jsonObject, "hasNews" ) );
        entity.setHasPoll( getBoolean( jsonObject, "hasPoll" ) );
        entity.setPollSmallScreen( getBoolean( jsonObject, "isPollSmallScreen" ) );
        entity.setHasPollGlow( getBoolean( jsonObject, "hasPollGlow" ) );
        entity.setForcePollsScreenLoad( getBoolean( jsonObject, "forcePollsScreenLoad" ) );
        entity.setHasAlliance( getBoolean( jsonObject, "hasAlliance" ) );
        // Animations use getArray with an item deserializer that receives this parser. The same
        // pattern, with a different deserializer per item class, is used for buildings, missions,
        // holdings and downloads below.
        entity.setAnimations( getArray( jsonObject, "animations",
                new AnimationsItemDeserializer( this ) , VillageEntity.AnimationsItem.class) );

        // Each of the four resources is read as a long count plus its own limit-reached flag.
        // Available diamonds are read as an int.
        JsonObject resourcesJsonObject = getObject( jsonObject, "resources" );
        // Declared outside the if block because the bonusBarbarianChest branch further down reads
        // availableDiamonds from this variable.
        VillageEntity.Resources resources = null;
        if ( resourcesJsonObject != null ) {
            resources = new VillageEntity.Resources();
            resources.setWood( getLong( resourcesJsonObject, "wood" ) );
            resources.setWoodLimitReached( getBoolean( resourcesJsonObject, "woodLimitReached" ) );
            resources.setIron( getLong( resourcesJsonObject, "iron" ) );
            resources.setIronLimitReached( getBoolean( resourcesJsonObject, "ironLimitReached" ) );
            resources.setStone( getLong( resourcesJsonObject, "stone" ) );
            resources.setStoneLimitReached( getBoolean( resourcesJsonObject, "stoneLimitReached" ) );
            resources.setGold( getLong( resourcesJsonObject, "gold" ) );
            resources.setGoldLimitReached( getBoolean( resourcesJsonObject, "goldLimitReached" ) );
            resources.setAvailableDiamonds( getInt( resourcesJsonObject, "availableDiamonds" ) );
            // hasPopulation records whether the key was present, so a reader can tell "not sent"
            // from a population of zero. For example, {"population":0} gives population 0 with
            // hasPopulation true. A resources object without the key gives hasPopulation false and
            // never calls setPopulation.
            if ( resourcesJsonObject.has( "population" ) ) {
                resources.setPopulation( getInt( resourcesJsonObject, "population" ) );
                resources.setHasPopulation( true );
            } else {
                resources.setHasPopulation( false );
            }
            resources.setPopulationLimitReached( getBoolean( resourcesJsonObject, "isPopulationLimitReached" ) );
            resources.setMaxPopulationEarlyWarning( getBoolean( resourcesJsonObject, "maxPopulationEarlyWarning" ) );
            // The same presence flag is used for happiness, which is read as a string.
            // happinessLevel and happinessTrend below are read without a presence check, as ints.
            if ( resourcesJsonObject.has( "happiness" ) ) {
                resources.setHappiness( getString( resourcesJsonObject, "happiness" ) );
                resources.setHasHappiness( true );
            } else {
                resources.setHasHappiness( false );
            }
            resources.setHappinessLevel( getInt( resourcesJsonObject, "happinessLevel" ) );
            resources.setHappinessTrend( getInt( resourcesJsonObject, "happinessTrend" ) );
        }
        entity.setResources( resources );
        entity.setBuildings( getArray( jsonObject, "buildings",
                new BuildingsItemDeserializer( this ) , VillageEntity.BuildingsItem.class) );
        // Tab bar badge counts are all ints. The TabBar stays null when the key is absent.
        JsonObject tabBarJsonObject = getObject( jsonObject, "tabBar" );
        VillageEntity.TabBar tabBar = null;
        if ( tabBarJsonObject != null ) {
            tabBar = new VillageEntity.TabBar();
            tabBar.setQuestCount( getInt( tabBarJsonObject, "questCount" ) );
            tabBar.setMessageCount( getInt( tabBarJsonObject, "messageCount" ) );
            tabBar.setSessionLogsCount( getInt( tabBarJsonObject, "sessionLogsCount" ) );
            tabBar.setBabysitterVisitCount( getInt( tabBarJsonObject, "babysitterVisitCount" ) );
            tabBar.setChestCount( getInt( tabBarJsonObject, "chestCount" ) );
        }
        entity.setTabBar( tabBar );
        // The timers sub-object is optional. When it is missing, none of the three timer setters
        // is called, but the attack counts and both mission lists are still read from
        // missionsJsonObject.
        JsonObject missionsJsonObject = getObject( jsonObject, "missions" );
        VillageEntity.Missions missions = null;
        if ( missionsJsonObject != null ) {
            missions = new VillageEntity.Missions();
            JsonObject timersJsonObject = getObject( missionsJsonObject, "timers" );
            if ( timersJsonObject != null ) {
                // JSON keys and setter names differ here: ownIncoming feeds the incoming timer,
                // alliance feeds the alliance timer and ownOutgoing feeds the personal timer.
                missions.setIncomingAttacksTimer( getLong( timersJsonObject, "ownIncoming" ) );
                missions.setAllianceAttacksTimer( getLong( timersJsonObject, "alliance" ) );
                missions.setPersonalAttacksTimer( getLong( timersJsonObject, "ownOutgoing" ) );
            }
            // The key strings must match the JSON exactly, including the "incomming" spelling.
            missions.setIncommingAttacks( getInt( missionsJsonObject, "incommingAttacks" ) );
            missions.setIncommingAllianceAttacks( getInt( missionsJsonObject, "incommingAllianceAttacks" ) );
            missions.setPersonal( getArray( missionsJsonObject, "personal",
                    new PersonalMissionItemDeserializer( this ) , VillageEntity.Missions.PersonalItem.class) );
            missions.setAlliance( getArray( missionsJsonObject, "alliance",
                    new AllianceMissionItemDeserializer( this ) , VillageEntity.Missions.AllianceItem.class) );
        }
        entity.setMissions( missions );

        // Holdings have a personal part and an alliance part, and each is null when its sub-object
        // is missing. hasHiddenAllianceHoldings is read from the holdings object itself, so it is
        // set even when the alliance part is null.
        JsonObject holdingsJsonObject = getObject( jsonObject, "holdings" );
        VillageEntity.Holdings holdings = null;
        if ( holdingsJsonObject != null ) {
            holdings = new VillageEntity.Holdings();
            JsonObject personalHoldingsJsonObject = getObject( holdingsJsonObject, "personal" );
            VillageEntity.Holdings.Personal personalHoldings = null;
            if ( personalHoldingsJsonObject != null ) {
                personalHoldings = new VillageEntity.Holdings.Personal();
                personalHoldings.setProvinces( getArray(
                        personalHoldingsJsonObject, "provinces", new ProvincesItemDeserializer( this ) , VillageEntity.Holdings.Personal.ProvincesItem.class) );
                personalHoldings.setColonies( getArray(
                        personalHoldingsJsonObject, "colonies", new ColoniesItemDeserializer( this ) , VillageEntity.Holdings.Personal.ColoniesItem.class) );
                // Kept in a local because, besides being stored on the holdings, the vassal ids
                // are copied into app-wide state just below.
                VillageEntity.Holdings.Personal.VassalsItem[] vassals = getArray(
                        personalHoldingsJsonObject, "vassals", new VassalsItemDeserializer( this ) , VillageEntity.Holdings.Personal.VassalsItem.class);
                personalHoldings.setVassals( vassals );

                // When getArray yields a vassals array, PelriRelV6App.selectedIds is refilled with
                // these vassal ids. It is created the first time and cleared on later calls, so
                // ids from an earlier response do not remain. The LinkedHashSet keeps array order
                // and drops repeats: vassal ids 7, 3, 7 leave {7, 3}. selectedIdsDirty is then set
                // to true, and nothing in this parser resets it. A null vassals array leaves both
                // statics untouched, and an empty array leaves an empty set with the flag set.
                if ( vassals != null ) {
                    Set<Integer> localWorldIds = PelriRelV6App.selectedIds;
                    if ( localWorldIds == null ) {
                        // The set is assigned to the static field first and then read back, so the
                        // field and the local refer to the same set that the loop fills.
                        PelriRelV6App.selectedIds = new LinkedHashSet<>();
                        localWorldIds = PelriRelV6App.selectedIds;
                    } else {
                        localWorldIds.clear();
                    }
                    for ( VillageEntity.Holdings.Personal.VassalsItem vassalsItem : vassals ) {
                        localWorldIds.add( vassalsItem.getId() );
                    }
                    PelriRelV6App.selectedIdsDirty = true;
                }

                // Trade posts and military posts each read their own key. Their position after the
                // vassals step has no effect on what they read.
                personalHoldings.setTradePosts( getArray(
                        personalHoldingsJsonObject, "tradePosts", new TradePostsItemDeserializer( this ) , VillageEntity.Holdings.Personal.TradePostsItem.class) );
                personalHoldings.setMilitaryPosts( getArray(
                        personalHoldingsJsonObject, "militaryPosts", new MilitaryPostsItemDeserializer( this ) , VillageEntity.Holdings.Personal.MilitaryPostsItem.class) );
            }
            holdings.setPersonal( personalHoldings );

            // The alliance part carries castles and rally points, each read with its own item
            // deserializer.
            JsonObject allianceHoldingsJsonObject = getObject( holdingsJsonObject, "alliance" );
            VillageEntity.Holdings.Alliance allianceHoldings = null;
            if ( allianceHoldingsJsonObject != null ) {
                allianceHoldings = new VillageEntity.Holdings.Alliance();
                allianceHoldings.setCastles( getArray(
                        allianceHoldingsJsonObject, "castles", new CastlesItemDeserializer( this ) , VillageEntity.Holdings.Alliance.CastlesItem.class) );
                allianceHoldings.setRallyPoints( getArray(
                        allianceHoldingsJsonObject, "rallyPoints", new RallyPointsItemDeserializer( this ) , VillageEntity.Holdings.Alliance.RallyPointsItem.class) );
            }
            holdings.setAlliance( allianceHoldings );
            holdings.setHasHiddenAllianceHoldings( getBoolean( holdingsJsonObject, "hasHiddenAllianceHoldings" ) );
        }

        entity.setHoldings( holdings );
        // Great temple costs are read as ints, unlike the village resources above, which are
        // longs. hasRights is a plain boolean read.
        JsonObject greatTempleInfoObject = getObject( jsonObject, "greatTempleInfo" );
        VillageEntity.GreatTempleInfo greatTempleInfo = null;
        if ( greatTempleInfoObject != null ) {
            greatTempleInfo = new VillageEntity.GreatTempleInfo();
            greatTempleInfo.setTitle( getString( greatTempleInfoObject, "title" ) );
            greatTempleInfo.setDescription( getString( greatTempleInfoObject, "description" ) );
            greatTempleInfo.setWood( getInt( greatTempleInfoObject, "wood" ) );
            greatTempleInfo.setIron( getInt( greatTempleInfoObject, "iron" ) );
            greatTempleInfo.setStone( getInt( greatTempleInfoObject, "stone" ) );
            greatTempleInfo.setGold( getInt( greatTempleInfoObject, "gold" ) );
            greatTempleInfo.setHasRights( getBoolean( greatTempleInfoObject, "hasRights" ) );
        }
        entity.setGreatTempleInfo( greatTempleInfo );
        // Returning-emperor, new-realm promotion and vacation-mode values are plain top-level
        // reads without presence checks. The vacation end date is kept as the raw string from the
        // JSON.
        entity.setHasReturningEmperor( getBoolean( jsonObject, "hasReturningEmperor" ) );
        entity.setWelcomeBackMessage( getString( jsonObject, "welcomeBackMessage" ) );
        entity.setHasNewRealmForPromotion( getBoolean( jsonObject, "hasNewRealmForPromotion" ) );
        entity.setNewRealmPromotionMessage( getString( jsonObject, "newRealmPromotionMessage" ) );
        entity.setInVacationMode( getBoolean( jsonObject, "isInVacationMode" ) );
        entity.setVacationModeEndDate( getString( jsonObject, "vacationModeEndDate" ) );
        entity.setCanStopVacationMode( getBoolean( jsonObject, "canStopVacationMode" ) );
        entity.setNewRealmId( getInt( jsonObject, "newRealmId" ) );
        entity.setHasTimelineNotification( getBoolean( jsonObject, "hasTimelineNotification" ) );
        // The timeline notification details are read only when their object is present. This does
        // not depend on the hasTimelineNotification flag read just above, so the two can disagree.
        JsonObject timelineNotificationDataObject = getObject( jsonObject, "timelineNotificationData" );
        VillageEntity.TimelineNotificationData timelineNotificationData = null;
        if ( timelineNotificationDataObject != null ) {
            timelineNotificationData = new VillageEntity.TimelineNotificationData();
            timelineNotificationData.setType( getInt( timelineNotificationDataObject, "type" ) );
            timelineNotificationData.setTitle( getString( timelineNotificationDataObject, "title" ) );
            timelineNotificationData.setDescription( getString( timelineNotificationDataObject, "description" ) );
        }
        entity.setTimelineNotificationData( timelineNotificationData );
        entity.setHasSecondPurchaseBonus( getBoolean( jsonObject, "hasSecondPurchaseBonus" ) );
        entity.setSuccess( getBoolean( jsonObject, "success" ) );
        // totalSize is read as a long. The downloads array that follows uses its own item
        // deserializer.
        entity.setTotalSize( getLong( jsonObject, "totalSize" ) );
        entity.setShowActivityLog( getBoolean( jsonObject, "showActivityLog" ) );
        entity.setDownloads( getArray( jsonObject, "downloads",
                new DownloadItemDeserializer( this ) , VillageEntity.DownloadItem.class) );
        entity.setUserId( getInt( jsonObject, "userId" ) );
        entity.setPlayerId( ( getInt( jsonObject, "playerId" ) ) );
        entity.setHasAnyBarrackBuilt( getBoolean( jsonObject, "hasAnyBarrackBuilt" ) );
        entity.setGuestRegisterMessage( getString( jsonObject, "guestRegisterMessage" ) );
        // From here several sections use Gson's JsonObject.getAsJsonObject instead of getObject.
        // It returns null for an absent key, and the null checks below rely on that; a key holding
        // a non-object value makes the cast inside it throw.
        JsonObject signWithPartnerDataObject = jsonObject.getAsJsonObject( "signWithPartnerData" );
        VillageEntity.SignWithPartnerData signWithPartnerData = null;
        if ( signWithPartnerDataObject != null ) {
            signWithPartnerData = new VillageEntity.SignWithPartnerData();
            signWithPartnerData.setAvailable( getBoolean( signWithPartnerDataObject, "isAvailable" ) );
            signWithPartnerData.setSignWithPartner( getString( signWithPartnerDataObject, "signWithPartner" ) );
            // popupsConfigs holds two optional sub-sections: the username-change config and a
            // connect-popup config. Both carry canBeClosed and hasFields flags, and each is null
            // when its key is missing.
            JsonObject popUpsConfigsObjects = signWithPartnerDataObject.getAsJsonObject( "popupsConfigs" );
            VillageEntity.PopupsConfigs popupsConfigsObjects = null;
            if ( popUpsConfigsObjects != null ) {
                popupsConfigsObjects = new VillageEntity.PopupsConfigs();
                JsonObject changeUserNameObjects = popUpsConfigsObjects.getAsJsonObject( "changeUsername" );
                VillageEntity.ChangeUsername changeUsernameObjects = null;
                if ( changeUserNameObjects != null ) {
                    changeUsernameObjects = new VillageEntity.ChangeUsername();
                    // requiredFields is read with readArray over the raw JsonArray, and a
                    // PrimitiveValueDeserializer converts each element to a String.
                    changeUsernameObjects.setRequiredFields( readArray(
                            changeUserNameObjects.getAsJsonArray( "requiredFields" ),
                            new PrimitiveValueDeserializer() , String.class) );
                    // Prefilled fields carry only a username. The holder is null when the
                    // prefilledFields object is absent.
                    JsonObject preFilledFields = changeUserNameObjects.getAsJsonObject( "prefilledFields" );
                    VillageEntity.PrefilledFields prefilledFieldsObjects = null;
                    if ( preFilledFields != null ) {
                        prefilledFieldsObjects = new VillageEntity.PrefilledFields();
                        prefilledFieldsObjects.setUsername( getString( preFilledFields, "username" ) );
                    }
                    changeUsernameObjects.setPrefilledFields( prefilledFieldsObjects );
                    changeUsernameObjects.setCanBeClosed( getBoolean( changeUserNameObjects, "canBeClosed" ) );
                    changeUsernameObjects.setHasFields( getBoolean( changeUserNameObjects, "hasFields" ) );
                }
                popupsConfigsObjects.setChangeUsername( changeUsernameObjects );
                JsonObject viberConnectObjects = popUpsConfigsObjects.getAsJsonObject( "viberConnect" );
                VillageEntity.ViberConnect viberConnect = null;
                if ( viberConnectObjects != null ) {
                    viberConnect = new VillageEntity.ViberConnect();
                    viberConnect.setCanBeClosed( getBoolean( viberConnectObjects, "canBeClosed" ) );
                    viberConnect.setHasFields( getBoolean( viberConnectObjects, "hasFields" ) );
                }
                popupsConfigsObjects.setViberConnect( viberConnect );
            }
            signWithPartnerData.setPopupsConfigs( popupsConfigsObjects );
            // Widget configs carry only the invite section, which holds an active flag and an int
            // version.
            JsonObject widgetsConfigsObjects = signWithPartnerDataObject.getAsJsonObject( "widgetsConfigs" );
            VillageEntity.WidgetsConfigs widgetsConfigs = null;
            if ( widgetsConfigsObjects != null ) {
                widgetsConfigs = new VillageEntity.WidgetsConfigs();
                JsonObject inviteObjects = widgetsConfigsObjects.getAsJsonObject( "invite" );
                VillageEntity.Invite invites = null;
                if ( inviteObjects != null ) {
                    invites = new VillageEntity.Invite();
                    invites.setActive( getBoolean( inviteObjects, "isActive" ) );
                    invites.setVersion( getInt( inviteObjects, "version" ) );
                }
                widgetsConfigs.setInvite( invites );
            }
            signWithPartnerData.setWidgetsConfigs( widgetsConfigs );
        }
        entity.setSignWithPartnerData( signWithPartnerData );
        entity.setUpdateAppMessage( getString( jsonObject, "updateAppMessage" ) );
        entity.setNomadThreatLevel( getString( jsonObject, "nomadThreatLevel" ) );

        // The rate-app reward reuses SimpleResourcesEntity with four int resource amounts, and
        // stays null when the key is absent.
        JsonObject rateAppRewardJsonObject = getObject( jsonObject, "rateAppReward" );
        SimpleResourcesEntity rateAppReward = null;
        if ( rateAppRewardJsonObject != null ) {
            rateAppReward = new SimpleResourcesEntity();
            rateAppReward.setGold( getInt( rateAppRewardJsonObject, "gold" ) );
            rateAppReward.setStone( getInt( rateAppRewardJsonObject, "stone" ) );
            rateAppReward.setIron( getInt( rateAppRewardJsonObject, "iron" ) );
            rateAppReward.setWood( getInt( rateAppRewardJsonObject, "wood" ) );
        }
        entity.setRateAppReward( rateAppReward );
        entity.setHasInvites( getBoolean( jsonObject, "hasInvites" ) );
        entity.setHasInviteLink( getBoolean( jsonObject, "hasInviteLink" ) );
        // The widgets object holds two panels: bottomLeft feeds the left widgets and bottomRight
        // feeds the right widgets. When widgets is missing, neither setter is called.
        // parseWidgetPanel calls getAsJsonObject on each panel, so both keys must hold objects
        // once widgets is present.
        JsonObject widgetsJsonObject = jsonObject.getAsJsonObject( "widgets" );
        if ( widgetsJsonObject != null ) {
            entity.setLeftWidgets( parseWidgetPanel( widgetsJsonObject, "bottomLeft", context ) );
            entity.setRightWidgets( parseWidgetPanel( widgetsJsonObject, "bottomRight", context ) );
        }
        // Three side widgets share one shape, show and hasNotification, built by parseSideWidget,
        // which returns null when the key gives no object. The key income10Hour feeds the
        // ten-hours-income setter and dailyQuest feeds the daily-missions setter.
        entity.setWheelOfFortune( parseSideWidget( jsonObject, "wheelOfFortune" ) );
        entity.setTenHoursIncome( parseSideWidget( jsonObject, "income10Hour" ) );
        entity.setDailyMissions( parseSideWidget( jsonObject, "dailyQuest" ) );
        // Offer-wall info: a view permission flag and an int count of claims. The holder is null
        // when the key is missing.
        JsonObject fyberJsonObjects = getObject( jsonObject, "fyber" );
        VillageEntity.FyberInfo fyberInfo = null;
        if ( fyberJsonObjects != null ) {
            fyberInfo = new VillageEntity.FyberInfo();
            fyberInfo.setCanView( getBoolean( fyberJsonObjects, "canView" ) );
            fyberInfo.setAmountCanClaim( getInt( fyberJsonObjects, "amountCanClaim" ) );
        }
        entity.setFyberInfo( fyberInfo );

        // Rewards holds two optional entries, and each is set on the entity only when its key
        // exists. Most sections are explicitly set to null, but a missing online reward or
        // barbarian offer never calls its setter.
        JsonObject rewardsObject = jsonObject.getAsJsonObject( "rewards" );
        if ( rewardsObject != null ) {
            if ( rewardsObject.has( "online" ) ) {
                JsonObject onlineRewardJsonObjects = rewardsObject.getAsJsonObject( "online" );
                // The online reward has a claim flag, a long time left and an int current step.
                VillageEntity.OnlineRewardInfo onlineRewardInfo = new VillageEntity.OnlineRewardInfo();
                onlineRewardInfo.setCanClaim( getBoolean( onlineRewardJsonObjects, "canClaim" ) );
                onlineRewardInfo.setTimeLeft( getLong( onlineRewardJsonObjects, "timeLeft" ) );
                onlineRewardInfo.setCurrentStep( getInt( onlineRewardJsonObjects, "currentStep" ) );
                entity.setOnlineRewardInfo( onlineRewardInfo );
            }
            if ( rewardsObject.has( "bonusBarbarianChest" ) ) {
                // resources is still null here when the response had no "resources" object, and
                // the diamond count is then left at 0. The diamond count is copied into the offer so
                // the offer view can compare price with what the player holds.
                int availableDiamonds = resources != null ? resources.getAvailableDiamonds() : 0;
                JsonArray barbarianSpecialOfferEntitiesJsonArray = rewardsObject.getAsJsonArray( "bonusBarbarianChest" );
                VillageEntity.BarbarianSpecialOfferEntity barbarianSpecialOfferEntity = null;
                // Only the first element of the bonusBarbarianChest array is read, cast directly
                // to JsonObject; any further elements are ignored.
                if ( barbarianSpecialOfferEntitiesJsonArray != null ) {
                    barbarianSpecialOfferEntity = new VillageEntity.BarbarianSpecialOfferEntity();
                    JsonObject barbarianSpecialOfferJsonObjects = (JsonObject) barbarianSpecialOfferEntitiesJsonArray.get( 0 );
                    barbarianSpecialOfferEntity.setChestId( getInt( barbarianSpecialOfferJsonObjects, "chestId" ) );
                    barbarianSpecialOfferEntity.setPrice( getInt( barbarianSpecialOfferJsonObjects, "price" ) );
                    barbarianSpecialOfferEntity.setTimeLeft( getLong( barbarianSpecialOfferJsonObjects, "timeLeft" ) );
                    barbarianSpecialOfferEntity.setMaxMultiplier( getInt( barbarianSpecialOfferJsonObjects,
                            "maxMultiplier" ) );
                    // For example, resources.availableDiamonds of 250 with an offer price of 300
                    // leaves the offer holding 250 and 300.
                    barbarianSpecialOfferEntity.setAvailableDiamonds( availableDiamonds );
                }
                entity.setBarbarianSpecialOfferEntity( barbarianSpecialOfferEntity );
            }
        }
        entity.setRulesId( getInt( jsonObject, "rulesId" ) );

        // The view config type comes from ChooseRealmEntity and is reused here. Its JSON keys are
        // snake_case (people_faces, global_map, animation_view), and the key quest feeds
        // setQuests.
        JsonObject viewConfigObjects = getObject( jsonObject, "viewConfig" );
        ChooseRealmEntity.ViewConfig viewConfig = null;
        if ( viewConfigObjects != null ) {
            viewConfig = new ChooseRealmEntity.ViewConfig();
            viewConfig.setVillage( getInt( viewConfigObjects, "village" ) );
            viewConfig.setPeopleFaces( getInt( viewConfigObjects, "people_faces" ) );
            viewConfig.setDevelopments( getInt( viewConfigObjects, "developments" ) );
            viewConfig.setGlobalMap( getInt( viewConfigObjects, "global_map" ) );
            viewConfig.setUnits( getInt( viewConfigObjects, "units" ) );
            viewConfig.setQuests( getInt( viewConfigObjects, "quest" ) );
            viewConfig.setTutorial( getInt( viewConfigObjects, "tutorial" ) );
            viewConfig.setAnimationView( getInt( viewConfigObjects, "animation_view" ) );
        }
        entity.setViewConfig( viewConfig );

        // The tavern section has a show flag and a notification flag, and is null when absent.
        JsonObject tavernObjects = jsonObject.getAsJsonObject( "tavern" );
        VillageEntity.Tavern tavern = null;
        if ( tavernObjects != null ) {
            tavern = new VillageEntity.Tavern();
            tavern.setShow( getBoolean( tavernObjects, "show" ) );
            tavern.setShowNotification( getBoolean( tavernObjects, "showNotification" ) );
        }
        entity.setTavern( tavern );
        // Three top-level flags for the rate-app reward and the item shop, read without presence
        // checks.
        entity.setRateAppNoReward( getBoolean( jsonObject, "rateAppNoReward" ) );
        entity.setRateAppShowGoogleRate( getBoolean( jsonObject, "rateAppShowGoogleRate" ) );
        entity.setHasItemShop( getBoolean( jsonObject, "hasItemShop" ) );

        // In the quest hint, tab is read as a byte, while id, showAfter and offlinePush are ints
        // and goal is a string.
        JsonObject questHintObjects = getObject( jsonObject, "questHint" );
        VillageEntity.BottomMenuHint questHint = null;
        if ( questHintObjects != null ) {
            questHint = new VillageEntity.BottomMenuHint();
            questHint.setId( getInt( questHintObjects, "id" ) );
            questHint.setTab( getByte( questHintObjects, "tab" ) );
            questHint.setGoal( getString( questHintObjects, "goal" ) );
            questHint.setShowAfter( getInt( questHintObjects, "showAfter" ) );
            questHint.setOfflinePush( getInt( questHintObjects, "offlinePush" ) );
        }
        entity.setQuestHint( questHint );
        // When the key is present its value is used as is, so a server-sent -1 and a missing key
        // look the same on the entity.
        if ( jsonObject.has( "governmentId" ) ) {
            entity.setGovernmentId( getInt( jsonObject, "governmentId" ) );
        } else {
            entity.setGovernmentId( -1 ); // no government when the field is missing
        }
        // The reminder message is only set when sent; otherwise the entity keeps its own value.
        if ( jsonObject.has( "governmentReminderMessage" ) ) {
            entity.setGovernmentReminderMessage( getString( jsonObject, "governmentReminderMessage" ) );
        }
        // The map is built only when availableChats holds a JSON object; a missing key or any
        // other JSON type leaves it null. Each value is converted with getAsString, so values must
        // be primitives. For example, {"a":"x","b":"y"} becomes a two-entry map. A HashMap does
        // not keep the JSON key order.
        JsonElement availableChatsJsonElements = jsonObject.get( "availableChats" );
        HashMap<String, String> availableChats = null;
        if ( availableChatsJsonElements != null && availableChatsJsonElements instanceof JsonObject ) {
            JsonObject availableChatsJsonObject = availableChatsJsonElements.getAsJsonObject();
            availableChats = new HashMap<String, String>();
            for ( Entry<String, JsonElement> entrySet : availableChatsJsonObject.entrySet() ) {
                JsonElement n = entrySet.getValue();
                String k = n == null ? null : n.getAsString();
                availableChats.put( entrySet.getKey(), k );
            }
        }
        entity.setAvailableChats( availableChats );
        entity.setServerDate( getString( jsonObject, "serverDate" ) );
        // setTimedDiamonds is called only inside the if block, so a missing key leaves the entity
        // field as constructed rather than setting null. timeLeft is read as an int here.
        JsonObject timedDiamondsJsonObject = jsonObject.getAsJsonObject( "timedDiamonds" );
        VillageEntity.TimedDiamonds timedDiamonds = null;
        if ( timedDiamondsJsonObject != null ) {
            timedDiamonds = new VillageEntity.TimedDiamonds();
            timedDiamonds.setDiamonds( getInt( timedDiamondsJsonObject, "diamonds" ) );
            timedDiamonds.setTimeLeft( getInt( timedDiamondsJsonObject, "timeLeft" ) );
            entity.setTimedDiamonds( timedDiamonds );
        }
        entity.setBannedInChat( getBoolean( jsonObject, "isBannedInChat" ) );
        // Set only when the key exists. items and diamonds are int counts, and title, header and
        // description are strings.
        if ( jsonObject.has( "restartEraReward" ) ) {
            JsonObject restartEraRewardObjects = jsonObject.getAsJsonObject( "restartEraReward" );
            VillageEntity.RestartEraReward restartEraReward = null;
            if ( restartEraRewardObjects != null ) {
                restartEraReward = new VillageEntity.RestartEraReward();
                restartEraReward.setItems( getInt( restartEraRewardObjects, "items" ) );
                restartEraReward.setDiamonds( getInt( restartEraRewardObjects, "diamonds" ) );
                restartEraReward.setTitle( getString( restartEraRewardObjects, "title" ) );
                restartEraReward.setHeader( getString( restartEraRewardObjects, "header" ) );
                restartEraReward.setDescription( getString( restartEraRewardObjects, "description" ) );
            }
            entity.setRestartEraReward( restartEraReward );
        }
        entity.setNewRealm( getBoolean( jsonObject, "isNewRealm" ) );
        entity.setHasNewBank( getBoolean( jsonObject, "hasNewBank" ) );
        // The key must match the JSON's "actsOfRulling" spelling. The section carries a
        // notification flag, an int count and a long time left.
        JsonObject actsOfRullingObjects = jsonObject.getAsJsonObject( "actsOfRulling" );
        VillageEntity.ActsOfRulling actsOfRulling = null;
        if ( actsOfRullingObjects != null ) {
            actsOfRulling = new VillageEntity.ActsOfRulling();
            actsOfRulling.setShowNotification( getBoolean( actsOfRullingObjects, "showNotification" ) );
            actsOfRulling.setActsToStart( getInt( actsOfRullingObjects, "actsToStart" ) );
            actsOfRulling.setTimeLeft( getLong( actsOfRullingObjects, "timeLeft" ) );
        }
        entity.setActsOfRulling( actsOfRulling );

        // The relic list comes from getArray with a RelicDeserializer built on the context.
        // relicsInfo becomes a map through readMap with a RelicInfoDeserializer, and the totem is
        // deserialized through the context.
        JsonObject newRelicsJsonObject = jsonObject.getAsJsonObject( "newRelics" );
        VillageEntity.Relics relics = null;
        if ( newRelicsJsonObject != null ) {
            relics = new VillageEntity.Relics();
            Relic[] newRelicsJsonArray = getArray( newRelicsJsonObject, "list",
                    new RelicDeserializer( context ) , Relic.class);
            if ( newRelicsJsonArray != null ) {
                // The copy into a new ArrayList is needed because Arrays.asList alone is
                // fixed-size and backed by the array, so it could not grow. When getArray returns
                // null, setList is not called.
                relics.setList( new ArrayList<Relic>( Arrays.asList( newRelicsJsonArray ) ) );
            }
            JsonElement relicsInfoJsonElement = newRelicsJsonObject.get( "relicsInfo" );
            relics.setRelicsInfo( readMap( relicsInfoJsonElement, new RelicInfoDeserializer( context ) ) );
            JsonElement totemJsonElement = newRelicsJsonObject.get( "totem" );
            // The anonymous TypeToken subclass captures Totem as a Type for Gson. The context is
            // cast to GsonContextHolder.GsonBinder to deserialize it, so any other context type
            // throws ClassCastException here.
            TypeToken<Totem> totemTypeToken = new TypeToken<Totem>() {};
            Totem totem = (Totem) ( (GsonContextHolder.GsonBinder) context ).deserialize( totemJsonElement, totemTypeToken.getType() );
            relics.setTotem( totem );
        }
        entity.setNewRelics( relics );
        // Nomad values are plain top-level reads. The key isNomadsInvasionStarted feeds
        // setNomadsStarted, and nomadAttackCoef is read as an int.
        entity.setNomadsInvasion( getBoolean( jsonObject, "isNomadsInvasion" ) );
        entity.setNomadAttackCoef( getInt( jsonObject, "nomadAttackCoef" ) );
        entity.setNomadsEnded( getBoolean( jsonObject, "isNomadsEnded" ) );
        entity.setNomadsStarted( getBoolean( jsonObject, "isNomadsInvasionStarted" ) );
        entity.setNomadsEndedMessage( getString( jsonObject, "nomadsEndedMessage" ) );
        // The upkeep multiplier is only set when present: percent is read as a double and level as
        // an int.
        if ( jsonObject.has( "upkeepMultiplier" ) ) {
            JsonObject value = jsonObject.getAsJsonObject( "upkeepMultiplier" );
            entity.setUpkeepMultiplierPercent( getDouble( value, "percent" ) );
            entity.setUpkeepMultiplierLevel( getInt( value, "level" ) );
        }
        // The anniversary reward is built only when its value is a JSON object. Inside it, title,
        // diamonds, resources and ioItems are read only when their keys exist. descriptions, image
        // and rewardsInfo are read without a check.
        JsonElement anniversaryReward = jsonObject.get( "anniversaryReward" );
        AnniversaryRewardEntity ar = null;
        if ( anniversaryReward != null && anniversaryReward instanceof JsonObject ) {
            JsonObject value = anniversaryReward.getAsJsonObject();
            ar = new AnniversaryRewardEntity();
            if ( value.has( "title" ) ) ar.setTitle( getString( value, "title" ) );
            // The diamonds sub-object gives amount and expirationTime, both read as ints.
            if ( value.has( "diamonds" ) ) {
                JsonObject element = value.getAsJsonObject( "diamonds" );
                ar.setDiamonds( getInt( element, "amount" ) );
                ar.setDiamondsTime( getInt( element, "expirationTime" ) );
            }
            if ( value.has( "resources" ) ) {
                JsonObject element = value.getAsJsonObject( "resources" );
                ar.setGold( getInt( element, "gold" ) );
                ar.setWood( getInt( element, "wood" ) );
                ar.setStone( getInt( element, "stone" ) );
                ar.setIron( getInt( element, "iron" ) );
            }
            // Each non-null array element is deserialized to ImperialItem through the GsonBinder
            // cast of the context. When ioItems is present but not an array, setItems still
            // receives an empty list, not null.
            if ( value.has( "ioItems" ) ) {
                ArrayList<ImperialItem> ioItems = new ArrayList<ImperialItem>();
                JsonElement jsonElement = value.get( "ioItems" );
                if ( jsonElement != null && jsonElement instanceof JsonArray ) {
                    JsonArray array = jsonElement.getAsJsonArray();
                    for ( JsonElement element : array.asList() ) {
                        if ( element != null )
                          ioItems.add( (ImperialItem) ( (GsonContextHolder.GsonBinder) context ).deserialize( element, ImperialItem.class ) );
                    }
                }
                ar.setItems( ioItems );
            }
            // Descriptions use a LiteralValueDeserializer, villager hints below use a
            // ScalarValueDeserializer, and requiredFields above uses a PrimitiveValueDeserializer;
            // all three produce String arrays.
            ar.setDescriptions( getArray( value, "descriptions", new LiteralValueDeserializer() , String.class) );
            ar.setHeaderImage( getString( value, "image" ) );
            ar.setRewardInfo( getString( value, "rewardsInfo" ) );
        }
        entity.setAnniversaryReward( ar );
        entity.setVillagerHints( getArray( jsonObject, "villagerHints", new ScalarValueDeserializer() , String.class) );

        // The presence of influencersVideos alone turns on showInfluencerVideos, even when both
        // hasNew and popScreen are false. A missing key sets it to false explicitly.
        if ( jsonObject.has( "influencersVideos" ) ) {
            entity.setShowInfluencerVideos( true );
            JsonObject influencerVideos = jsonObject.getAsJsonObject( "influencersVideos" );
            entity.setHasNewInfluencerVideos( getBoolean( influencerVideos, "hasNew" ) );
            entity.setPopScreenInfluencerVideos( getBoolean( influencerVideos, "popScreen" ) );
        } else entity.setShowInfluencerVideos( false );

        // A missing hasLorleZo sets the alliance premium flag to false explicitly, rather than
        // leaving the entity's own value.
        if ( jsonObject.has( "hasLorleZo" ) )
            entity.setHasAlliancePremium( getBoolean( jsonObject, "hasLorleZo" ) );
        else entity.setHasAlliancePremium( false );

        // The flag is read once and stored on the entity. The static assignment below then copies
        // it from the entity, so each parse overwrites the app-wide value with the latest
        // response.
        entity.setBlackMarketHealerActive( getBoolean( jsonObject, "blackMarketHealerActive" ) );
        // The black market's healer tab and the healer buttons of the hospital and the armies report read the flag from the app.
        PelriRelV6App.isFirstLaunch = entity.isBlackMarketHealerActive();
        // The popup is set only when the key exists. Its JSON key headImageUrl feeds the header
        // image, and the button keys use the capitalised imageURL and actionURL. Button info is
        // set only when the button key exists.
        if ( jsonObject.has( "popup" ) ) {
            JsonObject popupObjects = jsonObject.getAsJsonObject( "popup" );
            VillageEntity.Popup popup = null;
            if ( popupObjects != null ) {
                popup = new VillageEntity.Popup();
                popup.setTitle( getString( popupObjects, "title" ) );
                popup.setHeaderImageUrl( getString( popupObjects, "headImageUrl" ) );
                popup.setHeaderActionUrl( getString( popupObjects, "headerActionUrl" ) );
                popup.setText( getString( popupObjects, "text" ) );
                if ( popupObjects.has( "button" ) ) {
                    JsonObject buttonObjects = popupObjects.getAsJsonObject( "button" );
                    VillageEntity.ButtonInfo buttonInfo = null;
                    if ( buttonObjects != null ) {
                        buttonInfo = new VillageEntity.ButtonInfo();
                        buttonInfo.setType( getString( buttonObjects, "type" ) );
                        buttonInfo.setImageUrl( getString( buttonObjects, "imageURL" ) );
                        buttonInfo.setTitle( getString( buttonObjects, "title" ) );
                        buttonInfo.setActionUrl( getString( buttonObjects, "actionURL" ) );
                    }
                    popup.setButtonInfo( buttonInfo );
                }
                popup.setFooterText( getString( popupObjects, "footer" ) );
            }
            entity.setPopup( popup );
        }

        // The dungeon section carries only an int hit count and is set only when the key is
        // present.
        if ( jsonObject.has( "dungeon" ) ) {
            VillageEntity.Dungeon dungeon = new VillageEntity.Dungeon();
            JsonObject dungeonJsonObject = jsonObject.getAsJsonObject( "dungeon" );
            dungeon.setHits( getInt( dungeonJsonObject, "hits" ) );
            entity.setDungeon( dungeon );
        }

        // The instanceof test covers both presence and type: a missing key makes get return null,
        // and null instanceof is false. The key "disclamer" must match the JSON spelling.
        if ( jsonObject.get( "chatConfirmation" ) instanceof JsonObject ) {
            JsonObject chatConfirmationJsonObject = jsonObject.getAsJsonObject( "chatConfirmation" );
            VillageEntity.ChatConfirmation chatConfirmation = new VillageEntity.ChatConfirmation();
            chatConfirmation.setAccepted( getBoolean( chatConfirmationJsonObject, "accepted" ) );
            chatConfirmation.setDisclaimer( getString( chatConfirmationJsonObject, "disclamer" ) );
            chatConfirmation.setBanner( getString( chatConfirmationJsonObject, "banner" ) );
            chatConfirmation.setCheckBoxText( getString( chatConfirmationJsonObject, "checkboxText" ) );
            chatConfirmation.setButtonText( getString( chatConfirmationJsonObject, "buttonText" ) );
            entity.setChatConfirmation( chatConfirmation );
            // The confirmation is also published to a static field on the app, so it outlives this
            // entity. It is only overwritten when the key holds an object.
            PelriRelV6App.chatConfirmation = chatConfirmation;
        }
        // The chat flag is stored on the entity and also written to ChatReadState.chatListLoaded,
        // which is overwritten on every parse.
        boolean hasFirebaseChat = getBoolean( jsonObject, "hasFirebaseChat" );
        entity.setHasFirebaseChat( hasFirebaseChat );
        ChatReadState.chatListLoaded = hasFirebaseChat;

        // The "stf" section holds an id, an access token and a refresh token as strings, and is
        // set on the entity only when the key exists.
        if ( jsonObject.has( "stf" ) ) {
            JsonObject stillfrontIdObjects = jsonObject.getAsJsonObject( "stf" );
            StillfrontIdEntity stillfrontData = new StillfrontIdEntity();
            stillfrontData.setStillfrontId( getString( stillfrontIdObjects, "stillfrontId" ) );
            stillfrontData.setAccessToken( getString( stillfrontIdObjects, "accessToken" ) );
            stillfrontData.setRefreshToken( getString( stillfrontIdObjects, "refreshToken" ) );
            entity.setStillfrontData( stillfrontData );
        }
        // Every field of the link reward message is optional and read only when present. diamonds
        // is an int and the rest are strings.
        if ( jsonObject.has( "stfLinkReward" ) ) {
            JsonObject rewardObjects = jsonObject.getAsJsonObject( "stfLinkReward" );
            StfConnectEntity.ConnectMessage connectMessage = new StfConnectEntity.ConnectMessage();
            if ( rewardObjects.has( "title" ) ) {
                connectMessage.setTitle( getString( rewardObjects, "title" ) );
            }
            if ( rewardObjects.has( "body" ) ) {
                connectMessage.setBody( getString( rewardObjects, "body" ) );
            }
            if ( rewardObjects.has( "diamonds" ) ) {
                connectMessage.setDiamonds( getInt( rewardObjects, "diamonds" ) );
            }
            if ( rewardObjects.has( "additionalText" ) ) {
                connectMessage.setAdditionalText( getString( rewardObjects, "additionalText" ) );
            }
            entity.setStfConnectRewardMessage( connectMessage );
        }
        // The returned entity is new on each call, but the static fields written above persist
        // beyond it.
        return entity;
    }

    /**
     * Reads one widget panel: json.get(source) must be a JSON object, holding an optional config
     * object. The config is built first, then json and source go to readList with an anonymous
     * StringKeyReader. On each call, the reader uses key, the name of the entry being read, to
     * choose a widget subclass and the fields it reads. Some cases call a widgetPanel enable
     * method for that widget kind. The reader also records the position of the entry named by
     * startFrom in the config. A key with no matching case gives a null widget.
     */
    public final VillageEntity.WidgetPanel parseWidgetPanel( JsonObject json, String source, JsonDeserializationContext context )
    {
        JsonElement panelJsonElement = json.get( source );
        JsonObject panelJson = panelJsonElement.getAsJsonObject();
        VillageEntity.WidgetPanel widgetPanel = new VillageEntity.WidgetPanel();

        // Widget config
        JsonObject configRoot = panelJson.getAsJsonObject( "config" );
        // The WidgetConfig is created only when the config object is present. offset feeds the
        // initial switch-seconds offset.
        VillageEntity.WidgetConfig widgetConfig = null;
        if ( configRoot != null ) {
            widgetConfig = new VillageEntity.WidgetConfig();
            widgetConfig.setSwitchSeconds( getInt( configRoot, "switchSeconds" ) );
            widgetConfig.setInitialSwitchSecondsOffset( getInt( configRoot, "offset" ) );
        }
        // Copied to a final local so the anonymous reader can capture it. It is the same object
        // set on the panel just below, so the start index the reader writes during readList ends
        // up in the panel's config.
        final VillageEntity.WidgetConfig startConfig = widgetConfig;
        // startFrom names the entry whose position becomes the widget start index.
        String startFrom = getString( configRoot, "startFrom" );

        widgetPanel.setConfig( startConfig );

        widgetPanel.setWidgets( readList( json, source, new JsonHelpers.StringKeyReader() {

            // index counts read calls. It starts at -1 and is incremented before use, so the first
            // entry read gets 0. For example, entries news, tournaments and valdaRix with
            // startFrom "tournaments" set a start index of 1. Every call increments it, so entries
            // that produce a null widget still take a position. If startFrom matches no key,
            // setWidgetStartIndex is never called.
            public int index = -1;

            @Override
            public final Serializable read( JsonElement element )
            {
                index++;
                if ( key.equals( startFrom ) ) {
                    startConfig.setWidgetStartIndex( index );
                }
                JsonObject jsonObject = element.getAsJsonObject();

                VillageWidget widget = null;
                // The switch picks both the widget class and which fields are read. Only some
                // cases set an explicit widget type, and a key with no case leaves widget null.
                switch ( key ) {
                    // Holiday event, promo bonuses and special event gift share one layout: int
                    // type, typeName, long timeLeft and image. Each of them sets its own widget
                    // type.
                    case "specialHolidayEvent":
                        widget = new HolidayEvent();
                        ( (HolidayEvent) widget ).setType( getInt( jsonObject, "type" ) );
                        ( (HolidayEvent) widget ).setTypeName( getString( jsonObject, "typeName" ) );
                        ( (HolidayEvent) widget ).setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        widget.setWidgetType( VillageWidget.Type.HOLIDAY_EVENT );
                        break;

                    // The tournament case reads only timeLeft, as an int. No image or timer flag
                    // is set here.
                    case "tournaments":
                        widgetPanel.enableTournament();
                        widget = new TournamentWidget();
                        ( (TournamentWidget) widget ).setTimeLeft( getInt( jsonObject, "timeLeft" ) );
                        break;

                    case "promoBonuses":
                        widget = new PromoBonusesWidget();
                        ( (PromoBonusesWidget) widget ).setType( getInt( jsonObject, "type" ) );
                        ( (PromoBonusesWidget) widget ).setTypeName( getString( jsonObject, "typeName" ) );
                        ( (PromoBonusesWidget) widget ).setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        widget.setWidgetType( VillageWidget.Type.PROMO_BONUSES );
                        break;

                    // Six keys map to DiamondDiscountPromoWidget and differ only in the type
                    // passed in. templeAmountPromo gets the temple diamond-discount type.
                    case "trainingsDiamondDiscountPromo":
                        widget = createDiamondDiscountPromo( VillageParser.this, jsonObject, VillageWidget.Type.TRAININGS_DIAMOND_DISCOUNT_PROMO );
                        break;
                    case "gachaDiamondDiscountPromo":
                        widget = createDiamondDiscountPromo( VillageParser.this, jsonObject, VillageWidget.Type.GACHA_DIAMOND_DISCOUNT_PROMO );
                        break;
                    case "templeAmountPromo":
                        widget = createDiamondDiscountPromo( VillageParser.this, jsonObject, VillageWidget.Type.TEMPLE_DIAMOND_DISCOUNT_PROMO );
                        break;
                    case "buildingsDiamondDiscountPromo":
                        widget = createDiamondDiscountPromo( VillageParser.this, jsonObject, VillageWidget.Type.BUILDINGS_DIAMOND_DISCOUNT_PROMO );
                        break;
                    case "researchesDiamondDiscountPromo":
                        widget = createDiamondDiscountPromo( VillageParser.this, jsonObject, VillageWidget.Type.RESEARCHES_DIAMOND_DISCOUNT_PROMO );
                        break;
                    case "diamondDiscountPromo":
                        widget = createDiamondDiscountPromo( VillageParser.this, jsonObject, VillageWidget.Type.DIAMOND_DISCOUNT_PROMO );
                        break;

                    case "news":
                        widget = new NewsWidget();
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        break;

                    // A timer is set only when the timeLeft key is present. For example,
                    // {"image":"x"} gives hasTimer false and leaves timeLeft unset, while
                    // {"timeLeft":60} gives hasTimer true with 60. customSpecialOffer,
                    // customOffer, emailConfirmationReward and privacySettingsReward use the same
                    // pattern.
                    case "lorroVioPromo":
                        widgetPanel.enableWarChildPromo();
                        widget = new WarChildPromoWidget();
                        if ( jsonObject.has( "timeLeft" ) ) {
                            widget.setHasTimer( true );
                            widget.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        } else {
                            widget.setHasTimer( false );
                        }
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        break;

                    // limitStartOffer and specialOfferNew reuse createPromotion, then set their
                    // own widget type and override its hasTimer with true, so the JSON hasTimer is
                    // dropped for these two keys. purchasePromotion keeps the JSON value.
                    case "limitStartOffer":
                        widgetPanel.enableLimitStartOffer();
                        widget = createPromotion( VillageParser.this, jsonObject );
                        widget.setWidgetType( VillageWidget.Type.SPECIAL_START_OFFER );
                        widget.setHasTimer( true );
                        break;

                    case "specialOfferNew":
                        widgetPanel.enableLimitStartOfferNew();
                        widget = createPromotion( VillageParser.this, jsonObject );
                        widget.setWidgetType( VillageWidget.Type.SPECIAL_START_OFFER_NEW );
                        widget.setHasTimer( true );
                        break;

                    // In the retention reward, translation is read without a null check, so it
                    // must be present. reward is optional and leaves a null Reward when missing,
                    // and the diamonds part inside it is optional too.
                    case "retentionReward":
                        widgetPanel.enableThreeDaysReward();
                        ThreeDaysRewardWidget threeDaysRewardWidget = new ThreeDaysRewardWidget();
                        threeDaysRewardWidget.setClaimed( getBoolean( jsonObject, "isClaimed" ) );
                        threeDaysRewardWidget.setRewardsStatus( getInt( jsonObject, "rewardsStatus" ) );
                        threeDaysRewardWidget.setTimeLeft( getInt( jsonObject, "timeLeft" ) );
                        threeDaysRewardWidget.setImageUrl( getString( jsonObject, "image" ) );

                        JsonObject translationJsonObject = jsonObject.getAsJsonObject( "translation" );
                        ThreeDaysRewardWidget.InfoTexts infoTexts = new ThreeDaysRewardWidget.InfoTexts();
                        infoTexts.setInfoText1( getString( translationJsonObject, "text1" ) );
                        infoTexts.setInfoText2( getString( translationJsonObject, "text2" ) );
                        infoTexts.setInfoText3( getString( translationJsonObject, "text3" ) );
                        threeDaysRewardWidget.setInfoTexts( infoTexts );

                        JsonObject reward = jsonObject.getAsJsonObject( "reward" );
                        ThreeDaysRewardWidget.Reward dailyReward = null;
                        if ( reward != null ) {
                            dailyReward = new ThreeDaysRewardWidget.Reward();
                            JsonObject diamondsObject = reward.getAsJsonObject( "diamonds" );
                            ThreeDaysRewardWidget.Diamond diamonds = null;
                            if ( diamondsObject != null ) {
                                diamonds = new ThreeDaysRewardWidget.Diamond();
                                diamonds.setAmount( getInt( diamondsObject, "amount" ) );
                                diamonds.setExpirationTime( getLong( diamondsObject, "expirationTime" ) );
                            }
                            dailyReward.setDiamondReward( diamonds );
                            // The reward items use an ImperialItemDeserializer built on the
                            // context, unlike the anniversary items above, which go through the
                            // GsonBinder cast.
                            ImperialItem[] ioItems = getArray( reward,
                                    "ioItems", new ImperialItemDeserializer( context ) , ImperialItem.class);
                            dailyReward.setIoItems( ioItems );
                        }
                        threeDaysRewardWidget.setReward( dailyReward );
                        widget = threeDaysRewardWidget;
                        break;

                    // The valdaRix case enables its panel flag and reads only the image.
                    case "valdaRix":
                        widgetPanel.enableEraPass();
                        widget = new EraPassWidget();
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        break;

                    case "specialEventGift":
                        widget = new ChristmasGiftWidget();
                        ( (ChristmasGiftWidget) widget ).setType( getInt( jsonObject, "type" ) );
                        ( (ChristmasGiftWidget) widget ).setTypeName( getString( jsonObject, "typeName" ) );
                        ( (ChristmasGiftWidget) widget ).setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        widget.setWidgetType( VillageWidget.Type.CHRISTMAS_GIFT );
                        break;

                    // forceLoad is stored both on the widget and on the panel through
                    // setHasTutorialFirstOfferForceLoad, next to the panel's enable call.
                    case "customSpecialOffer":
                        widget = new TutorialFirstOfferWidget();
                        if ( jsonObject.has( "timeLeft" ) ) {
                            widget.setHasTimer( true );
                            widget.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        } else {
                            widget.setHasTimer( false );
                        }
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        boolean forceLoad = getBoolean( jsonObject, "forceLoad" );
                        ( (TutorialFirstOfferWidget) widget ).setForceLoad( forceLoad );
                        widgetPanel.enableTutorialFirstOffer();
                        widgetPanel.setHasTutorialFirstOfferForceLoad( forceLoad );
                        break;

                    case "customOffer":
                        widget = new CustomOfferWidget();
                        if ( jsonObject.has( "timeLeft" ) ) {
                            widget.setHasTimer( true );
                            widget.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        } else {
                            widget.setHasTimer( false );
                        }
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        break;

                    // customSlowPromotion, diamondSinkPromo and percentPriceOffPromo read image
                    // and timeLeft without checks and set hasTimer to true.
                    case "customSlowPromotion":
                        widget = new CustomSlowPromoWidget();
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        widget.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        widget.setHasTimer( true );
                        break;

                    case "purchasePromotion":
                        widget = createPromotion( VillageParser.this, jsonObject );
                        widget.setWidgetType( VillageWidget.Type.PURCHASE_PROMOTION );
                        break;

                    case "diamondSinkPromo":
                        widget = new DrawingDownOfferWidget();
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        widget.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        widget.setHasTimer( true );
                        break;

                    case "percentPriceOffPromo":
                        widget = new PercentPriceOffPromoWidget();
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        widget.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        widget.setHasTimer( true );
                        break;

                    // The dynamic offer takes hasTimer from the JSON. The extraInfo sub-object
                    // supplies paymentPackage, stored as the product SKU, and intentionId, so it
                    // must be present for this key.
                    case "asYouWishPromotion":
                        widget = new DynamicPromotionData();
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        widget.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
                        widget.setHasTimer( getBoolean( jsonObject, "hasTimer" ) );
                        ( (DynamicPromotionData) widget ).setImageScreen( getString( jsonObject, "imageScreen" ) );
                        JsonObject extraInfo = jsonObject.getAsJsonObject( "extraInfo" );
                        ( (DynamicPromotionData) widget ).setProductSku( getString( extraInfo, "paymentPackage" ) );
                        ( (DynamicPromotionData) widget ).setIntentionId( getString( extraInfo, "intentionId" ) );
                        widget.setWidgetType( VillageWidget.Type.DYNAMIC_OFFER );
                        break;

                    // hasTimer follows timeLeft: a value of 0 or below turns the timer off. For
                    // example, timeLeft 0 gives false and 120 gives true.
                    case "nomadsInvasion":
                        widget = new NomadsInvasionWidget();
                        int timeLeft = getInt( jsonObject, "timeLeft" );
                        widget.setTimeLeft( timeLeft );
                        widget.setHasTimer( timeLeft > 0 );
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        break;

                    // The travelling merchant sets hasTimer to true and reads timeLeft as an int.
                    case "travellingMerchant":
                        widgetPanel.enableTravellingMerchant();
                        widget = new TravellingMerchantWidget();
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        int timeLeftTravellingMerchant = getInt( jsonObject, "timeLeft" );
                        widget.setTimeLeft( timeLeftTravellingMerchant );
                        widget.setHasTimer( true );
                        break;

                    // worldBossJson is read from element again, which is the same object as
                    // jsonObject.
                    case "evlavia":
                        widgetPanel.enableWorldBoss();
                        widget = new WorldBoss();
                        JsonObject worldBossJson = element.getAsJsonObject();
                        ( (WorldBoss) widget ).setType( getInt( worldBossJson, "type" ) );
                        ( (WorldBoss) widget ).setTypeName( getString( worldBossJson, "typeName" ) );
                        int timeStatus = getInt( worldBossJson, "timeStatus" );
                        ( (WorldBoss) widget ).setTimeStatus( timeStatus );
                        // A timeStatus of 3 or 5 sets hasTimer to false. Any other value leaves
                        // hasTimer as the new WorldBoss has it, since no other case calls the
                        // setter.
                        switch ( timeStatus ) {
                            case 3:
                                widget.setHasTimer( false );
                                break;
                            case 5:
                                widget.setHasTimer( false );
                                break;
                        }
                        ( (WorldBoss) widget ).setBossName( getString( worldBossJson, "bossName" ) );
                        widget.setTimeLeft( getLong( worldBossJson, "timeLeft" ) );
                        widget.setImageUrl( getString( worldBossJson, "image" ) );
                        widget.setWidgetType( VillageWidget.Type.WORLD_BOSS );
                        break;

                    // Same presence-driven timer as above, with timeLeft read as an int here.
                    case "emailConfirmationReward":
                        widget = new EmailConfirmationWidget();
                        if ( jsonObject.has( "timeLeft" ) ) {
                            widget.setHasTimer( true );
                            widget.setTimeLeft( getInt( jsonObject, "timeLeft" ) );
                        } else {
                            widget.setHasTimer( false );
                        }
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        break;

                    // The lorleZo case enables its panel flag, sets hasTimer to true and reads
                    // timeLeft as an int.
                    case "lorleZo":
                        widgetPanel.enableAlliancePremiumRewards();
                        widget = new AlliancePremiumRewardsWidget();
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        int alliancePremiumTimeLeft = getInt( jsonObject, "timeLeft" );
                        widget.setTimeLeft( alliancePremiumTimeLeft );
                        widget.setHasTimer( true );
                        break;

                    // The privacy settings widget also reads canClaim and an int hoursIncome.
                    // settingsList is optional.
                    case "privacySettingsReward":
                        widget = new PrivacySettingsWidget();
                        if ( jsonObject.has( "timeLeft" ) ) {
                            widget.setHasTimer( true );
                            widget.setTimeLeft( getInt( jsonObject, "timeLeft" ) );
                        } else {
                            widget.setHasTimer( false );
                        }
                        widget.setImageUrl( getString( jsonObject, "image" ) );
                        ( (PrivacySettingsWidget) widget ).setCanClaim( getBoolean( jsonObject, "canClaim" ) );
                        ( (PrivacySettingsWidget) widget ).setHoursIncome( getInt( jsonObject,
                                "hoursIncome" ) );

                        // settingsList is keyed by strings. String.valueOf turns 3 and 8 into "3"
                        // and "8", and each matching entry is handed to parseSettingItem.
                        if ( jsonObject.has( "settingsList" ) ) {
                            JsonObject privacySettingsRewardObjects = jsonObject.getAsJsonObject( "settingsList" );

                            ( (PrivacySettingsWidget) widget ).setMailGameRelatedSettings(
                                    parseSettingItem(
                                            privacySettingsRewardObjects.getAsJsonObject( String.valueOf( 3 ) )
                                    )
                            );
                            ( (PrivacySettingsWidget) widget ).setMailThirdPartySettings(
                                    parseSettingItem(
                                            privacySettingsRewardObjects.getAsJsonObject( String.valueOf( 8 ) )
                                    )
                            );
                        }
                        break;
                }
                // The widget may be null for an unmatched key.
                return widget;
            }
        } , VillageWidget.class) );

        return widgetPanel;
    }

    /**
     * Builds the shared PromotionData from forceLoad, image, timeLeft and hasTimer, plus an
     * optional bonusPercent whose diamonds and chest are strings. It sets no widget type, so each
     * caller in the panel switch sets one afterwards.
     */
    public static PromotionData createPromotion( VillageParser villageParser, JsonObject jsonObject )
    {
        PromotionData promotionData = new PromotionData();
        promotionData.setForceLoad( getBoolean( jsonObject, "forceLoad" ) );
        promotionData.setImageUrl( getString( jsonObject, "image" ) );
        promotionData.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
        promotionData.setHasTimer( getBoolean( jsonObject, "hasTimer" ) );
        JsonObject bonusPercentJson = getObject( jsonObject, "bonusPercent" );
        PromotionData.BonusPercent bonusPercent = null;
        if ( bonusPercentJson != null ) {
            bonusPercent = new PromotionData.BonusPercent();
            bonusPercent.setDiamonds( getString( bonusPercentJson, "diamonds" ) );
            bonusPercent.setChest( getString( bonusPercentJson, "chest" ) );
        }
        promotionData.setBonusPercent( bonusPercent );
        return promotionData;
    }

    /**
     * The percent string and the widget type go to the constructor. Image and timeLeft are then
     * read, and the timer is set to true whatever the JSON holds.
     */
    public static DiamondDiscountPromoWidget createDiamondDiscountPromo(
            VillageParser villageParser, JsonObject jsonObject, VillageWidget.Type type )
    {
        String percent = getString( jsonObject, "percent" );
        DiamondDiscountPromoWidget promotionData = new DiamondDiscountPromoWidget( percent, type );
        promotionData.setImageUrl( getString( jsonObject, "image" ) );
        promotionData.setTimeLeft( getLong( jsonObject, "timeLeft" ) );
        promotionData.setHasTimer( true );
        return promotionData;
    }

    /**
     * Returns null when getObject gives no object for fieldName. Otherwise it returns a new
     * SideWidget with its show and hasNotification flags. It is static and uses no parser state.
     */
    public static VillageEntity.SideWidget parseSideWidget( JsonObject json, String fieldName )
    {
        JsonObject sideWidgetJson = getObject( json, fieldName );
        VillageEntity.SideWidget widget = null;
        if ( sideWidgetJson != null ) {
            widget = new VillageEntity.SideWidget();
            widget.setShow( getBoolean( sideWidgetJson, "show" ) );
            widget.setHasNotification( getBoolean( sideWidgetJson, "hasNotification" ) );
        }
        return widget;
    }

    /**
     * Builds a new SettingItem on each call from an int id, categoryId and version, plus a boolean
     * value.
     */
    public static PrivacySettingsWidget.SettingItem parseSettingItem( JsonObject json )
    {
        PrivacySettingsWidget.SettingItem item = new PrivacySettingsWidget.SettingItem();
        item.setId( getInt( json, "id" ) );
        item.setCategoryId( getInt( json, "categoryId" ) );
        item.setVersion( getInt( json, "version" ) );
        item.setValue( getBoolean( json, "value" ) );
        return item;
    }
}
