/*
 * Message dialog telling the player that their diamonds do not cover a cost. newInstance builds
 * the argument bundle: the button text and background, the title, the scrollable layout, and the
 * available and cost amounts. onCreateView reads those amounts back and writes them into the
 * layout with grouping format, and it switches the wording when the alliance_holding flag is set.
 */
package premium2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.util.NumberUtils;

public class NotEnoughDiamondsDialog extends MessageDialog {
    public static Bundle newInstance(int costInDiamonds, long availableDiamonds) {
        // The buy string and button drawable ids are stored under the two keys passed alongside
        // them.
        Bundle params = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intPairBundle(R.string.buy, R.drawable.button_diamonds_selector,
                "positive_bnt_txt_id", "btn_background_res");
        params.putBoolean("positive_bnt", true);
        params.putInt("title_txt_id", R.string.not_enough_diamons);
        params.putInt("layout_r_id_scrollable", R.layout.premium_buy_diamonds_dialog);
        // Available diamonds are stored as a long and the cost as an int. onCreateView reads them
        // back with the matching getLong and getInt.
        params.putLong("available_diamonds", availableDiamonds);
        params.putInt("cost_in_diamonds", costInDiamonds);

        return params;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        Bundle data = getArguments();
        long availableDiamonds = data.getLong("available_diamonds");
        int costDiamonds = data.getInt("cost_in_diamonds");
        TextView diamondsText = (TextView) root.findViewById(R.id.tv_diamonds);
        diamondsText.setText(NumberUtils.groupingFormat.format(availableDiamonds));

        TextView cost = (TextView) root.findViewById(R.id.tv_cost);
        cost.setText(NumberUtils.groupingFormat.format(costDiamonds));

        // newInstance never sets alliance_holding, so getBoolean returns false unless the caller
        // adds the key. When true, the available label reads as the treasury amount and the cost
        // label is centred.
        if (data.getBoolean("alliance_holding")) {
            ((TextView) root.findViewById(R.id.tv_diamonds_text)).setText(getString(R.string.available_in_treasury));
            ((TextView) root.findViewById(R.id.tv_cost_text)).setGravity(Gravity.CENTER_HORIZONTAL);
        }

        return root;
    }

}
