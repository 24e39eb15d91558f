/*
 * Sends a marriage request for a person and hands the reply to MarryFamilyTreeCallback, which
 * reloads the family tree.
 */
package app.callbacks.familytree;

import android.os.Bundle;

import app.greatpeoplecallbacks.GreatPersonProfilePage;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.MarryAsyncService;

public final class MarryController extends GreatPersonProfilePage {
	/**
	 * The extras are only passed on here; they reach FamilyTreeFragment after the tree has been
	 * reloaded.
	 */
	public void marry(int id, int marriageId, Bundle extras) {
		MarryAsyncService marryService = AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
		new MarryFamilyTreeCallback(extras, listener));
		marryService.doMarry(id, marriageId);
	}
}
