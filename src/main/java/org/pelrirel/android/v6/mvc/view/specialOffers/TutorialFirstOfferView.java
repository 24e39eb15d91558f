/*
 * Shows an offer screen with a banner, a title, a grid of reward tiles, the diamond amount, an
 * optional description and expiry time, and a footer with a price and a buy button. onCreate
 * creates the SKU list and the billing provider, and initViews builds the grid and the footer.
 * updateContent fills them from the model and starts the inventory query, either directly or after
 * billing setup. The billing listeners in this package call back into its public fields and
 * methods.
 */
package org.pelrirel.android.v6.mvc.view.specialOffers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.b0_2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.analytics.AppsFlyerTracker;
import app.barracks2.ProfileMenu;
import app.shop.ItemDialog;
import app.task.AppUtils;
import billing.BillingProvider;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.specialOffers.TutorialFirstOfferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.specialOffers.TutorialFirstOfferService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

public class TutorialFirstOfferView extends AbstractView<TutorialFirstOfferEntity, ProfileMenu> implements View.OnClickListener, ItemsAdapter.OnItemActionListener {
	public static boolean purchaseInProgress;
	public RecyclerView recyclerView;
	public ImageView bannerImage;
	public TextView diamondsAmountText;
	public TextView descriptionText;
	public TextView diamondsTimeText;
	public TextView priceText;
	public IOButton buyButton;
	public ItemsAdapter adapter;
	public OfferItemDecoration decoration;
	public BillingProvider billingProvider;
	/**
	 * Raw list of SKUs to query; updateContent clears it and adds at most the model's package id,
	 * and the billing listeners read element 0.
	 */
	public ArrayList skus;
	/**
	 * Set to false by TutorialPurchaseListener.onPurchaseDone so that onDestroy leaves the
	 * provider alone; that listener disposes the provider itself once consumption finishes or
	 * fails.
	 */
	public boolean disposeOnDestroy = true;

	public TutorialFirstOfferView() {
	}

	@Override
	public String getTitleText() {
		return "";
	}

	@Override
	public int getLayoutResId() {
		return R.layout.tutorial_first_offer_view;
	}

	@Override
	public boolean hasDefaultBackground() {
		return false;
	}

	@Override
	public boolean handlesBack() {
		return false;
	}

	@Override
	public void showFooter() {
		super.showFooter();
		buyButton.setDisableDiamondAnimation(false);
		buyButton.setBackgroundResource(R.drawable.button_diamonds_selector_small);
	}

	@Override
	public void onRefreshRequested() {
	}

	@Override
	public void initViews(View v) {
		if (titleDiamondButton != null) {
			titleDiamondButton.setVisibility(View.INVISIBLE);
		}

		recyclerView = (RecyclerView) v.findViewById(R.id.recycler);
		// Six columns allow rows of three cells (span 2), two cells (span 3) or one cell (span 6);
		// OfferItemDecoration relies on the same count.
		GridLayoutManager layoutManager = new GridLayoutManager(v.getContext(), 6);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				if (decoration == null) {
					return 0;
				}

				int spanCount = 6;
				int itemCount = adapter.getItemCount();
				// Cells left over after full rows of three form a last row. With 5 items there are
				// 2 leftovers, so positions 3 and 4 take span 3. With 4 items there is 1 leftover,
				// so position 3 takes span 6.
				int lastItemCount = itemCount % (spanCount / 2);
				if (lastItemCount != 0 && position > itemCount - 1 - lastItemCount) {
					if (lastItemCount == 1) {
						return spanCount;
					} else {
						return spanCount / 2;
					}
				}
				return spanCount / 3;
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ItemsAdapter(this);
		recyclerView.setAdapter(adapter);
		// The decoration's spacing depends on the recycler's width, so it is created after layout,
		// and the null check keeps it to a single decoration.
		ViewUtils2.runWhenLaidOut(recyclerView, new ViewUtils2.SizeCallback() {
			@Override
			public void onSizeAvailable(int width, int height) {
				if (decoration == null) {
					// spacing = width/3, so a lone last cell is inset by a third of the width on
					// each side and sits in the middle third.
					decoration = new OfferItemDecoration(width / 3);
					recyclerView.addItemDecoration(decoration);
				}
			}
		});

		diamondsAmountText = (TextView) v.findViewById(R.id.diamonds_amount);
		descriptionText = (TextView) v.findViewById(R.id.description);
		diamondsTimeText = (TextView) v.findViewById(R.id.diamonds_time);
		bannerImage = (ImageView) v.findViewById(R.id.banner);

		// Inflated without attaching, so the footer can be added to baseViewFooter explicitly
		// below.
		View footer = LayoutInflater.from(v.getContext()).inflate(R.layout.war_child_footer, baseViewFooter, false);
		priceText = (TextView) footer.findViewById(R.id.price);
		buyButton = (IOButton) footer.findViewById(R.id.buy_button);
		buyButton.setOnClickListener(this);
		buyButton.setDisableDiamondAnimation(true);
		baseViewFooter.addView(footer);
	}

