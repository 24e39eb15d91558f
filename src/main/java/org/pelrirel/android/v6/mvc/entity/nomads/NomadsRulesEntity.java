/*
 * Adds to the shared nomads fields an array of rules, each a title and description pair held as
 * plain strings.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;

public class NomadsRulesEntity extends NomadsAbstractEntity {

    private static final long serialVersionUID = 2132887661541485114L;

    private Rule[] rules;

    public final Rule[] getRules() {
        return rules;
    }

    /**
     * Keeps the array reference as passed; a null or empty array is stored as is and returned the
     * same way.
     */
    public final void setRules(Rule[] rules) {
        this.rules = rules;
    }

    public static class Rule implements Serializable {

        private static final long serialVersionUID = -3609072750615205980L;

        private String title;
        private String description;

        public final String getDescription() {
            return description;
        }

        public final String getTitle() {
            return title;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
