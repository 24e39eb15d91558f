/*
 * Shows a tutorial screen whose text comes from a TutorialInfo model and opens a tutorial dialog
 * on top of it. Once the view is created it reloads its data through refresh. updateView sets the
 * map view's pending-outpost flag to true, fills the text and shows the dialog. A null or empty
 * model text is replaced by the completed-tutorial string. The dialog is kept in a field so it can
 * be dismissed when the view is destroyed.
 */
package org.pelrirel.android.seasons.view.globalmap;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pelrirel.core.model.entity.TutorialInfo;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.controller.impl.PVETutorialPresenter;
import org.pelrirel.android.seasons.tutorial.TutorialDialog;
import org.pelrirel.android.seasons.util.TutorialHelper;
import org.pelrirel.android.seasons.view.BaseView;

public class PVETutorialHelp extends BaseView {
	private TextView longText;
	private Handler handler;
	private Runnable pendingRunnable;
	private TutorialDialog tutorialDialog;

	@Override
	public PVETutorialPresenter createPresenter() {
		return new PVETutorialPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.tutorial_view;
	}

	@Override
	protected void onInflate(LayoutInflater inflater) {
		super.onInflate(inflater);

		// Tall, high-density screens get a fixed-height content area
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// DENSITY_DEFAULT is 160 dpi and both tests are strict. A 240 dpi screen 1280 pixels tall
		// gets the dp450 height and dp70 top padding. A 160 dpi screen, or one exactly 800 pixels
		// tall, keeps the layout's own sizing.
		boolean bigDisplay = dm.densityDpi > DisplayMetrics.DENSITY_DEFAULT;
		boolean bigResolution = dm.heightPixels > 800;
		if (bigDisplay && bigResolution) {
			final int height = getResources().getDimensionPixelSize(R.dimen.dp450);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, height);

			final int paddingTop = getResources().getDimensionPixelSize(R.dimen.dp70);
			// Only the top padding changes; the other three sides are read back from the view, so
			// they keep their values.
			contentView.setPadding(contentView.getPaddingLeft(), paddingTop,
					contentView.getPaddingRight(), contentView.getPaddingBottom());
			contentView.setLayoutParams(params);
		}
	}

	@Override
	protected void onViewCreated(View view) {
		super.onViewCreated(view);
		refresh();
	}

	@Override
	protected void initViews(View view) {
		setupFooter(view, getString(R.string.ok), R.drawable.selector_next_turn_ok);
		longText = (TextView) view.findViewById(R.id.long_text);
		longText.setText("");
		longText.setVisibility(View.VISIBLE);

	}

	@Override
	protected void updateView() {
		// The map view's static setter is called with true on every update, before the dialog is
		// shown.
		PVEMapView.setPendingOutpostOpen(true);
		showTutorial();
	}

	private void showTutorial() {
		final String text = ((TutorialInfo) model).getText();
		final String displayText = (text == null || text.isEmpty()) ?
				getString(R.string.tutorial_is_completed) : text;
		longText.setText(displayText);
		// A new dialog is created on each call and stored, replacing the field's earlier
		// reference, so onDestroyView dismisses only the latest one.
		tutorialDialog = TutorialDialog.newInstance(TutorialHelper.getTutorialData(6));
		tutorialDialog.show(getActivity().getSupportFragmentManager(), "woman_dialog");

	}

	@Override
	protected void onDestroyView() {
		super.onDestroyView();
		// The dialog is dismissed only if showTutorial has run. A callback posted on the handler
		// is removed so it cannot run after the view is gone.
		if (tutorialDialog != null){
			tutorialDialog.dismiss();
		}
		if (handler != null && pendingRunnable!= null) {
			handler.removeCallbacks(pendingRunnable);
		}
	}

	@Override
	protected int getFooterLayoutId() {
		return R.layout.default_footer_layout;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.tutorial);
	}

	@Override
	public void refresh() {
		loadData((Bundle) null);
	}
}
