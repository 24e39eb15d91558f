/*
 * Starts an asynchronous family-tree load whose result goes to FamilyTreeLoaderCallback, which
 * navigates using this controller's listener and the given Bundle.
 */
package app.greatpeoplecallbacks;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;

public final class FamilyTreeLoader extends GreatPersonProfilePage {
    public final void loadFamilyTree2(Bundle fromPalaceArgument) {
        FamilyTreeAsyncService service = AsyncServiceFactory.createAsyncService(
                FamilyTreeAsyncService.class,
                new FamilyTreeLoaderCallback(fromPalaceArgument, this.listener));
        // Only starts the request and returns; the navigation happens later, in the callback.
        service.loadFamilyTree();
    }
}
