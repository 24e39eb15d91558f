/*
 * Holds an array of archive entries, each an ArchiveNewsItem with a title, a date string and an
 * int id; the id is the only non-text field.
 */
package org.pelrirel.android.v6.mvc.entity.news;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class NewsArchiveListEntity extends BaseEntity {

	private ArchiveNewsItem[] archiveNews;

	public final ArchiveNewsItem[] getArchiveNews() {
		return archiveNews;
	}

	/**
	 * Stores the caller's array reference as is, so later changes to that array show through
	 * getArchiveNews; a null array is kept and returned unchanged.
	 */
	public final void setArchiveNews(ArchiveNewsItem[] archiveNews) {
		this.archiveNews = archiveNews;
	}

	public static class ArchiveNewsItem implements Serializable {
		private String title;

		private String date;

		/**
		 * Defaults to 0 when never set.
		 */
		private int id;

		public final String getTitle() {
			return title;
		}

		public final void setDate(String date) {
			this.date = date;
		}

		public final void setId(int id) {
			this.id = id;
		}

		public final void setTitle(String title) {
			this.title = title;
		}

		public final int getId() {
			return id;
		}

		public final String getDate() {
			return date;
		}

	}
}
