/*
 * Builds titled groups of village holdings and handles taps on their rows by sending a tribute
 * request through the holdings fragment. Groups are appended in the order addGroup is called. Each
 * group keeps its unit array and a string resource for its title. Item clicks read the unit from
 * the tapped view's tag.
 */
package app.village2;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.village.Tagged;
import org.pelrirel.android.v6.mvc.entity.village.TypedVillageUnit;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageUnit;

public final class HoldingsClickListener implements AdapterView.OnItemClickListener {
    /**
     * Holds HoldingsGroup entries. The initial capacity of 5 only sizes the backing array and does
     * not cap the count.
     */
    public final ArrayList groups;
    public final HoldingsFragment presenter;

    public HoldingsClickListener(HoldingsFragment holdingsFragment) {
        ArrayList arrayList = new ArrayList(5);
        this.groups = arrayList;
        this.presenter = holdingsFragment;
    }

    public final void addGroup(int groupId, TypedVillageUnit[] unitData) {
        int titleResId;
        HoldingsGroup group = new HoldingsGroup();
        // Group ids 1 and 2 both map to the provinces title. Any id outside 1 to 6 gets -1,
        // meaning no title resource.
        switch (groupId) {
            case 1:
                titleResId = R.string.provinces;
                break;
            case 2:
                titleResId = R.string.provinces;
                break;
            case 3:
                titleResId = R.string.colonies;
                break;
            case 4:
                titleResId = R.string.trade_posts;
                break;
            case 5:
                titleResId = R.string.military_posts;
                break;
            case 6:
                titleResId = R.string.vassals;
                break;
            default:
                titleResId = -1;
                break;
        }
        group.titleResId = titleResId;
        group.items = unitData;
        this.groups.add(group);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag must be a TypedVillageUnit, or the cast below throws ClassCastException.
        Object tag = view.getTag();
        HoldingsFragment holdingsFragment = this.presenter;
        holdingsFragment.playSoundFx();
        VillageUnit vassalsItem = (TypedVillageUnit) tag;
        // Vassal items send the tribute with the last argument false and all other units with
        // true. Both pass 1 as the middle argument.
        if (vassalsItem instanceof VillageEntity.Holdings.Personal.VassalsItem) {
            holdingsFragment.sendVassalTribute(((VillageEntity.Holdings.Personal.VassalsItem) vassalsItem).getId(), 1, false);
        } else {
            holdingsFragment.sendVassalTribute(vassalsItem.getId(), 1, true);
        }
    }

    public final class HoldingsGroup implements Tagged {
        public TypedVillageUnit[] items;
        public int titleResId;
    }
}
