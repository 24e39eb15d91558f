/*
 * Holds a list of session log entries, each giving who last logged in and when, with both values
 * kept as plain strings exactly as set.
 */
package org.pelrirel.android.v6.mvc.entity.diary;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ActivityLogEntity extends BaseEntity {

	/**
	 * This is null until setSessionLogs is called, and the getter returns the same array
	 * reference.
	 */
	private SessionLogsItem[] sessionLogs;

	public final SessionLogsItem[] getSessionLogs() {
		return sessionLogs;
	}

	public final void setSessionLogs(SessionLogsItem[] sessionLogs) {
		this.sessionLogs = sessionLogs;
	}

	/**
	 * Neither class declares serialVersionUID, so the JVM derives one from the class shape, and
	 * any change to its members alters it.
	 */
	public static class SessionLogsItem implements Serializable {

		private String lastLoginBy;
		private String time;

		public final String getLastLoginBy() {
			return lastLoginBy;
		}

		public final String getTime() {
			return time;
		}

		public final void setLastLoginBy(String lastLoginBy) {
			this.lastLoginBy = lastLoginBy;
		}

		public final void setTime(String time) {
			this.time = time;
		}
	}
}
