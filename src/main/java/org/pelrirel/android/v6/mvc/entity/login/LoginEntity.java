/*
 * Holds access and refresh token strings, success, just-registered and new-realm flags, a hint
 * string, a registered user name, a download list with its total size, and a view config. Each
 * instance field is paired with a plain getter and setter that neither checks nor copies, so a
 * caller that edits the downloads array changes this object's array too.
 */
package org.pelrirel.android.v6.mvc.entity.login;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class LoginEntity extends BaseEntity {

    /**
     * Java serialization uses this as the stream version id; changing it stops earlier serialized
     * copies from loading.
     */
    private static final long serialVersionUID = -4008607700919144963L;
    private boolean justRegistered;
    private String accessToken;
    private String refreshToken;
    private boolean isNewRealm;
    private boolean success;
    /**
     * Null until setDownloads runs; getDownloads returns this same array, with no empty-array
     * default.
     */
    private VillageEntity.DownloadItem[] downloads;
    private String hint;
    private String registeredUserName;
    /**
     * A long, so a total above Integer.MAX_VALUE still fits.
     */
    private long totalSize;

    private ChooseRealmEntity.ViewConfig viewConfig;

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setRegisteredUserName(String registeredUserName) {
        this.registeredUserName = registeredUserName;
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

    public final String getAccessToken() {
        return accessToken;
    }

    public final VillageEntity.DownloadItem[] getDownloads() {
        return downloads;
    }

    public final String getHint() {
        return hint;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getRegisteredUserName() {
        return registeredUserName;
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

    public final boolean isJustRegistered() {
        return justRegistered;
    }

    public final boolean isNewRealm() {
        return isNewRealm;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setDownloads(VillageEntity.DownloadItem[] downloads) {
        this.downloads = downloads;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    public final void setJustRegistered(boolean justRegistered) {
        this.justRegistered = justRegistered;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * only change the parameter.
     */
    public final void setNewRealm(boolean isNewRealm) {
        this.isNewRealm = isNewRealm;
    }
}
