// Stand-in for Google Play Games Services v1 (com.google.android.gms.games.achievement.AchievementBuffer).
package com.google.android.gms.games.achievement;

public interface AchievementBuffer extends Iterable<Achievement> {
    void release();
}
