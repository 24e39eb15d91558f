/*
 * Fills the apply form from the loaded ApplyFormEntity and sends the application when the send
 * button is tapped. initViews must run before updateContent, since it binds the text fields that
 * updateContent writes to. onClick reads the alliance id from the model and the typed message from
 * the text field.
 */
package alliance.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.alliance3.AllianceActionController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;

/**
 * The application form of an alliance (ApplyFormEntity from loadApplyForm): the alliance, its free
 * slots and open positions, and a message sent with the application. The answer reopens the form.
 */
public class AllianceApplicationView extends AbstractView<ApplyFormEntity, AllianceActionController>
        implements View.OnClickListener {

    public TextView allianceName;
    public TextView freeSlots;
    public TextView positions;
    public EditText message;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_alliance_apply_form;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.apply_in_alliance);
    }

    @Override
    public final void initViews(View view) {
        allianceName = view.findViewById(R.id.apply_alliance_name);
        freeSlots = view.findViewById(R.id.apply_free_slots);
        positions = view.findViewById(R.id.apply_positions);
        message = view.findViewById(R.id.apply_message);
        // The send button is the only view that reaches onClick.
        view.findViewById(R.id.apply_send).setOnClickListener(this);
    }

    @Override
    public final void updateContent() {
        allianceName.setText(model.getAllianceName());
        // String.valueOf is needed because TextView.setText with an int would look the number up
        // as a string resource id.
        freeSlots.setText(String.valueOf(model.getFreeSlots()));
        // Positions are shown one per line, so ["Leader", "Officer"] becomes two lines; a null
        // list shows nothing.
        positions.setText(model.getPositions() != null ? TextUtils.join("\n", model.getPositions()) : "");
    }

    @Override
    public final void onClick(View v) {
        // A new service is made per tap, with a callback bound to the controller listener and this
        // view class.
        FAllianceAplicationService service = AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class,
                new AsyncServiceCallbackForView(controller.listener, AllianceApplicationView.class));
        // An empty message is left out of the request.
        String text = message.getText().toString();
        // Only a zero-length string counts as empty; spaces alone are sent as the message.
        if (text.isEmpty()) {
            service.applyForAlliance(model.getAllianceId());
        } else {
            service.applyForAlliance(text, model.getAllianceId());
        }
    }
}
