/*
 * Renders the purchase tab from a NobleTokensPurchaseEntity model. updateContent fills in the
 * price, the discount banner with its countdown, a row of clickable token images and, when the
 * model holds a newly bought token, the loot-crate animation. onClick handles every click by view
 * id: the info header opens a description dialog, the buy button asks NobleTokensAsyncService to
 * buy a token, and token images or the animation layer open item dialogs. initViews must run
 * before updateContent, because it binds every view field and creates the CountdownTimer.
 */
package app.nobletokens;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.HashMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.animation.AnimationLayerImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.nobletokens.NobleTokensPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nobletokens.NobleTokensAsyncService;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;
import app.animation3.AnimationFactory;
import app.animation3.FlashAnimationView;
import ui.countdown.CountdownTimer;
import app.fragments.BaseFragment;
import app.nobletokens.callbacks.NobleTokensBaseController;
import app.nobletokens.callbacks.NobleTokensResultCallback;
import app.task.AppUtils;

/**
 * Purchase tab of the noble tokens screen: shows the token price, an optional timed diamond discount,
 * one tab image per token type and the loot-crate animation for a newly bought token.
 */
public class NobleTokensPurchaseFragment extends BaseFragment<NobleTokensPurchaseEntity, NobleTokensBaseController> implements View.OnClickListener, CountdownTimer.CountdownListener {

	/**
	 * Shows the pre-discount price with a diagonal strike-through, but only when the model reports
	 * an original price above zero.
	 */
	public StrikeThroughRedTextView originalPriceText;
	public TextView priceText;
	public LinearLayout tokenTabBar;
	public IOButton gatchaponButton;
	public FrameLayout purchaseTabContent;
	public AnimationLayerImageView animationLayer;

	/**
	 * Vertical shift subtracted from the loot-crate animation's Y position; initViews resets it to
	 * 0.
	 */
	public float animOffset;

	public DiamondDiscountBanner discountBanner;
	public CountdownTimer countDownTimer;
	public TextView timerText;

