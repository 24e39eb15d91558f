/*
 * Screen that links the account to Viber and shows four resource amounts taken from the model.
 * Tapping connect locks the layout and starts ViberIntentHandlerActivity for a result. A returned
 * non-empty token is saved in preferences and sent to continueWithViber, and that request's answer
 * arrives in onHoldingResult. A cancelled result or an empty token unlocks the layout at once;
 * otherwise unlocking waits for onHoldingResult.
 */
package app.viber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.ViberIntentHandlerActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;

import app.dialog3.MapHoldingsController;
import viber.ViberInviteCallback;
import viber.ViberListTask;

public class ViberConnectFragment extends AbstractView<SimpleResourcesEntity, ViberListTask> implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public TextView goldView;
    public TextView stoneView;
    public TextView ironView;
    public TextView woodView;

    @Override
    public final int getLayoutResId() {
        return R.layout.viber_connect;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.connect);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View root) {
        controller.updateListener = this;
        Button connectBtn = (Button) root.findViewById(R.id.connect_btn);
        connectBtn.setOnClickListener(this);
        goldView = (TextView) root.findViewById(R.id.res_gold);
        stoneView = (TextView) root.findViewById(R.id.res_stone);
        ironView = (TextView) root.findViewById(R.id.res_iron);
        woodView = (TextView) root.findViewById(R.id.res_wood);
    }

    @Override
    public final void onActivityResult(int requestCode,  int resultCode,  Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 2103 is the request code used in onClick, and only an OK result for it continues.
        if(requestCode == 2103 && resultCode == Activity.RESULT_OK){
            // A missing token extra reads as an empty string and is handled like a cancel.
            String token = data.getExtras().getString("token_extra", "");
            if(token != null && !token.equals("")){
                // The token and the sign-in flags are saved before the request is sent.
                PreferencesHelper.setViberToken(token);
                PreferencesHelper.setViberSignIn(true);
                PreferencesHelper.setViberForceSignIn(true);

                UserData userData = new UserData();
                userData.setToken(token);
                userData.setViberLogin();
                // The layout stays locked here until onHoldingResult re-enables it.
                ViberAsyncService asyncService = AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new ViberInviteCallback(controller, controller.listener));
                asyncService.continueWithViber(userData);
            }
            else{
                enableLayout();
                hideContent();
            }
        }else{
            enableLayout();
            hideContent();
        }
    }

    @Override
    public final void onClick(View v) {
        // The layout is locked before any check of which view was clicked.
        disableLayout();
        disableRootView();
        if (v.getId() == R.id.connect_btn) {
            Intent viberIntent = new Intent(getActivity(), ViberIntentHandlerActivity.class);
            viberIntent.putExtra("called_from_inside_extra", true);
            startActivityForResult(viberIntent, 2103);
        }
    }

    @Override
    public final void updateContent() {
        goldView.setText(NumberUtils.formatAbbreviated(model.getGold()));
        stoneView.setText(NumberUtils.formatAbbreviated(model.getStone()));
        ironView.setText(NumberUtils.formatAbbreviated(model.getIron()));
        woodView.setText(NumberUtils.formatAbbreviated(model.getWood()));
    }

    @Override
    public final void onHoldingResult(Bundle arguments, Object returnValue) {
        // Labels are refreshed first, and a ViberMessageEntity is passed on for its messages. The
        // layout is re-enabled whatever the result.
        onLanguageChanged();
        if(returnValue != null && returnValue instanceof ViberMessageEntity) {
            handleEntityMessages((BaseEntity) returnValue);
        }
        enableLayout();
        hideContent();
    }
}
