/*
 * Starts annex requests from the map: one builds an attack Bundle and asks AttackAsyncService to
 * annex with an attack, the other loads annex actions for a tile. Both hand the inherited listener
 * to their callbacks, which navigate through it.
 */
package app.map.annex;

import android.os.Bundle;

import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.map.annex.AnnexProvinceService;

public final class AnnexController extends BaseController {

    public final void startVassalAttackAnnex(int type, int x, int y,
                                             int relationId, int relationValue, int specialResource,
                                             String targetId) {
        Bundle args = new Bundle();
        args.putBoolean("turn_into_dormelix_attack_annex", true);
        args.putInt("attack_holding_type", type);
        args.putString("attack_target_id", targetId);
        args.putBoolean("attack_from_global_map", true);
        // Only types 6 and 7 set attack_type: type 6 gives attack_type 4, type 7 gives 1 plus the
        // NPC flag, and any other type leaves both keys unset.
        if (type == 6) {
            args.putInt("attack_type", 4);
        } else if (type == 7) {
            args.putInt("attack_type", 1);
            args.putBoolean("with_ATTACK_TYPE_ANNEX_NPC", true);
        }
        AttackAsyncService service = AsyncServiceFactory.createAsyncService(
                AttackAsyncService.class, new AttackAnnexCallback(args, listener));
        service.annexWithAttack(x, y, relationId, relationValue, specialResource, type);
    }

    public final void loadAnnexActions(int x, int y, Bundle args) {
        AnnexProvinceService service = AsyncServiceFactory.getAnnexLoadService(new AnnexCityCallback(args, listener));
        // Bundle.getInt returns 0 for a missing key, so a bundle without holdingType takes the
        // vassal branch; args itself must be non-null.
        if (args.getInt("holdingType") == 7) {
            service.loadAnnexNPCActions(x, y);
        } else {
            service.loadAnnexVassalActions(x, y);
        }
    }
}
