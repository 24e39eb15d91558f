/*
 * When an animation ends, rotates the holder's chat arrow toggle with its own animation. It goes
 * to 180 degrees when expandFlag is 0 and back to 0 degrees for any other value.
 */
package login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ExpandArrowAnimatorListener extends AnimatorListenerAdapter {
    public final int expandFlag;
    public final VillageBaseFragment holder;

    public ExpandArrowAnimatorListener(VillageBaseFragment villageBaseFragment, int expandFlag) {
        this.holder = villageBaseFragment;
        this.expandFlag = expandFlag;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int rotation = expandFlag == 0 ? 180 : 0;
        this.holder.chatArrowToggle.animate().rotation(rotation).start();
    }
}
