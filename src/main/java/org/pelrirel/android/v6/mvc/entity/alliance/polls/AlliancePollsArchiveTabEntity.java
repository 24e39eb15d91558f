/*
 * Holds archived poll entries as an array of id and text pairs; the setter stores the array and
 * the getter returns that same reference, null until set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AlliancePollsArchiveTabEntity extends BaseEntity {
    private ArchivePollsItem[] archivePolls;

    public final ArchivePollsItem[] getArchivePolls() {
        return this.archivePolls;
    }

    public final void setArchivePolls(
            ArchivePollsItem[] param) {
        this.archivePolls = param;
    }

    /**
     * Serializable with no declared serialVersionUID, so the JVM derives one from the class's
     * structure and any change to its members alters it.
     */
    public static class ArchivePollsItem implements Serializable {
        private int id;
        private String text;

        public final int getId() {
            return id;
        }

        public final void setId(int sessionId) {
            this.id = sessionId;
        }

        public final String getText() {
            return text;
        }

        public final void setText(String question) {
            this.text = question;
        }
    }

}
