/*
 * Loads the ranking for the shown wonder when its ranking icon is tapped on a wonder that has a
 * level but no map coordinates.
 */
package wonders.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import app.mvc.controller.BaseController;

import wonders2.RankingWondersCallback;
import wonders2.WondersRankingController;

public final class WonderOwnRankingClickListener implements View.OnClickListener {
    public final WonderDetailFragment fragment;

    public WonderOwnRankingClickListener(WonderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.disableRootView();
        fragment.disableLayout();
        // After the screen is locked, the wonder id goes to both RankingWondersCallback and
        // loadWonders, with the callback reporting to the ranking controller's listener.
        BaseController rankingController = (WondersRankingController) WonderDetailFragment.getOwnRankingController(fragment);
        AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new RankingWondersCallback(fragment.wonder.getId(), rankingController.listener)).loadWonders(fragment.wonder.getId());
    }
}
