/*
 * On click, starts an asynchronous attack-general service load. Its callback gets a bundle
 * flagging whether the general is chosen for the left side, plus the simulator controller's
 * listener. Nothing happens when the adapter has no item listener. That listener's parent fragment
 * supplies both the side flag and the controller.
 */
package simulator;

import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackGeneralAsyncService;
import app.mvc.controller.BaseController;
import app.servicecallbacks.AttackGeneralResultCallback;
import app.servicecallbacks.SimulatorController;

public final class AttackGeneralClickListener implements View.OnClickListener {

    public final SimulatorArmyFragment.ArmyAdapter adapter;

    public AttackGeneralClickListener(SimulatorArmyFragment.ArmyAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        SimulatorArmyFragment.ArmyAdapter.ItemListener listener = adapter.listener;
        if (listener != null) {
            // The adapter's item listener is cast to ActionResultListener, so any other listener
            // type throws ClassCastException here.
            ActionResultListener fragment = (ActionResultListener) listener;
            Bundle bundle = new Bundle();
            bundle.putBoolean("choosen_general_for_left_side", fragment.left);
            BaseController controller = (SimulatorController) SimulatorArmyFragment.getControllerAlt(fragment.parent);
            AsyncServiceFactory.createAsyncService(AttackGeneralAsyncService.class,
                    new AttackGeneralResultCallback(bundle, controller.listener)).load();
        }
    }
}
