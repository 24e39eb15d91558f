package app.meldenor.select;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.pelrirel.android.v6.mvc.entity.evlavia.EvlaViaEntity;
import org.pelrirel.android.v6.util.ViewUtils2;

/**
 * Centers the own alliance rank once the list has a size.
 */
public final class AllianceScrollCallback implements ViewUtils2.SizeCallback {
	private final AllianceRankingFragment fragment;
	private final EvlaViaEntity.AllianceRankingInfo rankingInfo;

	public AllianceScrollCallback(AllianceRankingFragment fragment, EvlaViaEntity.AllianceRankingInfo rankingInfo) {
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
