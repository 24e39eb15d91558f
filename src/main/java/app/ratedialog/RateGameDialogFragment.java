/*
 * Shows a plain rate-the-game prompt. The positive button reports true to the listener, shows a
 * toast and opens the store details page for this app's package. The negative button reports
 * false. setupDialog keeps the window unfocusable until it is shown, then copies the activity's
 * system UI visibility onto it and makes it focusable again.
 */
package app.ratedialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import toast.MessageToaster;
import app.village2.GoogleRateListener;

import org.pelrirel.android.seasons.R;

public class RateGameDialogFragment extends DialogFragment {

	/**
	 * Declares no methods. The click handlers cast listener to another listener type to report the
	 * result.
	 */
	public interface RateGameListener {
	}

	public RateGameListener listener;
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogCustom);
		builder.setTitle(R.string.rate_our_game);
		TextView message = new TextView(getActivity());
		message.setText(R.string.rate_our_game_message);
		message.setTextSize(15.0f);
		message.setTextColor(getResources().getColor(R.color.TextColorBlack));
		message.setGravity(Gravity.CENTER);
		int padding = getResources().getDimensionPixelSize(R.dimen.dp7);
		message.setPadding(padding, padding, padding, padding);
		builder.setView(message);	
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				// While listener is null, a positive click does nothing at all, not even opening
				// the store link.
				if (RateGameDialogFragment.this.listener != null) {
					((GoogleRateListener)RateGameDialogFragment.this.listener).onRateResult(true);
					MessageToaster.showMessage(getActivity(), getActivity().getResources().getText(R.string.dialog_rate_us_store_message));
					try {
						getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName())));
					} catch (ActivityNotFoundException e) {
						// No installed app handles the store link.
					}
				}
			}
		};
		builder.setPositiveButton(R.string.dialog_rate_us_btn_positive, listener);
		builder.setNegativeButton(R.string.rate_our_game_cancel, new DialogInterface.OnClickListener() {

			@Override
			public final void onClick(DialogInterface dialog, int which) {
				if (RateGameDialogFragment.this.listener != null) {
					((GoogleRateListener)RateGameDialogFragment.this.listener).onRateResult(false);
				}
			}
		});
		// Back or a touch outside closes the dialog without calling either click handler, so no
		// result is reported.
		builder.setCancelable(true);
		Dialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		return alertDialog;
	}

	@Override
	public final void setupDialog(final Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		// The window starts non-focusable so that showing it does not disturb the activity's
		// system UI state. onShow copies that state onto the dialog first and only then clears the
		// flag.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public final void onShow(DialogInterface dialogInterface) {
				Window w = dialog.getWindow();
				if (w != null) {
					int visibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
					w.getDecorView().setSystemUiVisibility(visibility);
					w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				}
			}
		});
	}
}
