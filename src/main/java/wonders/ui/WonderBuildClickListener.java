/*
 * Handles a tap on the detail screen's build or upgrade button: it plays the sound, locks the
 * screen, then starts WonderAsyncService.build for the shown wonder. The WondersListSelectCallback
 * it passes carries the selected index and the ranking controller's listener.
 */
package wonders.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.wonders.WonderAsyncService;

import app.mvc.controller.BaseController;

import wonders2.WondersListSelectCallback;
import wonders2.WondersRankingController;

public final class WonderBuildClickListener implements View.OnClickListener {
    public final WonderDetailFragment fragment;

    public WonderBuildClickListener(WonderDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.playSoundFx();
        fragment.disableRootView();
        fragment.disableLayout();
        BaseController buildController = (WondersRankingController) WonderDetailFragment.getBuildController(fragment);
        // The selected index is read from the model at tap time, while the id comes from the
        // fragment's wonder field; they match because updateContent sets wonder from that same
        // index.
        AsyncServiceFactory.createAsyncService(WonderAsyncService.class, new WondersListSelectCallback(((WondersListEntity) WonderDetailFragment.getModelForBuild(fragment)).getSelectedWonder(),
                buildController.listener)).build(fragment.wonder.getId());
    }
}