	//region Activity Methods

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		skus = new ArrayList();
		billingProvider = b0_2.e(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (billingProvider != null && disposeOnDestroy) {
			billingProvider.dispose(null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing provider gets first claim on every activity result; only results it does not
		// handle reach the base class.
		if (!billingProvider.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	//endregion

	@Override
	public void updateContent() {
		if (model == null) {
			return;
		}

		String image = model.getImage();
		// A missing or empty image URL falls back to the bundled castle drawable.
		if (image != null && !image.equals("")) {
			RequestCreator request = Picasso.get().load(image);
			// Loads the banner with the ARGB_8888 bitmap configuration.
			request.config(Bitmap.Config.ARGB_8888);
			request.into(bannerImage);
		} else {
			bannerImage.setImageResource(R.drawable.sunset_castle);
		}

		String title = model.getTitle();
		if (title == null || title.equals("")) {
			title = getString(R.string.marketing_title);
		}
		setTitle(title);

		// Resource tiles come first in the fixed order gold, wood, iron, stone, each only when its
		// amount is positive, followed by the model's own items.
		ArrayList<ImperialItem> items = new ArrayList<>();
		addResourceItem(items, R.drawable.resource_gold_big, model.getGold());
		addResourceItem(items, R.drawable.resource_wood_big, model.getWood());
		addResourceItem(items, R.drawable.resource_iron_big, model.getIron());
		addResourceItem(items, R.drawable.resource_stone_big, model.getStone());
		if (model.getItems() != null) {
			items.addAll(model.getItems());
		}
		adapter.setItems(items);

		diamondsAmountText.setText(NumberUtils.groupingFormat.format(model.getDiamonds()));

		// Rebuilt on every update; with no package id, nothing is queried and the footer and
		// loading state stay as they are.
		skus.clear();
		String packageId = model.getPackageId();
		if (packageId != null && !packageId.equals("")) {
			skus.add(packageId);
		}
		if (!skus.isEmpty()) {
			setLoading(true);
			InventoryQueryListener inventoryListener = new InventoryQueryListener(this);
			// A provider that is not yet set up is set up first, and TutorialSetupListener runs
			// the same query afterwards; otherwise the query starts at once.
			if (!billingProvider.isSetUp()) {
				billingProvider.setUp(getActivity(), new TutorialSetupListener(this, inventoryListener));
			} else {
				billingProvider.queryInventory(skus, true, inventoryListener);
			}
		}

		String description = model.getDescription();
		if (description != null && !description.equals("")) {
			descriptionText.setText(description);
			descriptionText.setVisibility(View.VISIBLE);
		} else {
			descriptionText.setVisibility(View.GONE);
		}

		int expirationTime = model.getExpirationTime();
		if (expirationTime > 0) {
			// The expiration value is multiplied by 1000 before formatting, e.g. 3600 becomes
			// 3600000.
			String durationText = AppUtils.formatDuration(expirationTime * 1000, true, false);
			diamondsTimeText.setText(durationText);
			diamondsTimeText.setVisibility(View.VISIBLE);
		} else {
			diamondsTimeText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Input is blocked before either branch runs; both branches end by hiding the content and
		// re-enabling the layout.
		disableRootView();
		disableLayout();

		int buttonId = v.getId();
		if (buttonId == R.id.buy_button) {
			String sku = model.getPackageId();
			String intention = model.getIntention();
			// intentionId is passed to purchase as its package-id argument, while the model's
			// packageId serves as the SKU.
			String packageId = model.getIntentionId();

			AppsFlyerTracker.trackEvent("PurchaseIntention", null);
			AsyncServiceFactory.createAsyncService(TutorialFirstOfferService.class, null)
					.sendIntention(intention, true, model.getRealPrice());

			TutorialPurchaseListener purchaseListener = new TutorialPurchaseListener(this);
			billingProvider.purchase(sku, packageId, getActivity(), 25857, true, purchaseListener);

			hideContent();
			enableLayout();
		} else {
			hideContent();
			enableLayout();
		}
	}

	@Override
	public void onItemSelected(ImperialItem item) {
		// Resource tiles built by addResourceItem are local-image items and open no dialog.
		if (item instanceof ItemsAdapter.ImperialItemLocalImage) {
			return;
		}

		disableLayout();
		disableRootView();
		ItemDialog dialog = ItemDialog.newInstance(item, 0);
		dialog.readOnly = true;
		dialog.show(getChildFragmentManager(), "items_dialog");
		enableLayout();
		hideContent();
	}

	//region Utilities
	// Gives the billing listeners of this package access to the inherited model.
	TutorialFirstOfferEntity getOfferModel() {
		return model;
	}

 	public static void addResourceItem(@NonNull ArrayList items, @DrawableRes int icon, int amount) {
		// An amount of zero or less adds no tile, so an offer without that resource shows no empty
		// cell.
		if (amount > 0) {
			ItemsAdapter.ImperialItemLocalImage item = new ItemsAdapter.ImperialItemLocalImage();
			item.setGroup("resource");
			item.setQuantityVisual(NumberUtils.groupingFormat.format(amount));
			item.setImageId(icon);
			item.setExpirable(true);
			items.add(item);
		}
	}
	//endregion
}
