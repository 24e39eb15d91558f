/*
 * Opens this app's store listing for any store: each subclass supplies a client handler for a
 * store-app URI and a web handler for a browser URL, and goToAppPage tries the client first and
 * falls back to the web one. The constructor resolves the subclass's concrete context type for
 * getContextType. Login defaults to none: it is not required, there is no current user, and login
 * does nothing.
 */
package org.pelrirel.android.v6.appstore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.TypeResolver;

public abstract class AbstractAppStoreState<I extends Context> implements AppStoreState<I> {

    private AppStoreRequestHandler clientRequestHandler;
    private AppStoreRequestHandler webRequestHandler;
    private Class<I> contextType;

    public static class AppStoreRequestHandler {

        private String baseUri;
        private String appPageSuffixPattern;

        public AppStoreRequestHandler(String baseUri, String appPageSuffixPattern) {
            this.baseUri = baseUri;
            this.appPageSuffixPattern = appPageSuffixPattern;
        }

        public static void launchAppPage(AppStoreRequestHandler requestHandler,
                                          Context context, Intent intent) {
            String myPackageName = "org.pelrirel.android.seasons";
            requestHandler.openAppPage(context, intent, myPackageName);
        }

        private void openAppPage(Context context, Intent intent, String myPackageName) {
            intent.setData(Uri.parse(
                    baseUri + LocaleManager.format(appPageSuffixPattern, myPackageName)));
            context.startActivity(intent);
        }
    }

    public AbstractAppStoreState(AppStoreRequestHandler clientRequestHandler,
                          AppStoreRequestHandler webRequestHandler) {
        this.clientRequestHandler = clientRequestHandler;
        this.webRequestHandler = webRequestHandler;
        Class<?>[] types = TypeResolver.getTypeArguments(
                AbstractAppStoreState.class, getClass()
        );
        if (!TypeResolver.UnknownType.class.equals(types[0])) {
            //noinspection unchecked
            contextType = (Class<I>) types[0];
        } else {
            contextType = null;
        }
    }

    @Override
    public Class<I> getContextType() {
        return contextType;
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public void goToAppPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A context that is no activity (the Application of Cafe Bazaar's update check) can start
        // the store page only in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If the client launch throws, for instance when no installed app handles the store
        // scheme, the web URL is tried with the same intent; an exception from that web launch
        // reaches the caller.
        if (clientRequestHandler != null) {
            try {
                AppStoreRequestHandler.launchAppPage(clientRequestHandler, context, intent);
            } catch (Exception e) {
                e.printStackTrace();
                if (webRequestHandler != null) {
                    AppStoreRequestHandler.launchAppPage(webRequestHandler, context, intent);
                } else {
                    Toast.makeText(context, R.string.ui_unexpected_error, Toast.LENGTH_LONG).show();
                }
            }
        } else if (webRequestHandler != null) {
            AppStoreRequestHandler.launchAppPage(webRequestHandler, context, intent);
        } else {
            Toast.makeText(context, R.string.ui_unexpected_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public UserData getCurrentUser() {
        return null;
    }

    @Override
    public void login(Activity activity, StoreLoginListener listener) {
        // Do nothing
    }
}
