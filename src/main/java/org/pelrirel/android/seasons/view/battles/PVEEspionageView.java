/*
 * Loads espionage data for a PvE province from Bundle values through AttackController, and uses
 * the barbarian team side as the default image colour.
 */
package org.pelrirel.android.seasons.view.battles;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.controller.screens.AttackController;

public class PVEEspionageView extends EspionageView {

	@Override
	protected void requestEspionageData(View view) {
		Bundle args = k();

		int provinceId = args.getInt("province_id");
		int provinceType = args.getInt("province_object_type");
		int campaignType = args.getInt("attack_type");
		// The isFirstAttack argument is passed as the last, warscreen, argument.
		boolean warscreen = args.getBoolean("isFirstAttack");

		((AttackController) presenter).loadPveEspionage(provinceId,
				campaignType, provinceType, warscreen);

	}

	@Override
	protected LegionUtils.TeamSide getDefaultImageColorType() {
		return LegionUtils.TeamSide.BARBARIANS;
	}
}
