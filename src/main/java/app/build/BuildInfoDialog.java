/*
 * Builds the argument bundle for a detail dialog about one buildable item, and supplies the
 * accessors the base item-detail dialog uses to draw its list of requirements. newInstance reads
 * everything from a BuildItemInfo and writes it under string keys. Those values are the title, the
 * icon bitmap, the description, the requirements array and an optional neutral button. It then
 * passes the bundle to DialogFactory. The three item overrides cast each Serializable entry back
 * to a RequirementsItem, so the array stored under "item_reqs" must hold only that type.
 */
package app.build;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import app.dialog.ItemDetailDialog;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;

public class BuildInfoDialog extends ItemDetailDialog {

    public interface BuildItemInfo {
        int getId2();
        String getName();
        int getLevel();
        int getBonusLevel();
        String getDescription();
        BuildScreenEntity.ItemsItem.RequirementsItem[] getRequirements();
        boolean isUpgradeable();
        boolean showsNeutralButton();
    }

    public static BuildInfoDialog newInstance(BuildItemInfo itemInfo) {
        Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle
                (R.layout.base_info_dialog, "layout_r_id");
        String name = itemInfo.getName();
        int level = itemInfo.getLevel();
        String levelDisplayString = LocaleManager.format("%s", level);
        int bonusLevel = itemInfo.getBonusLevel();
        // The bonus is shown only when positive, and its side depends on text direction. For level
        // 5 with bonus 2, right-to-left gives "5 + 2" and left-to-right gives "2 + 5".
        if (bonusLevel > 0) {
            if (LocaleManager.rtl) {
                levelDisplayString = LocaleManager.format("%s + %s", level, bonusLevel);
            } else {
                levelDisplayString = LocaleManager.format("%s + %s", bonusLevel, level);
            }
        }
        // Wraps the level text in the name, e.g. "X [2 + 5]", or "X [5]" with no bonus.
        levelDisplayString = LocaleManager.format("%s [%s]", name, levelDisplayString);

        bundle.putString("title_txt", levelDisplayString);
        Parcelable image = BitmapHelper.getDevelopmentImage(itemInfo.getId2(), false);
        bundle.putParcelable("item_icon_red_id", image);
        bundle.putString("item_desc", itemInfo.getDescription());
        bundle.putSerializable("item_reqs", itemInfo.getRequirements());
        // The neutral button is added only on request. Its label mentions effects only when the
        // item can be upgraded.
        if (itemInfo.showsNeutralButton()) {
            bundle.putBoolean("neutral_btn", true);
            int textId = itemInfo.isUpgradeable() ? R.string.build_screen_dialog_price_and_effects : R.string.build_screen_dialog_price;
            bundle.putInt("neutral_btn_txt_id", textId);
        }

        return DialogFactory.instantiate(BuildInfoDialog.class, bundle, null);
    }

    @Override
    public final int getLayoutViewId() {
        return R.id.dialog_textview_message_town_hall;
    }

    @Override
    public final int getItemIconId(Serializable item) {
        // The cast throws ClassCastException if the base dialog passes anything other than a
        // requirement entry.
        BuildScreenEntity.ItemsItem.RequirementsItem req = (BuildScreenEntity.ItemsItem.RequirementsItem) item;
        return req.getId();
    }

    @Override
    public final String getItemName(Serializable item) {
        BuildScreenEntity.ItemsItem.RequirementsItem req = (BuildScreenEntity.ItemsItem.RequirementsItem) item;
        return req.getName();
    }

    @Override
    public final int getItemCount(Serializable item) {
        BuildScreenEntity.ItemsItem.RequirementsItem req = (BuildScreenEntity.ItemsItem.RequirementsItem) item;
        // The count shown for a requirement is its required level.
        return req.getLevel();
    }
}
