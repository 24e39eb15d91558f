/*
 * Lists the gift options of a temple chest, one row per option with its icon, maximum amount, an
 * or-empty note and a select button. All rows share one click listener, and each button carries
 * its option type as a tag that the listener reads. When the model says under attack, a footer
 * shows and some option types get a disabled button.
 */
package app.temple;

import temple.TempleActions;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.Unit;

import animation.BitmapDrawableWrapper;

public class TempleChooseGiftView extends BaseListViewFragment<TempleChooseGiftEntity, TempleActions, Object> {
    /**
     * Created in the constructor with this view, so it reads this view's params and controller at
     * click time.
     */
    public final GiftClickListener clickListener;
    /**
     * Overwritten on each bind, so it holds the type of the last bound row, not the clicked one.
     */
    public String selectedType;
    public int strokeWidth;

    public TempleChooseGiftView() {
        clickListener = new GiftClickListener(this);
    }

    /**
     * These static accessors expose the inherited params and controller from outside the class.
     */
    public static Bundle getParams(TempleChooseGiftView view) {
        return view.params;
    }

    public static Controller getController(TempleChooseGiftView view) {
        return view.controller;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.temple_choose_gift);
    }

    @Override
    public final int getFooterLayoutId() {
        return R.layout.view_temple_footer;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // Rows are not clickable themselves; only the select button reacts.
        itemsEnabled = false;
        strokeWidth = getResources().getDimensionPixelSize(R.dimen.strike_through_width_temple);
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // Footer visibility follows the under-attack flag on every content update.
        if (model.getUnderAttack()) {
            showFooter();
        } else {
            hideFooter();
        }
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.view_temple_gift_holder;
    }

    @Override
    public final Object[] loadItems() {
        return model.getOptions();
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        // Items come from model.getOptions() and are cast to the option type here.
        TempleChooseGiftEntity.OptionsItem currentItem = (TempleChooseGiftEntity.OptionsItem) item;
        ImageView option = view.findViewById(R.id.option);
        final String type = currentItem.getType();

        // Types that resolve to a unit code show a unit bitmap; others use a reward icon resource.
        if (Unit.fromCode(type) != null) {
            Bitmap unitBitmap = BitmapHelper.getUnitBitmap(type, false);
            Drawable drawable = new BitmapDrawableWrapper(getResources(), unitBitmap);
            option.setImageDrawable(drawable);
        } else {
            int resIcon = GameIconResolver.getRewardResourceIcon(type);
            option.setImageResource(resIcon);
        }

        TextView bonusAmount = view.findViewById(R.id.bonus_amount);
        bonusAmount.setText(currentItem.getMaxAmount());

        TextView orEmpty = view.findViewById(R.id.or_empty);
        StrikeThroughRedTextView orEmptyStrike = view.findViewById(R.id.or_empty_strike);

        // Each branch sets both labels, so exactly one of the plain and struck-through notes is
        // visible.
        if (model.getCannotBeEmpty()) {
            orEmpty.setVisibility(View.INVISIBLE);
            orEmptyStrike.setVisibility(View.VISIBLE);
            orEmptyStrike.setStrokeWidth(strokeWidth);
        } else {
            orEmpty.setVisibility(View.VISIBLE);
            orEmptyStrike.setVisibility(View.INVISIBLE);
        }

        Button select = view.findViewById(R.id.select);
        selectedType = currentItem.getType();
        select.setTag(selectedType);

        // Under attack, a type in this list leaves the button disabled and returns before the
        // listener is set. Other types, and every type outside an attack, fall through.
        if (model.getUnderAttack()) {
            if (selectedType.equals("C1") || selectedType.equals("C2") || selectedType.equals("C3")
                    || selectedType.equals("C4") || selectedType.equals("CT")
                    || selectedType.equals("K1") || selectedType.equals("K2") || selectedType.equals("K3")
                    || selectedType.equals("KS") || selectedType.equals("M1") || selectedType.equals("M2")
                    || selectedType.equals("M3") || selectedType.equals("P1") || selectedType.equals("P2")
                    || selectedType.equals("P3") || selectedType.equals("S1") || selectedType.equals("S2")
                    || selectedType.equals("S3") || selectedType.equals("army")) {
                select.setEnabled(false);
                return;
            }
        }
        select.setEnabled(true);
        select.setOnClickListener(clickListener);
    }
}
