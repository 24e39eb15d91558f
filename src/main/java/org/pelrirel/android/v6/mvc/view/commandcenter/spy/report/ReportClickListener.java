/*
 * Shows the tooltip identified by the stored target integer, anchored to whichever view was
 * clicked.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy.report;

import android.view.View;

import org.pelrirel.android.v6.util.ViewUtils;

public final class ReportClickListener implements View.OnClickListener {
	public final int target;

	public ReportClickListener(int target) {
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		ViewUtils.showTooltip(target, view);
	}
}
