/*
 * Lists player search results and runs one of several actions on the tapped player, chosen by
 * actionType, which initViews reads from the arg_from value in a copy of params. The fragment
 * registers itself as the controller's updateListener and, through onHoldingResult, handles
 * results for the marriage check, the marriage request and the spy target lookup. The marriage
 * flow starts at action 3 and calls checkForAppropriateMember. A suitable member leads straight to
 * marryPerson; otherwise a confirm dialog opens, and its readiness also calls marryPerson. A
 * successful MarryAbroadEntity reloads the family tree. Action 1 instead refreshes and returns
 * actionArgs with the selected player through getParamsOrEmpty.
 */
package app.map.search;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.view.View;
import android.widget.AdapterView;

import app.callbacks.FamilyTreeCallback;
import app.callbacks.ForwardingPresenterCallback;
import app.callbacks.AttackStep2Loader;
import app.callbacks.MapSearchPlayersAndAlliancesCallback;
import app.callbacks.PremiumBuyDiamondsCallback;
import app.callbacks.PresenterArgsCallback;
import app.callbacks.PrivateConversationCallback;
import app.callbacks.RankingPlayersCallback;
import app.callbacks.SendSpiesCallback2;
import app.dialog3.MapHoldingsController;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.CheckForAppropriatePersonEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarryAbroadEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.MarryAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersAndAlliancesService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumBuyDiamondsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.map.search.MapSearchPlayersAndAlliancesFragment;

public class PlayerSearchFragment extends MapSearchPlayersAndAlliancesFragment implements MapHoldingsController.HoldingResultListener
{
    /**
     * A copy of params taken in initViews, or a fresh bundle on the first tap; each tap overwrites
     * PLAYER_ID and PLAYER_NAME in it.
     */
    public Bundle actionArgs;
    public int actionType;

