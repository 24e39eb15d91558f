/*
 * Shows the how-to-play page in a WebView, loading the URL passed in the "actionUrl" param.
 * HelpWebViewClient keeps every link inside that WebView and switches the loading indicator on
 * when a page starts and off when it finishes. The app locale is reapplied from the current
 * configuration on refresh and again on close.
 */
package help;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.Serializable;

import app.mvc.controller.Controller;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.custom.view.group.IORelativeLayout;
import org.pelrirel.android.v6.util.ScreenUtils;

public class HowToPlayFragment extends AbstractView<Serializable, Controller> {

    public WebView webView;

    @Override
    public String getTitleText() {
        return resolveString(R.string.help_how_to_play);
    }

    @Override
    public void refresh() {
        // The locale is reapplied here before the base refresh, and closeView does the same before
        // closing.
        PelriRelV6App.instance.updateLocale(getResources().getConfiguration());
        super.refresh();
        // After the base refresh, content is hidden again; from then on the page callbacks drive
        // the loading state.
        hideContent();
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.web_view;
    }

    @Override
    public void initViews(View view) {
        ((IORelativeLayout) viewRoot).setTopPoint(0);
        // Sets the root layout to span from 0 to the full screen height.
        int height = ScreenUtils.getScreenHeight(getActivity());
        ((IORelativeLayout) viewRoot).setBottomPoint(height);
        webView = (WebView) view.findViewById(R.id.web_view);
        webView.setWebViewClient(new HelpWebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // params must hold "actionUrl"; HelpHomeFragment supplies it when it navigates here.
        String actionUrl = params.getString("actionUrl");
        webView.loadUrl(actionUrl);
    }

    @Override
    public void updateContent() {
    }

    @Override
    public void closeView() {
        PelriRelV6App.instance.updateLocale(getResources().getConfiguration());
        super.closeView();
    }

    public final class HelpWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideContent();
        }
    }
}
