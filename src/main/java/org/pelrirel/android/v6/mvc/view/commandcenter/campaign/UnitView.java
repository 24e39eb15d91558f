/*
 * Shows one unit type as a grid tile: the constructor inflates the tile layout into this view and
 * keeps its child views, and setView fills the total count, name and icon from an IUnits entry.
 * setPrepared splits that total into a prepared count and the remainder, reading fieldCount, so
 * setView must run first. select and deselect toggle the marker and tile size.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.campaign;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.NumberUtils;

import animation.BitmapDrawableWrapper;

public class UnitView extends RelativeLayout {

	public int fieldCount;
	public int campaignCount;
	public String name;
	public final RelativeLayout unitLayout;
	public final TextView countText;
	public final TextView selectedCountText;
	public final ImageView iconView;
	public final ImageView selectedIcon;

	public UnitView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnitView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true attaches the inflated children to this view, so the findViewById lookups
		// below find them; they must run after this call.
		inflater.inflate(R.layout.unit_grid_view_item, this, true);
		unitLayout = (RelativeLayout) findViewById(R.id.unit_layout);
		countText = (TextView) findViewById(R.id.textViewCount);
		selectedCountText = (TextView) findViewById(R.id.textViewSelectedCount);
		iconView = (ImageView) findViewById(R.id.imageViewIcon);
		selectedIcon = (ImageView) findViewById(R.id.unitSelectedIcon);
	}

	public final void deselect() {
		selectedIcon.setVisibility(View.INVISIBLE);
		unitLayout.setScaleX(1f);
		unitLayout.setScaleY(1f);
	}

	public final void select() {
		selectedIcon.setVisibility(View.VISIBLE);
		// Enlarges the tile by 20 percent; deselect resets both scales to 1.
		unitLayout.setScaleX(1.2f);
		unitLayout.setScaleY(1.2f);
	}

	public int getCampaignCount() {
		return campaignCount;
	}

	public int getFieldCount() {
		return fieldCount;
	}

	public String getName() {
		return name;
	}

	public void setDummy(Bitmap bitmap) {
		iconView.setImageDrawable(new BitmapDrawableWrapper(getResources(),
				bitmap));
	}

	public void setIsSelected(boolean selected) {
		if (selected) {
			select();
		} else {
			deselect();
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * For fieldCount 10 and value 3 the selected text shows 3 and the count text 7; a value of 0
	 * or below hides the selected text and shows the full 10, while campaignCount still stores the
	 * value.
	 */
	public void setPrepared(int value) {
		campaignCount = value;
		if (value > 0) {
			selectedCountText.setText(NumberUtils.numberFormat.format(
					Integer.valueOf(campaignCount)));
			selectedCountText.setVisibility(View.VISIBLE);
			countText.setText(NumberUtils.numberFormat.format(
					Integer.valueOf(fieldCount - campaignCount)));
			return;
		}
		selectedCountText.setVisibility(View.INVISIBLE);
		countText.setText(NumberUtils.numberFormat.format(
				Integer.valueOf(fieldCount)));
	}

	public void setView(IUnits units) {
		// Sets only the total, name and icon; campaignCount and the selected text keep their
		// earlier values.
		this.fieldCount = units.getCount();
		countText.setText(NumberUtils.numberFormat.format(
				Integer.valueOf(this.fieldCount)));
		this.name = units.getType();
		Bitmap bitmap = BitmapHelper.getUnitBitmap(this.name, false);
		iconView.setImageDrawable(new BitmapDrawableWrapper(getResources(),
				bitmap));
	}
}
