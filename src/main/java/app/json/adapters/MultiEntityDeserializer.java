/*
 * One Gson entity deserializer serves sixteen response shapes, selected by the int fixed at
 * construction and switched on in every createEntity call. Each branch creates its entity with a
 * no-argument constructor and fills it through setters from top-level keys of the JSON object.
 * Because the selector is final, one instance always builds the same entity type, so each shape
 * needs its own instance. No branch uses the Gson context or descends into nested objects; every
 * value is read with a JsonHelpers getter.
 */
package app.json.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ConfirmationMessageEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineClaimedRewardEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;
import org.pelrirel.android.v6.mvc.entity.news.MarkAsReadEntity;
import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileUpdateDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.entity.settings.babysitting.BabysittingInviteEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;

/**
 * One deserializer class for many small entities; the constructor's entityType picks which entity
 * createEntity builds from the keys named after its fields. Any other value gives an empty
 * MessageEntity.
 */
public final class MultiEntityDeserializer extends EntityDeserializer {
    // Selects which entity type this deserializer builds
    public final int entityType;

    /**
     * Values 0 to 15 each select one entity. Any other value, such as 16 or -1, reaches the
     * default branch.
     */
    public MultiEntityDeserializer(int entityType) {
        this.entityType = entityType;
    }

