/*
 * Runs the upgrade tab. A RecyclerView lists the owned tokens through TokenAdapter, and picking
 * one fills a NobleTokensResultAnimator's four input slots with that token's image and its result
 * slot with the next type's image. The upgrade button sends the selected token to
 * NobleTokensAsyncService and plays a move-then-fade animation. updateContent then feeds the new
 * model to the adapter and animator and, when the model holds an upgraded token and the animator
 * is ready, starts the reveal. The selection lives in TokenAdapter.selectedHolder, which both the
 * click handler and the adapter read and change.
 */
package app.nobletokens;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nobletokens.NobleTokensAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import app.ui.helpers.AppHelper;
import app.fragments.BaseFragment;
import app.nobletokens.callbacks.NobleTokensBaseController;
import app.nobletokens.callbacks.NobleTokensPurchaseResultCallback;
import app.nobletokens.callbacks.NobleTokensUpgradeResultCallback;

public class NobleTokensUpgradeFragment extends BaseFragment<NobleTokensUpgradeEntity, NobleTokensBaseController> implements View.OnClickListener, NobleTokensResultAnimator.ResetListener {
	public RecyclerView recyclerView;
	public TokenAdapter adapter;
	public IOButton upgradeButton;
	/**
	 * Holds the crafting slot views and a model reference; updateContent refreshes its entity on
	 * every model change.
	 */
	public NobleTokensResultAnimator animationHelper;
	public TextView noTokensText;

	@Override
	public final int getLayoutResId() {
		return R.layout.evderix_upgrade_tab_layout;
	}

