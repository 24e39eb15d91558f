/*
 * Reward dialog content that fills in a description, an optional row of four resource amounts and
 * a three-column grid of reward entries. The grid gets a timed diamond entry built from the
 * reward's amount and expiry, followed by any item rewards. The grid and its divider are shown
 * only when there is at least one entry. onCreateView narrows the content's left and right padding
 * to 60% of the top and bottom padding.
 */
package app.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class TournamentRewardsFragment extends TournamentRewardDialog {
    @Override
    public final void onContentCreated(View dialogContent) {
        super.onContentCreated(dialogContent);

        TextView description = dialogContent.findViewById(R.id.description);
        description.setText(reward.getDescription());

        // A raw list, because it mixes local-image entries, item rewards and dummy placeholders.
        ArrayList items = new ArrayList<>();

        // The resource row is made visible only when the reward carries resources; each call binds
        // one amount into it.
        if (reward.getResources() != null) {
            View bindTo = dialogContent.findViewById(R.id.resource_rewards);
            bindRewardItem(R.id.wood, 2, reward.getResources().getWood(), bindTo);
            bindRewardItem(R.id.iron, 3, reward.getResources().getIron(), bindTo);
            bindRewardItem(R.id.stone, 4, reward.getResources().getStone(), bindTo);
            bindRewardItem(R.id.gold, 1, reward.getResources().getGold(), bindTo);
            bindTo.setVisibility(View.VISIBLE);
        }

        if (reward.getDiamonds() != null) {
            TournamentProgressEntity.Diamond diamond = reward.getDiamonds();
            // The diamond entry is marked expirable in the "timed" group, with its remaining time
            // taken from the diamond's expiration time.
            ItemsAdapter.ImperialItemLocalImage diamondItem = new ItemsAdapter.ImperialItemLocalImage();
            diamondItem.setGroup("timed");
            diamondItem.setTimeLeft(diamond.getExpirationTime());
            diamondItem.setExpirable(true);
            Integer diamondAmount = diamond.getAmount();
            diamondItem.setQuantityVisual(NumberUtils.groupingFormat.format(diamondAmount));
            diamondItem.setImageId(R.drawable.diamonds_reward);
            items.add(diamondItem);
        }

        if (reward.getIoItems() != null) {
            items.addAll(Arrays.asList(reward.getIoItems()));
        }

        if (items.size() > 0) {
            // Leading placeholder cell for short reward lists
            if (items.size() == 1) {
                items.add(0, new ItemsAdapter.ImperialItemDummy());
            } else if (items.size() == 2 && LocaleManager.rtl) {
                items.add(0, new ItemsAdapter.ImperialItemDummy());
            }
            RecyclerView recyclerView = dialogContent.findViewById(R.id.recycler);
            // With nested scrolling off, the grid does not take part in nested scrolling with an
            // enclosing scroll container.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            dialogContent.findViewById(R.id.recycler_divider).setVisibility(View.VISIBLE);

            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            ItemsAdapter adapter = new ItemsAdapter(null);
            adapter.useTimers = false;
            recyclerView.setAdapter(adapter);
            // Items are set after the adapter is attached, with a three-column grid layout.
            adapter.setItems(items);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Padding is adjusted only when the base class produced dialog content. Example: if dp25
        // resolves to 50px, left and right become (int)(50 × 0.6) = 30px while top and bottom stay
        // 50px.
        if (dialogContent != null) {
            int padding = getResources().getDimensionPixelSize(R.dimen.dp25);
            float widthMultiplier = 0.6f;
            dialogContent.setPadding(
                    (int) (padding * widthMultiplier), padding, (int) (padding * widthMultiplier),
                    padding
            );
        }
        return v;
    }
}
