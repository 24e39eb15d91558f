/*
 * Fills a message dialog's web view with the given HTML once the dialog's view exists.
 */
package app.callbacks7;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;

public final class HtmlDialogListener implements MessageDialog.ViewCreatedListener {

    public final String html;

    public HtmlDialogListener(String html) {
        this.html = html;
    }

    @Override
    public void onDialogViewCreated(MessageDialog dialog, View v) {
        WebView webView = v.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // The HTML is loaded with empty base and history URLs as UTF-8 text/html.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    /**
     * Button clicks are ignored by this listener.
     */
    @Override
    public void onButtonClicked(MessageDialog dialog, Bundle item, int buttonType) {

    }
}
