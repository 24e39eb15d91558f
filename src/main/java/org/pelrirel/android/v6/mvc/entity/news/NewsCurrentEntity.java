/*
 * Holds the current news as an array of NewsItem, each carrying a title, text and date as plain
 * strings with no checks.
 */
package org.pelrirel.android.v6.mvc.entity.news;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NewsCurrentEntity extends BaseEntity {

	private NewsItem[] news;

	public final NewsItem[] getNews() {
		return news;
	}

	/**
	 * Keeps the given array reference rather than a copy, so the caller and this entity share the
	 * same elements; a null array is returned as null.
	 */
	public final void setNews(NewsItem[] news) {
		this.news = news;
	}

	public static class NewsItem implements Serializable {
		private String title;

		private String text;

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
}
