/*
 * Dispatches move-army button clicks by view id: 0 selects every army, 2 clears the selection, 1
 * disables the assemble button and assembles the selection.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.movearmy;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyArmiesEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import app.movearmy.ArmiesLoader;

public final class ActionButtonListener extends
		AbstractView<MoveArmyArmiesEntity, ArmiesLoader>.SafeClickListener {

	public final MoveArmyArmiesView armiesView;

	public ActionButtonListener(MoveArmyArmiesView view) {
		// SafeClickListener is an inner class, so the view is its enclosing instance.
		view.super();
		armiesView = view;
	}

	@Override
	public final void onClickAction(View v) {
		switch (v.getId()) {
			case 0: {
				MoveArmyArmiesView.setAllSelected(armiesView, true);
				break;
			}
			case 1: {
				armiesView.assembleButton.setEnabled(false);
				MoveArmyArmiesView.assembleSelected(armiesView);
				break;
			}
			case 2 : {
				MoveArmyArmiesView.setAllSelected(armiesView, false);
				break;
			}
		}
		// Runs after every click, including unmatched ids.
		armiesView.updateButtons();
	}
}