	@Override
	public final int getLayoutResId() {
		return R.layout.evderix_purchase_tab_layout;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	// Reloads the purchase data once the countdown ends.
	@Override
	public final void onErrorCode(int id) {
		((NobleTokensAsyncService) AsyncServiceFactory.createAsyncService(NobleTokensAsyncService.class,
			new AsyncServiceCallbackForView(controller.listener, NobleTokensTabsFragment.class).setMode(AsyncServiceCallbackForView.MODE_INKOGNITO_OPEN))).loadPurchase();
	}

	@Override
	public final void initViews(View view) {
		tokenTabBar = view.findViewById(R.id.token_tab_bar);
		priceText = view.findViewById(R.id.evderix_price);
		originalPriceText = view.findViewById(R.id.evderix_price_original);
		discountBanner = view.findViewById(R.id.diamond_discount_banner);
		// The fragment is the countdown listener, so onErrorCode fires when the discount
		// timer runs out.
		countDownTimer = new CountdownTimer(this);
		timerText = discountBanner.findViewById(R.id.timer_diamond_discount_banner);
		gatchaponButton = (IOButton) view.findViewById(R.id.gatchapon_button);
		gatchaponButton.setOnClickListener(this);
		purchaseTabContent = view.findViewById(R.id.evderix_purchase_tab_anim_content);

		Context context = requireContext();
		// Tablets get extra top padding on the animation container, sized by
		// ScreenUtils.pxToDp(80) for this context.
		if (ScreenUtils.isTablet(context)) {
			purchaseTabContent.setPadding(0,
				(int) ScreenUtils.pxToDp(80.0F, context), 0, 0);
		}

		animationLayer = view.findViewById(R.id.evderix_purchase_animation_layer);
		animOffset = 0;
		// The header info view shares this fragment as its click listener, so onClick tells it
		// apart by id.
		view.findViewById(R.id.evderix_header_info).setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		// Every branch below re-enables the layout and hides the progress indicator before
		// returning, so no path leaves the screen locked.
		disableLayout();
		showProgress();
		if (view.getId() == R.id.evderix_header_info) {
			String infoText = model.getDescription();
			DialogFactory.createWithIcon(R.drawable.img_system_messages_neutral, getString(R.string.dialog_title_default),
				infoText).show(getFragmentManager(), "info_dialog_evderix_purchase");
			enableLayout();
			hideProgress();
		} else if (view.getId() == R.id.gatchapon_button) {
			// Equal amounts are enough: with a price of 300 and 300 diamonds, the purchase goes
			// ahead.
			if (model.getNobleTokensPrice() <= model.getAvailableDiamonds()) {
				((NobleTokensAsyncService) AsyncServiceFactory.createAsyncService(NobleTokensAsyncService.class, new NobleTokensResultCallback(controller.listener))).buyToken();
				// Blocks repeat taps while the request runs; updateContent enables the button
				// again only when the model holds no new token.
				gatchaponButton.setEnabled(false);
			} else {
				showNotEnoughDiamonds(model.getNobleTokensPrice(), model.getAvailableDiamonds());
			}
			enableLayout();
			hideProgress();
		} else if (view.getId() == 1031 || view.getId() == 1032 || view.getId() == 1033 || view.getId() == 1034 || view.getId() == 1035) {
			ImperialItem token = model.getTokensInfo().get(view.getId());
			token.setCanUseFromInventory(false);
			token.setItemCount(-1);
			CreateGreatManDialogHelper.show(this, token, controller, "token_info");
			enableLayout();
			hideProgress();
		} else if (view.getId() == R.id.evderix_purchase_animation_layer) {
			CreateGreatManDialogHelper.show(this, model.getNewToken(), controller,
				"evderix_purchased_token_item_dialog");
			enableLayout();
			hideProgress();
		} else {
			enableLayout();
			hideProgress();
		}
	}

	@Override
	public final void onDestroyView() {
		if (countDownTimer != null) {
			// Stops the discount countdown so it no longer updates timerText after the view is
			// torn down.
			countDownTimer.cancelAll();
		}
		super.onDestroyView();
	}

	@Override
	public final void updateContent() {
		priceText.setText(LocaleManager.format("%s", model.getNobleTokensPrice()));
		BuildScreenEntity.DiamondDiscount discount = model.getDiamondDiscount();
		if (discount != null) {
			String discountString = discount.getDiamondDiscountPercent();
			String discountTextString = discount.getTitle();
			// Time left arrives in seconds and is scaled to milliseconds: 90 becomes 90000, and
			// the first label is formatted from 89000.
			long duration = discount.getTimeLeft() * 1000L;
			discountBanner.setContent(discountString, discountTextString);
			String timer = AppUtils.formatDuration(duration - 1000L, true, true);
			timerText.setText(timer);
			// Clears any task left from an earlier updateContent call, so only one countdown
			// drives timerText at a time.
			countDownTimer.cancelAll();
			countDownTimer.remove(timerText.getId());
			// The task is keyed by the timer view's id, the same key removed just above.
			CountdownTimer.CountdownTask nobleTokensDiscountCountdownTask = new CountdownTimer.CountdownTask(duration, timerText.getId(), timerText);
			countDownTimer.add(nobleTokensDiscountCountdownTask);
			discountBanner.setVisibility(View.VISIBLE);
		} else {
			discountBanner.setVisibility(View.GONE);
		}

		int originalPrice = model.getNobleTokensPriceOrg();

		// A value of zero or less hides the struck-out price.
		if (originalPrice > 0) {
			originalPriceText.setIsDiagonal(true);
			originalPriceText.setText(
				NumberUtils.groupingFormat.format(originalPrice)
			);
			originalPriceText.setVisibility(View.VISIBLE);
		} else {
			originalPriceText.setVisibility(View.GONE);
		}

		int tabsSize = model.getTokensInfo().size();
		boolean rtl = LocaleManager.rtl;
		// Tabs are rebuilt only when their count differs from the model's, so a list of the same
		// size with different tokens keeps the old images.
		if (tokenTabBar.getChildCount() != tabsSize) {
			tokenTabBar.removeAllViews();
			for (int i = 0; i < tabsSize; i++) {
				// In right-to-left locales the order is reversed: with 5 tokens, i = 0 takes
				// valueAt(4) and i = 4 takes valueAt(0).
				int index = rtl ? tabsSize - i - 1 : i;
				ImperialItem token = model.getTokensInfo().valueAt(index);
				// A skipped null entry leaves fewer children than tabsSize, so the next
				// updateContent rebuilds the row again.
				if (token == null) {
					continue;
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Equal weight spreads the token images evenly across the bar.
				params.weight = 1;
				ImageView image = new ImageView(getContext());
				int padding = (int) requireContext().getResources().getDimension(R.dimen.dp7);
				image.setPadding(padding, padding, padding, padding);
				image.setLayoutParams(params);
				RequestCreator request = Picasso.get().load(token.getImage());
				request.placeholder(R.drawable.preloading_animation_small);
				request.config(Bitmap.Config.ALPHA_8);
				request.into(image);
				image.setAdjustViewBounds(true);
				image.setBackground(getResources().getDrawable(R.drawable.btn_tavern_buy_tickets_selected));
				// The token type becomes the view id that onClick checks to find the tapped token.
				image.setId(token.getType());
				image.setOnClickListener(this);
				tokenTabBar.addView(image);
			}
		}

		boolean hasNewToken = model.getNewToken() != null;
		// Buying stays disabled while the model holds a new token.
		gatchaponButton.setEnabled(!hasNewToken);

		if (hasNewToken) {
			AnimationLayerImageView nobleTokensAnimation = animationLayer;

			String animationRingImageName = "";
			// Picks the ring image to swap into the animation by token type; any other type keeps
			// the default ring.png.
			switch (model.getNewToken().getType()) {
				case 1032:
					animationRingImageName = "nobility_token_rare.png";
					break;
				case 1033:
					animationRingImageName = "nobility_token_epic.png";
					break;
				case 1034:
					animationRingImageName = "nobility_token_legendary.png";
					break;
				case 1035:
					animationRingImageName = "nobility_token_divine.png";
					break;
				default:
					animationRingImageName = "ring.png";
					break;
			}
			nobleTokensAnimation.clearAnimation();
			nobleTokensAnimation.setOnClickListener(this);
			AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.loot_crate);
			options.positionX = 0;
			// With animOffset at its initial 0, the animation sits 60 units down from the
			// container's top.
			options.positionY = 60 - animOffset;
			// Sizes come from the laid-out container; before layout, getWidth and getHeight return
			// 0.
			options.width = purchaseTabContent.getWidth();
			options.height = purchaseTabContent.getHeight();
			options.startFrame = 1;
			HashMap<String, String> animationOverrides = new HashMap<>(1);
			// Replaces the ring.png asset inside the loot_crate animation with the image chosen
			// above.
			animationOverrides.put("ring.png", animationRingImageName);
			options.overrides = animationOverrides;
			FlashAnimationView animationView = nobleTokensAnimation.playAnimation(options, new ChestCallbackAdapter(this, nobleTokensAnimation), -1);
			// Starts playback at 166 ms per frame and jumps straight to frame 60.
			animationView.rootNode.setPlaying(true);
			animationView.setFrameDuration(166);
			animationView.gotoFrame(60);
		} else {
			// Without a new token, LootSizeListener runs once the container is laid out, and the
			// layer stops taking taps, so onClick never opens a dialog for a null token.
			ViewUtils2.runWhenLaidOut(purchaseTabContent, new LootSizeListener(this, animationLayer));
			animationLayer.setOnClickListener(null);
		}
	}
}
