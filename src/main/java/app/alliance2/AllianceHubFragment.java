/*
 * Opens alliance-related screens through async services and navigation requests on the inherited
 * listener. The village screen asks for create-or-join data, and CreateJoinCallback turns that
 * result into a single-top move to the alliance tabs. The history screen opens the gold exchange
 * when b0_2.b is set and otherwise falls back to the base screen. showSelectedTab, also reached
 * from OpenHubCallback, opens chat on the remembered tab.
 */
package app.alliance2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.b0_2;

import java.io.Serializable;

import app.chat.ChatFragment;
import app.chat.ChatReadState;
import app.mvc.controller.NavigationRequest;
import app.controller.callbacks.VillageViewLoader;

import market2.ExchangeView;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;
import org.pelrirel.android.v6.mvc.service.market.ExchangeAsyncService;

public final class AllianceHubFragment extends VillageViewLoader {
    @Override
    public final void showVillageScreen() {
        AsyncServiceFactory.
                createAsyncService(CreateAllianceAsyncService.class, new CreateJoinCallback(this.listener)).
                getCreateJoinData();
    }

    @Override
    public final void showHistoryScreen() {
        if (b0_2.b) {
            // The exchange opens in incognito mode through a plain view callback, and the base
            // history screen is skipped.
            AsyncServiceFactory.
                    createAsyncService(ExchangeAsyncService.class, new AsyncServiceCallbackForView(listener, ExchangeView.class).
                            setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN)).loadExchange("gold");
            return;
        }
        super.showHistoryScreen();
    }


    public final void showSelectedTab() {
        int chatTab = ChatReadState.getActiveChatTab();
        // A tab of 0 sends null arguments; any other value travels in a bundle under
        // arg_selected_tab, delivered through onMessage before the navigation.
        Bundle arguments = chatTab != 0
                ? androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(chatTab, "arg_selected_tab") : null;
        NavigationRequest<Serializable> request = new NavigationRequest<>(ChatFragment.class, null, null);
        listener.onMessage(arguments, request.viewClassName);
        listener.onNavigate(request);
    }
}
