/*
 * Profile page controller for attack step 2. Before each profile load it sets from_attack_step_2
 * in the shared arguments, the same flag that AttackController sets.
 */
package app.attack;

import app.greatpeoplecallbacks.GreatPersonProfilePage;

public final class AttackStep2Controller extends GreatPersonProfilePage {

    @Override
    public void loadProfile2(int personId, boolean isPendingToCourt, boolean isBaby, boolean isAlive) {
        arguments.putBoolean("from_attack_step_2", true);
        super.loadProfile2(personId, isPendingToCourt, isBaby, isAlive);
    }
}
