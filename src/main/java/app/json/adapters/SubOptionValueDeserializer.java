/*
 * Builds one of thirteen entity types from a JSON object, chosen by the kind fixed when the
 * deserializer is made. Kinds 0 to 11 each have their own case, and any other value, such as 12 or
 * -1, falls to the login-registration email entity. Every case creates a fresh entity and copies
 * named keys into its setters through JsonHelpers, so one instance always produces the same type.
 * Callers choose the type by constructing the deserializer with the matching kind.
 */
package app.json.adapters;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapInfoEntity;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsHelpShiftEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialResponseEntity;

public final class SubOptionValueDeserializer extends EntityDeserializer {

	/**
	 * This is final, so the type an instance builds cannot change after construction. Nothing
	 * checks the range, so out-of-range values reach the default case. For example, kind 3 reads
	 * only success into a ChangePasswordEntity.
	 */
	public final int kind;

	public SubOptionValueDeserializer(int kind) {
		this.kind = kind;
	}

	@Override
	public final BaseEntity createEntity(JsonObject jo, Type t, JsonDeserializationContext context) {
		// kind selects which entity type this instance builds
		switch (kind) {
		// Kind 0: VacantionModEntity with availableDiamonds, diamondsCost and minimumHours as
		// ints, plus the canActivate flag.
		case 0:
			VacantionModEntity vacantionModEntity = new VacantionModEntity();
			vacantionModEntity.setAvailableDiamonds(getInt(jo,"availableDiamonds"));
			vacantionModEntity.setDiamondsCost(getInt(jo,"diamondsCost"));
			vacantionModEntity
					.setCanActivate(getBoolean(jo,"canActivate"));
			vacantionModEntity.setMinimumHours(getInt(jo,"minimumHours"));
			return vacantionModEntity;
		// Kind 1: three has-flags, plus the holding, terrain, modifier and special-resource ids
		// and the holding type, each read from the key of the same name.
		case 1:
			AnnexScreenDispatcherEntity entity = new AnnexScreenDispatcherEntity();
			entity.setHasTerrains(getBoolean(jo,"hasTerrains"));
			entity.setHasModifiers(getBoolean(jo,"hasModifiers"));
			entity.setHasHolding(getBoolean(jo,"hasHolding"));
			entity.setHoldingId(getInt(jo,"holdingId"));
			entity.setHoldingType(getInt(jo,"holdingType"));
			entity.setTerrainId(getInt(jo,"terrainId"));
			entity.setModifierId(getInt(jo,"modifierId"));
			entity.setSpecialResourceId(getInt(jo,"specialResourceId"));
			return entity;
		// Kind 2: destroyId and loosePoints are read as strings, not ints, alongside the
		// canDestroy flag and the destroyInfo text.
		case 2:
			DestroyRallyPointEntity destroyRallyPointEntity = new DestroyRallyPointEntity();
			destroyRallyPointEntity.setDestroyId(getString(jo, "destroyId"));
			destroyRallyPointEntity
					.setCanDestroy(getBoolean(jo, "canDestroy"));
			destroyRallyPointEntity.setLoosePoints(getString(jo,
					"loosePoints"));
			destroyRallyPointEntity
					.setDestroyInfo(getString(jo, "destroyInfo"));
			return destroyRallyPointEntity;
		// Kinds 3 and 7 build different entities from the same single success key.
		case 3:
			ChangePasswordEntity changePasswordEntity = new ChangePasswordEntity();
			changePasswordEntity.setSuccess(getBoolean(jo, "success"));
			return changePasswordEntity;
		// Kind 4: the JSON keys dormelixId and dormelixName feed setVassalId and setVassalName, so
		// here the key names differ from the setter names. Every other key matches its setter.
		case 4:
			AllyVassalEntity allyVassalEntity = new AllyVassalEntity();
			allyVassalEntity.setUserId(getInt(jo, "userId"));
			allyVassalEntity.setUserName(getString(jo, "userName"));
			allyVassalEntity.setVassalId(getInt(jo, "dormelixId"));
			allyVassalEntity.setVassalName(getString(jo, "dormelixName"));
			allyVassalEntity.setAllianceName(getString(jo, "allianceName"));
			allyVassalEntity.setAllianceId(getInt(jo, "allianceId"));
			allyVassalEntity.setDistance(getInt(jo, "distance"));
			allyVassalEntity.setPoints(getInt(jo, "points"));
			allyVassalEntity.setCanAddBookmark(getBoolean(jo,
					"canAddBookmark"));
			allyVassalEntity.setX(getInt(jo, "x"));
			allyVassalEntity.setY(getInt(jo, "y"));
			return allyVassalEntity;
		// Kind 5: title and text as strings, plus previousNoteId and nextNoteId as ints.
		case 5:
			NotebookEntity notebookEntity = new NotebookEntity();
			notebookEntity.setTitle(getString(jo, "title"));
			notebookEntity.setText(getString(jo, "text"));
			notebookEntity.setPreviousNoteId(getInt(jo, "previousNoteId"));
			notebookEntity.setNextNoteId(getInt(jo, "nextNoteId"));
			return notebookEntity;
		// Kind 6: the image key is stored through setImageUrl.
		case 6:
			ChristmasGiftEntity christmasGiftEntity = new ChristmasGiftEntity();
			christmasGiftEntity.setTitle(getString(jo, "title"));
			christmasGiftEntity.setDescription(getString(jo, "description"));
			christmasGiftEntity.setImageUrl(getString(jo, "image"));
			return christmasGiftEntity;
		case 7:
			RetreatAllSpiesEntity retreatAllSpiesEntity = new RetreatAllSpiesEntity();
			retreatAllSpiesEntity.setSuccess(getBoolean(jo, "success"));
			return retreatAllSpiesEntity;
		// Kind 8: only the description string.
		case 8:
			ScrapInfoEntity scrapInfoEntity = new ScrapInfoEntity();
			scrapInfoEntity.setDescription(getString(jo, "description"));
			return scrapInfoEntity;
		case 9:
			// This kind has no fields of its own; EntityDeserializer adds the messages and global
			// data (with the tutorial step) to it.
			return new TutorialResponseEntity();
		// Kind 10: all five user fields, userId included, are read as strings.
		case 10:
			ContactUsHelpShiftEntity contactUsEntity = new ContactUsHelpShiftEntity();
			contactUsEntity.setUserId(
					getString(jo, "userId"));
			contactUsEntity.setUserName(
					getString(jo, "userName"));
			contactUsEntity.setUserEmail(
					getString(jo, "userEmail"));
			contactUsEntity.setUserAuthToken(
					getString(jo, "userAuthToken"));
			contactUsEntity.setUserChatLang(
					getString(jo, "userChatLang"));
			return contactUsEntity;
		// Kind 11: id, members, points, militaryPoints and the current relation type as ints, with
		// name, avatar and confirmMessage as strings.
		case 11:
			SetStandingEntity setStandingEntity = new SetStandingEntity();
			setStandingEntity.setId(
					getInt(jo, "id"));
			setStandingEntity.setName(
					getString(jo, "name"));
			setStandingEntity.setAvatar(
					getString(jo, "avatar"));
			setStandingEntity.setMembers(
					getInt(jo, "members"));
			setStandingEntity.setPoints(
					getInt(jo, "points"));
			setStandingEntity.setMilitaryPoints(
					getInt(jo, "militaryPoints"));
			setStandingEntity.setCurrentDiplomaticRelationType(
					getInt(jo, "currentDiplomaticRelationType"));
			setStandingEntity.setConfirmMessage(
					getString(jo, "confirmMessage"));
			return setStandingEntity;

		// Reached by every kind outside 0 to 11. The isValid key feeds setValid, and termsOfUse
		// and privacyPolicy are read as strings.
		default: 
			LoginRegistrationEmailEntity loginRegistrationEmailEntity = new LoginRegistrationEmailEntity();
			loginRegistrationEmailEntity.setValid(getBoolean(jo, "isValid"));
			loginRegistrationEmailEntity
					.setTermsOfUse(getString(jo, "termsOfUse"));
			loginRegistrationEmailEntity.setPrivacyPolicy(getString(jo,
					"privacyPolicy"));
			return loginRegistrationEmailEntity;
		}
	}
}
