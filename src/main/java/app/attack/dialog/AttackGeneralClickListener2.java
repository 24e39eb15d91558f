/*
 * On click, clears the chosen attack general in the fragment's shared params bundle and marks the
 * request as coming from the general view. It then saves the selected army and asks the controller
 * to reload with those params.
 */
package app.attack.dialog;

import android.view.View;

public final class AttackGeneralClickListener2 implements View.OnClickListener {

    public final AttackFragment fragment;

    public AttackGeneralClickListener2(AttackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AttackFragment f = fragment;
        f.params.putInt("attack_general_id", 0);
        f.params.putBoolean("from_attack_general_view", true);
        f.saveSelectedArmy();
        f.controller.reloadAttackGeneral(f.params);
    }
}
