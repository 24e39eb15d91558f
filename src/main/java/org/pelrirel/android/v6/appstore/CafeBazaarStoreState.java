/*
 * Cafe Bazaar store state: when the Bazaar app is installed, init binds Bazaar's update check
 * service and sets up Bazaar billing. The service connection asks Bazaar for the latest version
 * code, opens the store page through the inherited goToAppPage when that code exceeds the built-in
 * one, then unbinds itself. destroy unbinds only if the connection is still marked bound, then
 * drops it.
 */
package org.pelrirel.android.v6.appstore;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import billing.BillingProvider;
import billing.ProductInfo;

import app.billing.BazaarBillingManager;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.pelrirel.android.v6.PelriRelV6App;
import app.updatecheck.UpdateCheckService;

public class CafeBazaarStoreState extends AbstractAppStoreState<Application> {

	public static final String PACKAGENAME_CAFE_BAZAAR = "com.farsitel.bazaar";
	public static final String SERVICE_UPDATE_CHECK_ACTION = ".service.UpdateCheckService.BIND";
	private static final String TAG = CafeBazaarStoreState.class.getSimpleName();
	private UpdateServiceConnection versionCheckConnection;

    public CafeBazaarStoreState(){
        super(new AppStoreRequestHandler("bazaar://details?", "id=%s"),
					new AppStoreRequestHandler("https://cafebazaar.ir/", "app/%s"));
    }

	public static String getTag() {
		return TAG;
	}

	/**
	 * Non-static so that it can call the outer goToAppPage; mBound tells destroy whether an unbind
	 * is still needed.
	 */
	public class UpdateServiceConnection implements ServiceConnection {

        /**
         * Held weakly so the connection does not keep the context alive; if the context has been
         * collected, the callback neither checks nor unbinds, leaving mBound true for destroy.
         */
        private WeakReference<Context> contextRef;
        private UpdateCheckService service;
        private final long appVersionCode;
        private boolean mBound;

        public UpdateServiceConnection(Context context, long versionCode) {
            appVersionCode = versionCode;
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mBound = true;
            service = UpdateCheckService.Stub.asInterface(binder);
            Context context = contextRef.get();
            if(context != null){
                try {
                    long version = service.getUpdateVersion();
                    // Example: a reported code one above appVersionCode opens the page, while an
                    // equal or lower code does nothing.
                    if (version > appVersionCode) {
						goToAppPage(context);
                    }
					Log.e(getTag(), "pckgname org.pelrirel.android.seasons latestVersionCode: "+version);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Unbinding here, even after a failed query, ends the connection after one check;
                // clearing mBound keeps destroy from unbinding a second time, which unbindService
                // rejects with an exception.
                context.unbindService(this);
                mBound = false;
            }
			Log.e(getTag(), "onServiceConnected(): Connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
            service = null;
            Log.e(getTag(), "onServiceDisconnected(): Disconnected");
        }
    }

	private void initVersionService(Context context) {
		long versionCode = 30414600;
		versionCheckConnection = new UpdateServiceConnection(context, versionCode);
		// The action is the Bazaar package name followed by the suffix, and setPackage restricts
		// the binding to Bazaar's own package.
		Intent serviceIntent = new Intent(PACKAGENAME_CAFE_BAZAAR + SERVICE_UPDATE_CHECK_ACTION);
		serviceIntent.setPackage(PACKAGENAME_CAFE_BAZAAR);
		context.bindService(serviceIntent, versionCheckConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void destroy(Application context) {
		// The mBound check skips the unbind when the connection already unbound itself after its
		// check.
		if (versionCheckConnection != null && versionCheckConnection.mBound) {
			context.unbindService(versionCheckConnection);
		}
		versionCheckConnection = null;
	}

	@Override
	public void init(Application context) {

		PackageManager pm = context.getPackageManager();
		// A missing Bazaar package ends init here, so neither the update check nor billing starts.
		try {
			pm.getPackageInfo(PACKAGENAME_CAFE_BAZAAR, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			// Bazaar is not installed
			return;
		}

		initVersionService(context);

		final BazaarBillingManager manager = new BazaarBillingManager();
		// Setup success turns the shared animation flag off and queries inventory; dispose is
		// called on setup failure, on inventory failure and on either consume outcome.
		manager.setUp(context, new BillingProvider.SetupListener() {
			@Override
			public void onSetupDone() {
				PelriRelV6App.isAnimationEnabled = false;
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
