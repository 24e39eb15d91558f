package org.pelrirel.android.v6.appstore;

import android.app.Application;
import android.content.pm.PackageManager;

import billing.BillingProvider;
import billing.ProductInfo;

import java.util.Map;

import app.billing4.IranAppsBillingManager;

import org.pelrirel.android.v6.PelriRelV6App;

public class IranAppsStoreState extends AbstractAppStoreState<Application> {

    private static final String PACKAGENAME_IRAN_APPS = "ir.tgbs.android.iranapp";

    public IranAppsStoreState(){
        super(new AppStoreRequestHandler("iranapps://app/", "%s"),
					new AppStoreRequestHandler("http://iranapps.ir/", "app/%s"));
    }

    @Override
    public void destroy(Application context) {
        //Nothing to do
    }

    @Override
    public void init(Application context) {
        PackageManager pm = context.getPackageManager();
        // A missing IranApps package returns early, so billing is never set up on devices without
        // that store.
        try {
            pm.getPackageInfo(PACKAGENAME_IRAN_APPS, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            // IranApps is not installed
            return;
        }

        final IranAppsBillingManager manager = new IranAppsBillingManager();
        manager.setUp(context, new BillingProvider.SetupListener() {
            @Override
            public void onSetupDone() {
                // Setup success turns the shared animation flag off; setup failure leaves it
                // untouched.
                PelriRelV6App.isAnimationEnabled = false;
                // dispose is called on inventory failure and on either consume outcome, but not
                // from onQueryInventoryDone.
                manager.queryInventory(null, true, new BillingProvider.InventoryListener() {
                    @Override
                    public void onQueryInventoryDone(Map<String, ProductInfo> inventory) {

                    }

                    @Override
                    public void onQueryInventoryFailed(String reason) {
                        manager.dispose(null);
                    }

                    @Override
                    public void onConsumeDone() {
                        manager.dispose(null);
                    }

                    @Override
                    public void onConsumeFailed(String reason) {
                        manager.dispose(null);
                    }
                });
            }

            @Override
            public void onSetupFailed(String reason) {
                manager.dispose(null);
            }
        });
    }
}
