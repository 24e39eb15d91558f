/*
 * Holds one description string, which is null until setDescription runs and is returned unchanged
 * by the getter.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.description;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DalnoToEditEntity extends BaseEntity {
	private static final long serialVersionUID = 5152313301568392868L;
	private String description;
	
	public final void setDescription(String description) {
		this.description = description;
	}
	public final String getDescription() {
		return this.description;
	}
}
