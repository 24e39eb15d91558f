/*
 * Swaps the footer reward text for the characters-left counter on the polls screen whenever a
 * layout pass suggests the soft keyboard is open. It only acts for an open-question poll, which is
 * type 1. For any other poll it leaves visibility to PollsView.updateContent.
 */
package app.polls;

import android.view.ViewTreeObserver;

import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

public final class PollsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PollsView pollsView;

    public PollsLayoutListener(PollsView view) {
        this.pollsView = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        PollsView view = this.pollsView;
        // All three PollsView accessors return the same model. The chain checks that the view is
        // attached, that a model exists and that it holds a poll before it reads the type.
        if (view.getView() != null && PollsView.getEntityOrNull(view) != null && ((PollsEntity) PollsView.getEntityForLayout(view)).getPoll() != null && ((PollsEntity) PollsView.getEntityForClick(view)).getPoll().getType() == 1) {
            // A small height difference means the soft keyboard is hidden
            if (view.getView().getRootView().getHeight() - view.getView().getHeight() < 100) {
                // Here 0 is View.VISIBLE and 8 is View.GONE. The gold reward stays hidden in both
                // branches.
                view.diamondRewardText.setVisibility(0);
                view.goldRewardText.setVisibility(8);
                view.charsLeftView.setVisibility(8);
                view.charsNumText.setVisibility(8);
            } else {
                view.diamondRewardText.setVisibility(8);
                view.goldRewardText.setVisibility(8);
                view.charsLeftView.setVisibility(0);
                view.charsNumText.setVisibility(0);
            }
        }
    }
}
