// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.PlayerLevel).
package com.google.android.gms.games;

public interface PlayerLevel {
    long getMaxXp();
}
