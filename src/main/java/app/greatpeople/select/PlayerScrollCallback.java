package app.greatpeople.select;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.util.ViewUtils2;

/**
 * Centers the own player rank once the list has a size.
 */
public final class PlayerScrollCallback implements ViewUtils2.SizeCallback {
	private final PlayerRankingFragment fragment;
	private final WorldBossEntity.UserRankInfo rankingInfo;

	public PlayerScrollCallback(PlayerRankingFragment fragment, WorldBossEntity.UserRankInfo rankingInfo) {
		this.fragment = fragment;
		this.rankingInfo = rankingInfo;
	}

	@Override
	public void onSizeAvailable(final int containerWidth, final int containerHeight) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.rankingsList.getLayoutManager();
		if(layoutManager != null) {
			// The own row is found among the loaded rows by its rank, as they may start past rank 1
			// or have gaps.
			int position = 0;
			while (position < fragment.adapter.items.size() - 1
					&& fragment.adapter.items.get(position).getRank() < rankingInfo.getRank()) {
				position++;
			}
			layoutManager.scrollToPositionWithOffset(position, containerHeight / 2);
		}
	}
}
