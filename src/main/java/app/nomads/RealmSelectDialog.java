/*
 * Shows a message dialog with a realm-list button and a refresh button, and with its close button
 * hidden. A tap starts one request at a time; requestPending blocks further taps until
 * onHoldingResult or onResume clears it. The realm list goes to ChooseRealmCallback. The current
 * village goes to VillageCallback, which holds this dialog weakly and passes the result back to
 * onHoldingResult. Every dismiss path and onDestroy release the presenter's listener and drop the
 * presenter.
 */
package app.nomads;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.chooseRealm.ChooseRealmAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class RealmSelectDialog extends MessageDialog implements MapHoldingsController.HoldingResultListener {
    public String message;
    public Presenter presenter;
    public boolean requestPending;

    @Override
    public void onHoldingResult(Bundle params, Object result) {
        // The dialog stays open if any message has type 99; otherwise it is dismissed. Results
        // that are not BaseEntity leave it open.
        if (result instanceof BaseEntity) {
            boolean busy = false;
            BaseEntity entity = (BaseEntity) result;
            Message[] messages = entity.getMessages();
            if (messages != null && messages.length > 0) {
                int length = messages.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (messages[i].getType() == 99) {
                        busy = true;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            if (!busy) {
                dismissAllowingStateLoss();
            }
        }
        // This runs for every result, so a new tap is allowed even when the dialog stays open.
        this.requestPending = false;
    }

    @Override
    public void onContentCreated(View view) {
        View close = (ImageButton) rootLayout.findViewById(R.id.close_ib);
        if (close != null) {
            // With the close button gone, the dialog closes only through a request result or the
            // dismiss calls.
            close.setVisibility(View.GONE);
        }
        applyContentPadding();
        ((TextView) view.findViewById(R.id.message)).setText(this.message);
        ((IOButton) view.findViewById(R.id.realms_btn)).setOnClickListener(this);
        ((IOButton) view.findViewById(R.id.refresh_btn)).setOnClickListener(this);
        if (presenter != null) {
            presenter.openVillage(null);
        }
    }

    @Override
    public void dismiss() {
        // The reference is nulled after resetListener, so a second dismiss or onDestroy skips the
        // reset.
        if (presenter != null) {
            presenter.resetListener();
            presenter = null;
        }
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (presenter != null) {
            presenter.resetListener();
            presenter = null;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // This ignores taps while a request is in flight, so double taps send only one request.
        if (requestPending) {
            return;
        }

        playClickSound();
        if (v.getId() == R.id.realms_btn) {
            requestPending = true;
            HashMap<String, Map<String, String>> data = new HashMap<>();
            // The request map starts empty and is filled from the visible screen's supported views
            // before the realm list is loaded.
            loadSupportedViews(data);
            AsyncServiceFactory.createAsyncService(
                    ChooseRealmAsyncService.class,
                    new ChooseRealmCallback(presenter.listener)).load(data);
        } else if (v.getId() == R.id.refresh_btn) {
            requestPending = true;
            presenter.getClass();
            AsyncServiceFactory.createAsyncService(
                    VillageAsyncService.class,
                    new VillageCallback(presenter.listener, new WeakReference(this))).loadCurrentVillage();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.resetListener();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume the guard is cleared, so a result that never arrived cannot lock the buttons
        // for good.
        requestPending = false;
    }

    /**
     * This adds nothing to BaseController. onClick reads its listener, so presenter must be set
     * before a button is tapped.
     */
    public static final class Presenter extends BaseController {
    }

    /**
     * Fills the realm request's supported views from the screen under this dialog (its view
     * config), as the home menu's realm change does; nothing is added when no screen is shown.
     */
    public void loadSupportedViews(Map<String, Map<String, String>> data) {
        if (getActivity() == null) {
            return;
        }
        // Only the first AbstractView in the manager's list is used; later fragments are ignored.
        for (androidx.fragment.app.Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AbstractView) {
                AbstractView screen = (AbstractView) fragment;
                screen.initSupportedViews();
                if (screen.supportedViews != null) {
                    data.putAll(screen.supportedViews);
                }
                return;
            }
        }
    }
}
