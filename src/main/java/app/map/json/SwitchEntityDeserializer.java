package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.talrador.TalraDorEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.DalnoToEditEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.ChangeLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.dormelix.MyDormelixEntity;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;

/**
 * One deserializer class for many small entities; the constructor's entityType picks which entity
 * createEntity builds.
 */
public final class SwitchEntityDeserializer extends EntityDeserializer {
    // Selects which entity type this deserializer builds
    public final int entityType;

    /**
     * Valid values are 0 to 12; any other value produces an empty MessageEntity rather than an
     * error.
     */
    public SwitchEntityDeserializer(int entityType) {
        this.entityType = entityType;
    }

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        switch (entityType) {
            // Each case reads only the keys of its own entity; keys for other entity types in the
            // JSON are ignored.
            case 0:
                RallyPointEntity rallyPointEntity = new RallyPointEntity();
                rallyPointEntity.E0(JsonHelpers.getBoolean(json, "isOwn"));
                rallyPointEntity.I0(JsonHelpers.getString(json, "name"));
                rallyPointEntity.D0(JsonHelpers.getInt(json, "distance"));
                rallyPointEntity.s0(JsonHelpers.getString(json, "allianceName"));
                rallyPointEntity.r0(JsonHelpers.getInt(json, "allianceId"));
                rallyPointEntity.v0(JsonHelpers.getBoolean(json, "canAttack"));
                rallyPointEntity.A0(JsonHelpers.getBoolean(json, "canSpy"));
                rallyPointEntity.y0(JsonHelpers.getBoolean(json, "canDonate"));
                rallyPointEntity.u0(JsonHelpers.getBoolean(json, "canAddBookmark"));
                rallyPointEntity.w0(JsonHelpers.getBoolean(json, "canDestroy"));
                rallyPointEntity.G0(JsonHelpers.getBoolean(json, "isMemberCandidate"));
                return rallyPointEntity;
            case 1:
                ConfirmEmailEntity confirmEmailEntity = new ConfirmEmailEntity();
                confirmEmailEntity.f0(JsonHelpers.getString(json, "email"));
                confirmEmailEntity.k0(JsonHelpers.getBoolean(json, "isConfirmed"));
                confirmEmailEntity.h0(JsonHelpers.getBoolean(json, "hasChangeEmail"));
                confirmEmailEntity.j0(JsonHelpers.getInt(json, "hoursIncome"));
                return confirmEmailEntity;
            case 2:
                MyDormelixEntity myDormelixEntity = new MyDormelixEntity();
                myDormelixEntity.Z(JsonHelpers.getInt(json, "id"));
                myDormelixEntity.a0(JsonHelpers.getString(json, "name"));
                myDormelixEntity.V(JsonHelpers.getInt(json, "distance"));
                myDormelixEntity.c0(JsonHelpers.getInt(json, "points"));
                myDormelixEntity.f0(JsonHelpers.getInt(json, "x"));
                myDormelixEntity.h0(JsonHelpers.getInt(json, "y"));
                return myDormelixEntity;
            case 3:
                ExchangeEntity exchangeEntity = new ExchangeEntity();
                exchangeEntity.h0(JsonHelpers.getString(json, "selling"));
                // "availableResource" is read as a long, unlike the other numeric fields here,
                // which are ints.
                exchangeEntity.c0(JsonHelpers.getLong(json, "availableResource"));
                exchangeEntity.f0(JsonHelpers.getInt(json, "commissionPercent"));
                return exchangeEntity;
            case 4:
                PalaceHomeEntity palaceHomeEntity = new PalaceHomeEntity();
                palaceHomeEntity.a0(JsonHelpers.getBoolean(json, "inTutorial"));
                palaceHomeEntity.c0(JsonHelpers.getBoolean(json, "isArchiveAvailable"));
                palaceHomeEntity.f0(JsonHelpers.getBoolean(json, "isNobleTokensAvailable"));
                return palaceHomeEntity;
            case 5:
                MessagesSystemBabysitInvitationEntity messagesSystemBabysitInvitationEntity = new MessagesSystemBabysitInvitationEntity();
                messagesSystemBabysitInvitationEntity.E0(JsonHelpers.getString(json, "userName"));
                messagesSystemBabysitInvitationEntity.s0(JsonHelpers.getString(json, "avatarURL"));
                messagesSystemBabysitInvitationEntity.o0(JsonHelpers.getString(json, "alliance"));
                messagesSystemBabysitInvitationEntity.r0(JsonHelpers.getInt(json, "allianceId"));
                messagesSystemBabysitInvitationEntity.D0(JsonHelpers.getInt(json, "userId"));
                messagesSystemBabysitInvitationEntity.v0(JsonHelpers.getBoolean(json, "hasPalace"));
                messagesSystemBabysitInvitationEntity.A0(JsonHelpers.getInt(json, "points"));
                messagesSystemBabysitInvitationEntity.y0(JsonHelpers.getInt(json, "militaryPoints"));
                messagesSystemBabysitInvitationEntity.w0(JsonHelpers.getInt(json, "honor"));
                messagesSystemBabysitInvitationEntity.u0(JsonHelpers.getString(json, "errorMessage"));
                return messagesSystemBabysitInvitationEntity;
            case 6:
                RetreatSpiesEntity retreatSpiesEntity = new RetreatSpiesEntity();
                retreatSpiesEntity.Z(JsonHelpers.getInt(json, "holdingId"));
                retreatSpiesEntity.c0(JsonHelpers.getInt(json, "returningSpies"));
                retreatSpiesEntity.a0(JsonHelpers.getInt(json, "returningIn"));
                return retreatSpiesEntity;
            case 7:
                QuestNavigationEntity questNavigationEntity = new QuestNavigationEntity();
                questNavigationEntity.f0(JsonHelpers.getInt(json, "location"));
                questNavigationEntity.j0(JsonHelpers.getInt(json, "method"));
                questNavigationEntity.k0(JsonHelpers.getInt(json, "param"));
                questNavigationEntity.o0(JsonHelpers.getString(json, "type"));
                questNavigationEntity.h0(JsonHelpers.getString(json, "message"));
                return questNavigationEntity;
            case 8:
                HelpHomeEntity helpHomeEntity = new HelpHomeEntity();
                helpHomeEntity.h0(JsonHelpers.getString(json, "howToPlayUrl"));
                helpHomeEntity.f0(JsonHelpers.getBoolean(json, "hasAskPlayer"));
                helpHomeEntity.c0(JsonHelpers.getBoolean(json, "hasAskCM"));
                return helpHomeEntity;
            case 9:
                TalraDorEntity talraDorEntity = new TalraDorEntity();
                talraDorEntity.Z(JsonHelpers.getBoolean(json, "success"));
                return talraDorEntity;
            case 10:
                DalnoToEditEntity dalnoToEditEntity = new DalnoToEditEntity();
                dalnoToEditEntity.V(JsonHelpers.getString(json, "description"));
                return dalnoToEditEntity;
            case 11:
                ChangeLanguageEntity changeLanguageEntity = new ChangeLanguageEntity();
                changeLanguageEntity.V(JsonHelpers.getBoolean(json, "success"));
                return changeLanguageEntity;
            case 12:
                LoginRegistrationPassEntity loginRegistrationPassEntity = new LoginRegistrationPassEntity();
                loginRegistrationPassEntity.Z(JsonHelpers.getBoolean(json, "isValid"));
                return loginRegistrationPassEntity;
            // Unknown entityType values fall through to the MessageEntity below, so a wrong
            // constructor argument fails silently with an empty entity.
            default:
                break;
        }
        return new MessageEntity();
    }
}
