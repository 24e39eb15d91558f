/*
 * Lists imperial items in a dialog and lets the player use, equip, unequip or buy each one.
 * newInstance sets the items, listener and action title directly on fields and puts only the title
 * and scrollable layout ids in the arguments. onContentCreated binds an ItemAdapter and decides
 * whether the empty-state message shows. bindView gives each row's button one of three click
 * listeners, and those listeners, like this dialog's own onClick, report to the shared Listener.
 * setItems swaps the data later and needs onContentCreated to have run first.
 */
package inventory;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

import app.adapters.ItemsBaseAdapter;

/**
 * Use Imperial item dialog.
 *
 */
public class UseItemsDialog extends MessageDialog {

	public ImperialItem[] items;
	public Listener listener;
	public ListView itemListView;
	public View noItemsMessage;
	public View noItemsBackground;
	/**
	 * When true the empty-state message is hidden outright; when false it shows unless some item
	 * has a positive count.
	 */
	public boolean noItemsAvailable;
	/**
	 * Read by UseItemClickListener, which dismisses the dialog only when this is false.
	 */
	public boolean dismissOnUse;
	/**
	 * String id for the use button; R.string.equip also enables the inactive travelling-merchant
	 * case, and 0 or less falls back to the boost label.
	 */
	public int actionTitleId;
	/**
	 * Compared with equals in bindView to pick the row that shows unequip.
	 */
	public ImperialItem equippedItem;
	/**
	 * Read by BuyItemClickListener, which dismisses the dialog only when this is false.
	 */
	public boolean hasEquipAction;

	public static UseItemsDialog newInstance(ImperialItem[] items, Listener listener, int actionTitleId) {
		final UseItemsDialog dialog = new UseItemsDialog();

		Bundle args = new Bundle();
		args.putInt("title_txt_id", R.string.label_imperial_items);
		args.putInt("layout_r_id_scrollable", R.layout.dialog_use_items);
		dialog.setArguments(args);

		dialog.items = items;
		dialog.listener = listener;
		dialog.actionTitleId = actionTitleId;

		return dialog;
	}

	@Override
	public final void onContentCreated(View content) {
		int padding;
		if (dialogContent != null) {
			// The side padding is a fifth of the dp25 size; for example, 50 px gives 10 px left
			// and right and 50 px top and bottom.
			padding = getResources().getDimensionPixelSize(R.dimen.dp25);
			dialogContent.setPadding((int) (padding * 0.2f), padding, (int) (padding * 0.2f), padding);
		}

		itemListView = (ListView) content.findViewById(R.id.dialog_use_item_lv);
		ItemAdapter adapter = new ItemAdapter(getContext(), items);
		itemListView.setAdapter(adapter);

		noItemsMessage = content.findViewById(R.id.no_items_message);
		noItemsBackground = content.findViewById(R.id.no_items_message_bgr);
		if (noItemsAvailable) {
			noItemsMessage.setVisibility(View.GONE);
			noItemsBackground.setVisibility(View.GONE);
		} else {
			noItemsMessage.setVisibility(View.VISIBLE);
			noItemsBackground.setVisibility(View.VISIBLE);
			// The scan stops at the first item with a positive count; a null item array keeps the
			// message visible.
			if (items != null) {
				for (ImperialItem item : items) {
					if (item.getItemCount2() > 0) {
						noItemsMessage.setVisibility(View.GONE);
						noItemsBackground.setVisibility(View.GONE);
						break;
					}
				}
			}
		}

		// Restyle the dialog button, if the layout has one
		Button cancelBtn = (Button) content.findViewById(113);
		if (cancelBtn != null) {
			content.findViewById(113).setBackgroundResource(R.drawable.button_default_selector);
		}
	}

