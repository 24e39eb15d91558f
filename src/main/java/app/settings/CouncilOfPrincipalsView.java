/*
 * Screen showing the next council meeting and, while the model says time shifting is possible, a
 * form to move the meeting forward for a diamond price. updateContent reads the model and switches
 * the form controls between visible and gone. When the council is closed and time is left, it also
 * posts a countdown action to a Handler created on the calling thread. That action is removed
 * again in returnToPreviousView, onLoaded and refresh. Clicks go to a single CouncilClickListener
 * created in initViews. showNotEnoughDiamondsDialog is used both by that listener and by
 * showErrorText, and both use a threshold of 10 diamonds.
 */
package app.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.settings.SettingsSectionC;
import app.mvc.controller.Controller;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

import premium2.NotEnoughDiamondsDialog;

public class CouncilOfPrincipalsView extends AbstractView<CouncilOfPrincipalsEntity, SettingsSectionC> {

    public TextView timeToCouncilTv;
    public TextView moveCouncilText;
    public TextView hoursTv;
    public TextView diamondsTv;
    public ColonTextView nextCouncilTv;
    public EditText hoursEt;
    public Button moveForwardBt;
    public TextView timeLeftTv;
    /**
     * One listener instance serves both hoursEt and moveForwardBt and tells them apart by view id.
     */
    public CouncilClickListener hoursClickListener;
    public boolean isCouncilOpen;
    /**
     * Copied from the model's time left when a countdown starts; the countdown action is
     * constructed with this view.
     */
    public int remainingTime;
    public com.google.android.material.internal.DeferredAction countdownRunnable;
    /**
     * Both this and countdownRunnable stay null until a countdown starts, which is why every
     * removal checks them first.
     */
    public Handler handler;

    public static Controller controllerOf(CouncilOfPrincipalsView view) {
        return view.controller;
    }

    /**
     * Returns the model typed as Serializable; the click listener casts it back to
     * CouncilOfPrincipalsEntity.
     */
    public static Serializable modelOf(CouncilOfPrincipalsView view) {
        return view.model;
    }

    /**
     * controllerOf, controllerForMove and controllerForCouncil all return the same controller; the
     * click listener and the dialog callback each use one of them.
     */
    public static Controller controllerForMove(CouncilOfPrincipalsView view) {
        return view.controller;
    }

