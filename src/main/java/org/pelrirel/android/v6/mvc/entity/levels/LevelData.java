/*
 * Holds a level number together with an array of features, each feature carrying id, title and
 * description strings, all stored as serializable fields and read or written only through plain
 * accessors that do no checks or copying.
 */
package org.pelrirel.android.v6.mvc.entity.levels;

import java.io.Serializable;

public class LevelData implements Serializable {

    private Feature[] featuresList;
    private int level;

    /**
     * Returns the stored array itself, so changes to its elements show through to this object;
     * null until setFeaturesList runs.
     */
    public final Feature[] getFeaturesList() {
        return featuresList;
    }

    public final void setFeaturesList(Feature[] featuresList) {
        this.featuresList = featuresList;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return level;
    }

    public static final class Feature implements Serializable {
        private String description;
        private String id;
        private String title;

        public final String getId() {
            return id;
        }

        public final String getTitle() {
            return title;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
