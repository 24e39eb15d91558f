/*
 * Specialises the shared wars list for ended wars, supplying its title, its empty-list text and
 * the row captions. Here the origin and destination columns are labelled winner and loser, and the
 * two rank columns use the winner and loser WP strings.
 */
package politics2;

import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;

import app.placeholder.NoOpController;

public class EndedWarsView extends WarsView<PoliticsEndedWarsEntity, NoOpController> {

	@Override
	public final String getTitleText() {
		return getLabel(R.string.politics_ended_wars);
	}

    @Override
    public final void bindLabels(TextView sender, TextView receiver, TextView mpSender, TextView mpReceiver) {
        sender.setText(getLabel(R.string.politics_winner));
        receiver.setText(getLabel(R.string.politics_loser));
        mpSender.setText(getLabel(R.string.politics_winner_wp));
        mpReceiver.setText(getLabel(R.string.politics_loser_wp));
    }

    @Override
    public final String getEmptyText() {
        return getLabel(R.string.politics_no_ended_wars);
    }

}
