/*
 * Starts offspring requests for a profile page and leaves each reply to a callback that navigates
 * using the caller's extras.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.greatpeoplecallbacks.GreatPersonProfilePage;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;

public final class FamilyTreeController extends GreatPersonProfilePage {
	public void loadOffsprings(int id, Bundle extras)
	{
		// A new service and callback are built on every call, so overlapping requests each keep
		// their own extras. OffspringsCallback receives the inherited listener.
		FamilyTreeAsyncService familyTreeService = AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
		new OffspringsCallback(extras, listener));
		familyTreeService.openOffsprings(id);
	}

	/**
	 * This follows the same flow as loadOffsprings, but the request carries both the sender id and
	 * a relative. OtherOffspringsCallback opens OffspringsFragment with the result.
	 */
	public void loadOtherOffsprings(int menssageSenderId, int relative, Bundle extras) {
		FamilyTreeAsyncService familyTreeService = AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class,
		new OtherOffspringsCallback(extras, listener));
		familyTreeService.openOtherOffsprings(menssageSenderId, relative);
	}
}
