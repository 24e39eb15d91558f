package app.meldenor.select;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.pelrirel.android.v6.mvc.entity.evlavia.EvlaViaEntity;
import org.pelrirel.android.v6.util.ViewUtils2;

/**
 * Centers the own player rank once the list has a size.
 */
public final class PlayerScrollCallback implements ViewUtils2.SizeCallback {
	private final PlayerRankingFragment fragment;
	private final EvlaViaEntity.UserRankInfo rankingInfo;

	public PlayerScrollCallback(PlayerRankingFragment fragment, EvlaViaEntity.UserRankInfo rankingInfo) {
		this.fragment = fragment;
		this.rankingInfo = rankingInfo;
	}

	@Override
	public void onSizeAvailable(final int containerWidth, final int containerHeight) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.rankingsList.getLayoutManager();
		if(layoutManager != null) {
			// Uses the rank as an adapter position, which matches only when the loaded rows begin
			// at rank 1 with no gaps.
			layoutManager.scrollToPositionWithOffset(rankingInfo.getRank(), containerHeight / 2);
		}
	}
}
