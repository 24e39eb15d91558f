/*
 * Decides whether a military report is relevant from the report type that getAttacker carries,
 * excluding a fixed set of types.
 */
package org.pelrirel.android.v6.util;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportResultEntity;

public final class MilitaryReportUtils {

	/**
	 * Null reports and types 0, 6, 7, 8 and 9 count as not relevant.
	 */
	public static boolean isRelevantReport(MilitaryReportResultEntity pReport) {
		// Stays 0 for a null report or null getAttacker result, so those count as not relevant.
		int reportType = 0;
		if (null != pReport && null != pReport.getAttacker()) {
			reportType = pReport.getAttacker().getReportType();
		}
		// For example, type 3 gives true and type 7 gives false.
		return (reportType != 0 && reportType != 6 && reportType != 7
				&& reportType != 8 && reportType != 9);
	}
}
