// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.PlayerLevelInfo).
package com.google.android.gms.games;

public interface PlayerLevelInfo {
    long getCurrentXpTotal();

    PlayerLevel getCurrentLevel();
}
