/*
 * Hosts a full-screen WebView that loads the payment URL from the fragment arguments and keeps
 * navigation inside it. PaymentWebViewClient routes each link back into the same WebView and
 * toggles the activity's progress indicator around every page load. Back presses step through the
 * web history before leaving, while the close button leaves at once, and onDestroyView detaches
 * the WebView, clears its history and form data and destroys it.
 */
package org.pelrirel.android.seasons.view.payments;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.b.a.d.b_2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.activity.DispatcherActivity;
import org.pelrirel.android.seasons.controller.BasePresenter;
import org.pelrirel.android.seasons.view.BaseView;

public class PaymentWebView extends BaseView<b_2, BasePresenter> {
	private WebView webView;
	private FrameLayout webViewHolder;

	@Override
	protected int getLayoutId() {
		return R.layout.web_container;
	}

	@Override
	protected void initViews(View view) {
		// Adjust-nothing stops the soft keyboard from resizing the window while payment fields are
		// edited.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
		DispatcherActivity.setSkipTransition(true);
		rootView.setPadding(0, 0, 0, 0);
		setFullscreen(true);
		webViewHolder = (FrameLayout) view.findViewById(R.id.web_view_holder);
		webView = new WebView(getActivity());
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webViewHolder.addView(webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Form data saving is off, matching the clearFormData call in onDestroyView.
		settings.setSaveFormData(false);
		
		String paymentUrl = getArguments().getString("payment_url");
		// A null or empty URL leaves nothing to show, so the view backs out at once.
		if (paymentUrl != null && !paymentUrl.equals("")) {
			webView.loadUrl(paymentUrl);
			webView.setWebViewClient(new PaymentWebViewClient());
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void updateView() {

	}

	@Override
	protected String getTitle() {
		return "Payment";
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first and leaves the view only when there is none left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public boolean isTitleBarVisible() {
		return true;
	}

	@Override
	protected void onDestroyView() {
		super.onDestroyView();
		webViewHolder.removeAllViews();
		webView.clearHistory();
		webView.clearFormData();
		webView.destroy();
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}

	@Override
	protected void onCloseRequested() {
		// Closing goes straight to the base back handling, skipping the web history that
		// onBackPressed would walk.
		DispatcherActivity.setSkipTransition(true);
		super.onBackPressed();
	}

	private class PaymentWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			final FragmentActivity activity = getActivity();
			// getActivity returns null once the fragment is detached; instanceof is false for
			// null, so the progress call is skipped then.
			if (activity instanceof DispatcherActivity) {
				((DispatcherActivity) activity).showProgress();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			final FragmentActivity activity = getActivity();
			if (activity instanceof DispatcherActivity) {
				((DispatcherActivity) activity).hideProgress();
			}
		}
	}
}
