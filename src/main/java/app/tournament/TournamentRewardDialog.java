/*
 * Shows one tournament reward in a message dialog: the description, then only one kind of reward,
 * chosen in the order resources, item list, diamonds. Resources fill four fixed slots in place.
 * Items and diamonds become a list for an ItemsAdapter on a three-column grid with its timers
 * turned off. onCreateView narrows the side padding of the dialog content. The reward field must
 * be set before the content is created, because it is read without a null check.
 */
package app.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.GameIconResolver;

public class TournamentRewardDialog extends MessageDialog {

	public TournamentProgressEntity.Reward reward;

	@Override
	public void onContentCreated(View dialogContent) {
		((TextView) dialogContent.findViewById(R.id.description)).setText(reward.getDescription());

		ArrayList imperialItems = null;

		// Only the first non-null kind is shown, so a reward with both resources and items shows
		// only the resources.
		if (reward.getResources() != null) {
			View resourcesContent = dialogContent.findViewById(R.id.resource_rewards);

			// The second argument is the resource flag that GameIconResolver turns into each
			// slot's icon.
			bindRewardItem(R.id.wood, 2, reward.getResources().getWood(), resourcesContent);
			bindRewardItem(R.id.iron, 3, reward.getResources().getIron(), resourcesContent);
			bindRewardItem(R.id.stone, 4, reward.getResources().getStone(), resourcesContent);
			bindRewardItem(R.id.gold, 1, reward.getResources().getGold(), resourcesContent);

			resourcesContent.setVisibility(View.VISIBLE);

		} else if (reward.getIoItems() != null) {
			imperialItems = new ArrayList<>();

			// A lone item gets a dummy entry ahead of it, so the item is second in the list rather
			// than first.
			if (reward.getIoItems().length == 1) {
				imperialItems.add(new ItemsAdapter.ImperialItemDummy());
			}

			imperialItems.addAll(Arrays.asList(reward.getIoItems()));
		} else if (reward.getDiamonds() != null) {
			TournamentProgressEntity.Diamond diamondsReward = reward.getDiamonds();

			ItemsAdapter.ImperialItemLocalImage diamondsRewardItem = new ItemsAdapter.ImperialItemLocalImage();

			// Diamonds become one timed, expirable item with a local image and a grouped amount.
			// Like a lone item, it follows a dummy entry.
			diamondsRewardItem.setGroup("timed");
			diamondsRewardItem.setTimeLeft(diamondsReward.getExpirationTime());
			diamondsRewardItem.setQuantityVisual(NumberUtils.groupingFormat.format(diamondsReward.getAmount()));
			diamondsRewardItem.setImageId(R.drawable.diamonds_reward);
			diamondsRewardItem.setExpirable(true);

			imperialItems = new ArrayList<>();
			imperialItems.add(new ItemsAdapter.ImperialItemDummy());
			imperialItems.add(diamondsRewardItem);
		}

		// The recycler is left untouched when the reward had only resources or none of the three
		// kinds.
		if (imperialItems != null) {
			RecyclerView rewardRecycler = (RecyclerView) dialogContent.findViewById(R.id.recycler);
			// Nested scrolling is off, so the grid scrolls with the dialog instead of on its own.
			rewardRecycler.setNestedScrollingEnabled(false);
			rewardRecycler.setVisibility(View.VISIBLE);
			rewardRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

			ItemsAdapter rewardItemsAdapter = new ItemsAdapter(null);
			rewardItemsAdapter.useTimers = false;
			rewardRecycler.setAdapter(rewardItemsAdapter);

			rewardItemsAdapter.setItems(imperialItems);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Padding is applied only when the base view left dialogContent set.
		if (this.dialogContent != null) {
			// The sides get 60% of the dp25 size, truncated. If that size resolves to 51 px, top
			// and bottom get 51 and left and right get 30.
			int padding = getResources().getDimensionPixelSize(R.dimen.dp25);
			this.dialogContent.setPadding((int) (padding * 0.6f), padding, (int) (padding * 0.6f), padding);
		}
		return view;
	}

	/**
	 * Fills one resource slot found under the container by its id. The icon comes from the
	 * resource flag and the amount is shown in grouped format.
	 */
	public static void bindRewardItem(@IdRes int resourceRewardId, int iconResourceFlag, long value, View container) {
		View resourceRewardContainer = container.findViewById(resourceRewardId);
		ImageView itemTutorialRewardIcon = (ImageView) resourceRewardContainer.findViewById(R.id.item_tutorial_reward_icon);
		TextView itemTutorialRewardText = (TextView) resourceRewardContainer.findViewById(R.id.item_tutorial_reward_text);

		itemTutorialRewardIcon.setImageResource(GameIconResolver.getResourceFlagIcon(iconResourceFlag));
		itemTutorialRewardText.setText(NumberUtils.groupingFormat.format(value));
	}
}