	@Override
	public final boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		recyclerView = view.findViewById(R.id.evderix_upgrade_recycler);
		animationHelper = new NobleTokensResultAnimator(view, this, model);
		upgradeButton = view.findViewById(R.id.evderix_upgrade_button);
		upgradeButton.setOnClickListener(this);
		// Stays disabled until a token is picked, because the upgrade branch of onClick reads
		// adapter.selectedHolder.
		upgradeButton.setEnabled(false);
		adapter = new TokenAdapter(this);
		noTokensText = view.findViewById(R.id.evderix_upgrade_ring_no_tokens);
		WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getContext());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(linearLayoutManager);
		view.findViewById(R.id.evderix_upgrade_header_info).setOnClickListener(this);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void onClick(View view) {
		disableLayout();
		showProgress();
		if (view.getId() == R.id.evderix_upgrade_header_info) {
			String infoText = model.getDescription();
			DialogFactory.createWithIcon(R.drawable.img_system_messages_neutral, getString(R.string.dialog_title_default),
				infoText).show(getFragmentManager(), "info_dialog_evderix_purchase");
			enableLayout();
			hideProgress();
		} else if (view.getId() == R.id.evderix_upgrade_button) {
			disableLayout();
			showProgress();
			upgradeButton.setEnabled(false);
			// Expirable and ordinary tokens use different service calls and different result
			// callbacks.
			if (adapter.selectedHolder.token.isExpirable()) {
				AsyncServiceFactory.createAsyncService(NobleTokensAsyncService.class, new NobleTokensPurchaseResultCallback(controller.listener)).upgradeExpirableToken(adapter.selectedHolder.token.getType(), true);
			} else {
				AsyncServiceFactory.createAsyncService(NobleTokensAsyncService.class, new NobleTokensUpgradeResultCallback(controller.listener)).upgradeToken(adapter.selectedHolder.token.getType());
			}
			// Moves the selected tokens towards the centre, then fades them out.
			NobleTokensResultAnimator animator = animationHelper;
			NobleTokensResultAnimator.resetView(animator.decorArrow, true);
			View resultFrame = animator.resultGroup;
			// Offsets are measured against the centre of the result frame's parent.
			ViewGroup parent = (ViewGroup) resultFrame.getParent();
			int width = parent.getWidth();
			float frameX = resultFrame.getX();
			float centerX = width / 2.0F;
			// How far the frame's left edge lies from its centred position: with a parent 1000
			// wide and a frame at x 600 that is 200 wide, this gives 600 - (500 - 100) = 200.
			float frameOffset = frameX - (centerX - resultFrame.getWidth() / 2.0F);
			View firstImage = animator.craftItemOneImg;
			// Distance from the image's centre to the parent's centre: with x 100 and width 60,
			// this gives 500 - 100 - 30 = 370.
			float firstOffset = centerX - firstImage.getX() - firstImage.getWidth() / 2.0F;
			View secondImage = animator.craftItemTwoImg;
			float secondOffset = centerX - secondImage.getX() - secondImage.getWidth() / 2.0F;
			// Only the first image's position sets the vertical offset.
			float verticalOffset = parent.getHeight() / 2.0F - firstImage.getY() - firstImage.getHeight() / 2.0F;
			ValueAnimator moveAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
			moveAnimator.addUpdateListener(new SpreadUpdateListener(animator, firstOffset, secondOffset, verticalOffset, frameOffset));
			ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
			fadeAnimator.setDuration(400L);
			fadeAnimator.addUpdateListener(new FadeUpdateListener(animator));
			moveAnimator.setDuration(700L);
			AnimatorSet set = new AnimatorSet();
			// The move runs for 700 ms and then the fade for 400 ms, 1100 ms in all;
			// ResultEndListener is attached to the whole set, not to either animator.
			set.playSequentially(moveAnimator, fadeAnimator);
			set.addListener(new ResultEndListener(animator));
			set.start();
		} else if (view.getId() == R.id.token_list_item_button) {
			// The action button's tag is its view holder, set in onBindViewHolder.
			TokenViewHolder holderTemp = (TokenViewHolder) view.getTag();
			ImperialItem token = holderTemp.token;
			if (token == null) {
				enableLayout();
				hideProgress();
				return;
			}
			// Tapping the token that is already selected deselects it, resets the animator and
			// disables the upgrade button.
			if (adapter.selectedHolder != null && token.equals(adapter.selectedHolder.token)) {
				adapter.setSelectedHolder(null);
				animationHelper.reset();
				upgradeButton.setEnabled(false);
				adapter.setSelectedHolder(null);
			} else {
				adapter.setSelectedHolder(holderTemp);
				NobleTokensResultAnimator animator = animationHelper;
				// The result is looked up under the next type id, so a token of type 7 previews
				// the item stored under 8.
				ImperialItem upgraded = model.getTokensInfo().get(token.getType() + 1);
				View tokensLayout = animator.decorArrow;
				// Shakes the arrow decoration for 1000 ms, passing a third of its width.
				NobleTokensResultAnimator.shakeView(tokensLayout, 1000L, tokensLayout.getWidth() / 3.0F, true);
				Context context = tokensLayout.getContext();
				// Input slots load at dp60 and the result at dp180, both resolved to pixels.
				int tokenSize = context.getResources().getDimensionPixelSize(R.dimen.dp60);
				int upgradedSize = context.getResources().getDimensionPixelSize(R.dimen.dp180);
				// The same token image is loaded into all four input slots, each with its own
				// request.
				RequestCreator firstRequest = Picasso.get().load(token.getImage());
				Bitmap.Config config = Bitmap.Config.ARGB_8888;
				firstRequest.config(config);
				firstRequest.resize(tokenSize, tokenSize);
				ImageView firstImage = animator.craftItemOneImg;
				firstRequest.into(firstImage);
				RequestCreator secondRequest = Picasso.get().load(token.getImage());
				secondRequest.config(config);
				secondRequest.resize(tokenSize, tokenSize);
				ImageView secondImage = animator.craftItemTwoImg;
				secondRequest.into(secondImage);
				RequestCreator thirdRequest = Picasso.get().load(token.getImage());
				thirdRequest.config(config);
				thirdRequest.resize(tokenSize, tokenSize);
				ImageView thirdImage = animator.craftItemThreeImg;
				thirdRequest.into(thirdImage);
				RequestCreator fourthRequest = Picasso.get().load(token.getImage());
				fourthRequest.config(config);
				fourthRequest.resize(tokenSize, tokenSize);
				ImageView fourthImage = animator.craftItemFourImg;
				fourthRequest.into(fourthImage);
				RequestCreator upgradedRequest = Picasso.get().load(upgraded.getImage());
				upgradedRequest.config(config);
				upgradedRequest.resize(upgradedSize, upgradedSize);
				ImageView resultImage = animator.craftResultImg;
				upgradedRequest.into(resultImage);
				firstImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
				secondImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
				thirdImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
				fourthImage.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
				animator.resultGroup.setBackgroundResource(R.drawable.btn_tavern_buy_tickets_selected);
				// The result image is dimmed to 40% opacity.
				resultImage.setAlpha(0.4F);
				upgradeButton.setEnabled(true);
			}
			enableLayout();
			hideProgress();
		} else if (view.getId() == R.id.token_list_item_image) {
			// Unlike the action button, the token image is tagged with the ImperialItem itself.
			CreateGreatManDialogHelper.show(this, (ImperialItem) view.getTag(), controller, "token_list_item_image_dialog");
			enableLayout();
			hideProgress();
		} else {
			enableLayout();
			hideProgress();
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Detaching the adapter and layout manager drops the RecyclerView's links to them once the
		// view is destroyed.
		recyclerView.setAdapter(null);
		recyclerView.setLayoutManager(null);
	}

	@Override
	public final void updateContent() {
		// With an upgraded token, this method only starts playRevealAnimation and leaves
		// re-enabling to onReset; if the animator is not ready, nothing here re-enables the
		// layout.
		disableLayout();
		showProgress();
		TokenAdapter tokenAdapter = adapter;
		List<ImperialItem> tokens = model.getTokens();
		// The quota is set before submitList so that rebinds compare counts against the new value.
		tokenAdapter.requiredCount = model.getUpgradeQuota();
		tokenAdapter.submitList(tokens);
		// Keeps the animator's model in step with the fragment's model.
		animationHelper.entity = model;
		noTokensText.setVisibility(model.getTokens().isEmpty() ? View.VISIBLE : View.GONE);
		if (model.getUpgradedToken() != null && animationHelper.ready) {
			animationHelper.playRevealAnimation();
			return;
		}
		if (model.getUpgradedToken() == null) {
			enableLayout();
			hideProgress();
		}
	}

	@Override
	public final void onReset() {
		hideProgress();
		enableLayout();
	}

	/**
	 * Views for one token row; token is rebound in onBindViewHolder and read by the click handler
	 * through the button tag.
	 */
	public static final class TokenViewHolder extends RecyclerView.ViewHolder {

		public final TextView nameText;
		public final TextView availableText;
		public final URLImageView imageView;
		public final Button actionButton;
		public final TextView expiringText;
		public final ImageView sandClockIcon;

		public ImperialItem token;

		public TokenViewHolder(@NonNull View itemView) {
			super(itemView);

			nameText = itemView.findViewById(R.id.token_name);
			availableText = itemView.findViewById(R.id.evderix_token_list_available_items);
			imageView = itemView.findViewById(R.id.token_list_item_image);
			actionButton = itemView.findViewById(R.id.token_list_item_button);
			expiringText = itemView.findViewById(R.id.token_expiring);
			sandClockIcon = itemView.findViewById(R.id.sand_clock_icon);
		}

		/**
		 * Restores the unselected look: the default background and the set label.
		 */
		public final void resetButton() {
			if (actionButton == null) return;

			actionButton.setBackgroundResource(R.drawable.button_default_selector_small);
			actionButton.setText(R.string.set);
		}
	}

	public static final class TokenAdapter extends ListAdapter<ImperialItem, TokenViewHolder> {

		/**
		 * Rows match by token type; a row rebinds only when its name, getItemCount2 or
		 * getItemQuantity changes.
		 */
		public static final DiffUtil.ItemCallback<ImperialItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ImperialItem>() {
			@Override
			public boolean areItemsTheSame(@NonNull ImperialItem oldItem, @NonNull ImperialItem newItem) {
				return oldItem.getType() == newItem.getType();
			}

			@Override
			public boolean areContentsTheSame(@NonNull ImperialItem oldItem, @NonNull ImperialItem newItem) {
				return oldItem.getName().equals(newItem.getName())
					&& oldItem.getItemCount2() == newItem.getItemCount2()
					&& oldItem.getItemQuantity() == newItem.getItemQuantity();
			}
		};

		public final View.OnClickListener clickListener;

		/**
		 * Holder of the selected row, or null; the upgrade branch of onClick needs it to be
		 * non-null.
		 */
		public TokenViewHolder selectedHolder;

		/**
		 * Minimum getItemCount2 a token needs for its action button to be enabled.
		 */
		public byte requiredCount;

		public TokenAdapter(View.OnClickListener clickListener) {
			super(DIFF_CALLBACK);

			this.clickListener = clickListener;
		}

		@NonNull
		@Override
		public final TokenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View view = AppHelper.inflateView(parent, R.layout.evderix_token_item, parent, false);
			return new TokenViewHolder(view);
		}

		@Override
		public final void onBindViewHolder(@NonNull TokenViewHolder holder, int position) {
			ImperialItem token = this.getItem(position);

			byte requiredCount = this.requiredCount;
			holder.token = token;
			holder.nameText.setText(token.getName());

			if (token.isExpirable()) {
				holder.expiringText.setVisibility(View.VISIBLE);
				holder.sandClockIcon.setVisibility(View.VISIBLE);
			} else {
				holder.expiringText.setVisibility(View.GONE);
				holder.sandClockIcon.setVisibility(View.GONE);
			}

			holder.availableText.setText(LocaleManager.format("%s", token.getItemCount2()));
			holder.imageView.loadImage(
				holder.imageView.getWidth(),
				holder.imageView.getHeight(),
				token.getImage()
			);
			holder.imageView.setOnClickListener(clickListener);
			holder.imageView.setTag(token);
			// With requiredCount 4, a token with 3 copies gets a disabled button and one with 4
			// copies gets an enabled one.
			boolean enabled = token.getItemCount2() >= requiredCount;
			holder.actionButton.setEnabled(enabled);
			holder.actionButton.setOnClickListener(clickListener);
			holder.actionButton.setTag(holder);

			// Every bind restores the unselected look, so a recycled row loses its highlight even
			// if selectedHolder still points to it.
			holder.resetButton();
		}

		/**
		 * Resets the previous selection's button, stores the new holder and marks it with the
		 * yellow reset button; passing null only clears the selection.
		 */
		private void setSelectedHolder(TokenViewHolder newTokenViewHolder) {
			if (selectedHolder != null) {
				selectedHolder.resetButton();
			}

			selectedHolder = newTokenViewHolder;

			if (newTokenViewHolder == null) return;

			Button button = newTokenViewHolder.actionButton;
			if (button == null) return;

			button.setBackgroundResource(R.drawable.button_yellow_small_selector);
			button.setText(R.string.reset);
		}
	}

}
