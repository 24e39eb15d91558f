/*
 * Shows one inventory item in a message dialog: image, count, quantity text, name, description, a
 * shortage message and, depending on flags, use, open and buy buttons. newInstance puts the item
 * and required count into the arguments. onContentCreated reads them back and sets each view from
 * the item and from the readOnly, hideCount and canBuy fields, which take effect only if set
 * before the content is built. For item types 55 to 58 the positive button goes through
 * ShakeClickListener, which stores a Handler and pendingClick here; onDestroyView removes that
 * pending click.
 */
package app.shop;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ItemDialog extends MessageDialog {

    /**
     * -1 means nothing is available; a value above the item's count makes the dialog show how many
     * more are needed.
     */
    public int requiredCount;
    public ImperialItem item;
    public boolean readOnly;
    public boolean hideCount;
    public boolean canBuy;
    /**
     * Set by ShakeClickListener to post the delayed click; both stay null until the first open
     * tap.
     */
    public Handler handler;
    public Runnable pendingClick;

    public static ItemDialog newInstance(ImperialItem item, int requiredCount) {
        Bundle bundle = new Bundle();
        boolean paused = PelriRelV6App.isPaused;
        // The use button is requested while the app is paused, or when at least one item is held
        // and its type is usable.
        if (paused || (item.getItemCount2() > 0 && isUsableItem(item))) {
            bundle.putBoolean("positive_bnt", true);
            bundle.putInt("positive_bnt_txt_id", R.string.use_item);
            bundle.putInt("btn_background_res", R.drawable.button_green_selector);
        }
        bundle.putInt("title_txt_id", R.string.tab_title_inventory_items);
        bundle.putInt("layout_r_id", R.layout.shop_dialog_item);
        bundle.putSerializable("arg_item", item);
        bundle.putInt("arg_required_count", requiredCount);

        // The item and required count are also put in the bundle, so a recreated dialog reads them
        // back when its content is built.
        ItemDialog dialog = DialogFactory.instantiate(ItemDialog.class, bundle, null);
        dialog.item = item;
        dialog.requiredCount = requiredCount;
        return dialog;
    }

    @Override
    public final void onContentCreated(View content) {
        item = (ImperialItem) getArguments().getSerializable("arg_item");
        requiredCount = getArguments().getInt("arg_required_count");
        int iconSize = getResources().getDimensionPixelSize(R.dimen.dp70);

        TextView noItemsMessage = content.findViewById(R.id.no_items_message);
        // -1 shows the none-available text. Otherwise, required 5 with 2 held shows that 3 more
        // are needed, and a required count of 0 or less, or one the held count covers, hides the
        // message.
        if (requiredCount == -1) {
            noItemsMessage.setText(R.string.no_items_available);
            noItemsMessage.setVisibility(View.VISIBLE);
        } else if (requiredCount > item.getItemCount2()) {
            if (requiredCount > 0) {
                String message = getString(R.string.more_items_needed, String.valueOf(requiredCount - item.getItemCount2()));
                noItemsMessage.setText(message);
                noItemsMessage.setVisibility(View.VISIBLE);
            } else {
                noItemsMessage.setVisibility(View.GONE);
            }
        } else {
            noItemsMessage.setVisibility(View.GONE);
        }

        URLImageView itemImage = content.findViewById(R.id.item_img);
        getContext();
        itemImage.loadImage(iconSize, iconSize, item.getImage());
        // The image view itself is shaken (URLImageView is a single image view here).
        ImageView actualItemImage = itemImage;

        TextView itemCount = content.findViewById(R.id.item_count);
        if (hideCount) {
            itemCount.setVisibility(View.GONE);
        } else {
            itemCount.setVisibility(View.VISIBLE);
            int count = item.getItemCount2();
            itemCount.setText(String.valueOf(count));
            // A negative count hides the label even though its text was set.
            if (count <= -1) {
                itemCount.setVisibility(View.GONE);
            }
        }

        TextView quantityText = content.findViewById(R.id.quantity_visual);
        // A null or empty quantity text hides the view.
        if (item.getQuantityVisual() != null && !item.getQuantityVisual().equals("")) {
            quantityText.setText(item.getQuantityVisual());
        } else {
            quantityText.setVisibility(View.GONE);
        }

        TextView title = content.findViewById(R.id.item_title);
        title.setText(item.getName());

        TextView desc = content.findViewById(R.id.item_desc);
        // Literal backslash-n sequences in the description become real line breaks.
        String description = item.getDescription().replace("\\n", "\n");
        desc.setText(description);

        // The positive button may be null, so each access is guarded; it and the divider are
        // hidden for read-only dialogs or items that are neither usable from inventory nor of a
        // usable type.
        if ((!item.isCanUseFromInventory() && !(ItemDialog.isUsableItem(item))) || readOnly) {
            divider.setVisibility(View.GONE);
            if (positiveButton != null) {
                positiveButton.setVisibility(View.GONE);
            }
        } else {
            divider.setVisibility(View.VISIBLE);
            if (positiveButton != null) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setOnClickListener(this);
            }
        }

        // Types 55 to 58 relabel the button as Open and replace its listener with the shake
        // animation, which fires the real click later; other types keep the plain listener.
        switch (item.getType()) {
            case 55:
            case 56:
            case 57:
            case 58:
                if (!readOnly) {
                    ImageButton closeButton = content.findViewById(R.id.close_ib);
                    if (positiveButton != null) {
                        positiveButton.setText(R.string.open);
                        positiveButton.setOnClickListener(new ShakeClickListener(this, closeButton, actualItemImage));
                    }
                }
        }

        // The buy section appears only for marketable items when buying is allowed and the dialog
        // is not read-only; the price shown is the diamond cost.
        if (canBuy && item.isMarketable() && !readOnly) {
            content.findViewById(R.id.item_buy_divider).setVisibility(View.VISIBLE);
            IOButton buyButton = content.findViewById(R.id.buy_button);
            buyButton.setVisibility(View.VISIBLE);
            buyButton.setOnClickListener(this);
            TextView price = content.findViewById(R.id.price);
            price.setVisibility(View.VISIBLE);
            price.setText(String.valueOf(item.getDiamondsCost()));
        }
    }

    @Override
    public final void onDestroyView() {
        // Without this the delayed click could run onClick after the dialog's view is destroyed.
        if (handler != null && pendingClick != null) {
            handler.removeCallbacks(pendingClick);
        }
        super.onDestroyView();
    }

    /**
     * @return true if the item's type is one that may be used straight from this dialog
     */
    public static boolean isUsableItem(ImperialItem item) {
        // Also decides in newInstance whether the use button is requested.
        return item.getType() == 1031
                || item.getType() == 1032
                || item.getType() == 1033
                || item.getType() == 1034
                || item.getType() == 1035
                || item.getType() == 27;
    }
}
