/*
 * Screen that shows a grid of items, a diamond amount and a footer for buying one store package
 * through a billing provider. updateContent fills the grid from the model and, when the model
 * names a package id, sets up billing if needed and queries that product. The setup, inventory and
 * purchase listeners in this package call back into the fragment's public fields and methods to
 * show the price, toggle loading and the footer, and report errors. The buy button records the
 * intention with the model's real price and starts the purchase.
 */
package app.warchild;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AppsFlyerTracker;
import app.shop.ItemDialog;
import app.warchild.ScreenWarChild;
import billing.BillingProvider;

import com.google.android.gms.internal.measurement.b0_2;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.warchild.WarChildAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

public class WarChildFragment extends AbstractView<WarChildEntity, ScreenWarChild> implements View.OnClickListener, ItemsAdapter.OnItemActionListener {

    public RecyclerView recycler;
    public SpacingDecoration decoration;
    public TextView diamondsAmount;
    public TextView price;
    public IOButton buyButton;
    public ArrayList<String> skus;
    public BillingProvider billing;
    public ItemsAdapter adapter;
    /**
     * Cleared by the purchase listener after a completed purchase so onDestroy leaves the billing
     * provider alone; the consume callbacks dispose it instead.
     */
    public boolean disposeOnDestroy = true;

    /**
     * modelOf and entityOf both return the model; the inventory listener null-checks with one and
     * casts the other to WarChildEntity to store the real price.
     */
    public static Serializable modelOf(WarChildFragment fragment) {
        return fragment.model;
    }

    public static Serializable entityOf(WarChildFragment fragment) {
        return fragment.model;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.war_child_title);
    }

    /**
     * Called by the inventory listener once a price is known; the diamond animation disabled in
     * initViews is switched on here.
     */
    @Override
    public final void showFooter() {
        super.showFooter();
        buyButton.setDisableDiamondAnimation(false);
        buyButton.setBackgroundResource(R.drawable.button_diamonds_selector_small);
    }

    @Override
    public final void onRefreshRequested() {
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.war_child_view;
    }

    @Override
    public final void initViews(View view) {
        if (titleDiamondButton != null) {
            titleDiamondButton.setVisibility(View.INVISIBLE);
        }
        recycler = view.findViewById(R.id.recycler);
        // Six columns let a full row hold three items of span 2, while a short last row uses span
        // 6 for a single item or span 3 for each of a pair.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                if (decoration == null) {
                    return 0;
                } else {
                    int count = adapter.getItemCount();
                    // Example: 8 items give remainder 2, so positions above 8-1-2=5, that is 6 and
                    // 7, get span 3; 7 items give remainder 1, so only position 6 gets span 6.
                    int remainder = count % 3;
                    // items of an incomplete last row are stretched to fill it
                    boolean isLastRow = remainder != 0 && position > count - 1 - remainder;
                    if (isLastRow) {
                        return (remainder == 1) ? 6 : 3;
                    } else {
                        return 2;
                    }
                }
            }
        });
        recycler.setLayoutManager(layoutManager);
        adapter = new ItemsAdapter(this);
        recycler.setAdapter(adapter);
        // The decoration needs the measured width, so it is added once after layout with a spacing
        // of one third of that width, the width of one normal column.
        ViewUtils2.runWhenLaidOut(recycler, new ViewUtils2.SizeCallback() {
            @Override
            public final void onSizeAvailable(int width, int height) {
                if (decoration == null) {
                    decoration = new SpacingDecoration(width / 3);
                    recycler.addItemDecoration(decoration);
                }
            }
        });
        diamondsAmount = view.findViewById(R.id.diamonds_amount);
        View customFooter = LayoutInflater.from(view.getContext()).inflate(R.layout.war_child_footer, baseViewFooter, false);
        price = customFooter.findViewById(R.id.price);
        buyButton = customFooter.findViewById(R.id.buy_button);
        buyButton.setOnClickListener(WarChildFragment.this);
        buyButton.setDisableDiamondAnimation(true);
        baseViewFooter.addView(customFooter);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing provider gets the first chance at the purchase flow's result; only results
        // it does not claim reach the default handling.
        boolean handled = billing.handleActivityResult(requestCode, resultCode, data);
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onClick(View view) {
        // Input is blocked while the click is handled and restored in both branches; for the buy
        // button this happens right after the purchase flow starts, not when it ends.
        disableRootView();
        disableLayout();
        if (view.getId() == R.id.buy_button) {
            String sku = model.getPackageId();
            String selector = model.getIntention();
            String userData = model.getIntentionId();
            AppsFlyerTracker.trackEvent("PurchaseIntention", null);
            // The real price sent here is the one the inventory listener stored on the model after
            // the product query.
            AsyncServiceFactory.createAsyncService(WarChildAsyncService.class, null).sendIntention(selector, true, model.getRealPrice());
            // 25857 is the request code of the billing flow
            billing.purchase(sku, userData, getActivity(), 25857, true, new WarChildPurchaseListener(this));
            enableRootView();
            enableLayout();
        } else {
            enableRootView();
            enableLayout();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skus = new ArrayList<String>();
        billing = b0_2.e(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skipped after a completed purchase, when disposeOnDestroy has been set to false.
        if (billing != null && disposeOnDestroy) {
            billing.dispose(null);
        }
    }

    @Override
    public final void updateContent() {
        adapter.setItems(model.getItems());
        diamondsAmount.setText(NumberUtils.groupingFormat.format(model.getDiamonds()));
        skus.clear();
        String packageId = model.getPackageId();
        // A null or empty package id leaves skus empty, so no query runs and loading is never
        // switched on.
        if (packageId != null && !packageId.equals("")) {
            skus.add(packageId);
        }
        if (!skus.isEmpty()) {
            // Loading is cleared by the inventory listener; when billing is not set up yet, the
            // query is deferred to the setup listener's onSetupDone.
            setLoading(true);
            WarChildInventoryListener inventoryListener = new WarChildInventoryListener(this);
            if (!billing.isSetUp()) {
                billing.setUp(getActivity(), new WarChildSetupListener(this, inventoryListener));
            } else {
                billing.queryInventory(skus, true, inventoryListener);
            }
        }
    }

    /**
     * Insets items of the short last row so each keeps the width of a normal column and the row
     * sits centred. Example: width 900 gives spacing 300; a lone span-6 item gets 300 on each side
     * and is 300 wide, while a pair of span-3 cells of 450 each gets 150 on its outer side, also
     * leaving 300.
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Span sizes come from the fragment's lookup, so this relies on the GridLayoutManager
            // set up in initViews.
            int count = parent.getAdapter().getItemCount();
            int position = parent.getChildAdapterPosition(view);
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
            // The second item of a pair is the adapter's last item, so it is inset on the right
            // and the other span-3 item on the left.
            if (spanSize == 3 && position == count - 1) {
                outRect.right = spacing / 2;
            } else if (spanSize == 3) {
                outRect.left = spacing / 2;
            } else if (spanSize == 6) {
                outRect.left = outRect.right = spacing;
            }
        }
    }

    @Override
    public final void onItemSelected(ImperialItem item) {
        disableLayout();
        disableRootView();
        // The item dialog opens read-only; input is blocked only while it is being shown.
        ItemDialog itemDialog = ItemDialog.newInstance(item, 0);
        itemDialog.readOnly = true;
        itemDialog.show(getChildFragmentManager(), "items_dialog");
        enableLayout();
        enableRootView();
    }
}