    /**
     * A new entity is built on each call; nothing is cached between calls.
     */
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        // Each case returns directly, so there is no fall-through between branches. Every branch
        // reads missing keys the same way, through JsonHelpers.
        switch (entityType) {
            case 0: {
                // activeUntil is kept as the string sent, while both diamond amounts are read as
                // int.
                HolidayProtectionEntity entity = new HolidayProtectionEntity();
                entity.setActiveUntil(JsonHelpers.getString(json, "activeUntil"));
                entity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
                entity.setCanActivate(JsonHelpers.getBoolean(json, "canActivate"));
                entity.setDiamondsCost(JsonHelpers.getInt(json, "diamondsCost"));
                return entity;
            }
            case 1: {
                MyProfileUpdateDescriptionEntity entity = new MyProfileUpdateDescriptionEntity();
                entity.setDescription(JsonHelpers.getString(json, "description"));
                entity.setImageUrl(JsonHelpers.getString(json, "imageUrl"));
                // Boolean keys with an is prefix map to setters without it, e.g. isAvatarBanned to
                // setAvatarBanned.
                entity.setAvatarBanned(JsonHelpers.getBoolean(json, "isAvatarBanned"));
                entity.setDescriptionBanned(JsonHelpers.getBoolean(json, "isDescriptionBanned"));
                return entity;
            }
            case 2: {
                // Each of the six keys goes to the setter of the same name; five are ints and
                // hasRights is a boolean.
                AllianceDiamondTreasuryActionsTabEntity entity = new AllianceDiamondTreasuryActionsTabEntity();
                entity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
                entity.setDiamondsQuota(JsonHelpers.getInt(json, "diamondsQuota"));
                entity.setDiamondsLeftToDraw(JsonHelpers.getInt(json, "diamondsLeftToDraw"));
                entity.setTimedAllianceDiamondsHours(JsonHelpers.getInt(json, "timedAllianceDiamondsHours"));
                entity.setAllianceDiamonds(JsonHelpers.getInt(json, "allianceDiamonds"));
                entity.setHasRights(JsonHelpers.getBoolean(json, "hasRights"));
                return entity;
            }
            case 3: {
                RecallResultEntity entity = new RecallResultEntity();
                // secondsToRecall is read as long, unlike the int timeLeft in case 4.
                entity.setSecondsToRecall(JsonHelpers.getLong(json, "secondsToRecall"));
                entity.setSuccess(JsonHelpers.getBoolean(json, "success"));
                return entity;
            }
            case 4: {
                CouncilOfPrincipalsEntity entity = new CouncilOfPrincipalsEntity();
                entity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
                entity.setCouncilDiamondsPrice(JsonHelpers.getInt(json, "councilDiamondsPrice"));
                entity.setDateOfNextMeeting(JsonHelpers.getString(json, "dateOfNextMeeting"));
                entity.setInfoAboutFunctionality(JsonHelpers.getString(json, "infoAboutFunctionality"));
                // isTimeShiftingPossible feeds setTimeShiftingPossible, and timeLeft is read as
                // int in this branch.
                entity.setTimeShiftingPossible(JsonHelpers.getBoolean(json, "isTimeShiftingPossible"));
                entity.setTimeLeft(JsonHelpers.getInt(json, "timeLeft"));
                return entity;
            }
            case 5: {
                BabysittingInviteEntity entity = new BabysittingInviteEntity();
                // The JSON key strings, not the setter names, decide what is read. Here the key is
                // canInviteMoreSolbelia, and Rules is capitalised, so both keys must match the
                // reply exactly.
                entity.setCanInviteMoreBabysitting(JsonHelpers.getBoolean(json, "canInviteMoreSolbelia"));
                entity.setRules(JsonHelpers.getString(json, "Rules"));
                return entity;
            }
            case 6: {
                MessagesHomeViewEntity entity = new MessagesHomeViewEntity();
                // Four counters are read as int and five flags as boolean. isInAlliance and
                // isNomadsInvasion lose the is prefix in their setters.
                entity.setPrivateCount(JsonHelpers.getInt(json, "privateCount"));
                entity.setSystemCount(JsonHelpers.getInt(json, "systemCount"));
                entity.setTribuneCount(JsonHelpers.getInt(json, "tribuneCount"));
                entity.setAnnouncementCount(JsonHelpers.getInt(json, "announcementCount"));
                entity.setHasNews(JsonHelpers.getBoolean(json, "hasNews"));
                entity.setHasPoll(JsonHelpers.getBoolean(json, "hasPoll"));
                entity.setHasPollNotification(JsonHelpers.getBoolean(json, "hasPollNotification"));
                entity.setInAlliance(JsonHelpers.getBoolean(json, "isInAlliance"));
                entity.setNomadsInvasion(JsonHelpers.getBoolean(json, "isNomadsInvasion"));
                return entity;
            }
            case 7: {
                // The JSON is not read at all; an empty MessagesSystemBreakDynastyPeaceEntity is
                // returned whatever the object holds.
                return new MessagesSystemBreakDynastyPeaceEntity();
            }
            case 8: {
                // Only the message string is copied.
                ConfirmationMessageEntity entity = new ConfirmationMessageEntity();
                entity.setMessage(JsonHelpers.getString(json, "message"));
                return entity;
            }
            case 9: {
                EspionageAllianceHoldingEntity entity = new EspionageAllianceHoldingEntity();
                // Every field except name is read as int, including distance, both travel times
                // and the position pair posX and posY.
                entity.setDistance(JsonHelpers.getInt(json, "distance"));
                entity.setId(JsonHelpers.getInt(json, "id"));
                entity.setLastReportId(JsonHelpers.getInt(json, "lastReportId"));
                entity.setMissionId(JsonHelpers.getInt(json, "missionId"));
                entity.setName(JsonHelpers.getString(json, "name"));
                entity.setPosX(JsonHelpers.getInt(json, "posX"));
                entity.setPosY(JsonHelpers.getInt(json, "posY"));
                entity.setShortestTravelTime(JsonHelpers.getInt(json, "shortestTravelTime"));
                entity.setSpyCount(JsonHelpers.getInt(json, "spyCount"));
                entity.setSpyState(JsonHelpers.getInt(json, "spyState"));
                entity.setTravelTime(JsonHelpers.getInt(json, "travelTime"));
                return entity;
            }
            case 10: {
                AllianceHomeEntity entity = new AllianceHomeEntity();
                entity.setHasSanctuaries(JsonHelpers.getBoolean(json, "hasSanctuaries"));
                // In this branch the setters keep the is prefix, e.g. isMyAlliance to
                // setIsMyAlliance, unlike cases 1 and 6.
                entity.setIsMyAlliance(JsonHelpers.getBoolean(json, "isMyAlliance"));
                entity.setIsMemberCandidate(JsonHelpers.getBoolean(json, "isMemberCandidate"));
                entity.setName(JsonHelpers.getString(json, "name"));
                entity.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
                entity.setCanInvite(JsonHelpers.getBoolean(json, "canInvite"));
                entity.setCanViewCandidates(JsonHelpers.getBoolean(json, "canViewCandidates"));
                entity.setHasActiveAllianceBoss(JsonHelpers.getBoolean(json, "hasActiveAllianceBoss"));
                entity.setHasAllianceBoss(JsonHelpers.getBoolean(json, "hasAllianceBoss"));
                entity.setHasElections(JsonHelpers.getBoolean(json, "hasElections"));
                entity.setHasHoldings(JsonHelpers.getBoolean(json, "hasHoldings"));
                return entity;
            }
            case 11: {
                // Only success is copied, the same one-flag shape as case 14.
                MarkAsReadEntity entity = new MarkAsReadEntity();
                entity.setSuccess(JsonHelpers.getBoolean(json, "success"));
                return entity;
            }
            case 12: {
                OnlineClaimedRewardEntity entity = new OnlineClaimedRewardEntity();
                // isSuccessfull feeds setSuccessfull, and the tostMessage key is read with the
                // spelling shown, so changing either string stops that value from being read.
                entity.setSuccessfull(JsonHelpers.getBoolean(json, "isSuccessfull"));
                entity.setTostMessage(JsonHelpers.getString(json, "tostMessage"));
                return entity;
            }
            case 13: {
                // Fifteen keys are read. militaryPoints and points are the only long values, while
                // allianceId stays int; the is-prefixed keys keep the prefix in their setters.
                DalnoToEntity entity = new DalnoToEntity();
                entity.setAvatarUrl(JsonHelpers.getString(json, "avatarUrl"));
                entity.setCanChangeAcceptanceState(JsonHelpers.getBoolean(json, "canChangeAcceptanceState"));
                entity.setCanJoinAlliance(JsonHelpers.getBoolean(json, "canJoinAlliance"));
                entity.setDescription(JsonHelpers.getString(json, "description"));
                entity.setIsDescriptionReported(JsonHelpers.getBoolean(json, "isDescriptionReported"));
                entity.setHasAvatar(JsonHelpers.getBoolean(json, "hasAvatar"));
                entity.setHasRights(JsonHelpers.getBoolean(json, "hasRights"));
                entity.setIsAvatarBanned(JsonHelpers.getBoolean(json, "isAvatarBanned"));
                entity.setIsDescriptionBanned(JsonHelpers.getBoolean(json, "isDescriptionBanned"));
                entity.setMilitaryPoints(JsonHelpers.getLong(json, "militaryPoints"));
                entity.setName(JsonHelpers.getString(json, "name"));
                entity.setPoints(JsonHelpers.getLong(json, "points"));
                entity.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
                entity.setIsAllianceOpenForMembers(JsonHelpers.getBoolean(json, "isAllianceOpenForMembers"));
                entity.setIsAvatarReported(JsonHelpers.getBoolean(json, "isAvatarReported"));
                return entity;
            }
            case 14: {
                // Only success is read, as in case 11, but into a LoginForgotPasswordEntity.
                LoginForgotPasswordEntity entity = new LoginForgotPasswordEntity();
                entity.setSuccess(JsonHelpers.getBoolean(json, "success"));
                return entity;
            }
            case 15: {
                LoginRegistrationUserEntity entity = new LoginRegistrationUserEntity();
                // isUsed maps to setUsed, and success is read separately from the same object.
                entity.setUsed(JsonHelpers.getBoolean(json, "isUsed"));
                entity.setSuccess(JsonHelpers.getBoolean(json, "success"));
                return entity;
            }
            default:
                // Returned for any unknown selector without reading the JSON, so a wrong selector
                // yields an empty entity instead of an exception.
                return new MessageEntity();
        }
    }
}
