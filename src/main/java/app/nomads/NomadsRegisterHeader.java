/*
 * Header for the registration phase: bindListeners finds the register button, participants area
 * and header view and routes their clicks to one listener; bindEntity then fills the header with
 * the contestant count, next wave label and number, and a countdown, and sets the button's text
 * and enabled state.
 */
package app.nomads;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.nomads.HeaderView;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;

import ui.countdown.CountdownTimer;

public final class NomadsRegisterHeader extends NomadsHeaderBase {
    public IOButton registerButton;
    public HeaderView headerView;

    @Override
    public final int getLayoutId() {
        return R.layout.nomads_header_register;
    }

    @Override
    public final void bindListeners(View.OnClickListener listener) {
        // Views are cached here because bindEntity uses them, so this call must come first.
        registerButton = (IOButton) rootView.findViewById(R.id.register_btn);
        registerButton.setOnClickListener(listener);

        rootView.findViewById(R.id.participants_layout).setOnClickListener(listener);

        headerView = (HeaderView) rootView.findViewById(R.id.header_view);
    }

    @Override
    public final void bindEntity(NomadsAbstractEntity entity, CountdownTimer countdownTimer) {
        NomadsAbstractEntity.NextWave nextWave = entity.getNextWave();
        // The entity's time left is in seconds and the header takes milliseconds, so 120 becomes
        // 120000.
        headerView.setHeaderData(R.drawable.nomads_header,
                entity.getContestants(),
                null == nextWave ? null : rootView.getContext().getString(R.string.nomad_wave),
                nextWave == null ? null : nextWave.getNumber(),
                entity.getTimeLeft() * 1000L,
                countdownTimer);

        // Once the invasion has started the button always reads login and is enabled; before that
        // it reads register and is enabled only if registration is allowed, otherwise it shows
        // login, disabled.
        if (entity.isNomadsInvasionStarted()) {
            registerButton.setText(R.string.login);
            registerButton.setEnabled(true);
        } else {
            int textRes = entity.isCanRegister() ? R.string.register : R.string.login;
            registerButton.setText(textRes);
            registerButton.setEnabled(entity.isCanRegister());
        }
    }
}
