/*
 * Serializable state of one tutorial step: version, stepIndex of stepCount, text fields, a
 * String-to-String balloons map, an int state and an array of RewardData. UserTutorialStep and
 * VillageBuildingTutorialStep extend it, and every accessor is final, so subclasses add fields but
 * cannot change these. stepCount has a setter but no getter.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial;

import java.io.Serializable;
import java.util.Map;

public class TutorialData implements Serializable {

	private static final long serialVersionUID = -3155473098148032061L;
	private int tutorialVersion;
	private int stepIndex;
	private String stepName;
	private int stepCount;
	private String description;
	/**
	 * The map travels with the object when serialized, so the supplied Map must itself be
	 * Serializable; the setter and getter share the same instance.
	 */
	private Map<String, String> balloons;
	private int state;
	private String summary;
	private String advice;
	/**
	 * Stored and returned as the same array, so changing an element through the getter changes
	 * this step's rewards; null until setRewardData is called.
	 */
	private RewardData[] rewardData;

	public final String getAdvice() {
		return advice;
	}

	public final Map<String, String> getBalloons() {
		return balloons;
	}

	public final String getDescription() {
		return description;
	}

	public final RewardData[] getRewardData() {
		return rewardData;
	}

	public final int getState() {
		return state;
	}

	public final int getStepIndex() {
		return stepIndex;
	}

	public final String getStepName() {
		return stepName;
	}

	public final String getSummary() {
		return summary;
	}

	public final int getTutorialVersion() {
		return tutorialVersion;
	}

	public final void setAdvice(String advice) {
		this.advice = advice;
	}

	public final void setBalloons(Map<String, String> balloons) {
		this.balloons = balloons;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setRewardData(RewardData[] rewardData) {
		this.rewardData = rewardData;
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public final void setStepIndex(int stepIndex) {
		this.stepIndex = stepIndex;
	}

	public final void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final void setTutorialVersion(int tutorialVersion) {
		this.tutorialVersion = tutorialVersion;
	}
}
