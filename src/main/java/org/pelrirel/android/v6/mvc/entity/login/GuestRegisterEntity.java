/*
 * Holds a success flag, a new-realm flag, an array of download items with their total size, a
 * rules id, a realm language string, a registered user name and a view config. Each is set and
 * read through a plain accessor that neither checks nor copies, so arrays and objects come back
 * exactly as stored, or null if never set.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class GuestRegisterEntity extends BaseEntity {

	private boolean isNewRealm;
	private boolean success;
	private VillageEntity.DownloadItem[] downloads;
	private int rulesId;
	/**
	 * A long, so totals above Integer.MAX_VALUE fit; nothing ties it to the downloads array, so
	 * callers set both together.
	 */
	private long totalSize;
	private String realmLanguage;
	private String registeredUserName;

	private ChooseRealmEntity.ViewConfig viewConfig;

	public final void setViewConfig(ChooseRealmEntity.ViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}

	public final VillageEntity.DownloadItem[] getDownloads() {
		return downloads;
	}

	public final String getRealmLanguage() {
		return realmLanguage;
	}

	public final String getRegisteredUserName() {
		return registeredUserName;
	}

	public final int getRulesId() {
		return rulesId;
	}

	public final long getTotalSize() {
		return totalSize;
	}

	public final ChooseRealmEntity.ViewConfig getViewConfig() {
		return viewConfig;
	}

	public final boolean isNewRealm() {
		return isNewRealm;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final void setDownloads(VillageEntity.DownloadItem[] downloads) {
		this.downloads = downloads;
	}

	/**
	 * The parameter name newRealm differs from the field name isNewRealm, so the bare assignment
	 * writes the field.
	 */
	public final void setNewRealm(boolean newRealm) {
		isNewRealm = newRealm;
	}

	public final void setRealmLanguage(String realmLanguage) {
		this.realmLanguage = realmLanguage;
	}

	public final void setRegisteredUserName(String registeredUserName) {
		this.registeredUserName = registeredUserName;
	}

	public final void setRulesId(int rulesId) {
		this.rulesId = rulesId;
	}

	public final void setSuccess(boolean success) {
		this.success = success;
	}

	public final void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
}
