/*
 * Shows a chest's contents from its fragment arguments and turns a tap on the claim button into an
 * animated claim. onCreateView fills the resource, unit and premium rows. When animations are
 * enabled, it also starts a glow through ChestGlowLayoutListener and loads the claim animation. A
 * tap on button id 1 sets claimInProgress, blocks cancelling and posts a ClaimRunnable that shows
 * the claim animation; ClaimDismissCallback then clears the flag and forwards the click. While the
 * flag is set, dismiss calls and further taps are ignored.
 */
package inventory;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.custom.view.CustomScrollView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.Unit;
import org.pelrirel.android.v6.util.ViewUtils;
import app.animation3.AnimationCache;
import app.animation3.AnimationSettings;

public class ChestInfoDialog extends MessageDialog {
    public AnimationLayerImageView chestImage;
    /**
     * True from the claim tap until the animation ends or is skipped; while true, both dismiss
     * methods do nothing and onClick ignores taps. It must be cleared before the callback is
     * notified, or the callback's dismiss would be swallowed.
     */
    public boolean claimInProgress;
    public FLAAnimationEntity claimAnimation;
    /**
     * Set when the arguments supply btn_text. It switches the button id from 1 to 2, which onClick
     * and ChestInfoCallback treat as a plain close rather than a claim.
     */
    public boolean hasButtonText;
    /**
     * Read from the can_open argument; false leaves the button disabled.
     */
    public boolean canOpen;
    public String buttonText;

    @Override
    public final List<Button> getCustomButtons() {
        IOButton button = new IOButton(getActivity());
        button.setId(hasButtonText ? 2 : 1);
        button.setText(buttonText);
        ArrayList<Button> list = new ArrayList<>();
        button.setEnabled(canOpen);
        list.add(button);
        return list;
    }

