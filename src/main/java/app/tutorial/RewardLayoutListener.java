package app.tutorial;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import org.pelrirel.android.seasons.R;

import app.animation3.AnimationFactory;

/**
 * Plays a reward explosion over each resource item and then reveals the items one by one.
 */
public final class RewardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TutorialRewardDialog dialog;
    public final int childCount;

    public RewardLayoutListener(TutorialRewardDialog dialog, int childCount) {
        this.dialog = dialog;
        this.childCount = childCount;
    }

    @Override
    public void onGlobalLayout() {
        // Every item after the first is hidden before its animation is queued. The first item
        // stays visible, so the reveal task starts from the second.
        for (int i = 0; i < childCount; i++) {
            View view = dialog.resourcesPanel.getChildAt(i);
            if (i > 0) {
                view.setVisibility(View.INVISIBLE);
            }
            Rect r = new Rect();
            // Screen coordinates place each explosion exactly over its item inside the animation
            // layer.
            view.getGlobalVisibleRect(r);
            AnimationFactory.AnimationOptions op = new AnimationFactory.AnimationOptions(R.raw.reward_explosion);
            float size = view.getWidth();
            float size2 = view.getHeight();
            op.width = size;
            op.height = size2;
            op.frameRate = 30;
            float x = r.left;
            float y = r.top;
            op.positionX = x;
            op.positionY = y;
            dialog.animationHolder.enqueue(op);
        }
        // Reveals the hidden reward items one at a time
        Runnable task = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < childCount; i++) {
                    View view = dialog.resourcesPanel.getChildAt(i);
                    if (view.getVisibility() == View.INVISIBLE) {
                        view.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                dialog.animationHolder.playNext(this, 200);
            }
        };
        dialog.animationHolder.playNext(task, 200L);
    }
}
