package app.build;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.build.callbacks.BuildScreenBase;
import app.dialog.LoadingDialogBase;
import app.tasks2.ActionRunnable;

/**
 * Per-level price table; effects rows appear only when the item has capacity.
 */
public class BuildPricesDialog extends LoadingDialogBase<BuildScreenPricesEntity, BuildScreenBase> {
    public boolean hasCapacity;
    public LinearLayout tableView;

    @Override
    public final void onContentCreated(View v) {
        Bundle params = getArguments();

        // view to insert the non-scrollable view
        RelativeLayout insertNonScrollableView = v.findViewById(R.id.view_to_insert_non_scrollable);
        // Sets the view's own params again, which requests a fresh layout.
        insertNonScrollableView.setLayoutParams(insertNonScrollableView.getLayoutParams());

        // the table view
        tableView = v.findViewById(R.id.build_screen_dialog_table_view);

        // effects text view
        TextView effectsTextView = v.findViewById(R.id.build_screen_dialog_effects_tv);
        // set text views
        if (params.getBoolean("is_alliance")) {
        	// When it's alliance, we don't show the effects text view
            effectsTextView.setVisibility(View.GONE);
        } else {
            // The "is_science" key holds the label text chosen by PricesDialogCallback, not a
            // flag.
            effectsTextView.setText(params.getString("is_science"));
        }
        hasCapacity = params.getBoolean("has_capacity");
        String titleText = hasCapacity ? BuildPricesDialog.this.getString(R.string.build_screen_dialog_price_and_effects)
                : BuildPricesDialog.this.getString(R.string.build_screen_dialog_price);
        setTitleText(titleText);

        // set the horizontal scroll view and add the table column items
        final CustomHorizontalScrollView scrollView = v.findViewById(R.id.scroll_view);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BuildScreenPricesEntity.LevelsInfoItem[] levels = data.getLevelsInfo();
        if (levels != null) {
	        for (int i = 0; i < levels.length; i++) {
                // In right-to-left locales columns are added in reverse, so the lowest level ends
                // up on the right.
                BuildScreenPricesEntity.LevelsInfoItem level = levels[LocaleManager.rtl ? (levels.length - 1 - i) : i];

	        	// inflate the column
	        	View column = inflater.inflate(R.layout.column_build_screen_prices_dialog, null);
	        	column.setPadding((int)getResources().getDimension(R.dimen.dp10), 0, (int)getResources().getDimension(R.dimen.dp10), 0);
	        	LinearLayout textViewsHolder = column.findViewById(R.id.text_views_holder);
	
	        	// get the items text, create the table cells and assign the info
                int margin7 = (int) getResources().getDimension(R.dimen.dp7);
                int margin13 = (int) getResources().getDimension(R.dimen.dp13);
	        	// Row order here must match the icon column added below: level, effects, wood,
	        	// iron, stone, gold.
	        	addPriceText(LocaleManager.format("%s",level.getLevel()), textViewsHolder, margin7);
	        	if (hasCapacity && level.getEffects() != null) {
	        		for (int effectIndex=0; effectIndex < level.getEffects().length; effectIndex++) {
	        			addPriceText(level.getEffects()[effectIndex].getValue(), textViewsHolder, margin13);
	        		}
	        	}
                addPriceText(NumberUtils.formatAbbreviated(level.getCost().getWood()), textViewsHolder, margin13);
                addPriceText(NumberUtils.formatAbbreviated(level.getCost().getIron()), textViewsHolder, margin13);
                addPriceText(NumberUtils.formatAbbreviated(level.getCost().getStone()), textViewsHolder, margin13);
                addPriceText(NumberUtils.formatAbbreviated(level.getCost().getGold()), textViewsHolder, margin13);

	        	// add the column to the table view
	        	tableView.addView(column);
	        }

            if (LocaleManager.rtl) {
                // Scrolls after layout so the reversed table starts at the lowest level.
                scrollView.post(new ActionRunnable(2, scrollView));
            }
        }

        // add the items icons
        addImageIcon(R.drawable.img_level, v);
        // The effect icon count comes from the first level only, so every level should have the
        // same effect count; index 0 is read only when the levels list has a first entry.
        if (hasCapacity && levels != null && levels.length > 0 && levels[0] != null && levels[0].getEffects() != null) {
            for (int i = 0;i < data.getLevelsInfo()[0].getEffects().length; i++) {
                addImageIcon(R.drawable.img_capacity, v);
            }
        }
        addImageIcon(R.drawable.img_res_wood, v);
        addImageIcon(R.drawable.img_res_iron, v);
        addImageIcon(R.drawable.img_res_stone, v);
        addImageIcon(R.drawable.img_res_gold, v);
    }

    @Override
    public final Bundle buildArguments() {
        Bundle args = new Bundle();
        // The empty title is replaced later by setTitleText in onContentCreated.
        args.putString("title_txt", "");
        args.putInt("layout_r_id_scrollable", R.layout.dialog_build_screen_prices);
        return args;
    }

    /**
     * Method to add the items icons and arrange them vertically.
     *
     * @param iconIdRes
     *         the resource id of the icon
     * @param v
     *         the view
     */
    public final void addImageIcon(int iconIdRes, View v) {
        LinearLayout imagesItemsHolder = v.findViewById(R.id.images);

        // Inflate the image LinearLayout
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout imageItemLayout = (LinearLayout) inflater.inflate(R.layout.dialog_build_screen_prices_image_item, null);

        // Assign the icon inside the imageItemLayout
        ImageView imageView;
        imageView = imageItemLayout.findViewById(R.id.image);
        imageView.setImageDrawable(getResources().getDrawable(iconIdRes));
        // Add the imageItem to the images holder
        imagesItemsHolder.addView(imageItemLayout);
    }

    /**
     * Method to create a new TextView with the prices of the items and add the to the holders.
     *
     * @param priceText
     *         the price of the item
     * @param holder
     *         views holder
     */
    public final void addPriceText(String priceText, LinearLayout holder, int topPadding) {
        TextView newTextView = new TextView(getContext());
        newTextView.setText(priceText);
        newTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        newTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        newTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        newTextView.setPadding(0, topPadding, 0, 0);

        // add to the items holder
        holder.addView(newTextView);
    }
}
