/*
 * Shows a special-bonus chest offer dialog. The static builders pack the offer into an argument
 * Bundle, and onCreateView reads the same keys back to fill the MessageDialog layout, so keys must
 * match on both sides. Limited offers add troop counts, premium days and a countdown that hides
 * its label through HideOnFinishListener, and ChestGlowListener animates the chest icon.
 */
package dalnoto;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.Format;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.view.OutlineTextView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.animation3.AnimationSettings;
import ui.countdown.CountdownTimer;
import app.task.AppUtils;

public class DalnoToDialog extends MessageDialog {
    /**
     * Builds on newArgs with isBestOffer forced false, then adds troop counts, premium days and
     * the remaining time in seconds; writing limited_offer as true here overwrites the false that
     * newArgs stored.
     */
    public static Bundle newLimitedOfferArgs(int categoryId, String prefix, String sufix, long wood, long iron, long stone, long gold,
                                             int archers, int spies, int carts, int premiumDays, int limitedOfferTimeLeft,
                                             int chestAmountMod, String chestHourMod) {
        Bundle args = newArgs(categoryId, prefix, sufix, wood, iron, stone, gold, false, chestAmountMod, chestHourMod);
        args.putInt("archers", archers);
        args.putInt("spies", spies);
        args.putInt("carts", carts);
        args.putInt("premium_days", premiumDays);
        args.putInt("limited_time_left", limitedOfferTimeLeft);
        args.putBoolean("limited_offer", true);
        return args;
    }

    /**
     * Base arguments shared by both offer kinds, including the title and layout resource ids;
     * limited_offer starts false so plain offers skip the limited block in onCreateView.
     */
    public static Bundle newArgs(int categoryId, String prefix, String sufix, long wood, long iron, long stone, long gold, boolean isBestOffer, int chestAmountMod, String chestHourMod) {
        Bundle args = new Bundle();
        args.putBoolean("limited_offer", false);
        args.putInt("title_txt_id", R.string.special_bonus_dialog_title);
        args.putInt("layout_r_id", R.layout.special_bonus_dialog);
        args.putInt("categoryId", categoryId);
        args.putString("prefix", prefix);
        args.putString("sufix", sufix);
        args.putLong("wood", wood);
        args.putLong("iron", iron);
        args.putLong("stone", stone);
        args.putLong("gold", gold);
        args.putBoolean("isBestOffer", isBestOffer);
        args.putInt("chestAmountMod", chestAmountMod);
        args.putString("chestHourMod", chestHourMod);
        return args;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainView comes from the superclass, and every lookup below searches it, so this call
        // must come first.
        View mainView = super.onCreateView(inflater, container, savedInstanceState);

        if (dialogContent != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dp25);
            // Horizontal padding is 60% of the vertical one, truncated to int; if dp25 resolves to
            // 50 px, the sides get 30 px and the top and bottom 50 px.
            dialogContent.setPadding((int) (padding * 0.6f), padding, (int) (padding * 0.6f), padding);
        }

        // Values come from the arguments Bundle built by newArgs or newLimitedOfferArgs, not from
        // savedInstanceState; a missing key reads as 0, false or null.
        Bundle savedState = getArguments();
        int categoryId = savedState.getInt("categoryId");
        String prefix = savedState.getString("prefix");
        String sufix = savedState.getString("sufix");
        long wood = savedState.getLong("wood");
        long iron = savedState.getLong("iron");
        long stone = savedState.getLong("stone");
        long gold = savedState.getLong("gold");
        boolean isBestOffer = savedState.getBoolean("isBestOffer");
        int chestAmountMod = savedState.getInt("chestAmountMod");
        String chestHourMod = savedState.getString("chestHourMod");

        AnimationLayerImageView imageView = (AnimationLayerImageView) mainView.findViewById(R.id.casket);
        imageView.setImageResource(GameIconResolver.getChestOpenRarityIcon(categoryId));
        imageView.setShouldClipByLocalRect(true);
        // The glow is scheduled only when animations are enabled; otherwise the chest icon stays
        // static.
        if (AnimationSettings.canAnimate()) {
            ViewUtils.onNextGlobalLayout(imageView, new ChestGlowListener(imageView));
        }

