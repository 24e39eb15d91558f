/*
 * A screen for creating an alliance. Init asks the controller to load the alliance, the view setup
 * wires the create button and a name field that accepts only letters, digits and underscores, and
 * a successful model triggers loading of the alliance members. Creation is not done here but in
 * the click listener, which calls the controller.
 */
package createalliance;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.alliance3.AllianceActionController;
import app.alliance3.AllianceMembersCallback;
import app.mvc.controller.Controller;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class CreateAllianceFragment extends AbstractView<CreateAllianceEntity, AllianceActionController> {
    public EditText allianceNameField;

    /**
     * The static accessor lets the click listener in this package reach the view's controller
     * field.
     */
    public static Controller getControllerOf(CreateAllianceFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final String getTitleText() {
        return getLocalizedString(R.string.create_alliance);
    }

    @Override
    public final boolean handlesBack() {
        // Returning false leaves back navigation to the default handling.
        return false;
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.view_create_alliance;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // The superclass init runs first, so the controller is in place before the load is
        // requested.
        controller.loadAlliance2();
    }

    @Override
    public final void initViews(View view) {
        ((Button) view.findViewById(R.id.create_alliance_button)).setOnClickListener(new CreateAllianceClickListener(this));
        allianceNameField = (EditText) view.findViewById(R.id.create_alliance_name);
        // The filter replaces the whole edit with an empty string as soon as one character is not
        // allowed, so pasting "a-b" inserts nothing.
        allianceNameField.setFilters(new InputFilter[]{new UsernameInputFilter()});
        getActivity().getWindow().setSoftInputMode(5);
    }

    @Override
    public final void updateContent() {
        // When the model reports success, the members are loaded through an async service, and the
        // result goes to a callback built on the controller's listener. When it does not, nothing
        // happens.
        if (model.getSuccess()) {
            AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMembersCallback(controller.listener)).loadMembers();
        }
    }
}
