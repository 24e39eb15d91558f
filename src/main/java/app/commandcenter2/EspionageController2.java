/*
 * Starts one espionage load per call and picks the request from the hold type, camp id and
 * showLog: alliance, player, barbarian camp or NPC, each with a log or non-log variant. Every
 * branch shares one EspionageLoadCallback, which carries the hold type and bundle into the
 * navigation.
 */
package app.commandcenter2;

import android.os.Bundle;

import app.mvc.controller.BaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;

public final class EspionageController2 extends BaseController {

    // holdType 1: alliance, 2: player (campId 0) or barbarian camp, 3: NPC
    public final void loadEspionage(int targetId, int holdType, int campId, boolean showLog, Bundle bundle) {
        // The callback and service are created before the branching, so a hold type outside 1 to 3
        // builds a service but sends no request.
        EspionageAsyncService espionageAsync = AsyncServiceFactory.createAsyncService(EspionageAsyncService.class,
                new EspionageLoadCallback(holdType, bundle, listener));
        if (holdType == 1) {
            if (showLog) {
                espionageAsync.loadEspionageAllianceLog(targetId, showLog);
            } else {
                espionageAsync.loadEspionageAlliance(targetId);
            }
        } else if (holdType != 2) {
            if (holdType == 3) {
                if (showLog) {
                    espionageAsync.loadEspionageNPCLog(targetId, showLog);
                } else {
                    espionageAsync.loadEspionageNPC(targetId);
                }
            }
        } else if (campId == 0) {
            // Camp id 0 selects the player; any nonzero camp id sends a barbarian-camp request
            // instead, e.g. target 42 with camp 7 calls loadEspionageBarbarianCamp(42, 7).
            if (showLog) {
                espionageAsync.loadEspionagePlayerLog(targetId, showLog);
            } else {
                espionageAsync.loadEspionagePlayer(targetId);
            }
        } else if (showLog) {
            espionageAsync.loadEspionageBarbarianCampLog(targetId, campId, showLog);
        } else {
            espionageAsync.loadEspionageBarbarianCamp(targetId, campId);
        }
    }
}
