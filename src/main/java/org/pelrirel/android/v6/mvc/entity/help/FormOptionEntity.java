/*
 * Pairs a numeric option id with its display text; being Serializable lets it be serialized within
 * AskPlayerQuestionsEntity's formOptions array.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import java.io.Serializable;

public class FormOptionEntity implements Serializable {

    private int id;
    private String translation;

    public final String getTranslation() {
        return translation;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTranslation(String translation) {
        this.translation = translation;
    }

    public final int getId() {
        return id;
    }
}
