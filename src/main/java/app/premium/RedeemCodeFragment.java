/*
 * Screen where the user types a promo code and submits it for redemption. initViews must run
 * before onClick or updateContent, because both use codeField. onClick sends a trimmed, non-blank
 * code to RedeemCodeService and sets redeemPending. When the view is refreshed, updateContent
 * shows the server message as a toast and clears the field. On a success it may also report a
 * one-time achievement event.
 */
package app.premium;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.AchievementTracker;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;
import org.pelrirel.android.v6.mvcfork.service.premium.RedeemCodeService;
import org.pelrirel.android.v6.util.LocaleManager;

import premium.PremiumRedeemCallback;
import premium.PremiumRedeemView;

public class RedeemCodeFragment extends AbstractView<RedeemEntity, PremiumRedeemView> implements View.OnClickListener {
    public EditText codeField;
    /**
     * Static, so every instance shares it; onClick sets it to true before the request is sent.
     */
    public static boolean redeemPending;

    @Override
    public final String getTitleText() {
        return getString(R.string.redeem_code);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.redeem_layout;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        Button redeemButton = (Button) view.findViewById(R.id.redeem_btn);
        redeemButton.setOnClickListener(this);
        codeField = (EditText) view.findViewById(R.id.code_et);
        // Right-to-left locales align both the input field and the info text to the right.
        if(LocaleManager.rtl){
            codeField.setGravity(Gravity.RIGHT);
            TextView info = (TextView) view.findViewById(R.id.info);
            info.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public final void onClick(View v) {
        Editable text = codeField.getText();
        if (text != null) {
            String code = text.toString().trim();
            // Input made only of spaces trims to empty and is ignored, so no request is sent and
            // the layout stays enabled.
            if (!code.equals("")) {
                disableLayout();
                redeemPending = true;
                RedeemCodeService redeemCodeService = (RedeemCodeService) AsyncServiceFactory.createAsyncService(RedeemCodeService.class, new PremiumRedeemCallback(((PremiumRedeemView) controller).listener));
                redeemCodeService.redeemCode(code);
            }
        }
    }

    @Override
    public final void updateContent() {
        // A null model, a null message or an empty message each skip the toast and leave the typed
        // code in the field.
        if (model != null && model.getMessage() != null && !model.getMessage().equals("")) {
            showToast(model.getMessage());
            codeField.setText("");
        }
        if (model != null && model.isSuccess() && ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
            final HashMap<String, EventEntity.Event> namedEvents = AchievementTracker.namedEvents;
            if (namedEvents != null && namedEvents.containsKey("CODE_REDEEMED") && AchievementTracker.enabled) {
                AchievementTracker.trackAction2("CODE_REDEEMED");
                // The event is removed after it is tracked, so a later successful redeem finds no
                // CODE_REDEEMED key and reports nothing.
                EventEntity.Event removedEvent = AchievementTracker.namedEvents.remove("CODE_REDEEMED");
                if (removedEvent != null) {
                    // sendTrackedEvents takes a list, so the one removed event is wrapped in a
                    // one-element list.
                    ArrayList<EventEntity.Event> tempEvents = new ArrayList<>();
                    tempEvents.add(removedEvent);
                    AchievementTracker.sendTrackedEvents(tempEvents);
                }
            }
        }
    }
}
