/*
 * Join button handler for one list row. It keeps the alliance the row was drawn for and, on click,
 * asks the members service to join that alliance by its id.
 */
package app.alliance5;

import android.view.View;

import createjoin.CreateAllianceController;
import createjoin.CreateJoinAllianceCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity.Alliance;
import org.pelrirel.android.v6.mvcfork.service.FAllianceMembersAsyncService;

public final class JoinAllianceClickListener implements View.OnClickListener {

	public final JoinAllianceListFragment fragment;
	public final Alliance alliance;

	/**
	 * Constructor.
	 * 
	 * @param fragment
	 *            Reference to the {@link JoinAllianceListFragment}.
	 * @param alliance
	 *            Reference to the {@link Alliance}.
	 */
	public JoinAllianceClickListener(JoinAllianceListFragment fragment,
			Alliance alliance) {
		this.fragment = fragment;
		this.alliance = alliance;
	}

	@Override
	public final void onClick(View v) {
		CreateAllianceController helper = fragment.controller;

		// The callback receives the fragment's controller, that controller's listener and the
		// fragment's model, all read at click time rather than when the listener was built.
		AsyncServiceFactory
				.createAsyncService(
						FAllianceMembersAsyncService.class,
						new CreateJoinAllianceCallback(
								helper,
								helper.listener,
								fragment.model)).joinAlliance(
				alliance.getId());
	}
}