    @Override
    public final void dismiss() {
        // Both dismiss paths end in dismissAllowingStateLoss, so a dismiss after the activity has
        // saved its state does not throw; while a claim runs they are no-ops.
        if (!claimInProgress) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void dismissAllowingStateLoss() {
        if (!claimInProgress) {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Puts a square icon, scaled without filtering, after the text of one of the four unit or
     * premium rows: on the left when LocaleManager.rtl is set, on the right otherwise. A view with
     * any other id gets no icon.
     */
    public final void applyChestIcon(TextView view) {
        Bitmap bitmap = null;
        if (view.getId() == R.id.dialog_chest_archer) {
            getActivity();
            bitmap = BitmapHelper.getUnitBitmap(
                Unit.LIGHT_ARCHER.describe().toLowerCase(),
                true);
        }
        else if (view.getId() == R.id.dialog_chest_spy) {
            getActivity();
            bitmap = BitmapHelper.getUnitBitmap(
                Unit.LIGHT_SPY.describe().toLowerCase(),
                true);
        }
        else if (view.getId() == R.id.dialog_chest_cart) {
            getActivity();
            bitmap = BitmapHelper.getUnitBitmap(
                Unit.LIGHT_CART.describe().toLowerCase(),
                true);
        }
        else if (view.getId() == R.id.dialog_chest_premium) {
            BitmapDrawable icon =
                (BitmapDrawable) getResources().getDrawable(R.drawable.img_premium);
            bitmap = icon.getBitmap();
        }
        BitmapDrawable drawable = null;
        if (bitmap != null) {
            int size = ScreenUtils.dpToPx(21.0F, getActivity());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, false);
            drawable = new BitmapDrawable(getResources(), scaled);
        }
        if (drawable != null) {
            if (LocaleManager.rtl) {
                view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            else {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

        }
    }

    @Override
    public final void onClick(View v) {
        // With animations disabled, the base dialog handles the click, with no sound and no claim
        // flag.
        if (!AnimationSettings.canAnimate()) {
            super.onClick(v);
            return;
        }

        playClickSound();
        // Ignores taps when there is no listener, and repeated taps while a claim is running.
        if (callback == null || claimInProgress) {
            return;
        }
        if (v.getId() == 1) {
            // play the claim animation first and notify the listener once it has ended
            claimInProgress = true;
            final Dialog dialog = getDialog();

            if (dialog == null) {
                // nothing to animate in, notify the listener right away
                claimInProgress = false;
                callback.onButtonClicked(this, extras, v.getId());
            }
            else {
                // keep the dialog open while the animation plays
                dialog.setCancelable(false);

                Handler handler = new Handler();
                // Posted to the current thread's looper and run 80 ms after this tap returns.
                handler.postDelayed(new ClaimRunnable(this, v.getId()), 80L);
            }
        }
        else {
            // Any other id, such as 2 when btn_text was supplied, goes straight to the listener.
            callback.onButtonClicked(this, extras, v.getId());
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The dialog must be created with arguments; every value below comes from them, and a
        // missing int key reads as 0.
        canOpen = args.getBoolean("can_open");
        String overrideText = args.getString("btn_text");
        if (overrideText != null) {
            buttonText = overrideText;
            hasButtonText = true;
        }
        else {
            buttonText = getString(R.string.inventory_claim_chest);
            hasButtonText = false;
        }

        buttonText = overrideText == null
            ? getString(R.string.inventory_claim_chest) : overrideText;

        // The base view must exist before the lookups below, since all of them search it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        int drawableResId = args.getInt("chest_icon");
        chestImage = (AnimationLayerImageView) view.findViewById(R.id.dialog_chest_img);
        chestImage.setImageResource(drawableResId);
        int chestCount = args.getInt("chest_count");
        // The badge appears only for more than one chest; a count of 0 or 1 leaves it as laid out.
        if (chestCount > 1) {
            TextView badge = (TextView) view.findViewById(R.id.dialog_chest_item_badge);
            badge.setText(Integer.toString(chestCount));
            badge.setVisibility(View.VISIBLE);
        }

        if (AnimationSettings.canAnimate()) {
            // glow and claim animations are only used when animations are enabled
            ViewUtils.onNextGlobalLayout(chestImage, new ChestGlowLayoutListener(this));
            // Loaded here so ClaimRunnable can play it later; it stays null when animations are
            // off.
            claimAnimation = AnimationCache.loadAnimation(R.raw.hoard_chest_claim);
        }

        CustomScrollView scrollView = (CustomScrollView) view
            .findViewById(R.id.view_to_insert);
        if (scrollView != null) {
            // set listener that removes chest clipping whenever we have to scroll it to see content
            scrollView.setListener(new ScrollClipListener(this));
        }

        String description = args.getString("chest_description");
        TextView descView = (TextView) view.findViewById(R.id.dialog_chest_description);
        // A missing description hides its view.
        if (description == null) {
            descView.setVisibility(View.GONE);
        }
        else {
            descView.setText(description);
        }

        int population = args.getInt("chest_population");

        if (args.getBoolean("chest_max_happiness")) {
            TextView maxHappiness = (TextView) view.findViewById(R.id.dialog_chest_happiness);
            maxHappiness.setVisibility(View.VISIBLE);
        }

        // The population row appears for any nonzero value, negative included; its icon goes on
        // the same side as the other resource icons.
        if (population != 0) {
            TextView pop = (TextView) view.findViewById(R.id.dialog_chest_population);
            pop.setText(NumberUtils.groupingFormat.format((Integer) population));
            pop.setVisibility(View.VISIBLE);
            if (LocaleManager.rtl) {
                pop.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_population, 0, 0, 0);
            }
            else {
                pop.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_population, 0);
            }

        }

        // Wood, iron, stone and gold always show, even at 0, while units and premium appear only
        // above 0.
        int wood = args.getInt("chest_wood");
        TextView woodView = (TextView) view.findViewById(R.id.dialog_chest_wood);
        woodView.setText(NumberUtils.groupingFormat.format((Integer) wood));

        int iron = args.getInt("chest_iron");
        TextView ironView = (TextView) view.findViewById(R.id.dialog_chest_iron);
        ironView.setText(NumberUtils.groupingFormat.format((Integer) iron));

        int stone = args.getInt("chest_stone");
        TextView stoneView = (TextView) view.findViewById(R.id.dialog_chest_stone);
        stoneView.setText(NumberUtils.groupingFormat.format((Integer) stone));

        int gold = args.getInt("chest_gold");
        TextView goldView = (TextView) view.findViewById(R.id.dialog_chest_gold);
        goldView.setText(NumberUtils.groupingFormat.format((Integer) gold));

        int archers = args.getInt("chest_archers");
        if (archers > 0) {
            TextView archerView = (TextView) view.findViewById(R.id.dialog_chest_archer);
            archerView.setVisibility(View.VISIBLE);
            String text = NumberUtils.groupingFormat.format((Integer) archers);
            archerView.setText(text);
            applyChestIcon(archerView);
        }

        int spies = args.getInt("chest_spies");
        if (spies > 0) {
            TextView spyView = (TextView) view.findViewById(R.id.dialog_chest_spy);
            spyView.setVisibility(View.VISIBLE);
            String text = NumberUtils.groupingFormat.format((Integer) spies);
            spyView.setText(text);
            applyChestIcon(spyView);
        }

        int carts = args.getInt("chest_carts");
        if (carts > 0) {
            TextView cartView = (TextView) view.findViewById(R.id.dialog_chest_cart);
            cartView.setVisibility(View.VISIBLE);
            String text = NumberUtils.groupingFormat.format((Integer) carts);
            cartView.setText(text);
            applyChestIcon(cartView);
        }

        int premium = args.getInt("chest_premium");
        if (premium > 0) {
            TextView premiumView = (TextView) view.findViewById(R.id.dialog_chest_premium);
            premiumView.setVisibility(View.VISIBLE);
            String premiumDays = getString(R.string.common_days);
            // The formatted count, a space, then the common_days string.
            String text = NumberUtils.groupingFormat.format((Integer) premium) + " " + premiumDays;
            premiumView.setText(text);
            applyChestIcon(premiumView);
        }

        // Resource icons go left of the text when rtl is set and right otherwise.
        if (LocaleManager.rtl) {
            woodView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_wood, 0, 0, 0);
            ironView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_iron, 0, 0, 0);
            stoneView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_stone, 0, 0, 0);
            goldView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
        }
        else {
            woodView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_wood, 0);
            ironView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_iron, 0);
            stoneView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_stone, 0);
            goldView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
        }

        return view;
    }

}
