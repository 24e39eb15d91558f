/*
 * Builds a tab host with three NomadsRankingFragment tabs, in the order raider, defender and
 * strategist. Each tab gets an icon drawable in rankOffset and a type string in rankingType. The
 * tab adapter then draws each tab header as an icon button from that drawable.
 */
package app.nomads;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.mvc.controller.Controller;

public class NomadsSpecialRankingView extends TabHostFragment {
    @Override
    public final String getTitleText() {
        return getString(R.string.nomad_special_ranking);
    }

    @Override
    public final TabAdapter createTabAdapter() {
        ArrayList items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            NomadsRankingFragment tab = new NomadsRankingFragment();
            // The initial value is needed because the following switch has no default, and Java
            // requires the local to be assigned on every path.
            int offset = R.drawable.attacked_barberians_icon;
            switch (i) {
                case 0:
                    offset = R.drawable.attacked_barberians_icon;
                    break;
                case 1:
                    offset = R.drawable.shield_icon;
                    break;
                case 2:
                    offset = R.drawable.tactics_icon;
                    break;
            }
            tab.rankOffset = offset;
            String name;
            switch (i) {
                case 0:
                    name = "raider";
                    break;
                case 1:
                    name = "defender";
                    break;
                case 2:
                    name = "strategist";
                    break;
                // The loop index only runs from 0 to 2, so this case is never reached.
                default:
                    name = "";
                    break;
            }
            tab.rankingType = name;

            items.add(tab);
        }
        return new TabAdapter(items) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> item) {
                // Every item comes from the list built above, so this cast holds.
                NomadsRankingFragment tab = (NomadsRankingFragment) item;
                return createIconButton(tab.rankOffset);
            }
        };
    }
}
