/*
 * Handles a tap on an enemy alliance name in the income list: it plays the click sound, then asks
 * RankingAsyncService to open that alliance. The callback carries the fragment's
 * AllianceWarsHandler, its listener and the alliance id.
 */
package app.wars;

import android.view.View;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import app.service.callback.AllianceIdRelayCallback;
import app.service.callback.AllianceWarsHandler;

public final class OpenAllianceClickListener implements View.OnClickListener {
  public final IncomeFragment fragment;
  public final int allianceId;

  public OpenAllianceClickListener(IncomeFragment fragment, int allianceId) {
    this.fragment = fragment;
    this.allianceId = allianceId;
  }

  @Override
  public void onClick(View v) {
    fragment.playSoundFx();
    // The cast holds because IncomeFragment creates an AllianceWarsHandler as its controller.
    AllianceWarsHandler controller = (AllianceWarsHandler) IncomeFragment.getRankingController(fragment);
    RankingAsyncService service = AsyncServiceFactory.createAsyncService(
        RankingAsyncService.class, new AllianceIdRelayCallback(
            controller,
            controller.listener, allianceId));
    service.openAlliance(allianceId);
  }
}
