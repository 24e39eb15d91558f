/*
 * Small gradual festivals tab: pays in gold, runs in gradual mode and maps the base fragment's
 * hooks onto the festivals service's small gradual calls, loading with the argument 2.
 */
package app.model.festival;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import android.view.View;

import org.pelrirel.android.seasons.R;

public class GradualFestivalsFragment extends FestivalsBaseFragment {

    @Override
    public final void startAll() {
        // The base call rebuilds the adapter before the start-all request goes out.
        super.startAll();
        controller
                .getFestivalsService().startSmallGradualStartAll();
    }

    @Override
    public final void startSingleFestival(int provinceId, int festivalPrice) {
        controller.getFestivalsService()
                .startSmallGradualSingle(provinceId, festivalPrice);
    }

    @Override
    public final void loadFestivals() {
        controller.getFestivalsService().loadSmallGradual(2);
    }

    @Override
    public final void initViews(View mainView) {
        // Set before super.initViews, which keeps a non-null title as it is.
        title = getLabel(R.string.festivals_small_gradual_festivals);
        currencyDrawable = R.drawable.img_res_gold;
        instantMode = false;
        super.initViews(mainView);
    }

    @Override
    public final void onFinished(FestivalsEntity.ProvincesItem item) {
        // When a row's countdown ends, reloads only while the fragment is attached and visible.
        if (isAdded() && isVisible()) {
            controller.getFestivalsService().loadSmallGradual(2);
        }
    }
}
