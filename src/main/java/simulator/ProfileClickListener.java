/*
 * Opens a general's profile. On click it reads the GeneralInfo at the stored adapter position and,
 * for a nonzero id, starts an asynchronous profile load for that id. The load's callback gets the
 * id and the simulator controller's listener. Nothing happens without an item listener, for a null
 * item, or for id 0.
 */
package simulator;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.greatpeople.profile.ProfileAsyncService;
import app.mvc.controller.BaseController;
import app.servicecallbacks.PersonResultCallback;
import app.servicecallbacks.SimulatorController;

public final class ProfileClickListener implements View.OnClickListener {

    public final SimulatorArmyFragment.ArmyAdapter adapter;
    public final int position;

    public ProfileClickListener(SimulatorArmyFragment.ArmyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SimulatorArmyFragment.ArmyAdapter.ItemListener listener = adapter.listener;
        if (listener != null) {
            ActionResultListener fragment = (ActionResultListener) listener;
            // The row at this position is cast to GeneralInfo, so this listener belongs only on
            // general rows; a skill model there would throw ClassCastException.
            SimulatorEntity.GeneralInfo info = (SimulatorEntity.GeneralInfo) adapter.items.get(position);
            if (info != null) {
                int id = info.getId();
                BaseController controller;
                // Id 0 is skipped, so a click on such a general starts no request.
                if (id != 0) {
                    controller = (SimulatorController) SimulatorArmyFragment.getController(fragment.parent);
                    AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                            new PersonResultCallback(id, controller.listener))
                            .loadProfile(id);
                }
            }
        }
    }
}
