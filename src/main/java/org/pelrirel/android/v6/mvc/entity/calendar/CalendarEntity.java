/*
 * Holds one calendar entry as plain fields: limits, a name, an end date, an era number, a speed
 * and two arrays of Realm entries. It also nests the Realm and LanguageInfo value types. Every
 * member is a bare getter or setter, so nothing is validated, parsed or derived here, and whatever
 * fills the object decides every value. Realm takes its view settings from
 * ChooseRealmEntity.ViewConfig, which ties this entity to the realm-selection data. Fields that
 * are never set keep Java defaults: null for strings and arrays, 0 for numbers and false for
 * flags.
 */
package org.pelrirel.android.v6.mvc.entity.calendar;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public class CalendarEntity extends BaseEntity {

	private static final long serialVersionUID = -6593858849379251544L;
	private int maxInstantConstruction;
	private int maxInstantResearch;
	private String name;
	private int allianceLoyaltyStatusTimeCoeff;
	/**
	 * The end date stays a raw String, and no format is checked or parsed in this class.
	 */
	private String endDate;
	private int eraNum;
	private boolean isEndless;
	private boolean isPlannedEnd;
	private long remainingTime;
	private int speed;
	/**
	 * Both realm arrays are stored by reference as given, so editing an element of the returned
	 * array changes what this entity holds.
	 */
	private Realm[] latestRealms;
	private Realm[] upcomingRealms;

	public int getAllianceLoyaltyStatusTimeCoeff() {
		return allianceLoyaltyStatusTimeCoeff;
	}


	public String getEndDate() {
		return endDate;
	}

	public int getEraNum() {
		return eraNum;
	}


	/**
	 * Returns null until setLatestRealms has been called, so callers iterating it must check for
	 * null first.
	 */
	public Realm[] getLatestRealms() {
		return latestRealms;
	}

	public int getMaxInstantConstruction() {
		return maxInstantConstruction;
	}

	public String getName() {
		return name;
	}

	public int getMaxInstantResearch() {
		return maxInstantResearch;
	}

	public long getRemainingTime() {
		return remainingTime;
	}

	public int getSpeed() {
		return speed;
	}

	/**
	 * Like getLatestRealms, this hands back the exact array passed to setUpcomingRealms, not a
	 * copy.
	 */
	public Realm[] getUpcomingRealms() {
		return upcomingRealms;
	}


	public boolean isEndless() {
		return isEndless;
	}
	public void setAllianceLoyaltyStatusTimeCoeff(int allianceLoyaltyStatusTimeCoeff) {
		this.allianceLoyaltyStatusTimeCoeff = allianceLoyaltyStatusTimeCoeff;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setEndless(boolean isEndless) {
		this.isEndless = isEndless;
	}

	public void setEraNum(int eraNum) {
		this.eraNum = eraNum;
	}

	public void setLatestRealms(Realm[] latestRealms) {
		this.latestRealms = latestRealms;
	}

	public void setMaxInstantConstruction(int maxInstantConstruction) {
		this.maxInstantConstruction = maxInstantConstruction;
	}

	public void setMaxInstantResearch(int maxInstantResearch) {
		this.maxInstantResearch = maxInstantResearch;
	}



	public void setName(String name) {
		this.name = name;
	}
	public void setPlannedEnd(boolean isPlannedEnd) {
		this.isPlannedEnd = isPlannedEnd;
	}

	public void setRemainingTime(long remainingTime) {
		this.remainingTime = remainingTime;
	}


	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setUpcomingRealms(Realm[] upcomingRealms) {
		this.upcomingRealms = upcomingRealms;
	}

	/**
	 * One element of latestRealms or upcomingRealms. It implements Serializable itself, so its
	 * nested LanguageInfo and ViewConfig objects are written along with it.
	 */
	public static class Realm implements Serializable {

		/**
		 * Java serialization checks this value when reading, so changing it makes Realm data
		 * written under the old value fail to deserialize.
		 */
		private static final long serialVersionUID = -7509964961592789219L;
		private String realmUrl;
		private int rulesId;
		private int speed;
		private String startData;

		private boolean isNewRealm;

		private String ioVersion;
		/**
		 * This resolves to CalendarEntity.LanguageInfo, whose version is a long, not to
		 * ChooseRealmEntity.LanguageInfo, whose version is an int. A value of one type cannot be
		 * assigned here as the other.
		 */
		private LanguageInfo languageInfo;
		private int nomer;
		private boolean hasReg;
		private boolean isInVacationMode;
		private String name;
		/**
		 * The field holds ChooseRealmEntity's nested ViewConfig, so changes to that class's fields
		 * alter what a serialized Realm contains.
		 */
		private ChooseRealmEntity.ViewConfig viewConfig;
		private String endDate;
		private long openedTime;
		/**
		 * Kept as a raw long next to openedTime, with no conversion or unit handling in this
		 * class.
		 */
		private long upcomingTime;

		public long getUpcomingTime() {
			return upcomingTime;
		}

		/**
         * @param upcomingTime the upcomingTime to set
         */
        public void setUpcomingTime(long upcomingTime) {
	        this.upcomingTime = upcomingTime;
        }

		public String getEndDate() {
			return endDate;
		}

		/**
		 * @param viewConfig
		 *            the viewConfig to set
		 */
		public void setViewConfig(ChooseRealmEntity.ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
		}

		/**
		 * @return the viewConfig
		 */
		public ChooseRealmEntity.ViewConfig getViewConfig() {
			return viewConfig;
		}

		/**
		 * @return the languageInfo
		 */
		public LanguageInfo getLanguageInfo() {
			return languageInfo;
		}

		/**
		 * @return the nomer
		 */
		public int getNomer() {
			return nomer;
		}

		/**
		 * @return the openedTime
		 */
		public long getOpenedTime() {
			return openedTime;
		}

		/**
		 * @return the realmUrl
		 */
		public String getRealmUrl() {
			return realmUrl;
		}

		/**
		 * @return the rulesId
		 */
		public int getRulesId() {
			return rulesId;
		}

		public String getStartData() {
			return startData;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @return the hasReg
		 */
		public boolean hasReg() {
			// The accessor reads the flag directly, without a get or is prefix, and pairs with
			// setHasReg below.
			return hasReg;
		}

		/**
		 * @return the isInVacationMode
		 */
		public boolean isInVacationMode() {
			return isInVacationMode;
		}

		public boolean isNewRealm() {
			return isNewRealm;
		}

		/**
		 * @param endDate
		 *            the endDate to set
		 */
		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		/**
		 * @param hasReg
		 *            the hasReg to set
		 */
		public void setHasReg(boolean hasReg) {
			this.hasReg = hasReg;
		}

		/**
		 * @param isInVacationMode
		 *            the isInVacationMode to set
		 */
		public void setInVacationMode(boolean isInVacationMode) {
			this.isInVacationMode = isInVacationMode;
		}

		public void setIoVersion(String ioVersion) {
			this.ioVersion = ioVersion;
		}

		/**
		 * @param languageInfo
		 *            the languageInfo to set
		 */
		public void setLanguageInfo(LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		/**
		 * @param name
		 *            the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		public void setNewRealm(boolean isNewRealm) {
			this.isNewRealm = isNewRealm;
		}

		/**
		 * @param nomer
		 *            the nomer to set
		 */
		public void setNomer(int nomer) {
			this.nomer = nomer;
		}

		/**
		 * @param openedTime
		 *            the openedTime to set
		 */
		public void setOpenedTime(long openedTime) {
			this.openedTime = openedTime;
		}

		/**
		 * @param realmUrl
		 *            the realmUrl to set
		 */
		public void setRealmUrl(String realmUrl) {
			this.realmUrl = realmUrl;
		}

		/**
		 * @param rulesId
		 *            the rulesId to set
		 */
		public void setRulesId(int rulesId) {
			this.rulesId = rulesId;
		}

		/**
         * @param speed the speed to set
         */
        public void setSpeed(int speed) {
	        this.speed = speed;
        }

		public void setStartData(String startData) {
			this.startData = startData;
		}

	}

	/**
	 * Code and version pair for Realm.languageInfo. It is Serializable on its own so that a Realm
	 * can be serialized with it.
	 */
	public static class LanguageInfo implements Serializable {

		private static final long serialVersionUID = 2990472471513176725L;
		private String code;
		private long version;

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
		public void setCode(String code) {
			this.code = code;
		}

		/**
		 * @param version
		 *            the version to set
		 */
		public void setVersion(long version) {
			this.version = version;
		}

	}

}
