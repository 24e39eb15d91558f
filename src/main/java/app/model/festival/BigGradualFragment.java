/*
 * Festival list screen for the gradual mode, with instantMode off, whose rows each carry a
 * subscription checkbox. bindItem stores a ProvinceTag on each checkbox and attaches a
 * SubscribeClickListener. That listener, SubscribeConfirmDialog and SubscribeDialogListener reach
 * the controller through the static accessors below. Loading, starting and reloading after a
 * finished festival all go through the festivals service of the shared controller.
 */
package app.model.festival;

import android.view.View;
import android.widget.CheckBox;

import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;

public class BigGradualFragment extends FestivalsBaseFragment {
    // Give the listener classes access to the protected controller
    public static Controller serviceForUnsubscribe(BigGradualFragment fragment) {
        return fragment.controller;
    }

    /**
     * Returns the same controller as serviceForUnsubscribe; callers cast it to
     * FestivalsController, so a controller of another type fails at that cast.
     */
    public static Controller serviceForSubscribe(BigGradualFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final void startSingleFestival(int provinceId, int multiplier) {
        controller.getFestivalsService().startBigGradualSingle(provinceId, multiplier);
    }

    @Override
    public final void bindItem(View view, int pos, FestivalsEntity.ProvincesItem province) {
        super.bindItem(view, pos, province);
        // The checkbox state is copied from province.isSubscribed on every bind, so refreshAdapter
        // after a subscribe or unsubscribe redraws it from the model.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.subscribed);
        checkBox.setVisibility(View.VISIBLE);
        checkBox.setChecked(province.isSubscribed());

        // The tag lets SubscribeClickListener read the row's province id, bonus happiness (used as
        // hours) and price without holding the province item.
        ProvinceTag tag = new ProvinceTag();
        tag.provinceId = province.getId();
        tag.hours = province.getBonusHappiness();
        tag.price = province.getPrice();
        checkBox.setTag(tag);
        checkBox.setOnClickListener(new SubscribeClickListener(this));
    }

    @Override
    public final void loadFestivals() {
        controller.getFestivalsService().loadBigGradual(2);
    }

    @Override
    public final void startAll() {
        refreshAdapter();
        controller.getFestivalsService().startAllBigGradual();
    }

    @Override
    public final void initViews(View parent) {
        title = getLabel(R.string.big_gradual_festival);
        currencyDrawable = R.drawable.img_res_diamonds;
        // These fields are set before super.initViews, so they already hold these values while the
        // base method runs.
        instantMode = false;
        super.initViews(parent);
    }

    @Override
    public final void onFinished(FestivalsEntity.ProvincesItem result) {
        // The list reloads only while the fragment is attached and on screen; otherwise the
        // finished event is ignored.
        boolean canUpdateAdapter = isAdded() && isVisible();
        FestivalsEntity.ProvincesItem province = result;
        if (canUpdateAdapter) {
            controller.getFestivalsService().loadBigGradual(2);
        }
    }

    public final class ProvinceTag {
        public int hours;
        public int price;
        public int provinceId;
    }
}
