/*
 * Offers the same AnnouncementsActions for the tribune, starting one asynchronous service call per
 * action with a callback built on the inherited listener. Loading page 1 goes through
 * TribuneLoadCallback, which navigates to the tribune screen. Sending text, paging, player lookup
 * and invitations pass their raw result to updateListener for the screen in place. Player lookups
 * attach the requested user id in a bundle.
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

public final class TribuneController extends BaseController implements AnnouncementsActions {

    @Override
    public final void loadFirstPage() {
        // Starts at page 1; this is the only action in this controller that navigates.
        AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class,
                new TribuneLoadCallback(listener))
            .loadTribune(1);
    }

    @Override
    public final void sendText(String text) {
        AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new AbstractAsyncServiceCallback(
                listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {
                // The result of posting tribune text is forwarded without a bundle.
                updateListener.onHoldingResult(null, result);
            }
        }).sendTribuneText(text);
    }

    @Override
    public final void openPlayer2(final int playerId) {
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AbstractAsyncServiceCallback(this.listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {
                // A bundle is built for each result; for example, openPlayer2(7) delivers the
                // ranking result with userId=7.
                Bundle bundle = new Bundle();
                bundle.putInt("userId", playerId);
                TribuneController.this.updateListener.onHoldingResult(bundle, result);
            }

        }).openPlayer(playerId);
    }

    @Override
    public final void loadPage(int page) {
        AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new AbstractAsyncServiceCallback(
                listener) {
            @Override
            public final <E extends Serializable> void onServiceResult(E result) {
                // Any page passed here, including 1, refreshes in place and does not navigate.
                updateListener.onHoldingResult(null, result);
            }
        }).loadTribune(page);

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
