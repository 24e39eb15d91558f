/*
 * Handles a tap on a realm the player already plays. It stores the item as the fragment's selected
 * player realm, then runs the same GDPR routing as the new-realm listener: erasure confirmation
 * when a deletion time is set, the terms dialog or a setting update when a terms link exists,
 * otherwise the email dialog if one is required. Only when the model has no GDPR actions does it
 * enter the realm right away.
 */
package app.chooserealm;

import android.view.View;

import app.session.callbacks.GdprController;

import org.pelrirel.android.v6.mvc.entity.chooseRealm.ChooseRealmEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.PreferencesHelper;

public final class PlayerRealmClickListener extends AbstractView<ChooseRealmEntity, GdprController>.SafeClickListener {
    public final ChooseRealmFragment.RealmAdapter owner;
    public final ChooseRealmEntity.PlayerRealmsItem realmItem;

    public PlayerRealmClickListener(ChooseRealmFragment.RealmAdapter owner, ChooseRealmEntity.PlayerRealmsItem realmItem) {
        // Qualified superclass constructor call: ties this inner listener to the fragment as its
        // enclosing AbstractView.
        owner.fragment.super();
        this.owner = owner;
        this.realmItem = realmItem;
    }

    @Override
    public final void onClickAction(View v) {
        ChooseRealmEntity.GDPRActions gdprActions = this.owner.fragment.model.getGdprActions();
        ChooseRealmEntity.PlayerRealmsItem item = this.realmItem;
        final ChooseRealmFragment fragment = this.owner.fragment;
        fragment.selectedPlayerRealm = item;
        if (gdprActions != null) {
            String termsOfServiceUrl = gdprActions.getTermsOfUse();
            long endTime = gdprActions.getDeleteAfter();
            long currentTime = System.currentTimeMillis();
            if (endTime > 0) {
                // Remaining time is the deadline minus the time since the last refresh; e.g. 90000
                // with 30000 elapsed leaves 60000.
                long remainingTime = endTime - (currentTime - fragment.lastRefreshTime);
                ChooseRealmFragment.showErasureConfirm(fragment, remainingTime);
            } else if (termsOfServiceUrl != null) {
                boolean showed = PreferencesHelper.getBooleanPref("terms_dialog_showed", false);
                if (!showed) {
                    ChooseRealmFragment.showTermsDialog(fragment, termsOfServiceUrl, fragment.selectedPlayerRealm);
                } else {
                    // false marks the existing-realm path; the new-realm listener passes true.
                    fragment.controller.updateGdprSetting(false);
                }
            } else if (gdprActions.hasToSendEmail()){
                fragment.showEmailDialog(false);
            }
        } else {
            // This path is reached only without GDPR actions; it relies on selectedPlayerRealm,
            // which was set above.
            fragment.enterSelectedRealm();
        }
    }
}
