/*
 * Handles a click on a general's reload icon. It plays the fragment's sound effect, then stores
 * that general as the choice through GeneralsFragment.selectGeneral, which also refreshes the
 * fragment.
 */
package simulator;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

/**
 * Implements {@link View.OnClickListener} to
 * handle general reload icon click event
 */
public final class GeneralClickListener implements View.OnClickListener {
    public final GeneralsFragment owner;
    public final AttackGeneralEntity.GeneralsItem item;

    public GeneralClickListener(GeneralsFragment owner,
                                AttackGeneralEntity.GeneralsItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        owner.playSoundFx();
        GeneralsFragment.selectGeneral(owner, item);
    }
}
