/*
 * Handles the buy button of the totem pack dialog: it reads the chosen pack index from the
 * callback arguments, takes that pack from the purchase packs of the totem for the fragment's
 * relic level, and hands it to TotemFragment.buyTotemPack.
 */
package crafting;

import android.os.Bundle;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;

public final class PackPurchaseListener implements MessageDialog.ButtonListener {
    private final TotemFragment fragment;

    public PackPurchaseListener(TotemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle callbackArgs, int buttonId) {
        if (buttonId == R.id.buy_button && callbackArgs != null) {
            int selectedButtonIndex = callbackArgs.getInt("selected_pack_id", -1);
            // -1 is also the default when the key is absent, so a missing index buys nothing.
            if (selectedButtonIndex != -1) {
                CraftingEntity.TotemPack pack = ((CraftingEntity) TotemFragment.getModel(fragment)).getTotemForLevel(fragment.relicLevel)
                        .getPurchasePacks()[selectedButtonIndex];
                TotemFragment.buyTotemPack(fragment, pack);
            }
        }
    }
}
