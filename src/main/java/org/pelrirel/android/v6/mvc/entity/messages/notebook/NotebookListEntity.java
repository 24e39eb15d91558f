/*
 * Holds one page of note summaries: an array of ItemsItem rows and an isLast flag, each reached
 * only through plain getters and setters.
 */
package org.pelrirel.android.v6.mvc.entity.messages.notebook;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NotebookListEntity extends BaseEntity {
	private static final long serialVersionUID = 4301826019922312133L;
	/**
	 * The getter and setter pass this array reference through unchanged, so edits to the returned
	 * array change the entity's contents.
	 */
	private ItemsItem[] items;
	/**
	 * Defaults to false until setLast is called.
	 */
	private boolean isLast;

	public final ItemsItem[] getItems() {
		return items;
	}

	public final void setLast(boolean isLast) {
		this.isLast = isLast;
	}

	public final void setItems(ItemsItem[] items) {
		this.items = items;
	}

	public final boolean isLast() {
		return isLast;
	}

	/**
	 * Implements Serializable so rows can be serialized along with the list that holds them.
	 */
	public static class ItemsItem implements Serializable {
		private static final long serialVersionUID = -3392163839682592110L;
		private String time;
		private String title;
		private boolean isChecked;
		private int id;

		public final String getTime() {
			return time;
		}

		public final String getTitle() {
			return title;
		}

		public final boolean isChecked() {
			return isChecked;
		}

		public final void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setTime(String time) {
			this.time = time;
		}

		public final void setTitle(String title) {
			this.title = title;
		}

		public final int getId() {
			return id;
		}
	}
}
