/*
 * Routes footer button clicks to the ranking fragment by view id: 0 goes to first page, 1 to last
 * page, 2 to my rank; other ids are ignored.
 */
package ranking2;

import android.view.View;

import org.pelrirel.android.v6.mvc.view.AbstractView;

public final class FooterClickListener extends AbstractView.SafeClickListener {
    public final RankingBaseFragment<?, ?> fragment;

    public FooterClickListener(RankingBaseFragment<?, ?> fragment) {
        // SafeClickListener is an inner class of AbstractView, so it must be bound to the fragment
        // instance through this qualified super call.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public final void onClickAction(View v) {
        switch (v.getId()) {
            case 0:
                fragment.onFirstPageClicked();
                break;
            case 1:
                fragment.onLastPageClicked();
                break;
            case 2:
                fragment.onMyRankClicked();
                break;
        }
    }
}
