/*
 * Specialises the shared wars list for active wars. It supplies the screen title, the empty-list
 * text, and the aggressor and defender captions, including their MP variants, that
 * WarsView.bindItem applies to every row. All of these texts are read through getLabel from string
 * resources.
 */
package politics2;

import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;

import app.placeholder.NoOpController;

public class ActiveWarsView extends WarsView<PoliticsActiveWarsEntity, NoOpController> {

	@Override
	public final String getTitleText() {
		return getLabel(R.string.politics_active_wars);
	}

	@Override
	public final void bindLabels(TextView sender, TextView receiver, TextView mpSender, TextView mpReceiver) {
		sender.setText(getLabel(R.string.politics_aggressor));
		receiver.setText(getLabel(R.string.politics_defender));
		mpSender.setText(getLabel(R.string.politics_aggressor_mp));
        mpReceiver.setText(getLabel(R.string.politics_defender_mp));
	}

    @Override
    public final String getEmptyText() {
        return getLabel(R.string.politics_no_active_wars);
    }

}
