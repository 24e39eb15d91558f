/*
 * Handles a tap on a realm the player has not joined yet. It first stores the item as the
 * fragment's selected new realm. If the fragment's model carries GDPR actions, it routes to
 * exactly one pending step: the erasure confirmation when a deletion time is set, the terms dialog
 * or a GDPR setting update when a terms link exists, or the email dialog. With no GDPR actions it
 * registers for the realm directly. When GDPR actions exist but none of the three conditions
 * holds, the tap does nothing further.
 */
package app.chooserealm;

import android.view.View;

import app.session.callbacks.GdprController;

import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class NewRealmClickListener extends AbstractView<ChooseRealmEntity, GdprController>.SafeClickListener {
    public final ChooseRealmFragment.RealmAdapter owner;
    public final ChooseRealmEntity.NewRealmsItem realmItem;

    public NewRealmClickListener(ChooseRealmFragment.RealmAdapter owner, ChooseRealmEntity.NewRealmsItem realmItem) {
        // Qualified superclass constructor call: binds the inner SafeClickListener to the fragment
        // as its enclosing AbstractView instance.
        owner.fragment.super();
        this.owner = owner;
        this.realmItem = realmItem;
    }

    @Override
    public final void onClickAction(View v) {
        ChooseRealmEntity.GDPRActions gdprActions = this.owner.fragment.model.getGdprActions();
        final ChooseRealmFragment fragment = this.owner.fragment;
        fragment.selectedNewRealm = this.realmItem;
        if (gdprActions != null) {
            String termsOfServiceUrl = gdprActions.getTermsOfUse();
            long endTime = gdprActions.getDeleteAfter();
            long currentTime = System.currentTimeMillis();
            if (endTime > 0) {
                // The time elapsed since the fragment's last refresh is taken off the deadline;
                // e.g. a deadline of 60000 with 15000 elapsed gives 45000 remaining.
                long remainingTime = endTime - (currentTime - fragment.lastRefreshTime);
                ChooseRealmFragment.showErasureConfirm(fragment, remainingTime);
            } else if (termsOfServiceUrl != null) {
                // The flag defaults to false, so the terms dialog keeps appearing until the
                // preference is set to true.
                boolean showed = PreferencesHelper.getBooleanPref("terms_dialog_showed", false);
                if (!showed) {
                    ChooseRealmFragment.showTermsDialog(fragment, termsOfServiceUrl, fragment.selectedPlayerRealm);
                } else {
                    // true marks the new-realm path here; the player-realm listener passes false
                    // for the same step.
                    fragment.controller.updateGdprSetting(true);
                }
            } else if (gdprActions.hasToSendEmail()){
                fragment.showEmailDialog(true);
            }
        } else {
            fragment.registerForNewRealm(this.realmItem);
        }
    }
}
