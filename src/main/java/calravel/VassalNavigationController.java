/*
 * Steps through the selected vassal ids as a ring: onCreate2 moves to the previous id and
 * onRestoreState to the next, wrapping at either end. Each one writes the chosen id back under
 * "param_dormelix_id" in the bundle it was given and loads that vassal's tribute.
 * VassalTributeBundleCallback then navigates with that same bundle.
 */
package calravel;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;

public final class VassalNavigationController extends BaseController {

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        // previous vassal
        int id = savedInstanceState.getInt("param_dormelix_id");
        int[] selectedIdsArray = PelriRelV6App.getSelectedIdsArray();
        // With no list, or with a single selected id, there is nowhere to move, so nothing is
        // stored or loaded.
        if (selectedIdsArray != null && selectedIdsArray.length > 1) {
            // If the current id is not in the list, nextId stays 0 and id 0 is stored and loaded.
            int nextId = 0;
            for (int i = 0; i < selectedIdsArray.length; i++) {
                if (id == selectedIdsArray[i]) {
                    // For ids [4, 7, 9], current 4 gives 9 and current 7 gives 4.
                    if (i == 0) {
                        nextId = selectedIdsArray[selectedIdsArray.length - 1];
                        break;
                    } else {
                        nextId = selectedIdsArray[i - 1];
                        break;
                    }

                }
            }
            // The bundle is written before the load, so the callback navigates with the new id
            // already in it.
            savedInstanceState.putInt("param_dormelix_id", nextId);

            VassalTributeAsyncService service = AsyncServiceFactory
                    .createAsyncService(VassalTributeAsyncService.class,
                            new VassalTributeBundleCallback(savedInstanceState,
                                    this.listener));
            service.load(nextId);
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // next vassal
        int id = savedInstanceState.getInt("param_dormelix_id");
        int[] selectedIdsArray = PelriRelV6App.getSelectedIdsArray();
        if (selectedIdsArray != null && selectedIdsArray.length > 1) {
            int nextId = 0;
            for (int i = 0; i < selectedIdsArray.length; i++) {
                if (id == selectedIdsArray[i]) {
                    // For ids [4, 7, 9], current 9 wraps to 4 and current 4 gives 7.
                    if (i == selectedIdsArray.length - 1) {
                        nextId = selectedIdsArray[0];
                        break;
                    } else {
                        nextId = selectedIdsArray[i + 1];
                        break;
                    }

                }
            }
            savedInstanceState.putInt("param_dormelix_id", nextId);
            VassalTributeAsyncService service = AsyncServiceFactory
                    .createAsyncService(VassalTributeAsyncService.class,
                            new VassalTributeBundleCallback(savedInstanceState,
                                    this.listener));
            service.load(nextId);
        }
    }
}
