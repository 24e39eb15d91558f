package org.pelrirel.android.v6.mvc.entity.chooseRealm;

import app.polls.state.PollStateHolder;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Data for the realm selection screen. It holds four separate realm lists, each with its own item
 * type, plus the auto-login flag and the GDPR actions. Any of these may be null if its setter was
 * never called.
 */
public class ChooseRealmEntity extends BaseEntity {

	/**
	 * Fixed UID, so a serialized instance stays readable while the field set is unchanged.
	 * Changing it makes older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1126296024647708888L;
	private boolean isAutoLoginDisabled;
	private boolean isRealmSelectionRequired;
	private GDPRActions gdprActions;
	/**
	 * The array getters return the stored arrays by reference, so edits made through a returned
	 * array change this entity.
	 */
	private NewRealmsItem[] newRealms;
	private PlayerRealmsItem[] playerRealms;
	private RealmsInMaintenanceItem[] realmsInMaintenance;
	private WatchedPlayersRealmsItem[] watchedPlayersRealms;

	/** The player has to pick a realm; false when the server leaves it out. */
	public boolean isRealmSelectionRequired() {
		return isRealmSelectionRequired;
	}

	public void setRealmSelectionRequired(boolean isRealmSelectionRequired) {
		this.isRealmSelectionRequired = isRealmSelectionRequired;
	}

	/**
	 * Follows the bean "is" form, matching setAutoLoginDisabled.
	 */
	public boolean isAutoLoginDisabled() {
		return isAutoLoginDisabled;
	}

	public GDPRActions getGdprActions() {
		return gdprActions;
	}

	public NewRealmsItem[] getNewRealms() {
		return newRealms;
	}

	public PlayerRealmsItem[] getPlayerRealms() {
		return playerRealms;
	}

	public RealmsInMaintenanceItem[] getRealmsInMaintenance() {
		return realmsInMaintenance;
	}

	public WatchedPlayersRealmsItem[] getWatchedPlayersRealms() {
		return watchedPlayersRealms;
	}

	/**
	 * @param isAutoLoginDisabled
	 *            the isAutoLoginDisabled to set
	 */
	public void setAutoLoginDisabled(boolean isAutoLoginDisabled) {
		this.isAutoLoginDisabled = isAutoLoginDisabled;
	}

	/**
	 * @param gdprActions
	 *            the gdprActions to set
	 */
	public void setGdprActions(GDPRActions gdprActions) {
		this.gdprActions = gdprActions;
	}

	/**
	 * @param newRealms
	 *            the newRealms to set
	 */
	public void setNewRealms(NewRealmsItem[] newRealms) {
		this.newRealms = newRealms;
	}

	/**
	 * @param playerRealms
	 *            the playerRealms to set
	 */
	public void setPlayerRealms(PlayerRealmsItem[] playerRealms) {
		this.playerRealms = playerRealms;
	}

	/**
	 * @param realmsInMaintenance
	 *            the realmsInMaintenance to set
	 */
	public void setRealmsInMaintenance(
			RealmsInMaintenanceItem[] realmsInMaintenance) {
		this.realmsInMaintenance = realmsInMaintenance;
	}

	/**
	 * @param watchedPlayersRealms
	 *            the watchedPlayersRealms to set
	 */
	public void setWatchedPlayersRealms(
			WatchedPlayersRealmsItem[] watchedPlayersRealms) {
		this.watchedPlayersRealms = watchedPlayersRealms;
	}

	/**
	 * Per-realm display settings, one int per feature. This class has setters only, so nothing
	 * here reads the values back.
	 */
	public static class ViewConfig implements Serializable {

		private static final long serialVersionUID = -8068071896368013007L;
		private int animationView;
		private int developments;
		private int globalMap;
		private int peopleFaces;
		private int quests;
		private int tutorial;
		private int units;
		private int village;