    public static Controller controllerForCouncil(CouncilOfPrincipalsView view) {
        return view.controller;
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public String getTitleText() {
        return getLabel(R.string.council_of_principals);
    }

    @Override
    public void returnToPreviousView() {
        showEmpty();
        // Removes any queued countdown action when leaving the screen.
        if(handler !=null && countdownRunnable!=null)
            handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void initViews(View view) {
        hoursClickListener = new CouncilClickListener(this);
        timeToCouncilTv = (TextView) view.findViewById(R.id.tv_time_to_council);
        moveCouncilText = (TextView) view.findViewById(R.id.move_council_text);
        hoursTv = (TextView) view.findViewById(R.id.tv_hours);
        diamondsTv = (TextView) view.findViewById(R.id.tv_diamonds);
        nextCouncilTv = (ColonTextView) view.findViewById(R.id.tv_next_council);
        hoursEt = (EditText) view.findViewById(R.id.et_hours);
        hoursEt.setOnClickListener(hoursClickListener);
        hoursEt.setLongClickable(false);
        // Starts at 1, which the picker maps to its first entry, index 0.
        hoursEt.setText(String.valueOf(1));
        timeLeftTv = (TextView) view.findViewById(R.id.tv_time_left);
        moveForwardBt = (Button) view.findViewById(R.id.btn_move_forward);
        moveForwardBt.setOnClickListener(hoursClickListener);
    }

    @Override
    public void showErrorText(String msg) {
        // Code "1323" with fewer than 10 diamonds opens the buy-diamonds dialog instead of the
        // plain error. Any other error, or that code with 10 or more diamonds, shows msg in an
        // error dialog.
        if(model.getErrors()[0].getCode().equals("1323") && model.getAvailableDiamonds() < 10) {
            showNotEnoughDiamondsDialog(model.getAvailableDiamonds());
        } else {
            showErrorDialogWithCallback(msg, null);
        }
    }

    @Override
    public void updateContent() {
        isCouncilOpen = model.isTimeShiftingPossible();
        String timeToCouncil = model.getDateOfNextMeeting();
        timeToCouncilTv.setText(timeToCouncil);

        // A countdown starts only when the council is closed, time is left, and either there are
        // no errors or the first error's type is not 6.
        if(!isCouncilOpen && (model.getErrors() == null || model.getErrors()[0].getType() != 6)
                && model.getTimeLeft() > 0) {
            remainingTime = model.getTimeLeft();
            // ticks the remaining time down
            countdownRunnable = new com.google.android.material.internal.DeferredAction(3, this);
            handler = new Handler();
            handler.post(countdownRunnable);
        }

        // When the council is open, the price and the hours form are shown and the time-left text
        // is hidden. When it is closed, the form is hidden and the time left is shown.
        // nextCouncilTv and timeToCouncilTv are visible in both cases.
        if(isCouncilOpen) {
            moveCouncilText.setVisibility(View.VISIBLE);
            hoursTv.setVisibility(View.VISIBLE);
            diamondsTv.setVisibility(View.VISIBLE);
            Integer diamondsPrice = model.getCouncilDiamondsPrice();
            diamondsTv.setText(NumberUtils.formatter.format(diamondsPrice));
            hoursEt.setVisibility(View.VISIBLE);
            moveForwardBt.setVisibility(View.VISIBLE);
            nextCouncilTv.setVisibility(View.VISIBLE);
            timeToCouncilTv.setVisibility(View.VISIBLE);
            timeLeftTv.setVisibility(View.GONE);
        } else {
            moveCouncilText.setVisibility(View.GONE);
            hoursTv.setVisibility(View.GONE);
            diamondsTv.setVisibility(View.GONE);
            hoursEt.setVisibility(View.GONE);
            moveForwardBt.setVisibility(View.GONE);
            nextCouncilTv.setVisibility(View.VISIBLE);
            timeToCouncilTv.setVisibility(View.VISIBLE);
            timeLeftTv.setVisibility(View.VISIBLE);
        }
        String nextCouncil = getLabel(R.string.council_second_message);
        nextCouncilTv.setText(nextCouncil);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.council_of_principals;
    }


    @Override
    public void onLoaded() {
        super.onLoaded();
        // After a load completes, any queued countdown action is removed; a new one can only be
        // started by updateContent.
        if(handler !=null && countdownRunnable!=null)
            handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void refresh() {
        super.refresh();
        // Refreshing also removes the queued countdown action, after the base refresh has run.
        if(handler !=null && countdownRunnable!=null)
            handler.removeCallbacks(countdownRunnable);
    }

    public void showNotEnoughDiamondsDialog(int availableDiamonds) {
        // The dialog is given the 10-diamond requirement and the current count, and its button
        // asks the controller to load the buy-diamonds screen.
        MessageDialog notEnoughDiamondsDialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class,
                NotEnoughDiamondsDialog.newInstance(10, availableDiamonds),
                new MessageDialog.ButtonListener() {
                    @Override
                    public void onButtonClicked(MessageDialog dialog, Bundle args, int which) {
                        ((SettingsSectionC) CouncilOfPrincipalsView.controllerForCouncil(CouncilOfPrincipalsView.this)).loadBuyDiamonds();
                    }
                });
        notEnoughDiamondsDialog.addDismissListener(new MessageDialog.DismissListener() {
            @Override
            public void onDismissed(DialogInterface dialog) {
                // On dismissal, the content is hidden and the layout re-enabled, whichever way the
                // dialog was closed.
                hideContent();
                enableLayout();
            }
        });
        notEnoughDiamondsDialog.show(getFragmentManager(),"not_enough_diamonds");
    }
}
