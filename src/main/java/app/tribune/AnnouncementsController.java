/*
 * Implements AnnouncementsActions by starting one asynchronous service call per action, each with
 * a callback built on the inherited listener. Only the first page goes through
 * AnnouncementsLoadCallback, which navigates to the announcements screen. Every other action
 * passes its raw result to the inherited updateListener, so the screen already shown can refresh.
 * Player lookups also attach a bundle holding the requested user id.
 */
package app.tribune;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.tributeAnnouncements.TribuneAnnouncementsService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import app.mvc.controller.BaseController;

public final class AnnouncementsController extends BaseController implements AnnouncementsActions {

    @Override
    public final void loadFirstPage() {
        // Requests page 1 and navigates to the screen instead of updating it in place.
        AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class,
                new AnnouncementsLoadCallback(listener))
            .loadAnnouncements(1);
    }

    @Override
    public final void sendText(String text) {
        AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new AbstractAsyncServiceCallback(
                listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {
                // With no ControllerCallbacks, the result of posting is dropped.
                if (callback == null) 
                    return;
                
                updateListener.onHoldingResult(null, result);
            }
        }).sendAnnouncementsText(text);
    }

    @Override
    public final void openPlayer2(final int playerId) {
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AbstractAsyncServiceCallback(this.listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {

                // A new bundle is made for each result, using the captured parameter; for example,
                // openPlayer2(42) delivers the ranking result with userId=42.
                Bundle bundle = new Bundle();
                bundle.putInt("userId", playerId);
                updateListener.onHoldingResult(bundle, result);
            }

        }).openPlayer(playerId);
    }

    @Override
    public final void loadPage(int page) {
        AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new AbstractAsyncServiceCallback(
                listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {
                // Pages loaded here update the current screen and do not navigate.
                updateListener.onHoldingResult(null, result);
            }
        }).loadAnnouncements(page);

    }

    @Override
    public final void invite(int userId) {
        AsyncServiceFactory.createAsyncService(ProfileAsyncService.class, new AbstractAsyncServiceCallback(
                listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {
                // The invitation result is forwarded with no bundle.
                updateListener.onHoldingResult(null, result);
            }
        }).invite(userId);
    }
}
