/*
 * Shows a break-dynasty-peace system message on the invitation layout, with a footer holding a
 * break-peace button and an info text in place of the accept and decline row. A button click asks
 * for confirmation, and onDialogReady sends breakDynastyPeace with the inherited selectedIndex.
 * onHoldingResult shows the first message of a MessagesSystemBreakDynastyPeaceEntity reply in
 * place of the button. updateContent fills the message with the model's user name and shows any
 * error text the model carries.
 */
package alliance.message;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;

import app.callback.ViewForwardCallback;

public class BreakDynastyPeaceView extends
        BabysitInvitationView<MessagesSystemUnsuccessfulDynastyEspionageEntity> {

    public TextView peaceInfoView;
    public Button breakPeaceButton;

    {
        baseFooterLayout = R.layout.footer_break_peace;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.msg_espionage);
    }

    @Override
    public final void initViews(View view) {
        // Runs the superclass binding first, which sets the shared widgets, the controller
        // registration and selectedIndex.
        super.initViews(view);
        accountImage.setVisibility(View.GONE);
        peaceInfoView = (TextView) baseViewFooter.findViewById(R.id.break_dynasty_peace_info);
        breakPeaceButton = (Button) baseViewFooter.findViewById(R.id.break_dynasty_peace);
        breakPeaceButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        playSoundFx();
        if (v.equals(breakPeaceButton)) {
            // Only asks for confirmation here; the request itself is sent from onDialogReady.
            showConfirmDialog(null, getLabel(R.string.msg_system_break_peace_confirm_msg));
        }
    }

    @Override
    public final void updateContent() {
        String message = getLabel(R.string.msg_break_dynasty_peace_message);
        String dynastyName = model.getUserName();
        // Both format arguments are the same name, so a pattern with two %s slots shows it twice;
        // String.format ignores any argument beyond the slots.
        String formattedMessage = String.format(message, dynastyName, dynastyName);
        messageView.setText(formattedMessage);

        // A null or empty error leaves the break-peace button visible.
        showInfoMessage(model.getErrorMessage());
    }

    @Override
    public final void showInfoMessage(String infoMessage) {
        if (infoMessage != null && infoMessage.length() != 0) {
            peaceInfoView.setText(infoMessage);
            peaceInfoView.setVisibility(View.VISIBLE);
            breakPeaceButton.setVisibility(View.GONE);

        }
    }

    @Override
    public final void onHoldingResult(Bundle savedInstance, Object model) {
        MessagesSystemBreakDynastyPeaceEntity breakPeaceEntity = null;
        onLanguageChanged();
        handleEntityMessages((BaseEntity) model);
        // A blocking message stops here, after the messages are handled; the cast throws if the
        // result is not a BaseEntity.
        if (hasBlockingMessage((BaseEntity) model)) return;
        if (model instanceof MessagesSystemBreakDynastyPeaceEntity) {
            breakPeaceEntity = (MessagesSystemBreakDynastyPeaceEntity) model;

            // Expects a non-empty messages array; only the first text is shown.
            showInfoMessage(breakPeaceEntity.getMessages()[0].getText());
        }
    }

    @Override
    public final void onDialogReady(MessageDialog dialogBase) {
        AsyncServiceFactory
                .createAsyncService(MessagesSystemAsyncService.class,
                        new ViewForwardCallback(controller,
                                controller.listener))
                .breakDynastyPeace(selectedIndex);
    }
}
