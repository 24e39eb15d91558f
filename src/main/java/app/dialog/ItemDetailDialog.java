package app.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.BitmapHelper;

/**
 * A message dialog about one item (a building, research or unit) that lists the items it requires
 * ("item_reqs"): icon, name and level per row; tapping a row tells the item listener which
 * building type was chosen.
 */
public abstract class ItemDetailDialog<E extends Serializable> extends MessageDialog {

	public interface ItemSelectListener {
		void onBuildingTypeSelected(int typeId);
	}

	public ItemSelectListener itemListener;
	public SizeLimitedRelativeLayout contentView;

	/** Id of the dialog's message view, under which the rows are listed; 0 for none. */
	public abstract int getLayoutViewId();

	public abstract int getItemIconId(E item);

	public abstract String getItemName(E item);

	public abstract int getItemCount(E item);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		contentView = rootLayout;
		if (contentView != null && getArguments() != null) {
			bindItemDetails(contentView, getArguments());
		}
		return view;
	}

	/**
	 * Shows the item's picture ("item_icon_red_id", a bitmap) and its description ("item_desc") in the message view,
	 * and lists the required items after it.
	 */
	@SuppressWarnings("unchecked")
	public void bindItemDetails(SizeLimitedRelativeLayout view, Bundle arguments) {
		ImageView itemIcon = view.findViewById(R.id.build_imageview_item_icon);
		if (itemIcon != null) {
			itemIcon.setImageBitmap((Bitmap) arguments.getParcelable("item_icon_red_id"));
		}
		Serializable[] requirements = (Serializable[]) arguments.getSerializable("item_reqs");
		View message = getLayoutViewId() != 0 ? view.findViewById(getLayoutViewId()) : null;
		if (message instanceof TextView && arguments.getString("item_desc") != null) {
			((TextView) message).setText(arguments.getString("item_desc"));
			message.setVisibility(View.VISIBLE);
		}
		if (requirements == null || message == null || !(message.getParent() instanceof LinearLayout)) {
			return;
		}
		for (Serializable requirement : requirements) {
			addItemView((LinearLayout) message.getParent(), (E) requirement);
		}
	}

	/** One row: the item's icon and "name level"; a tap selects the item's building type. */
	public void addItemView(LinearLayout layout, final E item) {
		LinearLayout row = new LinearLayout(layout.getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		ImageView icon = new ImageView(layout.getContext());
		icon.setImageBitmap(BitmapHelper.getDevelopmentImage(getItemIconId(item), true));
		row.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView name = new TextView(layout.getContext());
		name.setText(getItemName(item) + " " + getItemCount(item));
		row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemListener != null) {
					itemListener.onBuildingTypeSelected(getItemIconId(item));
				}
				dismissAllowingStateLoss();
			}
		});
		layout.addView(row);
	}
}
