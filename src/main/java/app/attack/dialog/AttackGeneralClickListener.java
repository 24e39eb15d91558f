/*
 * Opens general selection from the attack screen. It saves the current army selection, flags a
 * default general in the screen params, and then loads the general list through the async service
 * with those params.
 */
package app.attack.dialog;

import android.os.Bundle;
import android.view.View;

import app.attack.AttackController;
import app.greatpeoplecallbacks.AttackGeneralArgsCallback;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackGeneralAsyncService;

public final class AttackGeneralClickListener implements View.OnClickListener {
    public final AttackFragment screen;

    public AttackGeneralClickListener(AttackFragment attackFragment) {
        this.screen = attackFragment;
    }

    @Override
    public final void onClick(View view) {
        AttackFragment attackFragment = this.screen;
        // The army selection is saved before the params are handed on.
        attackFragment.saveSelectedArmy();
        if (attackFragment.isGeneralDefault) {
            // The flag is written into the same params bundle that is passed to the callback
            // below.
            attackFragment.params.putBoolean("attack_empty_general", true);
        }
        AttackController controller = attackFragment.controller;
        Bundle params = attackFragment.params;
        AsyncServiceFactory.createAsyncService(AttackGeneralAsyncService.class, new AttackGeneralArgsCallback(params, controller.listener)).load();
    }
}
