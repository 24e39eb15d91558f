/*
 * Confirmation dialog shown before a queued item is cancelled. It displays the item's icon, level,
 * title and the four resource refunds. newArguments packs these values under string keys together
 * with title, icon, yes/no buttons, their sounds and the scrollable layout. onCreateView reads
 * them back by the same keys after the base dialog has built its view, so a key renamed on one
 * side only shows default values.
 */
package app.build;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.SizeLimitedRelativeLayout;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.build.QueueEntry;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class CancelItemDialog extends MessageDialog {
    public static Bundle newArguments(QueueEntry bi) {

        Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle
                (R.string.dialog_title_confirmation,
                R.color.TextColorYellow, "title_txt_id", "title_color_r_id");
        // Add icon.
        bundle.putInt("icon_r_id", R.drawable.img_system_messages_question);
        // Add item title.
        bundle.putInt("item_id", bi.getTypeId());
        // The "name [level]" title is later inserted into the HTML cancel message template.
        bundle.putString("item_title", LocaleManager.format
                ("%s [%s]", bi.getName(), bi.getLevel()));
        bundle.putInt("itme_lvl", bi.getLevel());
        bundle.putInt("wood", bi.getRefundWood());
        bundle.putInt("iron", bi.getRefundIron());
        bundle.putInt("stone", bi.getRefundStone());
        bundle.putInt("gold", bi.getRefundGold());
        // Add positive and negative button
        bundle.putInt("positive_bnt_txt_id", R.string.ui_yes);
        bundle.putBoolean("positive_bnt", true);
        // Confirming plays the cancel-construction sound; declining plays the generic close sound.
        bundle.putInt("positive_button_sound_res_id", R.raw.cancel_construction);
        bundle.putInt("negative_btn_txt_id", R.string.ui_no);
        bundle.putBoolean("negative_bnt", true);
        bundle.putInt("negative_button_sound_res_id", R.raw.btn_x);
        // Add view.
        bundle.putInt("layout_r_id_scrollable", R.layout.dialog_build_screen_cancel_item);
        return bundle;
    }
    /**
     * A missing key reads as 0 from Bundle.getInt, so the view shows "0" rather than failing.
     */
    public static void setResourceText(SizeLimitedRelativeLayout v, int textViewId, Bundle args, String key) {
        TextView tv = (TextView)v.findViewById(textViewId);
        Integer value = args.getInt(key);
        tv.setText(NumberUtils.groupingFormat.format(value));
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base dialog inflates the layout and chrome first; the fields are then filled into
        // that root.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        Bundle arguments = getArguments();
        ((ImageView)root.findViewById(R.id.build_imageview_item_icon))
                .setImageBitmap(BitmapHelper.getDevelopmentImage(arguments.getInt("item_id"), false));
        ((TextView)root.findViewById(R.id.build_screen_queue_textview_level))
                .setText(String.valueOf(arguments.getInt("itme_lvl")));
        // The localized template is parsed as HTML, so markup in it is rendered in the message.
        Spanned sp = Html.fromHtml(LocaleManager.format(getString(R.string.notification_build_screen_cancel_item),
                arguments.getString("item_title")));
        ((TextView)root.findViewById(R.id.dialog_textview_message)).setText(sp);

        // Assumes the base dialog's root is a SizeLimitedRelativeLayout; any other root throws
        // ClassCastException here.
        SizeLimitedRelativeLayout v = (SizeLimitedRelativeLayout) root;
        setResourceText(v, R.id.textWood, arguments, "wood");
        setResourceText(v, R.id.textIron, arguments, "iron");
        setResourceText(v, R.id.textStone, arguments, "stone");
        setResourceText(v, R.id.textGold, arguments, "gold");
        return root;
    }
}
