/*
 * Small instant festivals tab: pays in gold, runs in instant mode and routes starts and loads to
 * the festivals service's small instant calls, loading with the argument 1. Unlike the gradual
 * tab, it rebuilds its countdown adapter on every content update.
 */
package app.model.festival;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import android.view.View;

import org.pelrirel.android.seasons.R;

import app.adapters.CountdownLoader;

public class InstantFestivalsFragment extends FestivalsBaseFragment {

    @Override
    public final void startAll() {
        super.startAll();
        controller
                .getFestivalsService().startSmallInstantStartAll();
    }

    @Override
    public final void updateContent() {
        // Rebuilding first means the base update and the row binds that follow go to a fresh
        // adapter.
        refreshAdapter();
        super.updateContent();
    }

    @Override
    public final void startSingleFestival(int provinceId, int festivalPrice) {
        controller.getFestivalsService()
                .startSmallInstantSingle(provinceId, festivalPrice);
    }

    @Override
    public final void loadFestivals() {
        controller.getFestivalsService().loadSmallInstant(1);
    }

    @Override
    public final void initViews(View mainView) {
        title = getLabel(R.string.festivals_small_instant_festivals);
        currencyDrawable = R.drawable.img_res_gold;
        instantMode = true;
        // Stops any countdown on an adapter already in place before the views are set up again.
        if (adapter != null) {
            ((CountdownLoader)adapter).ticking = false;
        }
        super.initViews(mainView);
    }

    @Override
    public final void onFinished(FestivalsEntity.ProvincesItem item) {
        // Reloads when a countdown ends, but only while the fragment is attached and visible.
        if (isAdded() && isVisible()) {
            controller.getFestivalsService().loadSmallInstant(1);
        }
    }
}
