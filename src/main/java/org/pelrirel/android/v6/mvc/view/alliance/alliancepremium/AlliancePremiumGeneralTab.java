package org.pelrirel.android.v6.mvc.view.alliance.alliancepremium;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragments.BaseFragment;
import app.ui.click2.BuyButtonListener;
import billing.BillingProvider;
import alliancepremium.AlliancePremiumViewController;

import com.google.android.gms.internal.measurement.b0_2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.controller.premium.PremiumMainAsyncService;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;

/**
 * First tab of the alliance premium screen: the alliance's premium level, how many members
 * subscribe, and the subscription package with its store price and a subscribe button.
 */
public class AlliancePremiumGeneralTab extends BaseFragment<AlliancePremiumGeneralTabEntity, AlliancePremiumViewController> {

    public BillingProvider billingHelper;
    public PremiumMainAsyncService.RealPrice realPrice;
    /** False once a purchase was sent, so the helper is left to finish it instead of disposed. */
    public boolean disposable = true;

    public TextView levelText;
    public TextView membersText;
    public TextView priceTv;
    public Button subscribeButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingHelper = b0_2.e(ReleaseConfigurations.Store.SEASONS.getPaymentProviderId());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (billingHelper != null && disposable) {
            billingHelper.dispose(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing helper handles a purchase result first; the base class gets the rest.
        if (billingHelper == null || !billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void initViews(View rootLayout) {
        LinearLayout content = new LinearLayout(rootLayout.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        levelText = new TextView(rootLayout.getContext());
        content.addView(levelText);
        membersText = new TextView(rootLayout.getContext());
        content.addView(membersText);
        priceTv = new TextView(rootLayout.getContext());
        content.addView(priceTv);
        subscribeButton = new Button(rootLayout.getContext());
        subscribeButton.setText(R.string.purchase);
        subscribeButton.setOnClickListener(new BuyButtonListener(3, this));
        content.addView(subscribeButton);
        viewContainer.addView(content);
    }

    @Override
    public final void updateContent() {
        if (model == null) {
            return;
        }
        levelText.setText(getString(R.string.alliance_premium_level, String.valueOf(model.getLevel())));
        membersText.setText(getString(R.string.alliance_premium_members_current_level) + ": "
                + model.getAmountOfSubscribedInAlliance() + " / "
                + (model.getAmountOfSubscribedInAlliance() + model.getAmountOfNonSubscribedInAlliance()));
        AlliancePremiumPackage packageInfo = model.getPackageInfo();
        // A player who already subscribes, or a screen without a package, offers no purchase.
        boolean canSubscribe = !model.isUserSubscribed() && packageInfo != null;
        subscribeButton.setVisibility(canSubscribe ? View.VISIBLE : View.GONE);
        if (canSubscribe && billingHelper != null) {
            // The price label is filled by the inventory query once billing is set up.
            AlliancePremiumInventoryListener inventoryListener = new AlliancePremiumInventoryListener(packageInfo.getPackageId(), this);
            if (billingHelper.isSetUp()) {
                billingHelper.queryInventory(java.util.Collections.singletonList(packageInfo.getPackageId()), true,
                        inventoryListener);
            } else {
                billingHelper.setUp(getContext(), new AlliancePremiumSetupListener(this, inventoryListener));
            }
        }
    }

    /** The subscribe button's action (BuyButtonListener kind 3). */
    public static void purchaseAlliancePremium(AlliancePremiumGeneralTab tab) {
        AlliancePremiumPackage packageInfo = tab.model.getPackageInfo();
        if (packageInfo == null || tab.billingHelper == null) {
            return;
        }
        tab.disableLayout();
        tab.billingHelper.purchase(packageInfo.getPackageId(), packageInfo.getIntentionId(), tab.getActivity(),
                REQUEST_CODE_HANDLE_IN_VIEW, true, new PremiumPurchaseListener(tab));
    }
}
