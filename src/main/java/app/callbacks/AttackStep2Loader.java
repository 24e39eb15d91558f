/*
 * Reads an attack's parameters from a Bundle and starts the step two service, whose
 * AttackStep2Callback later navigates with that same bundle as extras. The request is sent only
 * when PLAYER_ID, attack_general_id, attack_from_global_map and selected_attacking_army are all
 * present. Otherwise the method returns with no effect and no error.
 */
package app.callbacks;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackStep2AsyncService;

public final class AttackStep2Loader extends BaseController {

    public final void loadAttackStep22(Bundle bundle) {

        if (bundle.containsKey("PLAYER_ID") && bundle.containsKey("attack_general_id") && bundle.containsKey("attack_from_global_map") && bundle.containsKey("selected_attacking_army")) {
            int playerId = bundle.getInt("PLAYER_ID");
            int attackGeneralId = bundle.getInt("attack_general_id");
            boolean attackFromGlobalMap = bundle.getBoolean("attack_from_global_map");
            // Defaults to 1 when attack_holding_type is absent, so a bundle without that key sends
            // holdingType 1.
            int holdingType = 1;
            if (bundle.containsKey("attack_holding_type")) {
                holdingType = bundle.getInt("attack_holding_type");
            }

            ArrayList units = (ArrayList) bundle.getSerializable("selected_attacking_army");
            // If the key is present but holds null, the load stops silently.
            if (units == null) {
                return;
            }

            HashMap itemsMap = (HashMap) bundle.getSerializable("bundle_key_imperial_items");
            // Missing items are sent as an empty map, never as null.
            if (itemsMap == null) {
                itemsMap = new HashMap<>();
            }
            AttackStep2AsyncService attackStep2AsyncService = AsyncServiceFactory.createAsyncService(AttackStep2AsyncService.class,
                    new AttackStep2Callback(bundle, listener));
            attackStep2AsyncService.loadAttackStep2(playerId, attackGeneralId, holdingType, attackFromGlobalMap, units, itemsMap);
        }
    }
}
