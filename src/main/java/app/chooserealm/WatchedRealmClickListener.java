/*
 * Handles a tap on a realm the player watches on behalf of another user. It disables the fragment
 * layout and rewrites app-wide state from the item: locale, base URL, news visibility and last
 * menu index. A legacy realm then only gets a dialog. Otherwise one of three services loads the
 * watched realm with the same four identifiers: the village service when the realm is available,
 * the end-realm service when it has ended, or the village service with the baby-sitter callback in
 * all other cases.
 */
package app.chooserealm;

import android.view.View;

import app.session.callbacks.BabySitterCallback;
import app.session.callbacks.EndRealmCallback;
import app.session.callbacks.GdprController;
import app.session.callbacks.VillageCallback;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.EndRealmAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;

public final class WatchedRealmClickListener extends AbstractView<ChooseRealmEntity, GdprController>.SafeClickListener {
    public final ChooseRealmFragment.RealmAdapter owner;
    public final ChooseRealmEntity.WatchedPlayersRealmsItem realmItem;

    public WatchedRealmClickListener(ChooseRealmFragment.RealmAdapter owner, ChooseRealmEntity.WatchedPlayersRealmsItem realmItem) {
        owner.fragment.super();
        this.owner = owner;
        this.realmItem = realmItem;
    }

    @Override
    public final void onClickAction(View v) {
        final ChooseRealmFragment fragment = this.owner.fragment;
        // The layout is disabled before any async work starts, and nothing here enables it again.
        fragment.disableLayout();
        final int realmId = this.realmItem.getId();
        final int userId = this.realmItem.getUserId();
        final int playerId = this.realmItem.getPlayerId();
        final String userName = this.realmItem.getUserName();
        // Global state is cleared first, so the assignments below start from a reset state rather
        // than values left by the previously entered realm.
        PelriRelV6App.resetState();
        String language = this.realmItem.getLanguageInfo().getCode();
        LocaleManager.applyLocale(this.realmItem.getRulesId(), language);
        PelriRelV6App.fromRealmSelection = true;
        PelriRelV6App.setBaseUrl(this.realmItem.getLoginUrl());
        PelriRelV6App.isNewsVisible = this.realmItem.isNewRealm();
        PelriRelV6App.lastMenuIndex = this.realmItem.getId();
        // A legacy realm stops here after the global state has already been changed, so no load
        // service is started for it.
        if (this.realmItem.isLegacyRealm()) {
            fragment.showLegacyRealmDialog();
            return;
        }
        // Check order matters: a realm that is both in vacation mode (isAvailable) and ended takes
        // the vacation village path.
        if (this.realmItem.isAvailable()) {
            GdprController controller = fragment.controller;
            AsyncServiceFactory.getVillageAsyncService(new VillageCallback(controller.listener))
                    .loadBabysatRealm(realmId, userId, playerId, userName);
        } else if (this.realmItem.isRealmEnded()){
            GdprController controller = fragment.controller;
            EndRealmAsyncService service = AsyncServiceFactory.createAsyncService(EndRealmAsyncService.class, new EndRealmCallback(controller.listener));
            service.loadBabysatEndRealm(realmId, userId, playerId, userName);
        } else {
            // Only this path stores the view config on the fragment. Its callback also receives
            // the controller itself, not just the listener.
            fragment.viewConfig = this.realmItem.getViewConfig();
            GdprController controller = fragment.controller;
            AsyncServiceFactory.getVillageAsyncService(new BabySitterCallback(controller, controller.listener))
                    .loadBabysatRealm(realmId, userId, playerId, userName);
        }
    }
}
