/*
 * Lists marriage candidates for one shown great person and starts a marriage when a candidate is
 * picked. loadData asks the marry async service for the candidates of the personId field, and
 * updateContent stores the shown person's id and name from the model. The order of the two ids
 * passed to controller.marry depends on the "from_bloodlines" key in params: with it the shown
 * person comes first, without it the candidate comes first. With confirmations on, the pick only
 * opens a confirm dialog, and onDialogReady performs the marry.
 */
package app.familytreeviews;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.callbacks.familytree.MarryCallback2;
import app.callbacks.familytree.MarryController;
import app.settings.OtherSettingsFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.familytree.MarryAsyncService;
import named.NamedItem;

public class MarryFragment extends GreatPeopleListView<MarryEntity, MarryController> {

    public MeldeNorView personToMarry;
    public TextView emptyView;
    public int personId;
    public String personName;

    @Override
    public final int getLayoutId() {
        return R.layout.great_people_marry;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.great_people_marry_title);
    }

    @Override
    public final String getButtonText() {
        return getLabel(R.string.great_people_choose);
    }

    @Override
    public final void onDialogCreated(MessageDialog dialog) {
        // The dialog is closed as soon as it is created and the fragment's content is hidden; the
        // marry itself waits for onDialogReady.
        dialog.dismiss();
        hideContent();
    }

    @Override
    public final void onDialogReady(MessageDialog dialog) {
        Bundle extras = dialog.getExtras();
        // This local is the chosen candidate's id, read under the same "personId" key that
        // onPersonAction writes; the field this.personId is the shown person. Example: shown
        // person 7, candidate 12, "from_bloodlines" present gives marry(7, 12); absent gives
        // marry(12, 7).
        int personId = extras.getInt("personId");
        if (this.params != null && this.params.containsKey("from_bloodlines")) {
            controller.marry(this.personId, personId, extras);
        } else {
            controller.marry(personId, this.personId, extras);
        }
    }

    @Override
    public final void initViews(View view) {
        personToMarry = (MeldeNorView) view.findViewById(R.id.person_to_marry);
        personToMarry.setOnGreatPersonClickController(controller);
        otherSetsLayout = (ThreeColumnLayout) view.findViewById(R.id.candidates);
        emptyView = (TextView) view.findViewById(R.id.empty_marry_view);
        setupTouchDismiss(R.id.scrollview_marry);
    }

    @Override
    public final void updateContent() {
        MarryEntity.GreatPerson person = model.getGreatPerson();
        // "isEmperor" defaults to false when it is missing, so the plain person view is used
        // unless the flag is set to true.
        if (params != null && params.getBoolean("isEmperor", false)) {
            personToMarry.setPerson(person, true);
        } else {
            personToMarry.setPerson(person, false);
        }
        // Kept so that onPersonAction and onDialogReady can pair the shown person with the chosen
        // candidate.
        personId = person.getId();
        personName = person.getName();
        // Hidden again here; hideSets() shows it when there are no candidates.
        emptyView.setVisibility(View.GONE);
        super.updateContent();
    }

    @Override
    public final void onPersonAction(NamedItem person) {
        if (params == null) {
            params = new Bundle();
        }
        // The candidate id and the "fromMarry" marker are written into the fragment's own params,
        // which then serve as the confirm dialog's data and the marry call's bundle.
        params.putInt("personId", person.getId());
        params.putString("fromMarry", "yes");
        // With confirmations off, marry() runs at once, in the same order as the confirmed path.
        if (OtherSettingsFragment.isConfirmationsEnabled()) {
            String personName = person.getName();
            String confirmMarry;
            // The name order in the message matches the id order given to marry, so the shown
            // person is named first under "from_bloodlines".
            if (params != null && params.containsKey("from_bloodlines")) {
                confirmMarry = String.format(getLabel(R.string.great_people_confirm_marry), this.personName, personName);
            } else {
                confirmMarry = String.format(getLabel(R.string.great_people_confirm_marry), personName, this.personName);
            }
            showConfirmDialog(params, confirmMarry);
        } else if (params.containsKey("from_bloodlines")) {
            controller.marry(personId, person.getId(), params);
        } else {
            controller.marry(person.getId(), personId, params);
        }
    }

    @Override
    public final void hideSets() {
        super.hideSets();
        // Shows the empty-state text once the candidate sets are hidden.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        // Runs after the base load; the candidates are requested for the shown person's id, and
        // the callback gets this fragment's params.
        AsyncServiceFactory.createAsyncService(MarryAsyncService.class,
                new MarryCallback2(params, controller.listener)
        ).openMarry(personId);
    }
}
