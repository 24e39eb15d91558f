/*
 * Shows a promotion bonus inside a MessageDialog. The view built by super gets an image loaded
 * from a URL, a text and a remaining-time label driven by a CountdownTimer. All three values come
 * from the arguments bundle under promotion_bonus_image_url, promotion_bonus_dialog and
 * promotion_bonus_time_left, so the caller must set them before the dialog is shown.
 */
package premium2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ui.countdown.CountdownTimer;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.MessageDialog;

public class PromotionBonusDialog extends MessageDialog implements CountdownTimer.CountdownListener {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);
		Bundle arguments = getArguments();

		URLImageView urlImageView = (URLImageView) view.findViewById(R.id.premium_promotion_bonus_image);
		String url = arguments.getString("promotion_bonus_image_url");
		getActivity();
		urlImageView.setImageUrl(-1, -1, url);
		// CENTER_INSIDE scales the image down to fit inside the view without cropping it.
		urlImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

		((TextView) view.findViewById(R.id.premium_promotion_bonus_text))
				.setText(arguments.getString("promotion_bonus_dialog"));

		TextView remainingTimeTV = ((TextView) view.findViewById(R.id.premium_promotion_bonus_remaining_time));

		// The argument is in seconds and the timer takes milliseconds, so 120 becomes 120000. The
		// multiplication is long arithmetic.
		long timeLeft = arguments.getInt("promotion_bonus_time_left") * 1000L;

		// The dialog is the timer's listener, which is why it implements CountdownListener; the
		// task gets the time in milliseconds and the remaining-time view.
		CountdownTimer timer = new CountdownTimer(this);
		timer.addTask(new CountdownTimer.CountdownTask(timeLeft, 0, remainingTimeTV));

		return view;
	}

	@Override
	public final void onContentCreated(View contentView) {
	}

	/** The promotion's countdown reached zero; the dialog stays open showing 0. */
	@Override
	public final void onErrorCode(int key) {
	}

}
