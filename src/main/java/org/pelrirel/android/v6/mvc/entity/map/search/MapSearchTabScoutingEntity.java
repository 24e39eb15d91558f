/*
 * Holds the scouting tab of the map search: report timing information, filters, a tab number and
 * an alliance flag. ReportsInfo pairs a countdown to the next report with the last report's
 * timestamp, which is kept as a String, so any parsing is left to the reader. Filters and tab are
 * stored through setters but are not read back here.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchTabScoutingEntity extends BaseEntity {

	private static final long serialVersionUID = -8853043200826422374L;
	/**
	 * Null until setReportsInfo is called. getReportsInfo returns this same object, so edits made
	 * through it change this entity.
	 */
	private ReportsInfo reportsInfo;
	private FiltersItem[] filters;

	private int tab;
	private boolean hasAlliance;

	public static class ReportsInfo implements Serializable {

		private static final long serialVersionUID = -7257304034278178606L;

		/**
		 * An int with no unit declared in this class; it reads 0 until set.
		 */
		private int timeToNextReport;
		private String lastReportTimestamp;

		public final String getLastReportTimestamp() {
            return lastReportTimestamp;
        }

		public final int getTimeToNextReport() {
			return timeToNextReport;
		}

		public final void setLastReportTimestamp(String lastReportTimestamp) {
			this.lastReportTimestamp = lastReportTimestamp;
		}

		public final void setTimeToNextReport(int timeToNextReport) {
			this.timeToNextReport = timeToNextReport;
		}
	}

	public static class FiltersItem implements Serializable {

		private static final long serialVersionUID = -2690156845852129020L;
		private int id;
		private String name;
		private OptionsItem[] options;

		public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOptions(OptionsItem[] options) {
            this.options = options;
        }

        public static class OptionsItem implements Serializable {

			private static final long serialVersionUID = 3617861311115981090L;

			private int id;
			private String name;

			public final void setId(int id) {
				this.id = id;
			}

			public final void setName(String name) {
				this.name = name;
			}
		}
	}

	public final boolean isHasAlliance() {
		return hasAlliance;
	}

	public final ReportsInfo getReportsInfo() {
		return reportsInfo;
	}

	public final void setFilters(FiltersItem[] filters) {
		this.filters = filters;
	}

	public final void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public final void setReportsInfo(ReportsInfo reportsInfo) {
		this.reportsInfo = reportsInfo;
	}

	public final void setTab(int tab) {
		this.tab = tab;
	}
}
