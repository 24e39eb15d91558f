/*
 * Drives the attack flow by reading the chosen target, general, formation, armies and items from a
 * Bundle and issuing AttackAsyncService requests whose callbacks either navigate to the attack
 * screen or forward results to updateListener. startVassalAttack validates the bundle with
 * hasMissingArgs before sending, and its callback may hand a pending DAILY_RAID event to
 * AchievementTracker. showPreviousStep and showNextStep clear from_attack_step_2, which
 * loadProfile2 sets in the shared arguments. Each request creates a new service and callback, so
 * no request state is kept between calls.
 */
package app.attack;

import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.AchievementTracker;
import app.attack.dialog.AttackFragment;
import app.greatpeoplecallbacks.GreatPersonProfilePage;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.mvc.controller.NavigationRequest;
import app.shop.ImperialShopFragment;

import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;

/**
 * Inherits the profile-loading behaviour, the shared arguments bundle, listener and
 * updateListener, and adds the attack requests.
 */
public final class AttackController extends GreatPersonProfilePage {
    /** The attack screen this controller serves; set by the screen when its views exist. */
    public AttackFragment attackView;

    /**
     * Returns false without sending anything when required keys are missing or the army list is
     * null; true only means the request was issued, and the outcome arrives later through the
     * callback.
     */
    public boolean startVassalAttack(Bundle bundle) {
        // Only one of attack_type and attack_holding_type has to be present, and getInt reads the
        // missing one as 0. With just attack_type set, holdingType is 0, so the DAILY_RAID branch
        // below never runs.
        if (AttackController.hasMissingArgs(bundle)) {
            return false;
        }
        final String targetId = bundle.getString("attack_target_id");
        final int holdingType = bundle.getInt("attack_holding_type");
        final int type = bundle.getInt("attack_type");
        final int attackGeneralId = bundle.getInt("attack_general_id");
        final int formationId = bundle.getInt("selected_formation_id");
        // This key is not checked by hasMissingArgs, so imperialItems may be null and is passed to
        // the service as it is.
        final HashMap<Integer, Integer> imperialItems = (HashMap<Integer, Integer>) bundle.getSerializable("bundle_key_imperial_items");
        final ArrayList<org.pelrirel.android.v6.mvc.view.commandcenter.attack.AttackerArmy> attackingArmyIds = (ArrayList<org.pelrirel.android.v6.mvc.view.commandcenter.attack.AttackerArmy>) bundle.getSerializable("selected_attacking_army");
        // The key can be present while its value is null or of another type; a null value stops
        // the request here.
        if (attackingArmyIds == null) {
            return false;
        }

        // The anonymous callback captures the final locals holdingType and bundle, so it sees the
        // values read when the request was sent.
        final AttackAsyncService asyncService = AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AbstractAsyncServiceCallback(listener) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                // Only BaseEntity results are checked for tracking; any other result still reaches
                // updateListener below.
                if (result != null && result instanceof BaseEntity) {
                    final BaseEntity entity = (BaseEntity) result;
                    // Tracking runs only when these two store configuration constants are equal.
                    if(ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                        // a successful attack hands the pending DAILY_RAID event over to the tracker
                        if (holdingType == 9 &&
                                !entity.hasErrors() &&
                                (entity.getMessages() == null || entity.getMessages().length == 0 || entity.getMessages()[0] == null ||
                                        (entity.getMessages()[0].getType() != 3)) &&
                                AchievementTracker.namedEvents != null &&
                                AchievementTracker.namedEvents.containsKey("DAILY_RAID") &&
                                AchievementTracker.enabled) {
                            // Removing the entry, rather than reading it, means a later attack
                            // finds no DAILY_RAID key and sends nothing again. Because removal
                            // happens only after a successful check, a failed attack leaves the
                            // event pending.
                            final EventEntity.Event dailyRaidEvent = AchievementTracker.namedEvents.remove("DAILY_RAID");
                            if (dailyRaidEvent != null) {
                                AchievementTracker.trackAction2("DAILY_RAID");
                                final ArrayList<EventEntity.Event> events = new ArrayList<>();
                                events.add(dailyRaidEvent);
                                AchievementTracker.sendTrackedEvents(events);
                            }
                        }
                    }
                }
                // Runs for every result, including null, errors and non-entity results, and always
                // after any tracking.
                updateListener.onHoldingResult(bundle, result);
            }
        });
        // The armies and items are forwarded unchanged; the service decides what happens with a
        // null item map.
        asyncService.turnIntoVassal(targetId, holdingType, type, attackGeneralId, formationId, attackingArmyIds, imperialItems);
        return true;
    }

    /**
     * True when any required key is absent. For example, a bundle with general, target, formation
     * and army keys but neither attack_type nor attack_holding_type counts as missing; adding
     * either one makes it complete.
     */
    public static boolean hasMissingArgs(Bundle bundle) {
        return !(bundle.containsKey("attack_general_id") &&
                bundle.containsKey("attack_target_id") &&
                bundle.containsKey("selected_formation_id") &&
                bundle.containsKey("selected_attacking_army") &&
                (bundle.containsKey("attack_type") || bundle.containsKey("attack_holding_type")));
    }

    /**
     * Reloads the attack screen for a newly chosen general and chooses the service call from the
     * boss type.
     */
    public void reloadAttackGeneral(Bundle bundle) {
        final int attackGeneralId = bundle.getInt("attack_general_id");
        int bossType = 0;
        int holdingType = 0;
        // The boss and holding types are read only together. Without attack_boss_type both stay 0,
        // and the plain loadNewGeneral call is used.
        if (bundle.containsKey("attack_boss_type")) {
            bossType = bundle.getInt("attack_boss_type", 0);
            holdingType = bundle.getInt("attack_holding_type", 0);
        }
        final AttackAsyncService asyncService = AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new NewGeneralCallback(bundle, listener));
        // A bundle holding attack_boss_type with value 0 also takes the plain branch, and its
        // holding type is then ignored.
        if (bossType == 0) {
            asyncService.loadNewGeneral(attackGeneralId);
        } else {
            asyncService.loadNewGeneralWithBoss(attackGeneralId, bossType, holdingType);
        }
    }

    /**
     * Both step methods clear the profile-return flag and set reset_attack on the caller's bundle
     * before the request. AttackBundleCallback then navigates with that same bundle, so the attack
     * screen sees the updated flags.
     */
    public final void showPreviousStep(Bundle bundle) {
        bundle.remove("from_attack_step_2");
        bundle.putBoolean("reset_attack", true);
        AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackBundleCallback(bundle, listener)).loadPrevious("prev");
    }

    public final void showNextStep(Bundle bundle) {
        bundle.putBoolean("reset_attack", true);
        bundle.remove("from_attack_step_2");
        AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackBundleCallback(bundle, listener)).loadNext();
    }

    /**
     * Marks the shared arguments so that a profile opened from this screen is recorded as coming
     * from attack step 2; the next showPreviousStep or showNextStep clears the mark again.
     */
    @Override
    public void loadProfile2(int personId, boolean isPendingToCourt, boolean isBaby, boolean isAlive) {
        arguments.putBoolean("from_attack_step_2", true);
        super.loadProfile2(personId, isPendingToCourt, isBaby, isAlive);
    }

    /**
     * Used by reloadAttackGeneral and navigates to AttackFragment exactly as AttackBundleCallback
     * does: it casts the result to AttackEntity and does nothing when the inherited callback is
     * null.
     */
    public static final class NewGeneralCallback extends AbstractAsyncServiceCallback {
        public final Bundle bundle;

        public NewGeneralCallback(Bundle bundle, ControllerCallbacks listener) {
            super(listener);
            this.bundle = bundle;
        }

        @Override
        public <E extends Serializable> void onServiceResult(E result) {
            if (callback != null) {
                callback.onNavigate(new NavigationRequest<>(AttackFragment.class, (AttackEntity) result, bundle));
            }
        }
    }
}