		/**
		 * @param animationView
		 *            the animationView to set
		 */
		public void setAnimationView(final int animationView) {
			this.animationView = animationView;
		}

		/**
		 * @param developments
		 *            the developments to set
		 */
		public void setDevelopments(final int developments) {
			this.developments = developments;
		}

		/**
		 * @param globalMap
		 *            the globalMap to set
		 */
		public void setGlobalMap(final int globalMap) {
			this.globalMap = globalMap;
		}

		/**
		 * @param peopleFaces
		 *            the peopleFaces to set
		 */
		public void setPeopleFaces(final int peopleFaces) {
			this.peopleFaces = peopleFaces;
		}

		/**
		 * @param quests
		 *            the quests to set
		 */
		public void setQuests(final int quests) {
			this.quests = quests;
		}

		/**
		 * @param tutorial
		 *            the tutorial to set
		 */
		public void setTutorial(final int tutorial) {
			this.tutorial = tutorial;
		}

		/**
		 * @param units
		 *            the units to set
		 */
		public void setUnits(final int units) {
			this.units = units;
		}

		/**
		 * @param village
		 *            the village to set
		 */
		public void setVillage(final int village) {
			this.village = village;
		}

	}

	/**
	 * Language data for the realm list items. Distinct from CalendarEntity.LanguageInfo: version
	 * is an int here, and the class has no version getter.
	 */
	public static class LanguageInfo implements Serializable {

		private static final long serialVersionUID = 3014844564158151823L;
		private String code;
		private int version;

		/**
		 * @return the code
		 */
		public String getCode() {
			return code;
		}

		/**
		 * @param code
		 *            the code to set
		 */
		public void setCode(final String code) {
			this.code = code;
		}

		/**
		 * @param version
		 *            the version to set
		 */
		public void setVersion(final int version) {
			this.version = version;
		}

	}

	/**
	 * GDPR-related account actions shown with the realm list.
	 */
	public static class GDPRActions implements Serializable {
		private static final long serialVersionUID = -4172982052906410469L;
		/**
		 * A long, so large values do not overflow an int. No unit is fixed here.
		 */
		private long deleteAfter;
		/**
		 * Kept as text exactly as given to the setter.
		 */
		private String termsOfUse;

		private boolean hasToSendEmail;

		public long getDeleteAfter() {
			return deleteAfter;
		}

		public String getTermsOfUse() {
			return termsOfUse;
		}

		/**
		 * Named hasToSendEmail rather than isHasToSendEmail, so bean-style reflection does not
		 * treat it as a property getter.
		 */
		public boolean hasToSendEmail() {
			return hasToSendEmail;
		}

		/**
		 * @param deleteAfter
		 *            the deleteAfter to set
		 */
		public void setDeleteAfter(final long deleteAfter) {
			this.deleteAfter = deleteAfter;
		}

		/**
		 * @param hasToSendEmail
		 *            the hasToSendEmail to set
		 */
		public void setHasToSendEmail(final boolean hasToSendEmail) {
			this.hasToSendEmail = hasToSendEmail;
		}

		/**
		 * @param termsOfUse
		 *            the termsOfUse to set
		 */
		public void setTermsOfUse(final String termsOfUse) {
			this.termsOfUse = termsOfUse;
		}

	}

