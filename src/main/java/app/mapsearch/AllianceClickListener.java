/*
 * Handles taps on the two picker fields of an AllianceSearchFragment. The type field opens a
 * picker of five fixed labels, and the war field opens a picker of the owner's allianceItems; both
 * are titled with the owner's labels.
 */
package app.mapsearch;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import ui.map.search.MapSearchRequester;

public final class AllianceClickListener extends AbstractView<MapSearchTabMyAllianceEntity, MapSearchRequester>.SafeClickListener {

    private final AllianceSearchFragment owner;

    public AllianceClickListener(AllianceSearchFragment owner) {
        // Binds this listener as an inner instance of the owner's AbstractView. The fragment
        // passes itself from a field initializer, so only the reference is stored here.
        owner.super();
        this.owner = owner;
    }

    @Override
    public final void onClickAction(View view) {
        if (view.getId() == R.id.type_edit) {
            // onPickerValueSelected handles value ids 0 to 4 and treats id 0 as a player search by
            // the model's alliance name.
            String[] values = new String[]{owner.getLabel(R.string.my_allies),
                    owner.getLabel(R.string.my_allies_tp),
                    owner.getLabel(R.string.my_allies_mp),
                    owner.getLabel(R.string.my_allies_colonies),
                    owner.getLabel(R.string.my_allies_holdings)};
            owner.showPickerDialog(owner.getLabel(R.string.select_type),
                    values, owner.typeEdit);
        } else if (view.getId() == R.id.war_edit) {
            // allianceItems is set only by updateContent; until then it is null.
            owner.showPickerDialog(owner.getLabel(R.string.select_alliance),
                    owner.allianceItems, owner.warEdit);
        }
    }
}
