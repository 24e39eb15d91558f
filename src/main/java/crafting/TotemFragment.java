/*
 * Shows the totem that can be added to a relic-level craft, lets the user choose a count with a
 * slider, shows the resulting success rate and offers totem packs for diamonds. initViews reads
 * relicLevel and totemCount from params; updateContent takes the totem for relicLevel from the
 * model and sizes the slider from the base chance, while slider moves only re-render the success
 * text. The get button opens TotemPackDialog with PackPurchaseListener, which calls buyTotemPack;
 * the use button stores the slider value in new params and calls refresh.
 */
package crafting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import crafting2.CraftingEntityCallback;
import crafting2.CraftingCallbackHolder;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TotemSlider;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.crafting.CraftingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class TotemFragment extends AbstractView<CraftingEntity, CraftingCallbackHolder> implements View.OnClickListener, CustomSlider.OnSliderValueChangedListener {
    private TextView totemTitle, totemInfo, successRate, availableCount;
    private TotemSlider totemSlider;
    /**
     * Public so PackPurchaseListener can look up the totem; levels below 10 use the regular totem
     * image and purchase type 1, higher levels the rare image and type 2.
     */
    public int relicLevel;
    /**
     * Count chosen the last time use_totems was pressed, read back from params; 0 until then.
     */
    private int totemCount;

    public TotemFragment() {
        baseFooterLayout = R.layout.totem_view_footer;
    }

    /**
     * Buys only when the available diamonds cover the pack price; otherwise the shortage dialog
     * gets the price cast to int and the current diamonds.
     */
    public static void buyTotemPack(TotemFragment fragment, CraftingEntity.TotemPack pack) {
        if (fragment.model.getAvailableDiamonds() >= pack.getPrice()) {
            int type = (fragment.relicLevel < 10) ? 1 : 2;
            int count = pack.getCount();
            AsyncServiceFactory.createAsyncService(CraftingAsyncService.class, new CraftingEntityCallback(fragment.controller.listener))
                    .buyTotems(count, type);
        } else {
            long diamonds = fragment.model.getAvailableDiamonds();
            fragment.showNotEnoughDiamondsDialog((int) pack.getPrice(), diamonds);
        }
    }

    /**
     * The model comes back as Serializable, so callers cast it to CraftingEntity, as
     * PackPurchaseListener does.
     */
    public static Serializable getModel(TotemFragment fragment) {
        return fragment.model;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.forge_title);
    }

    @Override
    public void refresh() {
        hideKeyboardFor(totemSlider.getNumberInput());
        super.refresh();
    }

    @Override
    public void onLoaded() {
        hideKeyboardFor(totemSlider.getNumberInput());
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.attach(this);
        }
        super.onLoaded();
    }

    @Override
    public void clearContent() {
        super.clearContent();
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.attach(this);
        }
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.totem_layout;
    }


    @Override
    public void initViews(View rootView) {
        ((IOButton) rootView.findViewById(R.id.get_button)).setOnClickListener(this);
        totemTitle = (TextView) rootView.findViewById(R.id.totem_title);
        totemInfo = (TextView) rootView.findViewById(R.id.totem_info);
        successRate = (TextView) rootView.findViewById(R.id.success_rate);
        totemSlider = (TotemSlider) rootView.findViewById(R.id.totem_slider);
        totemSlider.setOnSliderValueChangedListener(this);
        availableCount = (TextView) rootView.findViewById(R.id.avialable_count);
        ((IOButton) rootView.findViewById(R.id.use_totems)).setOnClickListener(this);
        // Without params both fields keep their current values.
        if (params != null) {
            relicLevel = params.getInt("selectedRelicLevel");
            totemCount = params.getInt("selectedTotems");
        }
        ((ImageView) rootView.findViewById(R.id.totem_image)).setImageResource((relicLevel < 10) ? R.drawable.crafting_totem : R.drawable.crafting_totem_rare);
    }

    @Override
    public void updateContent() {
        Totem totem = model.getTotemForLevel(relicLevel);
        totemTitle.setText(totem.getName());
        String info = LocaleManager.format("\u2022 %s\n\n\u2022 %s", totem.getDescription(), totem.getDescription2());
        totemInfo.setText(info);
        int relicLevelChance = updateSuccessRate(totem, totemCount);
        double chance = relicLevelChance;
        double craftChance = totem.getCraftChance();
        // The slider's top is the number of totems needed to lift the base chance to 100, rounded
        // up, e.g. base 70 and 8 per totem give ceil(30 / 8) = 4; a craft chance of 0 makes the
        // quotient infinite and the cast gives Integer.MAX_VALUE.
        int maxLimit = (int) Math.ceil((100 - chance) / craftChance);
        totemSlider.setMaxValue(maxLimit);
        // The actual maximum is the smaller of that limit and the owned count, e.g. a limit of 4
        // with 2 owned gives 2.
        int actualMaxValue = Math.min(maxLimit, totem.getCount());
        totemSlider.setActualMaxValue(actualMaxValue);
        totemSlider.setValue(totemCount);
        availableCount.setText(NumberUtils.groupingFormat.format(totem.getCount()));
    }

    private int updateSuccessRate(Totem totem, int totemCount) {
        // Base chance is read for the next level, relicLevel + 1, and is 0 when that level has no
        // entry.
        int levelChance = model.getCraftChanceByLevel().get(relicLevel + 1, 0);
        String successRateText;
        if (totemCount > 0) {
            // Added chance is the per-totem chance times the count, e.g. 8 × 3 = 24.
            int addChance = totem.getCraftChance() * totemCount;
            successRateText = getString(R.string.crafting_success_rate_totems, levelChance, addChance);

        } else {
            successRateText = getString(R.string.crafting_success_rate, levelChance);
        }
        // Any %% left after formatting is shown as a single %; the base chance is returned for
        // updateContent's slider limit.
        successRate.setText(successRateText.replace("%%", "%"));
        return levelChance;
    }

    @Override
    public void onValueChanged(int value) {
        // Only the text follows the slider; totemCount changes only through use_totems and
        // initViews.
        updateSuccessRate(model.getTotemForLevel(relicLevel), value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.get_button) {
            Totem totem = model.getTotemForLevel(relicLevel);
            CraftingEntity.TotemPack[] packs = totem.getPurchasePacks();
            int iconResId = (relicLevel < 10) ? R.drawable.crafting_totem : R.drawable.crafting_totem_rare;
            PackPurchaseListener packPurchaseListener = new PackPurchaseListener(this);
            Bundle bundle = new Bundle();
            bundle.putInt("layout_r_id_scrollable", R.layout.totem_get_dialog);
            // The packs, icon and listener are set on the created dialog before show, so it has
            // them when it is displayed.
            TotemPackDialog dialog = DialogFactory.createDialog(TotemPackDialog.class, bundle, null);
            dialog.packs = packs;
            dialog.iconRes = iconResId;
            dialog.callback = packPurchaseListener;
            dialog.show(getDialogFragmentManager(), "GetTotemDialog");
        } else if (v.getId() == R.id.use_totems) {
            // The chosen count is stored in new params, and refresh rebuilds the screen; initViews
            // then reads it back as selectedTotems. relicLevel is kept as selectedRelicLevel.
            params = new Bundle();
            params.putInt("selectedRelicLevel", relicLevel);
            params.putInt("selectedTotems", totemSlider.getValue());
            refresh();
        }
    }
}
