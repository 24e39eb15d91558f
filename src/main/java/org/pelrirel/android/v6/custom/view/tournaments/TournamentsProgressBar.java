/*
 * Builds a tournament progress widget from a layout with a progress bar, three text labels and
 * reward images, and offers a setter for each. Taps on the current-reward image, the final-reward
 * group, and the last and next reward views all go through one onClick. That method passes them to
 * the registered listener, which it casts to TournamentProgressFragment to open the matching
 * dialog. Each dialog call receives this widget's own view id.
 */
package org.pelrirel.android.v6.custom.view.tournaments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.pelrirel.android.seasons.R;

import app.tournament.TournamentProgressFragment;

public class TournamentsProgressBar extends RelativeLayout implements View.OnClickListener {

	public TextView aboveProgressText;
	public TextView underProgressText;
	public TextView overProgressText;

	public View finalRewardGroup;
	public ImageView finalRewardImage;
	public View lastReward;
	public ImageView lastRewardBubble;
	public View nextReward;
	public ImageView nextRewardBubble;

	public ImageView startImage;
	public ProgressBar progressBar;

	public ProgressBarListener progressBarListener;

	public TournamentsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TournamentsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Both constructors call this. Every lookup must run after inflate, because all of these views
	 * are children of the inflated layout. Both bubble images share the id bubble_res, so each one
	 * is looked up inside its own parent view rather than from the root.
	 */
	public final void initViews(Context context) {
		View.inflate(context, R.layout.tournament_progressbar, this);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		startImage = (ImageView) findViewById(R.id.image_current_reward);
		startImage.setOnClickListener(this);
		underProgressText = (TextView) findViewById(R.id.rewards_amount_info);
		overProgressText = (TextView) findViewById(R.id.transition_points);
		aboveProgressText = (TextView) findViewById(R.id.rewards_step);

		finalRewardGroup = findViewById(R.id.final_reward_group);
		finalRewardGroup.setOnClickListener(this);
		finalRewardImage = (ImageView) findViewById(R.id.image_final_reward);

		lastReward = findViewById(R.id.last_reward);
		lastReward.setOnClickListener(this);
		lastRewardBubble = (ImageView) lastReward.findViewById(R.id.bubble_res);

		nextReward = findViewById(R.id.next_reward);
		nextReward.setOnClickListener(this);
		nextRewardBubble = (ImageView) nextReward.findViewById(R.id.bubble_res);
	}

	/**
	 * When visible is true, Picasso loads the image at url into the last-reward bubble with
	 * ARGB_8888 and the last-reward view is shown. Otherwise that view is set to GONE, so it takes
	 * no layout space. The next-reward bubble is not touched here.
	 */
	public final void updateBubble(String url, boolean visible) {
		if (visible) {
			RequestCreator pico = Picasso.get().load(url);
			pico.config(Bitmap.Config.ARGB_8888);
			pico.into(lastRewardBubble);
			lastReward.setVisibility(VISIBLE);
		} else {
			lastReward.setVisibility(GONE);
		}
	}

	public void setAboveProgressText(String text){
		aboveProgressText.setText(text);
	}

	public void setOverProgressText(String text) {
		overProgressText.setText(text);
	}

	public void setProgressBarListener(ProgressBarListener progressBarListener) {
		this.progressBarListener = progressBarListener;
	}

	public void setProgressDrawable(Drawable drawable) {
			progressBar.setProgressDrawable(drawable);
	}

	public void setStartImage(Drawable drawable) {
		startImage.setImageDrawable(drawable);
	}

	public void setUnderProgressText(String text) {
		underProgressText.setText(text);
	}

	/**
	 * Each branch checks the listener for null, so taps before setProgressBarListener do nothing.
	 * A set listener must be a TournamentProgressFragment, since every branch casts it to one.
	 * getId() is this widget's id, not the id of the child that was tapped.
	 */
	@Override
	public final void onClick(View view) {

			if (view.getId() == R.id.image_current_reward) {
				if (progressBarListener != null)
					((TournamentProgressFragment) progressBarListener).openProgressPrizeDialog(getId());
			} else if (view.getId() == R.id.final_reward_group) {
				if (progressBarListener != null)
					((TournamentProgressFragment) progressBarListener).openProgressGiftDialog(getId());
			} else if (view.getId() == R.id.last_reward) {
				if (progressBarListener != null)
					((TournamentProgressFragment) progressBarListener).openProgressLastRewardDialog(getId());
			} else if (view.getId() == R.id.next_reward) {
				if (progressBarListener != null)
					((TournamentProgressFragment) progressBarListener).openProgressItemsDialog(getId());
			}
		}

	/**
	 * Marker interface with no methods; the callbacks are reached only through the cast in
	 * onClick.
	 */
	public interface ProgressBarListener {
	}

}
