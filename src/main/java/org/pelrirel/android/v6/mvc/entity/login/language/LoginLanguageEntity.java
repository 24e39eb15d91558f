/*
 * Holds an array of language items, each with a code, a display language string and a selected
 * flag; the outer object only stores and returns the array as given.
 */
package org.pelrirel.android.v6.mvc.entity.login.language;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class LoginLanguageEntity extends BaseEntity {

    private static final long serialVersionUID = 7525758249002679625L;
    private LanguagesItem[] languages;

    public final LanguagesItem[] getLanguages() {
        return languages;
    }

    public final void setLanguages(LanguagesItem[] languages) {
        this.languages = languages;
    }

    /**
     * Static nested and Serializable on its own, so items can be serialized without an outer
     * instance.
     */
    public static class LanguagesItem implements Serializable {

        private static final long serialVersionUID = 8410373467100660124L;
        private String code;
        /**
         * Exposed through isSelected and setSelected; nothing here keeps just one item selected
         * across the array.
         */
        private boolean isSelected;
        private String language;

        public final String getCode() {
            return code;
        }

        public final boolean isSelected() {
            return isSelected;
        }

        public final String getLanguage() {
            return language;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public final void setLanguage(String language) {
            this.language = language;
        }
    }
}
