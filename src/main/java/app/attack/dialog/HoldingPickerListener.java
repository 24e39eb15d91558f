/*
 * Takes the holding chosen in a picker dialog, records it on the step-2 attack view as the target,
 * and asks the step-2 service to reload with that target. The request inputs come from the view's
 * params bundle: general id, global-map flag, selected army and imperial items. The result goes to
 * an AttackStep2ResultCallback bound to the same params and the controller's listener. The view is
 * disabled while the request is out.
 */
package app.attack.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackStep2AsyncService;
import app.mvc.controller.BaseController;
import app.attack.AttackPageController;
import app.attack.AttackStep2ResultCallback;

public final class HoldingPickerListener implements MessageDialog.ButtonListener {

    public final AttackStep2View fragment;
    public final AttackStep2Entity.HoldingsItem[] holdings;

    public HoldingPickerListener(AttackStep2View fragment, AttackStep2Entity.HoldingsItem[] holdings) {
        this.fragment = fragment;
        this.holdings = holdings;
    }

    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle args, int id) {
        // With no result parcel, nothing was picked and the click does nothing.
        Parcelable parcelable = args.getParcelable("result");
        if (parcelable != null) {
            PickerDialogValue value = (PickerDialogValue) parcelable;
            // value.position indexes holdings directly, so it must lie within the array's bounds.
            final AttackStep2Entity.HoldingsItem item = holdings[value.position];

            fragment.selectedHolding = item;
            fragment.targetChosen = true;

            int holdingId = item.getTypeId();
            int position = fragment.selectedHolding.getId();

            BaseController controller = (AttackPageController) AttackStep2View.controllerOf(fragment);
            String target = String.valueOf(position);
            Bundle params = fragment.params;
            int generalId = params.getInt("attack_general_id");
            boolean fromGlobalMap = params.getBoolean("attack_from_global_map");
            ArrayList army = (ArrayList) params.getSerializable("selected_attacking_army");
            // Without a saved army, the target is still recorded on the view, but no request is
            // sent and the view stays enabled.
            if (army != null) {
                HashMap imperialItems = (HashMap) params.getSerializable("bundle_key_imperial_items");
                // Missing imperial items are sent as an empty map instead of null.
                HashMap map = imperialItems == null ? new HashMap<>() : imperialItems;
                AsyncServiceFactory.createAsyncService(AttackStep2AsyncService.class,
                        new AttackStep2ResultCallback(params, controller.listener))
                        .loadAttackStep2WithTarget(target, generalId, holdingId, fromGlobalMap, army, map);
                fragment.disableRootView();
                fragment.disableLayout();
            }
        }
    }
}
