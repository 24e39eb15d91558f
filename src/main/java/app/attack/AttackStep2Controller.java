package app.attack;

import app.caldevex.GreatPersonProfilePage;

/**
 * Profile page used from attack step 2; it marks the arguments so the profile knows where it came
 * from.
 */
public final class AttackStep2Controller extends GreatPersonProfilePage {

    @Override
    public void loadProfile(int id, boolean isPast, boolean isAttack, boolean isRequestSell) {
        // Set before the base load so the profile load sees the flag.
        arguments.putBoolean("from_attack_step_2", true);
        super.loadProfile(id, isPast, isAttack, isRequestSell);
    }
}