    @Override
    public final void onHoldingResult(Bundle holdingArgs, Object data) {
        onLanguageChanged();
        // Every result must be a BaseEntity, or the cast throws ClassCastException; when the
        // entity carries a blocking message, nothing further is done.
        BaseEntity entity = (BaseEntity) data;
        handleEntityMessages(entity);
        if (!AbstractView.hasBlockingMessage(entity)) {
            if (data instanceof CheckForAppropriatePersonEntity) {
                CheckForAppropriatePersonEntity checkEntity = (CheckForAppropriatePersonEntity) data;
                if (checkEntity.hasAppropriateMember()) {
                    marryPerson(holdingArgs);
                } else {
                    // With no suitable member, userName from the result bundle fills the message
                    // and the bundle goes with the confirm dialog; onDialogReady later passes the
                    // dialog's extras to marryPerson, which needs playerId and personId there.
                    Object param = holdingArgs.getString("userName");
                    String msg = String.format(getLabel(R.string.msg_great_people_no_suitable_candiate), param);
                    showConfirmDialog(holdingArgs, msg);
                }
            } else if (data instanceof MarryAbroadEntity) {
                MarryAbroadEntity marryEntity = (MarryAbroadEntity) data;
                if (marryEntity.isSuccessfullySent()) {

                    // The family tree is reloaded, with closeEmperorView set, only when the
                    // marriage request was sent; otherwise nothing happens.
                    FamilyTreeCallback cb = new FamilyTreeCallback(SharedHelpers.booleanBundle("closeEmperorView", true), controller.listener);
                    FamilyTreeAsyncService s = AsyncServiceFactory.createAsyncService(FamilyTreeAsyncService.class, cb);
                    s.loadFamilyTree();
                }
            } else if (data instanceof SearchPlayerEntity) {
                // A spy-target result needs personId in the result bundle; action 5 below puts the
                // player's id under that key.
                if(holdingArgs != null && holdingArgs.containsKey("personId")) {
                    int personId = holdingArgs.getInt("personId");

                    SendSpiesCallback2 cb = new SendSpiesCallback2(controller.listener);
                    SendSpiesAsyncService s = AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, cb);
                    s.loadSendSpies(personId);
                } else {
                    throw new IllegalArgumentException("Param is missing");
                }
            }
        }
    }

    @Override
    public final void onDialogReady(MessageDialog dialog) {
        marryPerson(dialog.getExtras());
    }

    @Override
    public final Bundle getParamsOrEmpty() {
        if(actionType == 1) {
            // arg_from is dropped from the returned bundle while actionType keeps its value of 1,
            // so the caller gets the selected player keys without the source marker.
            actionArgs.remove("arg_from");
            return actionArgs;
        } else {
            return super.getParamsOrEmpty();
        }
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);

        // With null params, actionArgs stays null and actionType keeps its current value, 0 on a
        // new fragment, so a tap only fills a fresh bundle and matches no action.
        if (null != this.params) {
            actionArgs = (Bundle) params.clone();
            actionType = actionArgs.getInt("arg_from");
        }
        ((AttackStep2Loader)controller).updateListener = this;
    }

    @Override
    public final void onItemClick(AdapterView<?> l, View v, int position, long id) {
        Serializable item = (Serializable) l.getItemAtPosition(position);
        if (item instanceof MapSearchPlayersAndAlliancesEntity.UsersItem) {
            MapSearchPlayersAndAlliancesEntity.UsersItem player = (MapSearchPlayersAndAlliancesEntity.UsersItem)item;
            int playerId = player.getId();
            String playerName = player.getName();
            if(actionArgs == null) {
                actionArgs = new Bundle();
            }
            actionArgs.putInt("PLAYER_ID", playerId);
            actionArgs.putString("PLAYER_NAME", playerName);
            // actionType comes from the "arg_from" parameter and decides what a selection does
            if(1 == actionType) {
                refresh();
            }
            if(2 == actionType) {
                PremiumBuyDiamondsCallback cb =
                    new PremiumBuyDiamondsCallback(actionArgs, controller.listener);
                PremiumBuyDiamondsAsyncService s = AsyncServiceFactory.createAsyncService(PremiumBuyDiamondsAsyncService.class, cb);

                // The diamond purchase for a friend uses the payment provider id of the SEASONS
                // store configuration and the app-wide animation flag.
                int providerId = ReleaseConfigurations.Store.SEASONS.getPaymentProviderId();
                s.loadForFiend(PelriRelV6App.isAnimationEnabled, playerId, providerId);
            }
            if(4 == actionType) {
                RankingPlayersCallback cb = new RankingPlayersCallback(controller.listener);
                RankingAsyncService s = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, cb);
                s.loadUser(playerName);
            }
            if(5 == actionType) {
                // The player id is stored under personId, the key that the spy-target branch of
                // onHoldingResult reads.
                PresenterArgsCallback cb = new PresenterArgsCallback(controller, controller.listener, androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(playerId, "personId"));
                EspionageTabAsyncService s = AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class, cb);
                s.checkCanSpyPlayer(playerName);
            }

            if(6 == actionType) {
                // The attack step gets all of actionArgs, including the selected player's id and
                // name.
                controller.loadAttackStep22(actionArgs);
            }

            if(7 == actionType) {
                PrivateConversationCallback cb =
                        new PrivateConversationCallback(playerId, controller.listener, playerName);
                MessagesPrivateAsyncService s = AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class, cb);
                s.openPrivateMessageThread(playerId, 1);
            }

            if(3 == actionType) {
                // personId and userName must arrive in params; missing keys read as 0 and null.
                int personId = actionArgs.getInt("personId");

                String name  = actionArgs.getString("userName");
                // This bundle holds personId, playerId and userName, the keys that the confirm
                // message and marryPerson read later.
                Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(personId,playerId, "personId", "playerId");
                bundle.putString("userName", name);

                PresenterArgsCallback cb = new PresenterArgsCallback(controller, controller.listener, bundle);
                MarryAsyncService s = AsyncServiceFactory.createAsyncService(MarryAsyncService.class, cb);
                s.checkForAppropriateMember(playerId, personId);
            }

            if(8 == actionType) {
                hideKeyboard();
                // params is replaced by a bundle holding only target_player_name, which drops
                // every other key, while actionArgs is left as it was.
                params = new Bundle();
                params.putString("target_player_name", playerName);
                refresh();
            }
        }
    }

    @Override
    public final void searchPlayersAndAlliances(String searchKey) {
        MapSearchPlayersAndAlliancesCallback cb = new MapSearchPlayersAndAlliancesCallback(controller.listener);
        MapSearchPlayersAndAlliancesService s = AsyncServiceFactory.createAsyncService(MapSearchPlayersAndAlliancesService.class, cb);
        s.searchPlayers(searchKey);
    }

    public final void marryPerson(final Bundle bundle) {
        // Both playerId and personId are required; a null bundle or a missing key throws
        // IllegalArgumentException.
        if(bundle == null || !(bundle.containsKey("playerId") && bundle.containsKey("personId"))) {
            throw new IllegalArgumentException("Missing param");
        }
        int playerId = bundle.getInt("playerId");
        int personId = bundle.getInt("personId");
        ForwardingPresenterCallback cb = new ForwardingPresenterCallback(controller, controller.listener);
        MarryAsyncService s = AsyncServiceFactory.createAsyncService(MarryAsyncService.class, cb);
        s.marryAbrod(playerId, personId);
    }

    @Override
    public final void onArgumentsUpdated(Bundle params) {
        super.onArgumentsUpdated(params);
        if(params != null && params.containsKey("skip_view")) {
            // skip_view is removed from the given bundle before refreshing, so the same bundle
            // triggers the refresh only once.
            params.remove("skip_view");
            refresh();
        }
    }
}
