/*
 * Describes a world boss map object: name, integer type, coordinates, hit points text and value,
 * the allowed actions, and a message for when attacking is refused. Info and Actions are nested
 * serializable parts reached through their getters. Every accessor is final, so subclasses cannot
 * change them.
 */
package org.pelrirel.android.v6.mvc.entity.map;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WorldBossMapEntity extends BaseEntity {

	/**
	 * Null until set, so callers must check it before reading isCanAttack.
	 */
	private Actions availableActions;
	private String attackNotAllowedMessage;
	/**
	 * Null until setHitPointsInfo runs; calling getText on it before then throws
	 * NullPointerException.
	 */
	private Info hitPointsInfo;
	private String name;
	private int type;
	private int x;
	private int y;

	public final String getAttackNotAllowedMessage() {
		return attackNotAllowedMessage;
	}

	public final Actions getAvailableActions() {
		return availableActions;
	}

	public final Info getHitPointsInfo() {
		return hitPointsInfo;
	}

	public final void setAttackNotAllowedMessage(
			String attackNotAllowedMessage) {
		this.attackNotAllowedMessage = attackNotAllowedMessage;
	}

	public final void setAvailableActions(Actions availableActions) {
		this.availableActions = availableActions;
	}

	public final String getName() {
		return name;
	}

	public final int getType() {
		return type;
	}

	public final void setHitPointsInfo(Info hitPointsInfo) {
		this.hitPointsInfo = hitPointsInfo;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public static class Info implements Serializable {

		private String text;
		private String value;

		public final void setText(String text) {
			this.text = text;
		}

		public final void setValue(String value) {
			this.value = value;
		}

		public final String getText() {
			return text;
		}

		public final String getValue() {
			return value;
		}
	}

	public static class Actions implements Serializable {

		/**
		 * Both flags default to false, so an Actions object built without its setters allows
		 * neither action.
		 */
		private boolean canAddBookmark;
		private boolean canAttack;

		public final boolean isCanAddBookmark() {
			return canAddBookmark;
		}

		public final boolean isCanAttack() {
			return canAttack;
		}

		public final void setCanAddBookmark(boolean canAddBookmark) {
			this.canAddBookmark = canAddBookmark;
		}

		public final void setCanAttack(boolean canAttack) {
			this.canAttack = canAttack;
		}
	}
}
