/*
 * Holds a success flag, a rules id, a realm language string, a download item array with its total
 * size, and a view config, each through a plain getter and setter that neither checks nor copies.
 * It has the same fields and accessors as GuestRegisterEntity, minus that class's new-realm flag
 * and registered user name.
 */
package org.pelrirel.android.v6.mvc.entity.login.register;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class RegisterNewPlayerEntity extends BaseEntity {

	private static final long serialVersionUID = 8793768540081491201L;
	private VillageEntity.DownloadItem[] downloads;
	/**
	 * A long; nothing ties it to the length or contents of downloads, so the two must be set
	 * together.
	 */
	private long totalSize;
	private boolean success;
	private int rulesId;
	private String realmLanguage;

	private ChooseRealmEntity.ViewConfig viewConfig;

	public final VillageEntity.DownloadItem[] getDownloads() {
		return downloads;
	}

	public final String getRealmLanguage() {
		return realmLanguage;
	}

	public final int getRulesId() {
		return rulesId;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final long getTotalSize() {
		return totalSize;
	}

	public final ChooseRealmEntity.ViewConfig getViewConfig() {
		return viewConfig;
	}

	public final void setDownloads(VillageEntity.DownloadItem[] downloads) {
		this.downloads = downloads;
	}

	public final void setRealmLanguage(String realmLanguage) {
		this.realmLanguage = realmLanguage;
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

	public final void setViewConfig(ChooseRealmEntity.ViewConfig viewConfig) {
		this.viewConfig = viewConfig;
	}
}
