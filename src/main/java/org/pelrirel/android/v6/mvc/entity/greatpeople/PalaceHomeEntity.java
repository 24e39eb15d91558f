/*
 * Holds three flags for a palace home screen: whether a tutorial is running, whether the archive
 * is available and whether noble tokens are available. The tutorial flag has a setter but no
 * getter here, so only the other two can be read back.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PalaceHomeEntity extends BaseEntity {
	private static final long serialVersionUID = 6768259990482140049L;
	private boolean inTutorial;
	private boolean isArchiveAvailable;
	private boolean isNobleTokensAvailable;

	public final boolean isArchiveAvailable() {
		return isArchiveAvailable;
	}

	public final boolean isNobleTokensAvailable() {
		return isNobleTokensAvailable;
	}

	public final void setInTutorial(boolean inTutorial) {
		this.inTutorial = inTutorial;
	}

	public final void setIsArchiveAvailable(boolean isArchiveAvailable) {
		this.isArchiveAvailable = isArchiveAvailable;
	}

	public final void setIsNobleTokensAvailable(boolean isNobleTokensAvailable) {
		this.isNobleTokensAvailable = isNobleTokensAvailable;
	}
}
