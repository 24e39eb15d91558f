/*
 * Acts both as a page layout (SwipeState) and as a row factory (ViewFactory) for terrain bonus
 * lists. inflate places the page layout in a new IORelativeLayout with id view_root. createView
 * fills a recycled or newly inflated row with a TerrainBonus's text and value, and colours the
 * value by whether the bonus contributes. getLayoutRes returns 0 for either argument.
 */
package app.ui.pages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.group.IORelativeLayout;

import app.adapters.TerrainBonus;
import app.adapters.ViewFactory;

public final class ActivityTerrainBonusProvider implements SwipeState, ViewFactory {

    /**
     * Always the FragmentActivity passed to the constructor, which lets inflate cast it back.
     */
    public final Context context;

    public ActivityTerrainBonusProvider(FragmentActivity ctx) {
        context = ctx;
    }

    @Override
    public View inflate(LayoutInflater inflater,
                                ViewGroup container, int view) {
            IORelativeLayout relativeLayout =
                    new IORelativeLayout((FragmentActivity) context);
            relativeLayout.setId(R.id.view_root);
        // With attachToRoot set to true, the inflater returns the new IORelativeLayout rather than
        // the layout's own root, and the container argument is not used.
        return inflater.inflate(view, relativeLayout, true);
    }

    @Override
    public void setVisibility(int visibility, View rootLayout) {
        rootLayout.setVisibility(visibility);
    }

    @Override
    public int getLayoutRes(boolean withTabs) {
        return 0;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, int position,
                           Object object, View convertView, ViewGroup root) {
        TerrainBonus item = (TerrainBonus) object;
        // Inflation happens only for a new row; a recycled row already has both TextViews and is
        // refilled below.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.component_terrain_modifier_list_item, null);
        }

        TextView modifierDescription =
                ((TextView) convertView.findViewById(R.id.modifier_description));
        modifierDescription.setText(item.getText());

        TextView modifierPercent =
                ((TextView) convertView.findViewById(R.id.modifier_percent));

        String percentValue = item.getValue();
        // Bonuses that do not count are shown in red.
        int textColor = item.isContributing() ? R.color.TextColorGreen : R.color.TextColorRed;
        // The colour resource id is resolved through the context's resources before it is applied.
        modifierPercent.setTextColor(context.getResources().getColor(textColor));
        modifierPercent.setText(percentValue);

        return convertView;
    }
}