	/**
	 * A realm of a watched player. Beyond the fields of a player's own realm entry, it adds
	 * playerId, userId and userName. The PollStateHolder methods below each return one stored
	 * field as it stands, with no further logic.
	 */
	public static class WatchedPlayersRealmsItem implements Serializable,
	PollStateHolder {

		/**
		 * Fixed UID, so a serialized instance stays readable while the field set is unchanged.
		 * Changing it makes older serialized forms fail to deserialize.
		 */
		private static final long serialVersionUID = -8026480677722450751L;

		private int id;
		private String name;

		private boolean isLegacyRealm;
		private LanguageInfo languageInfo;

		private boolean isRealmEnded;
		private boolean hasAvatar;

		private boolean isBlocked;

		private String avatarUrl;

		private boolean isBanned;

		private boolean isAvatarBlocked;

		private boolean isInVacationMode;
		private boolean isSilenced;

		/**
		 * Kept as text, with no getter in this class; PlayerRealmsItem exposes the same field
		 * through getLastLogin.
		 */
		private String lastLogin;
		private String loginUrl;
		private int rulesId;
		private int playerId;
		/**
		 * Speed is a String here and in the other list items, but an int in CalendarEntity, so the
		 * two forms need converting when compared.
		 */
		private String speed;
		private int userId;
		private String userName;
		private ViewConfig viewConfig;
		private boolean isNewRealm;
		
		/**
         * @param isBanned the isBanned to set
         */
        public void setBanned(final boolean isBanned) {
	        this.isBanned = isBanned;
        }

		/**
         * @param isBlocked the isBlocked to set
         */
        public void setBlocked(final boolean isBlocked) {
	        this.isBlocked = isBlocked;
        }

		/**
         * @param isInVacationMode the isInVacationMode to set
         */
        public void setInVacationMode(final boolean isInVacationMode) {
	        this.isInVacationMode = isInVacationMode;
        }

		/**
         * @param isLegacyRealm the isLegacyRealm to set
         */
        public void setLegacyRealm(final boolean isLegacyRealm) {
	        this.isLegacyRealm = isLegacyRealm;
        }

		/**
         * @param isRealmEnded the isRealmEnded to set
         */
        public void setRealmEnded(final boolean isRealmEnded) {
	        this.isRealmEnded = isRealmEnded;
        }

		/**
         * @param isSilenced the isSilenced to set
         */
        public void setSilenced(final boolean isSilenced) {
	        this.isSilenced = isSilenced;
        }

		/**
         * @param languageInfo the languageInfo to set
         */
        public void setLanguageInfo(final LanguageInfo languageInfo) {
	        this.languageInfo = languageInfo;
        }

		/**
         * @param lastLogin the lastLogin to set
         */
        public void setLastLogin(final String lastLogin) {
	        this.lastLogin = lastLogin;
        }

		/**
         * @param loginUrl the loginUrl to set
         */
        public void setLoginUrl(final String loginUrl) {
	        this.loginUrl = loginUrl;
        }

		/**
         * @param name the name to set
         */
        public void setName(final String name) {
	        this.name = name;
        }

		/**
         * @param isNewRealm the isNewRealm to set
         */
        public void setNewRealm(final boolean isNewRealm) {
	        this.isNewRealm = isNewRealm;
        }

		/**
         * @param playerId the playerId to set
         */
        public void setPlayerId(final int playerId) {
	        this.playerId = playerId;
        }

		/**
         * @param rulesId the rulesId to set
         */
        public void setRulesId(final int rulesId) {
	        this.rulesId = rulesId;
        }

		/**
         * @param speed the speed to set
         */
        public void setSpeed(final String speed) {
	        this.speed = speed;
        }

		/**
         * @param userId the userId to set
         */
        public void setUserId(final int userId) {
	        this.userId = userId;
        }

		/**
         * @param userName the userName to set
         */
        public void setUserName(final String userName) {
	        this.userName = userName;
        }

		/**
         * @param viewConfig the viewConfig to set
         */
        public void setViewConfig(final ViewConfig viewConfig) {
	        this.viewConfig = viewConfig;
        }

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public boolean isLegacyRealm() {
			return isLegacyRealm;
		}

		public boolean isRealmEnded() {
			return isRealmEnded;
		}

		@Override
		public boolean isAvailable() {
			return isInVacationMode;
		}

		@Override
		public boolean isSelectable() {
			return isBlocked;
		}

		public LanguageInfo getLanguageInfo() {
			return languageInfo;
		}

		public String getLoginUrl() {
			return loginUrl;
		}

		public int getRulesId() {
			return rulesId;
		}

		/**
		 * @return the playerId
		 */
		public int getPlayerId() {
			return playerId;
		}

		/**
		 * @return the speed
		 */
		public String getSpeed() {
			return speed;
		}

		/**
		 * @return the userId
		 */
		public int getUserId() {
			return userId;
		}

		/**
		 * @return the userName
		 */
		public String getUserName() {
			return userName;
		}

		@Override
		public boolean isVisible() {
			return hasAvatar;
		}

		@Override
		public String getTitle() {
			return avatarUrl;
		}

		@Override
		public boolean isEditable() {
			return isSilenced;
		}

		@Override
		public boolean isClosed() {
			return isBanned;
		}

		@Override
		public boolean isLoading() {
			return isAvatarBlocked;
		}

		public ViewConfig getViewConfig() {
			return viewConfig;
		}

		public boolean isNewRealm() {
			return isNewRealm;
		}

		/**
		 * @param avatarUrl
		 *            the avatarUrl to set
		 */
		public void setAvatarUrl(final String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		/**
		 * @param hasAvatar
		 *            the hasAvatar to set
		 */
		public void setHasAvatar(final boolean hasAvatar) {
			this.hasAvatar = hasAvatar;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public void setId(final int id) {
			this.id = id;
		}

		/**
		 * @param isAvatarBlocked
		 *            the isAvatarBlocked to set
		 */
		public void setAvatarBlocked(final boolean isAvatarBlocked) {
			this.isAvatarBlocked = isAvatarBlocked;
		}
	}

	/**
	 * A realm currently in maintenance. It carries a restart date instead of a start date, and has
	 * getters only for dateRestarted, speed and name.
	 */
	public static class RealmsInMaintenanceItem implements Serializable {

		private static final long serialVersionUID = -9186864521181542397L;

		/**
		 * Kept as text, not parsed.
		 */
		private String dateRestarted;
		private int id;
		private boolean isLegacyRealm;
		private LanguageInfo languageInfo;
		private String loginUrl;
		private String name;
		private boolean isNewRealm;
		private int rulesId;
		private String speed;

		/**
		 * @return the dateRestarted
		 */
		public String getDateRestarted() {
			return dateRestarted;
		}

		/**
		 * @return the speed
		 */
		public String getSpeed() {
			return speed;
		}

		/**
		 * @param dateRestarted
		 *            the dateRestarted to set
		 */
		public void setDateRestarted(final String dateRestarted) {
			this.dateRestarted = dateRestarted;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public void setId(final int id) {
			this.id = id;
		}

		/**
		 * @param isLegacyRealm
		 *            the isLegacyRealm to set
		 */
		public void setLegacyRealm(final boolean isLegacyRealm) {
			this.isLegacyRealm = isLegacyRealm;
		}

		/**
		 * @param languageInfo
		 *            the languageInfo to set
		 */
		public void setLanguageInfo(final LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		/**
		 * @param loginUrl
		 *            the loginUrl to set
		 */
		public void setLoginUrl(final String loginUrl) {
			this.loginUrl = loginUrl;
		}
		public String getName() {
			return name;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(final String name) {
			this.name = name;
		}

		/**
		 * @param isNewRealm
		 *            the isNewRealm to set
		 */
		public void setNewRealm(final boolean isNewRealm) {
			this.isNewRealm = isNewRealm;
		}

		/**
		 * @param rulesId
		 *            the rulesId to set
		 */
		public void setRulesId(final int rulesId) {
			this.rulesId = rulesId;
		}

		/**
		 * @param speed
		 *            the speed to set
		 */
		public void setSpeed(final String speed) {
			this.speed = speed;
		}
	}

	/**
	 * A newly opened realm offered for joining. It has no player-specific flags such as banned,
	 * blocked or vacation state.
	 */
	public static class NewRealmsItem implements Serializable {

		private static final long serialVersionUID = 775285669295611543L;

		private boolean isLegacyRealm;
		private String loginUrl;
		private boolean isNewRealm;
		private int id;
		private String speed;
		/**
		 * Kept as text, not parsed.
		 */
		private String dateStarted;
		private String name;
		private int rulesId;
		private LanguageInfo languageInfo;
		private ViewConfig viewConfig;

		/**
		 * @return the dateStarted
		 */
		public String getDateStarted() {
			return dateStarted;
		}

		/**
		 * @return the isLegacyRealm
		 */
		public boolean isLegacyRealm() {
			return isLegacyRealm;
		}

		/**
		 * @return the loginUrl
		 */
		public String getLoginUrl() {
			return loginUrl;
		}

		/**
		 * @return the rulesId
		 */
		public int getRulesId() {
			return rulesId;
		}

		public String getSpeed() {
			return speed;
		}

		public ViewConfig getViewConfig() {
			return viewConfig;
		}

		/**
		 * @return the isNewRealm
		 */
		public boolean isNewRealm() {
			return isNewRealm;
		}

		/**
		 * @return the id
		 */
		public int getId() {
			return id;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param dateStarted
		 *            the dateStarted to set
		 */
		public void setDateStarted(final String dateStarted) {
			this.dateStarted = dateStarted;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public void setId(final int id) {
			this.id = id;
		}

		/**
		 * @param isLegacyRealm
		 *            the isLegacyRealm to set
		 */
		public void setLegacyRealm(final boolean isLegacyRealm) {
			this.isLegacyRealm = isLegacyRealm;
		}

		/**
		 * @param languageInfo
		 *            the languageInfo to set
		 */
		public void setLanguageInfo(final LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		/**
		 * @param loginUrl
		 *            the loginUrl to set
		 */
		public void setLoginUrl(final String loginUrl) {
			this.loginUrl = loginUrl;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(final String name) {
			this.name = name;
		}

		/**
		 * @param isNewRealm
		 *            the isNewRealm to set
		 */
		public void setNewRealm(final boolean isNewRealm) {
			this.isNewRealm = isNewRealm;
		}

		/**
		 * @param rulesId
		 *            the rulesId to set
		 */
		public void setRulesId(final int rulesId) {
			this.rulesId = rulesId;
		}

		/**
		 * @param speed
		 *            the speed to set
		 */
		public void setSpeed(final String speed) {
			this.speed = speed;
		}

		/**
		 * @param viewConfig
		 *            the viewConfig to set
		 */
		public void setViewConfig(final ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
		}
	}

	/**
	 * The player's own realm entry. It has the same fields as WatchedPlayersRealmsItem minus the
	 * player and user identity fields. The PollStateHolder methods below each return one stored
	 * field as it stands.
	 */
	public static class PlayerRealmsItem implements Serializable,
	PollStateHolder {

		/**
		 * Fixed UID, so a serialized instance stays readable while the field set is unchanged.
		 * Changing it makes older serialized forms fail to deserialize.
		 */
		private static final long serialVersionUID = 4568987252181963087L;

		private int id;
		private String name;

		private boolean isLegacyRealm;
		private LanguageInfo languageInfo;

		private boolean isRealmEnded;
		private boolean hasAvatar;

		private boolean isBlocked;

		private String avatarUrl;

		private boolean isBanned;

		private boolean isAvatarBlocked;

		private boolean isInVacationMode;
		private boolean isSilenced;

		private String lastLogin;
		private String loginUrl;
		private int rulesId;
		/**
		 * Speed is held as a String, matching the other list items, not as an int.
		 */
		private String speed;
		private ViewConfig viewConfig;
		private boolean isNewRealm;
		
		/**
         * @param isBlocked the isBlocked to set
         */
        public void setBlocked(final boolean isBlocked) {
	        this.isBlocked = isBlocked;
        }

		/**
         * @param isInVacationMode the isInVacationMode to set
         */
        public void setInVacationMode(final boolean isInVacationMode) {
	        this.isInVacationMode = isInVacationMode;
        }

		/**
         * @param isLegacyRealm the isLegacyRealm to set
         */
        public void setLegacyRealm(final boolean isLegacyRealm) {
	        this.isLegacyRealm = isLegacyRealm;
        }

		/**
         * @param isRealmEnded the isRealmEnded to set
         */
        public void setRealmEnded(final boolean isRealmEnded) {
	        this.isRealmEnded = isRealmEnded;
        }

		/**
         * @param isSilenced the isSilenced to set
         */
        public void setSilenced(final boolean isSilenced) {
	        this.isSilenced = isSilenced;
        }

		/**
         * @param languageInfo the languageInfo to set
         */
        public void setLanguageInfo(final LanguageInfo languageInfo) {
	        this.languageInfo = languageInfo;
        }

		/**
         * @param lastLogin the lastLogin to set
         */
        public void setLastLogin(final String lastLogin) {
	        this.lastLogin = lastLogin;
        }

		/**
         * @param loginUrl the loginUrl to set
         */
        public void setLoginUrl(final String loginUrl) {
	        this.loginUrl = loginUrl;
        }

		/**
         * @param name the name to set
         */
        public void setName(final String name) {
	        this.name = name;
        }

		/**
         * @param isNewRealm the isNewRealm to set
         */
        public void setNewRealm(final boolean isNewRealm) {
	        this.isNewRealm = isNewRealm;
        }

		/**
         * @param rulesId the rulesId to set
         */
        public void setRulesId(final int rulesId) {
	        this.rulesId = rulesId;
        }

		/**
         * @param speed the speed to set
         */
        public void setSpeed(final String speed) {
	        this.speed = speed;
        }

		/**
         * @param viewConfig the viewConfig to set
         */
        public void setViewConfig(final ViewConfig viewConfig) {
	        this.viewConfig = viewConfig;
        }

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public boolean isLegacyRealm() {
			return isLegacyRealm;
		}

		public boolean isRealmEnded() {
			return isRealmEnded;
		}

		@Override
		public boolean isAvailable() {
			return isInVacationMode;
		}

		@Override
		public boolean isSelectable() {
			return isBlocked;
		}

		public LanguageInfo getLanguageInfo() {
			return languageInfo;
		}

		public String getLastLogin() {
			return lastLogin;
		}

		public String getLoginUrl() {
			return loginUrl;
		}

		public int getRulesId() {
			return rulesId;
		}

		/**
		 * @return the speed
		 */
		public String getSpeed() {
			return speed;
		}

		@Override
		public boolean isVisible() {
			return hasAvatar;
		}

		@Override
		public String getTitle() {
			return avatarUrl;
		}

		@Override
		public boolean isEditable() {
			return isSilenced;
		}

		@Override
		public boolean isClosed() {
			return isBanned;
		}

		@Override
		public boolean isLoading() {
			return isAvatarBlocked;
		}

		public ViewConfig getViewConfig() {
			return viewConfig;
		}

		public boolean isNewRealm() {
			return isNewRealm;
		}

		/**
		 * @param avatarUrl
		 *            the avatarUrl to set
		 */
		public void setAvatarUrl(final String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		/**
		 * @param hasAvatar
		 *            the hasAvatar to set
		 */
		public void setHasAvatar(final boolean hasAvatar) {
			this.hasAvatar = hasAvatar;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		public void setId(final int id) {
			this.id = id;
		}

		/**
		 * @param isAvatarBlocked
		 *            the isAvatarBlocked to set
		 */
		public void setAvatarBlocked(final boolean isAvatarBlocked) {
			this.isAvatarBlocked = isAvatarBlocked;
		}

		/**
		 * @param isBanned
		 *            the isBanned to set
		 */
		public void setBanned(final boolean isBanned) {
			this.isBanned = isBanned;
		}
	}

}
