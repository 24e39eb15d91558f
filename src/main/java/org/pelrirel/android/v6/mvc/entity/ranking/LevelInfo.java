/*
 * Holds a level snapshot: the level, a progress value and two long experience totals, each set and
 * read directly. Nothing here computes progress or experienceToNextLevel from experience, so the
 * stored values can disagree with each other.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

public class LevelInfo implements Serializable {
    private long experience;
    private long experienceToNextLevel;
    private int level;
    private int progress;

    public final long getExperience() {
        return experience;
    }

    public final long getExperienceToNextLevel() {
        return experienceToNextLevel;
    }

    public final void setExperience(long experience) {
        this.experience = experience;
    }

    public final void setExperienceToNextLevel(long experienceToNextLevel) {
        this.experienceToNextLevel = experienceToNextLevel;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final int getLevel() {
        return level;
    }
}
