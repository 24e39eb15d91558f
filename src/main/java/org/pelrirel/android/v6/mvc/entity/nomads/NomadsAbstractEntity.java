/*
 * Common base for the nomads data holders: it holds registration state, contestant and lives
 * counts, a countdown, invasion flags, the realm number with its RealmData, and the next wave.
 * Subclasses add their own payload on top, while every shared field is set and read through final
 * accessors that they cannot override. RealmData bundles per-realm settings, reusing the language
 * and view config types from ChooseRealmEntity, and NextWave pairs a wave number with its own
 * countdown. The class is abstract, so these fields only exist inside a subclass instance.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;

public abstract class NomadsAbstractEntity extends BaseEntity {

	private boolean canRegister;
	private int contestants;
	private String start;
	/**
	 * This countdown is a separate value from NextWave.timeLeft; the two are set independently and
	 * nothing here keeps them in step.
	 */
	private int timeLeft;
	private String era;
	private String firstWave;
	private int lives;
	private NextWave nextWave;
	private int realm;
	private boolean isNomadsInvasionRealm;
	private boolean isNomadsInvasionStarted;
	private RealmData realmData;
	/**
	 * Protected, unlike the other fields, so subclasses can read or change the realm start date
	 * and time directly without going through the getters.
	 */
	protected String realmStartDate;
	protected String realmStartTime;

	public final void setNomadsInvasionRealm(boolean isNomadsInvasionRealm) {
		this.isNomadsInvasionRealm = isNomadsInvasionRealm;
	}

	public final void setNomadsInvasionStarted(boolean isNomadsInvasionStarted) {
		this.isNomadsInvasionStarted = isNomadsInvasionStarted;
	}

	public final void setRealm(int realm) {
		this.realm = realm;
	}

	/**
	 * Stores the reference as given; RealmData is mutable, so later setter calls on that object
	 * are visible through getRealmData.
	 */
	public final void setRealmData(RealmData realmData) {
		this.realmData = realmData;
	}

	public final void setRealmStartDate(String realmStartDate) {
		this.realmStartDate = realmStartDate;
	}

	public final void setRealmStartTime(String realmStartTime) {
		this.realmStartTime = realmStartTime;
	}

	public final int getTimeLeft() {
		return timeLeft;
	}

	public final void setStart(String start) {
		this.start = start;
	}

	public final boolean isCanRegister() {
		return canRegister;
	}

	public final int getContestants() {
		return contestants;
	}

	public final int getLives() {
		return lives;
	}

	/**
	 * Returns null when no next wave was set, so callers need a check before reading its number or
	 * countdown.
	 */
	public final NextWave getNextWave() {
		return nextWave;
	}

	public final int getRealm() {
		return realm;
	}

	public final RealmData getRealmData() {
		return realmData;
	}

	public final String getRealmStartDate() {
		return realmStartDate;
	}

	public final String getRealmStartTime() {
		return realmStartTime;
	}

	public final boolean isNomadsInvasionStarted() {
		return isNomadsInvasionStarted;
	}

	public final void setCanRegister(boolean canRegister) {
		this.canRegister = canRegister;
	}

	public final void setContestants(int contestants) {
		this.contestants = contestants;
	}

	public final void setTimeLeft(int timeLeft) {
		this.timeLeft = timeLeft;
	}

	public final void setEra(String era) {
		this.era = era;
	}

	public final void setFirstWave(String firstWave) {
		this.firstWave = firstWave;
	}

	public final void setLives(int lives) {
		this.lives = lives;
	}

	public final void setNextWave(NextWave nextWave) {
		this.nextWave = nextWave;
	}

	/**
	 * Per-realm settings: an id, a URL string, a rules id, and the language and view config types
	 * shared with ChooseRealmEntity; all are plain references stored without checks.
	 */
	public static class RealmData implements Serializable {

		private static final long serialVersionUID = 664474333362848544L;

		private int id;
		private String realmUrl;
		private ChooseRealmEntity.LanguageInfo languageInfo;
		private int rulesId;
		private ChooseRealmEntity.ViewConfig viewConfig;

		public final ChooseRealmEntity.LanguageInfo getLanguageInfo() {
			return languageInfo;
		}

		public final String getRealmUrl() {
			return realmUrl;
		}

		public final int getRulesId() {
			return rulesId;
		}

		public final ChooseRealmEntity.ViewConfig getViewConfig() {
			return viewConfig;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setLanguageInfo(ChooseRealmEntity.LanguageInfo languageInfo) {
			this.languageInfo = languageInfo;
		}

		public final void setRealmUrl(String realmUrl) {
			this.realmUrl = realmUrl;
		}

		public final int getId() {
			return id;
		}

		public final void setRulesId(int rulesId) {
			this.rulesId = rulesId;
		}

		public final void setViewConfig(ChooseRealmEntity.ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
		}
	}

	/**
	 * Pairs the wave number with its own countdown; both default to 0 when unset.
	 */
	public static class NextWave implements Serializable {

		private static final long serialVersionUID = 73018957733237629L;

		private int timeLeft;
		private int number;

		public final int getTimeLeft() {
			return timeLeft;
		}

		public final void setNumber(int number) {
			this.number = number;
		}

		public final int getNumber() {
			return number;
		}

		public final void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}
	}
}
