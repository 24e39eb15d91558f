/*
 * Shows a five-star rating dialog whose submit button (id 111) stays disabled until a rating above
 * zero is set. Outside reward mode it also shows resource amounts from data and a close button. A
 * chest image animates after 2.5 s and then every 5 s until the view is destroyed. On submit, a
 * full score outside reward mode opens the store page. Any positive score dismisses the dialog and
 * passes the whole score, plus the negated rewardMode flag, to ratingListener.
 */
package app.ratedialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.alliance.members.AllianceController;
import app.dialog.LoadingDialogBase;
import app.village2.VillageView;
import app.mvc.controller.Controller;
import app.task.AppUtils;
import toast.MessageToaster;

import java.util.HashMap;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.RTLRatingBar;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

public class RateUsDialog extends LoadingDialogBase<SimpleResourcesEntity, AllianceController> implements
		MessageDialog.ViewCreatedListener, RatingBar.OnRatingBarChangeListener {

	public Button submitButton;
	public ImageView chestImage;
	public boolean rewardMode;
	public RatingListener ratingListener;
	public FrameLayout ratingBarHolder;
	public RatingBar ratingBar;
    /**
     * Posts to the main looper, so the chest animation always starts on the UI thread.
     */
    public final Handler handler2 = new Handler(Looper.getMainLooper());
    public final AnimatorSet chestAnimator = new AnimatorSet();
    // replays the chest animation every five seconds
    public final Runnable chestRunnable ;
    {
        chestRunnable = new Runnable() {
            @Override
            public final void run() {
                // Each run restarts the same AnimatorSet and reposts itself, looping until
                // onDestroyView removes it.
                RateUsDialog.this.chestAnimator.start();
                RateUsDialog.this.handler2.postDelayed(RateUsDialog.this.chestRunnable, 5000L);
            }
        };
    }

    public interface RatingListener {
	}

	public static RateUsDialog newInstance(SimpleResourcesEntity data, boolean rewardMode,
										   Controller.ControllerCallbacks listener) {
		RateUsDialog dialog = DialogFactory.instantiateWithData(RateUsDialog.class, data,
				AppUtils.newHelperFor(RateUsDialog.class), null, null);
		// The dialog is set as its own callback.
		dialog.callback = dialog;
		dialog.rewardMode = rewardMode;
		dialog.setCancelable(true);
		Bundle args = new Bundle();
		args.putInt("title_txt_id", R.string.dialog_rate_us_title);
		args.putInt("layout_r_id", R.layout.dialog_rate_us);
		args.putBoolean("dont_dismiss_onpause", true);
		args.putInt("positive_bnt_txt_id", R.string.dialog_rate_us_btn_positive);
		args.putBoolean("positive_bnt", true);
		// Reward mode gets no close button, only the positive one.
		if (!dialog.rewardMode) {
			args.putInt("negative_btn_txt_id", R.string.ui_close);
			args.putBoolean("negative_bnt", true);
		}
		dialog.setArguments(args);
		dialog.controller.listener = listener;
		return dialog;
	}
	@Override
	public final Bundle buildArguments() {
		return null;
	}

	@Override
	public final void onContentCreated(View content) {
		TextView contentMessage = (TextView) content.findViewById(R.id.dialog_message);
		contentMessage.setGravity(Gravity.CENTER);
		// The submit button is found by the same id, 111, that onButtonClicked handles.
		submitButton = (Button) content.findViewById(111);
		submitButton.setEnabled(false);

		ratingBarHolder = (FrameLayout) content.findViewById(R.id.rate_us_bar_holder);
		// The bar is built in code, so its style is applied through a themed context: the tick
		// style in reward mode and the regular style otherwise.
		ContextThemeWrapper context = rewardMode ? new ContextThemeWrapper(getActivity(),
				R.style.ImperialRatingBarTick) : new ContextThemeWrapper(getActivity(),
				R.style.ImperialRatingBar);
		// Right-to-left locales get RTLRatingBar.
		if (LocaleManager.rtl) {
			ratingBar = new RTLRatingBar(context, null, 0);
		} else {
			ratingBar = new RatingBar(context, null, 0);
		}
		ratingBar.setOnRatingBarChangeListener(this);
		ratingBar.setNumStars(5);
		// A step of 1 keeps ratings whole, from 0 to 5.
		ratingBar.setStepSize(1);
		ratingBarHolder.addView(ratingBar);
		chestImage = (ImageView) content.findViewById(R.id.rate_us_chest);
		if (rewardMode) {
			chestImage.setVisibility(View.GONE);
			content.findViewById(R.id.rate_us_resources).setVisibility(View.GONE);
		}
		// Amounts are filled only when data exists and reward mode is off; in reward mode their
		// row is hidden above.
		if (data != null && !rewardMode) {
			ViewUtils.setFormattedNumber(data.getGold(), (TextView) content.findViewById(R.id.textGold));
			ViewUtils.setFormattedNumber(data.getIron(), (TextView) content.findViewById(R.id.textIron));
			ViewUtils.setFormattedNumber(data.getStone(), (TextView) content.findViewById(R.id.textStone));
			ViewUtils.setFormattedNumber(data.getWood(), (TextView) content.findViewById(R.id.textWood));
		}
	}
	@Override
	public final void onDestroyView() {
		// Removing pending posts stops the self-reposting loop so it does not run after the view
		// is gone.
		if (handler2 != null && chestRunnable != null) {
			handler2.removeCallbacks(this.chestRunnable);
		}
		super.onDestroyView();
	}

	@Override
	public final void onDialogViewCreated(MessageDialog dialog, View v) {
		// One chest cycle runs: grow to 115% (400 ms), tilt to 6° (45 ms), swing between 6° and
		// -6° for ten 90 ms passes (repeat 9, reversing), tilt from -6° to 0 (45 ms), then shrink
		// back (300 ms). That totals 400+45+900+45+300 = 1690 ms.
		if (!this.rewardMode) {
			ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(chestImage, "scaleX", 1f, 1.15f);
			scaleUpX.setDuration(400);
			ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(chestImage, "scaleY", 1f, 1.15f);
			scaleUpY.setDuration(400);
			AnimatorSet growAnim = new AnimatorSet();
			growAnim.playTogether(scaleUpX, scaleUpY);
			ObjectAnimator tiltRight = ObjectAnimator.ofFloat(chestImage, "rotation", 0f, 6f);
			tiltRight.setDuration(45);
			ObjectAnimator tiltLeft = ObjectAnimator.ofFloat(chestImage, "rotation", -6f, 0f);
			tiltLeft.setDuration(45);
			ObjectAnimator rattleLeft = ObjectAnimator.ofFloat(chestImage, "rotation", 6f, -6f);
			rattleLeft.setDuration(90);
			rattleLeft.setRepeatCount(9);
			rattleLeft.setRepeatMode(ObjectAnimator.REVERSE);
			rattleLeft.setInterpolator(new LinearInterpolator());
			AnimatorSet rattleAnim = new AnimatorSet();
			rattleAnim.playSequentially(tiltRight, rattleLeft, tiltLeft);
			ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(chestImage, "scaleX", 1.15f, 1f);
			scaleDownX.setDuration(300);
			ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(chestImage, "scaleY", 1.15f, 1f);
			scaleDownY.setDuration(300);
			AnimatorSet shrinkAnim = new AnimatorSet();
			shrinkAnim.playTogether(scaleDownX, scaleDownY);

			chestAnimator.playSequentially(growAnim, rattleAnim, shrinkAnim);
			// The first cycle plays after 2.5 s, and chestRunnable then repeats it every 5 s. At
			// 1.69 s, each cycle ends well before the next start.
			handler2.postDelayed(chestRunnable, 2500L);
		}
	}

	@Override
	public final void onButtonClicked(MessageDialog dialog, Bundle btnInfo, int buttonId) {
		switch (buttonId) {
			case 111:
				float score = ratingBar.getRating();
				// A zero rating leaves the dialog open and does nothing; onRatingChanged normally
				// keeps the button disabled in that case.
				if (score > 0) {
					Context activity = dialog.getActivity();
					if (activity == null) {
						// If the dialog is detached from its activity, the application instance
						// provides the context for the toast and the store intent.
						activity = PelriRelV6App.instance;
					}
					new HashMap<>().put("Rating", String.valueOf(score));
					// Only a full score (5 of 5) outside reward mode leads to the store.
					if (score == ratingBar.getNumStars() && !rewardMode) {
						MessageToaster.showMessage(activity,
								activity.getResources().getText(R.string.dialog_rate_us_store_message));
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
									+ activity.getPackageName())));
						} catch (ActivityNotFoundException ex) {
							ex.printStackTrace();
						}
					}
					dialog.dismiss();
					if (ratingListener != null) {
						// With a step of 1 the rating is already whole, so ceil just turns, for
						// example, 4.0 into 4.
						int roundedRating = (int) Math.ceil(score);
						((VillageView)ratingListener).handleRateResult(roundedRating, !rewardMode);
					}
				}
				break;
			case 112:
				// This button only closes the dialog, with no rating reported.
				dialog.dismiss();
				break;
			default:
				break;
		}
	}

	@Override
	public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// A rating of zero disables submit again; any positive rating enables it.
		submitButton.setEnabled(rating > 0);
	}
}
