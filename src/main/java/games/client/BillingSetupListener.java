/*
 * Result type describing a player profile's settings: display name, enabled, restricted,
 * searchable and visibility flags, rank, verification, and a stock profile image.
 */
package games.client;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.internal.player.StockProfileImageEntity;

public interface BillingSetupListener extends Result {
    String getDisplayName();

    boolean isEnabled();

    boolean isRestricted();

    boolean isSearchable();

    boolean isProfileVisible();

    int getRank();

    boolean hasProfileImage();

    StockProfileImageEntity getProfileImage();

    boolean isVerified();
}
