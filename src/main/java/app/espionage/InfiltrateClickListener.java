/*
 * Handles a row's infiltrate button: it stores the item's getSpyLimit value on the fragment as
 * spyMissionId and sends an infiltrate request for it through the fragment's controller, passing
 * the fragment's params to the callback.
 */
package app.espionage;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.IEspionageTabItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;

import app.commandcenter2.EspionageController2;
import app.commandcenter2.ReturnBundleCallback;

public final class InfiltrateClickListener implements View.OnClickListener {
	public final EspionageTabFragment fragment;
	public final IEspionageTabItem item;

	public InfiltrateClickListener(EspionageTabFragment fragment, IEspionageTabItem item) {
		this.fragment = fragment;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		EspionageTabFragment fragment = this.fragment;
		fragment.playSoundFx();
		// Stored on the fragment because onHoldingResult reads it back when the infiltrate result
		// arrives, to request the spy report.
		fragment.spyMissionId = item.getSpyLimit();
		EspionageController2 controller = (EspionageController2) fragment.controller;
		int missionId = fragment.spyMissionId;
		Bundle params = EspionageTabFragment.paramsOf(fragment);
		AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
				new ReturnBundleCallback(controller, controller.listener, params)).infiltrateSpies(missionId);
	}
}
