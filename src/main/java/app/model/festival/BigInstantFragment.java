/*
 * Festival list screen for the instant mode, with instantMode on. It sets its title before the
 * base initViews runs, and it sends single starts, start-all and loads to the controller's
 * festivals service. Unlike the gradual screen, its rows get no subscription checkbox.
 */
package app.model.festival;

import android.view.View;

import app.festivals.FestivalsController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public class BigInstantFragment extends FestivalsBaseFragment {
    @Override
    public final void startSingleFestival(int provinceId, int multiplier) {
        controller.getFestivalsService().startSingleBigInstant(provinceId, multiplier);
    }

    @Override
    public final void loadFestivals() {
        controller.getFestivalsService().loadBigInstant(1);
    }

    @Override
    public final void startAll() {
        // The adapter is refreshed before the start-all request is sent, not after its result
        // arrives.
        refreshAdapter();
        controller.getFestivalsService().startAllBigInstant();
    }

    @Override
    public final void initViews(View parent) {
        title = getLabel(R.string.big_instant_festival);
        currencyDrawable = R.drawable.img_res_diamonds;
        instantMode = true;
        super.initViews(parent);
    }

    @Override
    public final void onFinished(FestivalsEntity.ProvincesItem result) {
        FestivalsEntity.ProvincesItem province = (FestivalsEntity.ProvincesItem) result;
        // The list reloads only when the fragment is attached and visible.
        if (isAdded() && isVisible()) {
            ((FestivalsController) controller).getFestivalsService().loadBigInstant(1);
        }
    }
}
