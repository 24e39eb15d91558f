/*
 * Routes taps on village menu views by their Integer tag. Views without such a tag are ignored.
 * Tag -1 plays a 300 ms fade-in on the diamond icon whose animation listener takes over, and every
 * other tag goes to the fragment's onMenuItemSelected.
 */
package login;

import android.view.View;
import android.view.animation.AlphaAnimation;

import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class MenuClickListener extends AbstractView.SafeClickListener {
    public final VillageFragment villageFragment;

    public MenuClickListener(VillageFragment villageFragment) {
        villageFragment.super();
        this.villageFragment = villageFragment;
    }

    @Override
    public final void onClickAction(View view) {
        if (view.getTag() instanceof Integer) {
            int tag = ((Integer) view.getTag()).intValue();
            // The layout is disabled before either path; views with a non-Integer tag leave it
            // untouched.
            this.villageFragment.disableLayout();
            // tag -1 marks the diamond layout
            if (tag == -1) {
                AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
                animation.setDuration(300L);
                animation.setAnimationListener(new ControllerAnimationListener(this.villageFragment));
                this.villageFragment.diamondIcon.startAnimation(animation);
                return;
            }
            this.villageFragment.onMenuItemSelected(tag);
        }
    }
}
