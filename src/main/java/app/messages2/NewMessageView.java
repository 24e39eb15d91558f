/*
 * A screen for writing a new private message to one player. The footer has a text area, a counter
 * of characters left out of 500, and a send button that is enabled only while the text is
 * non-empty. Send passes params' userId and the text to sendMessage. The view registers as the
 * controller's update listener, and when a non-blocking result arrives it opens the private thread
 * for that userId. params must carry userId and userName, or the methods that read them throw.
 */
package app.messages2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.callbacks.messages.MessagesPrivateController;
import app.callbacks.messages.SendMessageCallback;
import app.dialog3.MapHoldingsController;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.ScreenUtils;

public class NewMessageView extends AbstractView<Serializable, MessagesPrivateController> implements
        View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public EditText messageText;
    public TextView charsLeftView;
    public TextView playerNameView;
    public Button sendButton;

    public NewMessageView() {
        // Set in the constructor so the base class inflates this footer.
        baseFooterLayout = R.layout.component_messages_new_message_footer;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.messages_private_new_messages_title);
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object model) {
        onLanguageChanged();
        hideProgress();
        BaseEntity entity = (BaseEntity) model;
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }
        if (params == null || !params.containsKey("userId")) {
            throw new IllegalArgumentException("Missing params");
        }
        int userId = params.getInt("userId");
        // After a non-blocking result, the controller opens the thread for the same userId the
        // message was sent to.
        controller.openPrivateThread(userId);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_new_message;
    }

    @Override
    public final void refresh() {
        if (params == null) {
            params = new Bundle();
        }
        // Sets the skip_view flag before the base refresh runs.
        params.putBoolean("skip_view", true);
        super.refresh();
    }

    @Override
    public final void initViews(View parent) {
        controller.updateListener = this;
        playerNameView = parent.findViewById(R.id.new_msg_player_name);
    }

    @Override
    public final void initFooter(LayoutInflater inflater, ViewGroup footerContainer) {
        super.initFooter(inflater, footerContainer);
        messageText = footerContainer.findViewById(R.id.new_message_text_area);
        // Long press is turned off in the text area unless the density bucket is 3.
        if (ScreenUtils.getDensityBucket() != 3) {
            messageText.setLongClickable(false);
        }
        charsLeftView = footerContainer.findViewById(R.id.new_message_left_chars);
        messageText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // The counter clamps at zero: 120 characters shows "380/500", and 520 shows
                // "0/500". Nothing here stops input beyond 500.
                int diff = 500 - text.length();
                if (diff < 0) {
                    diff = 0;
                }
                charsLeftView.setText(diff + "/" + 500);
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
            }
        });
        sendButton = footerContainer.findViewById(R.id.new_message_btn_send);
        sendButton.setOnClickListener(this);
        // Starts disabled because the field starts empty; afterTextChanged turns it on once text
        // is entered.
        sendButton.setEnabled(false);
    }

    @Override
    public final void onClick(View view) {
        playSoundFx();
        if (view.getId() == R.id.new_message_btn_send) {
            String messageInput = messageText.getText().toString();
            // Unlike the send in the list view, the text field is not cleared here.
            if (this.params == null || !this.params.containsKey("userId")) {
                throw new IllegalArgumentException("Missing params");
            }
            int userId = this.params.getInt("userId");
            AsyncServiceFactory.createAsyncService(
                    MessagesPrivateAsyncService.class, new SendMessageCallback(this.controller,
                            this.controller.listener)).sendMessage(userId, messageInput);
        }
    }

    @Override
    public final boolean handlesBack() {
        // Returns false for handlesBack.
        return false;
    }

    @Override
    public final void updateContent() {
        // The header shows userName from params, so opening this view without it throws.
        if (params == null || !params.containsKey("userName")) {
            throw new IllegalArgumentException("Missing params");
        }
        String playerName = params.getString("userName");
        playerNameView.setText(playerName);
    }

    @Override
    public final void requestData(Bundle parameters) {
        super.requestData(parameters);
        // Every data request leads to a refresh, which sets skip_view.
        refresh();
    }
}
