/*
 * Plain holder for one news entry's title, text and date, each kept as a String exactly as set,
 * with no parsing or checks.
 */
package org.pelrirel.android.v6.mvc.entity.news;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NewsArchiveEntity extends BaseEntity {

	private String title;

	private String text;

	/**
	 * The date stays a raw String, so any formatting or comparing of dates is up to the caller.
	 */
	private String date;

	public final String getTitle() {
		return title;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getText() {
		return text;
	}

	public final String getDate() {
		return date;
	}

}
