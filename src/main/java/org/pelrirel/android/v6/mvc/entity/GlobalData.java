package org.pelrirel.android.v6.mvc.entity;

import java.io.Serializable;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;

/**
 * Game data sent along with a reply ("globalData"): the running tutorial step, the features still
 * locked, and the map target, tutorial info and payload some screens check for.
 */
public class GlobalData implements Serializable {

	private static final long serialVersionUID = 1L;

	private TutorialData tutorialData;
	private Map<String, LockedFeatureInfo> lockedFeatures;
	private Object target;
	private Object tutorialInfo;
	private Object data;

	public TutorialData getTutorialData() {
		return tutorialData;
	}

	public Map<String, LockedFeatureInfo> getLockedFeatures() {
		return lockedFeatures;
	}

	public Object getTarget() {
		return target;
	}

	public Object getTutorialInfo() {
		return tutorialInfo;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Why a feature is locked: a title and a message for the lock dialog.
	 */
	public static class LockedFeatureInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		private String title;
		private String message;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}
}
