/*
 * Header for the running invasion: bindListeners caches the lives text and header view and routes
 * participant clicks to the listener; bindEntity fills the header and shows the formatted lives
 * count.
 */
package app.nomads;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.nomads.HeaderView;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.util.LocaleManager;

import ui.countdown.CountdownTimer;

public final class NomadsStartedHeader extends NomadsHeaderBase {
    public HeaderView headerView;
    public TextView livesText;

    @Override
    public final int getLayoutId() {
        return R.layout.nomads_header_started;
    }

    @Override
    public final void bindListeners(View.OnClickListener listener) {
        livesText = (TextView) rootView.findViewById(R.id.lives);
        rootView.findViewById(R.id.participants_layout).setOnClickListener(listener);

        headerView = (HeaderView) rootView.findViewById(R.id.header_view);
    }

    @Override
    public final void bindEntity(NomadsAbstractEntity entity, CountdownTimer countdownTimer) {
        NomadsAbstractEntity.NextWave nextWave = entity.getNextWave();
        // Unlike the registration header, the countdown uses the next wave's time left, converted
        // to milliseconds, and 0 when there is no next wave.
        headerView.setHeaderData(R.drawable.nomads_header,
                entity.getContestants(),
                null == nextWave ? null : rootView.getContext().getString(R.string.nomad_wave),
                null != nextWave ? nextWave.getNumber() : null,
                null == nextWave ? 0L : nextWave.getTimeLeft() * 1000L,
                countdownTimer);

        String livesInfo = rootView.getContext().getString(R.string.nomad_lives);
        // The localized template gets the lives value through LocaleManager.format.
        livesText.setText(LocaleManager.format(livesInfo, entity.getLives()));
    }
}