	public final void setItems(ImperialItem[] items) {
		// Null input is ignored and the old list stays; itemListView and the message views are
		// used without checks, so onContentCreated must have run first.
		if (items == null) {
			return;
		}
		this.items = items;

		ItemAdapter adapter = new ItemAdapter(getContext(), items);
		itemListView.setAdapter(adapter);

		// Unlike onContentCreated, this ignores the noItemsAvailable flag, so only a positive
		// count hides the message.
		noItemsMessage.setVisibility(View.VISIBLE);
		noItemsBackground.setVisibility(View.VISIBLE);
		for (ImperialItem item : items) {
			if (item.getItemCount2() > 0) {
				noItemsMessage.setVisibility(View.GONE);
				noItemsBackground.setVisibility(View.GONE);
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// dismiss runs before onConfirm, so the listener acts after the dialog closes; with no
		// listener only the base click handling runs.
		if (listener != null) {
			dismiss();
			listener.onConfirm();
		}
	}

	public interface Listener {
		/**
		 * Confirm use of imperial item.
		 *
		 * @param item
		 * 			The imperial item to use.
		 * @param equipFlag
		 * 			{@code true} when the item is the currently equipped one and is to be unequipped.
		 */
		void onItemUse(ImperialItem item, boolean equipFlag);

		/**
		 * Buy imperial item.
		 *
		 * @param item
		 * 			The imperial item to buy.
		 */
		void onItemBuy(ImperialItem item);

		/**
		 * Called by the dialog's onClick after the dialog dismisses itself.
		 */
		void onConfirm();
	}

	public final class ItemAdapter extends ItemsBaseAdapter {

		/** Owning dialog, used by the item click listeners. */
		public final UseItemsDialog dialog = UseItemsDialog.this;

		public ItemAdapter(Context context, ImperialItem[] data) {
			super(context, data);
		}

		@Override
		public final int getItemLayout(int position) {
			return R.layout.component_imperial_item_description;
		}

		@Override
		public final void bindView(View v, Object model, int pos, int o, ViewGroup parent) {
			ImperialItem item = (ImperialItem) model;
			URLImageView itemImage = ViewUtils2.findChildView(R.id.item_img, v);
			// The placeholder is set before any load and also serves as the failure image, so rows
			// without an image keep it.
			itemImage.setImageResourceId(R.drawable.dummy);
			itemImage.setFailedImage(R.drawable.dummy);
			if (item.getImage() != null) {
				int imageSize = getResources().getDimensionPixelSize(R.dimen.dp70);
				itemImage.loadImage(imageSize, imageSize, item.getImage());
			}

			boolean isEquipped = false;
			Button btnUse = ViewUtils2.findChildView(R.id.imperial_item_description_btn_boost, v);
			TextView tvPrice = ViewUtils2.findChildView(R.id.price, v);

			boolean isTravelling = item.isTravellingMerchantItem();
			// Branch order matters: this inactive case comes first, then owned items, then buyable
			// ones. An owned item never shows a buy button, and a row with no action hides both
			// views.
			if (actionTitleId == R.string.equip && isTravelling && !item.isTravellingMerchantMarketable() && item.getItemCount2() <= 0) {
				tvPrice.setVisibility(View.GONE);
				btnUse.setBackgroundResource(R.drawable.img_button_inactive_small);
				btnUse.setText(getString(actionTitleId));
				btnUse.setVisibility(View.VISIBLE);
				btnUse.setOnClickListener(new NoItemsClickListener(this));
			} else if (item.getItemCount2() > 0) {
				tvPrice.setVisibility(View.GONE);
				btnUse.setBackgroundResource(R.drawable.button_green_selector);
				// Only an owned item equal to equippedItem shows unequip, and that is the only
				// case that passes true as the equip flag.
				if (item.equals(equippedItem)) {
					isEquipped = true;
					btnUse.setText(getString(R.string.unequip));
					btnUse.setBackgroundResource(R.drawable.img_button_negative_small);
				} else {
					btnUse.setText(actionTitleId > 0 ? getString(actionTitleId) : getString(R.string.btn_boost));
				}
				btnUse.setVisibility(View.VISIBLE);
				btnUse.setOnClickListener(new UseItemClickListener(this, item, isEquipped));
			} else if (item.isMarketable() || item.isTravellingMerchantMarketable()) {
				btnUse.setBackgroundResource(R.drawable.button_diamonds_selector_small);
				btnUse.setVisibility(View.VISIBLE);
				btnUse.setText(R.string.buy);
				btnUse.setOnClickListener(new BuyItemClickListener(this, item));

				tvPrice.setVisibility(View.VISIBLE);
				tvPrice.setText(NumberUtils.formatParsedNumber(String.valueOf(item.getDiamondsCost())));
			} else {
				btnUse.setVisibility(View.GONE);
				tvPrice.setVisibility(View.GONE);
			}

			TextView tvVisual = ViewUtils2.findChildView(R.id.quantity_visual, v);
			if (item.getQuantityVisual() == null) {
				// INVISIBLE rather than GONE keeps the space the quantity text takes, so the row
				// layout stays the same.
				tvVisual.setVisibility(View.INVISIBLE);
			} else {
				tvVisual.setVisibility(View.VISIBLE);
				tvVisual.setText(item.getQuantityVisual());
			}
			TextView count = ViewUtils2.findChildView(R.id.item_count, v);
			count.setText(String.valueOf(item.getItemCount2()));
			TextView tvHeading = ViewUtils2.findChildView(R.id.imperial_item_description_tv_heading, v);
			tvHeading.setText(item.getName());
			TextView tvDescription = ViewUtils2.findChildView(R.id.imperial_item_description_tv_description, v);
			// Turns literal backslash-n sequences in the item text into real line breaks; a null
			// description would throw here.
			tvDescription.setText(item.getDescription().replace("\\n", "\n"));
		}
	}
}
