/*
 * Holds other account settings: a flag for whether unregistering is allowed and an array of
 * notification entries, each pairing an int type code with a boolean value.
 */
package org.pelrirel.android.v6.mvc.entity.settings;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class OtherSettingsEntity extends BaseEntity {

	private static final long serialVersionUID = 2147295687341695517L;
	private boolean canUnregister;
	/**
	 * This is null until set; the setter stores and the getter returns the same array reference,
	 * so edits through any holder change this entity.
	 */
	private NotificationsItem[] notifications;

	public final NotificationsItem[] getNotifications() {
		return notifications;
	}

	public final void setCanUnregister(boolean canUnregister) {
		this.canUnregister = canUnregister;
	}

	public final void setNotifications(NotificationsItem[] notifications) {
		this.notifications = notifications;
	}

	public static class NotificationsItem implements Serializable {

		private static final long serialVersionUID = 3198449900358687942L;
		private int type;
		private boolean value;

		public final boolean isValue() {
			return value;
		}

		public final void setType(int type) {
			this.type = type;
		}

		public final void setValue(boolean value) {
			this.value = value;
		}

		public final int getType() {
			return type;
		}
	}
}
