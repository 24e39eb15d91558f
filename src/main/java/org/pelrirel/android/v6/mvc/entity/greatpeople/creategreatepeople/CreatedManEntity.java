/*
 * Carries the outcome of creating a person: a success flag and the new person's id, each set and
 * read through plain accessors with nothing tying one value to the other.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.creategreatepeople;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CreatedManEntity extends BaseEntity {
	private static final long serialVersionUID = -6823576508445185543L;
	private int personId;
	private boolean success;

	public final int getPersonId() {
		return personId;
	}

	public final boolean isSuccess() {
		return success;
	}

	public final void setPersonId(int personId) {
		this.personId = personId;
	}

	public final void setSuccess(boolean success) {
		this.success = success;
	}
}