        OutlineTextView special_bonuses_upper = (OutlineTextView) mainView.findViewById(R.id.special_bonuses_upper);
        // The upper label is made visible only for best offers, yet its text is still set below
        // whenever categoryId and chestAmountMod are positive.
        if (isBestOffer) {
            special_bonuses_upper.setVisibility(View.VISIBLE);
        }

        OutlineTextView special_bonuses_bottom = (OutlineTextView) mainView.findViewById(R.id.special_bonuses_bottom);

        // Bonus texts and the Georgia typeface apply only to positive category ids; for
        // chestAmountMod 3 the upper label reads "x3", and a null chestHourMod keeps the bottom
        // label's existing text.
        if (categoryId > 0) {
            if (chestAmountMod > 0) {
                special_bonuses_upper.setText("x" + String.valueOf(chestAmountMod));
            }

            if (chestHourMod != null) {
                special_bonuses_bottom.setText(chestHourMod);
            }
            Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Georgia.ttf");
            special_bonuses_upper.setTypeface(tf);
            special_bonuses_bottom.setTypeface(tf);
        }

        TextView prefixTextView = (TextView) mainView.findViewById(R.id.prefix);
        prefixTextView.setText(prefix);

        TextView woodCount = (TextView) mainView.findViewById(R.id.wood_count);
        Format numberFormat = NumberUtils.numberFormat;
        woodCount.setText(numberFormat.format(wood));
        TextView ironCount = (TextView) mainView.findViewById(R.id.iron_count);
        ironCount.setText(numberFormat.format(iron));
        TextView stoneCount = (TextView) mainView.findViewById(R.id.stone_count);
        stoneCount.setText(numberFormat.format(stone));
        TextView goldCount = (TextView) mainView.findViewById(R.id.gold_count);
        goldCount.setText(numberFormat.format(gold));

        TextView sufixTextView = (TextView) mainView.findViewById(R.id.sufix);
        sufixTextView.setText(sufix);

        // Defaults to false, and newArgs also writes false, so only bundles from
        // newLimitedOfferArgs show the extra resources and the countdown.
        boolean isLimitedOffer = savedState.getBoolean("limited_offer", false);
        if (isLimitedOffer) {
            View resourcesContainer = mainView.findViewById(R.id.limitted_offer_resources);
            resourcesContainer.setVisibility(View.VISIBLE);

            int archers = savedState.getInt("archers");
            int spies = savedState.getInt("spies");
            int carts = savedState.getInt("carts");
            int premiumDays = savedState.getInt("premium_days");

            TextView archersCount = (TextView) mainView.findViewById(R.id.archers_count);
            archersCount.setText(numberFormat.format(archers));
            TextView spiesCount = (TextView) mainView.findViewById(R.id.spies_count);
            spiesCount.setText(numberFormat.format(spies));
            TextView cartsCount = (TextView) mainView.findViewById(R.id.carts_count);
            cartsCount.setText(numberFormat.format(carts));
            TextView premiumDaysCount = (TextView) mainView.findViewById(R.id.premium_days_count);
            String days = getString(R.string.common_days);
            // Shown as the formatted number, a space and the localized days word.
            premiumDaysCount.setText(numberFormat.format(premiumDays) + " " + days);

            TextView limitedOfferTimeLeft = (TextView) mainView.findViewById(R.id.limited_offer_time_left);
            // The stored value is in seconds; the 1000L factor makes the multiplication long, so
            // large values don't overflow int, and 90 s becomes 90000 ms.
            long timeLeft = savedState.getInt("limited_time_left") * 1000L;
            limitedOfferTimeLeft.setText(AppUtils.formatDurationExt(timeLeft, true, true));

            // The countdown hides the time label through HideOnFinishListener; removeTimer(0) runs
            // before a task is added from timeLeft, 0 and the label.
            CountdownTimer timeStaticAdder = new CountdownTimer(new HideOnFinishListener(limitedOfferTimeLeft));
            timeStaticAdder.removeTimer(0);
            timeStaticAdder.addTimer(new CountdownTimer.CountdownTask(timeLeft, 0, limitedOfferTimeLeft));
        }

        return mainView;
    }

    @Override
    public final float getMaxHeightRatio() {
        return 0.85f;
    }
}
