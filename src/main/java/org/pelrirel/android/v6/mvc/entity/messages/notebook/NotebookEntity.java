/*
 * A note record holding a title, body text and the ids of the next and previous notes. Every
 * accessor just reads or writes one field with no checks, so unset ints read as 0 and unset
 * strings as null.
 */
package org.pelrirel.android.v6.mvc.entity.messages.notebook;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NotebookEntity extends BaseEntity {
	private static final long serialVersionUID = -7468116883807013488L;
	private int nextNoteId;
	private int previousNoteId;
	private String title;
	private String text;

	public final int getNextNoteId() {
		return nextNoteId;
	}

	public final int getPreviousNoteId() {
		return previousNoteId;
	}

	public final String getTitle() {
		return title;
	}

	public final void setNextNoteId(int nextNoteId) {
		this.nextNoteId = nextNoteId;
	}

	public final void setPreviousNoteId(int previousNoteId) {
		this.previousNoteId = previousNoteId;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
