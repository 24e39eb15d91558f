/*
 * Builds one of thirteen unrelated entity types, chosen by the int passed to the constructor
 * rather than by the JSON content or the requested Type. Because entityType is final, each
 * instance produces a single type for its lifetime, so building different types needs separate
 * instances. Each case creates a fresh entity, copies a few named JSON fields into it and returns
 * it at once; any other code yields a bare MessageEntity.
 */
package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEditEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.ChangeLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;

public final class SwitchEntityDeserializer extends EntityDeserializer {
    // Selects which entity type this deserializer builds
    public final int entityType;

    /**
     * No range check is made here: a value outside 0 to 12 is accepted and only shows up later as
     * a MessageEntity result.
     */
    public SwitchEntityDeserializer(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        // typeOfT and context are ignored; only entityType picks the branch. For example, new
        // SwitchEntityDeserializer(3) returns an ExchangeEntity for any input object.
        switch (entityType) {
            case 0:
                // Code 0 builds a RallyPointEntity with ownership, name, distance, alliance data,
                // five permission flags and the member-candidate flag.
                RallyPointEntity rallyPointEntity = new RallyPointEntity();
                rallyPointEntity.setOwn(JsonHelpers.getBoolean(json, "isOwn"));
                rallyPointEntity.setName(JsonHelpers.getString(json, "name"));
                rallyPointEntity.setDistance(JsonHelpers.getInt(json, "distance"));
                rallyPointEntity.setAllianceName(JsonHelpers.getString(json, "allianceName"));
                rallyPointEntity.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
                rallyPointEntity.setCanAttack(JsonHelpers.getBoolean(json, "canAttack"));
                rallyPointEntity.setCanSpy(JsonHelpers.getBoolean(json, "canSpy"));
                rallyPointEntity.setCanDonate(JsonHelpers.getBoolean(json, "canDonate"));
                rallyPointEntity.setCanAddBookmark(JsonHelpers.getBoolean(json, "canAddBookmark"));
                rallyPointEntity.setCanDestroy(JsonHelpers.getBoolean(json, "canDestroy"));
                rallyPointEntity.setMemberCandidate(JsonHelpers.getBoolean(json, "isMemberCandidate"));
                return rallyPointEntity;
            case 1:
                // Code 1 builds a ConfirmEmailEntity; hoursIncome is read as an int beside the
                // email string and two flags.
                ConfirmEmailEntity confirmEmailEntity = new ConfirmEmailEntity();
                confirmEmailEntity.setEmail(JsonHelpers.getString(json, "email"));
                confirmEmailEntity.setConfirmed(JsonHelpers.getBoolean(json, "isConfirmed"));
                confirmEmailEntity.setHasChangeEmail(JsonHelpers.getBoolean(json, "hasChangeEmail"));
                confirmEmailEntity.setHoursIncome(JsonHelpers.getInt(json, "hoursIncome"));
                return confirmEmailEntity;
            case 2:
                // Code 2 builds a MyVassalEntity with id, name, distance, points and map
                // coordinates.
                MyVassalEntity myVassalEntity = new MyVassalEntity();
                myVassalEntity.setId(JsonHelpers.getInt(json, "id"));
                myVassalEntity.setName(JsonHelpers.getString(json, "name"));
                myVassalEntity.setDistance(JsonHelpers.getInt(json, "distance"));
                myVassalEntity.setPoints(JsonHelpers.getInt(json, "points"));
                myVassalEntity.setX(JsonHelpers.getInt(json, "x"));
                myVassalEntity.setY(JsonHelpers.getInt(json, "y"));
                return myVassalEntity;
            case 3:
                ExchangeEntity exchangeEntity = new ExchangeEntity();
                exchangeEntity.setSelling(JsonHelpers.getString(json, "selling"));
                // availableResource is the only field in this switch read with getLong;
                // commissionPercent stays an int.
                exchangeEntity.setAvailableResource(JsonHelpers.getLong(json, "availableResource"));
                exchangeEntity.setCommissionPercent(JsonHelpers.getInt(json, "commissionPercent"));
                return exchangeEntity;
            case 4:
                // Code 4 builds a PalaceHomeEntity from three boolean flags whose JSON keys match
                // the setter names.
                PalaceHomeEntity palaceHomeEntity = new PalaceHomeEntity();
                palaceHomeEntity.setInTutorial(JsonHelpers.getBoolean(json, "inTutorial"));
                palaceHomeEntity.setIsArchiveAvailable(JsonHelpers.getBoolean(json, "isArchiveAvailable"));
                palaceHomeEntity.setIsNobleTokensAvailable(JsonHelpers.getBoolean(json, "isNobleTokensAvailable"));
                return palaceHomeEntity;
            case 5:
                // Code 5 copies the inviter's identity, alliance, scores and an errorMessage
                // string into a single invitation entity.
                MessagesSystemBabysitInvitationEntity messagesSystemBabysitInvitationEntity = new MessagesSystemBabysitInvitationEntity();
                messagesSystemBabysitInvitationEntity.setUserName(JsonHelpers.getString(json, "userName"));
                messagesSystemBabysitInvitationEntity.setAvatarURL(JsonHelpers.getString(json, "avatarURL"));
                messagesSystemBabysitInvitationEntity.setAlliance(JsonHelpers.getString(json, "alliance"));
                messagesSystemBabysitInvitationEntity.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
                messagesSystemBabysitInvitationEntity.setUserId(JsonHelpers.getInt(json, "userId"));
                messagesSystemBabysitInvitationEntity.setHasPalace(JsonHelpers.getBoolean(json, "hasPalace"));
                messagesSystemBabysitInvitationEntity.setPoints(JsonHelpers.getInt(json, "points"));
                messagesSystemBabysitInvitationEntity.setMilitaryPoints(JsonHelpers.getInt(json, "militaryPoints"));
                messagesSystemBabysitInvitationEntity.setHonor(JsonHelpers.getInt(json, "honor"));
                messagesSystemBabysitInvitationEntity.setErrorMessage(JsonHelpers.getString(json, "errorMessage"));
                return messagesSystemBabysitInvitationEntity;
            case 6:
                // Code 6 builds a RetreatSpiesEntity from three int fields.
                RetreatSpiesEntity retreatSpiesEntity = new RetreatSpiesEntity();
                retreatSpiesEntity.setHoldingId(JsonHelpers.getInt(json, "holdingId"));
                retreatSpiesEntity.setReturningSpies(JsonHelpers.getInt(json, "returningSpies"));
                retreatSpiesEntity.setReturningIn(JsonHelpers.getInt(json, "returningIn"));
                return retreatSpiesEntity;
            case 7:
                QuestNavigationEntity questNavigationEntity = new QuestNavigationEntity();
                questNavigationEntity.setLocation(JsonHelpers.getInt(json, "location"));
                // The JSON keys "method" and "message" map to navMethod and navMessage, so key and
                // property names differ here.
                questNavigationEntity.setNavMethod(JsonHelpers.getInt(json, "method"));
                questNavigationEntity.setParam(JsonHelpers.getInt(json, "param"));
                questNavigationEntity.setType(JsonHelpers.getString(json, "type"));
                questNavigationEntity.setNavMessage(JsonHelpers.getString(json, "message"));
                return questNavigationEntity;
            case 8:
                // Code 8 builds a HelpHomeEntity from a URL string and two ask flags.
                HelpHomeEntity helpHomeEntity = new HelpHomeEntity();
                helpHomeEntity.setHowToPlayUrl(JsonHelpers.getString(json, "howToPlayUrl"));
                helpHomeEntity.setHasAskPlayer(JsonHelpers.getBoolean(json, "hasAskPlayer"));
                helpHomeEntity.setHasAskCM(JsonHelpers.getBoolean(json, "hasAskCM"));
                return helpHomeEntity;
            case 9:
                CreateAllianceEntity createAllianceEntity = new CreateAllianceEntity();
                // Codes 9 and 11 both read only a "success" flag but into different entity
                // classes, so swapping the codes would still parse yet return the wrong type.
                createAllianceEntity.setSuccess(JsonHelpers.getBoolean(json, "success"));
                return createAllianceEntity;
            case 10:
                DalnoToEditEntity dalnoToEditEntity = new DalnoToEditEntity();
                // Code 10 reads only a description string.
                dalnoToEditEntity.setDescription(JsonHelpers.getString(json, "description"));
                return dalnoToEditEntity;
            case 11:
                ChangeLanguageEntity changeLanguageEntity = new ChangeLanguageEntity();
                changeLanguageEntity.setSuccess(JsonHelpers.getBoolean(json, "success"));
                return changeLanguageEntity;
            case 12:
                LoginRegistrationPassEntity loginRegistrationPassEntity = new LoginRegistrationPassEntity();
                // Code 12 reads the JSON key "isValid" into setValid.
                loginRegistrationPassEntity.setValid(JsonHelpers.getBoolean(json, "isValid"));
                return loginRegistrationPassEntity;
            default:
                break;
        }
        // Reached for any entityType outside 0 to 12, including negatives; the MessageEntity is
        // returned without reading any field of json.
        return new MessageEntity();
    }
}
