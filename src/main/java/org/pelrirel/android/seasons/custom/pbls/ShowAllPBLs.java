/*
 * Shows a screen with two image buttons and forwards their clicks to a LeaderboardPresenter it
 * creates: one opens cheats, the other opens the temple with an empty argument.
 */
package org.pelrirel.android.seasons.custom.pbls;

import android.view.View;
import android.widget.ImageView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.seasons.presenter.BasePresenter;
import org.pelrirel.android.seasons.presenter.impl.LeaderboardPresenter;
import org.pelrirel.android.seasons.view.BaseView;

public class ShowAllPBLs extends BaseView implements View.OnClickListener {

	private ImageView cheatButton, templeButton;

	@Override
	public BasePresenter createPresenter() {
		return createController();
	}

	public LeaderboardPresenter createController() {
		return new LeaderboardPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_pbls;
	}

	@Override
	protected void bindViews(View view) {
		cheatButton = (ImageView) view.findViewById(R.id.cheat);
		// The view handles both buttons itself; onClick picks the action by view id.
		cheatButton.setOnClickListener(this);
		templeButton = (ImageView) view.findViewById(R.id.temple);
		templeButton.setOnClickListener(this);
	}

	@Override
	protected void onReady() {

	}

	@Override
	protected String getTitle() {
		return "Stuff";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cheat:
			((LeaderboardPresenter) presenter).openCheats();
			break;
		case R.id.temple:
			((LeaderboardPresenter) presenter).openTemple("");
			break;
		default:
			break;
		}
	}

}
