/*
 * Holds a single description string, which stays null until setDescription is called.
 */
package org.pelrirel.android.v6.mvc.entity.crafting;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ScrapInfoEntity extends BaseEntity {

	private static final long serialVersionUID = 9094336884089477403L;

	private String description;

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getDescription() {
		return description;
	}

}
