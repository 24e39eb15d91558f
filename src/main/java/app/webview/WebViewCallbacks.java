/*
 * Callback contract through which web-view code hands its implementer a WebView, a file-chooser
 * result callback and intents to start.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewCallbacks {

    void attachWebView(WebView webView);

    void openFileChooser(ValueCallback<Uri[]> filePathCallback);

    void startIntent(Intent intent);

    void startIntentForResult(Intent intent);
}
