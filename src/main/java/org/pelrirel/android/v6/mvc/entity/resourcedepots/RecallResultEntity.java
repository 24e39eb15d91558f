/*
 * Carries the outcome of a recall request, whether it succeeded and a seconds count, as plain
 * fields with no checks.
 */
package org.pelrirel.android.v6.mvc.entity.resourcedepots;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RecallResultEntity extends BaseEntity {

	private static final long serialVersionUID = 8878493903191072918L;

	private boolean success;
	/**
	 * Stored as given, so zero or negative values pass through unchanged.
	 */
	private long secondsToRecall;

	public long getSecondsToRecall() {
		return secondsToRecall;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSecondsToRecall(long secondsToRecall) {
		this.secondsToRecall = secondsToRecall;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
