/*
 * Serializable read-only contract for village entries. It exposes id, name, type, level, image
 * URL, score, population and capacity, plus an emptiness check, and has no setters.
 */
package org.pelrirel.android.v6.mvc.entity.village;

import java.io.Serializable;

public abstract interface VillageItem extends Serializable {
    abstract public boolean isEmpty();

    abstract public int getCapacity();

    abstract public int getPopulation();

    abstract public int getId();

    abstract public String getName();

    abstract public int getLevel();

    abstract public String getImageUrl();

    abstract public String getType();

    abstract public int getScore();
}
