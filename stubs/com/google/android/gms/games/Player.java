// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.Player).
package com.google.android.gms.games;

import android.net.Uri;

public interface Player {
    String getDisplayName();

    Uri getIconImageUri();

    PlayerLevelInfo getLevelInfo();
}
