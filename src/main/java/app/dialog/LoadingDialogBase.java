/*
 * Base dialog that holds a controller and data and can show a delayed loading spinner over itself.
 * setLoadingVisible(true) marks the request and posts showLoadingRunnable to run after 350 ms.
 * setLoadingVisible(false) clears the request, removes the pending post and dismisses any spinner.
 * So work that ends within 350 ms shows no spinner at all. Cancel and dismiss both hide the
 * spinner. onCreate sets hasData from the data's global data.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.GlobalData;

import app.mvc.controller.Controller;

public abstract class LoadingDialogBase<E extends Serializable, C extends Controller> extends MessageDialog {
	/**
	 * Checked again when the delayed runnable fires, so a hide call that comes before that time
	 * prevents the show.
	 */
	public boolean loadingRequested;
	public Handler handler;
	public LoadingDialog loadingDialog;
	public boolean hasData;
	public C controller;
	public E data;

	public final Runnable showLoadingRunnable = new Runnable() {
		@Override
		public final void run() {
			// The fragment may have been detached during the delay; nothing is shown then.
			if (!isAdded()) {
				return;
			}
			// A spinner that already exists blocks a second one when show requests repeat.
			if (loadingRequested && loadingDialog == null) {
				loadingDialog = new LoadingDialog();
				if (loadingDialog != null) {
					loadingDialog.setCancelable(false);
					FragmentManager fragmentManager = getFragmentManager();
					if (fragmentManager != null && fragmentManager.isStateSaved()) {
						// After the host saved its state a plain show throws; this commit shows the
						// dialog once the host starts again.
						fragmentManager.beginTransaction().add(loadingDialog, "loading_dialog").commitAllowingStateLoss();
					} else if (fragmentManager != null) {
						loadingDialog.show(fragmentManager, "loading_dialog");
					}
				}
			}
		}
	};

	public final void setLoadingVisible(boolean visible) {
		if (visible) {
			// A request made while the fragment is not added is ignored, and the flag stays
			// unchanged.
			if (isAdded()) {
				loadingRequested = true;

				if (handler == null) {
					handler = new Handler();
				}
				// For example, a call at t = 0 shows the spinner at t = 350 ms, unless a hide call
				// comes first.
				handler.postDelayed(showLoadingRunnable, 350);
			}
		} else {
			// Without an activity the hide is skipped entirely: the flag, any pending post and the
			// spinner all stay.
			if (getActivity() != null) {
				loadingRequested = false;
				if (handler != null) {
					handler.removeCallbacks(showLoadingRunnable);
				}

				if (loadingDialog != null) {
					// State loss is allowed so that a dismiss after the host saved its state still
					// removes the dialog; an error is logged and the reference still cleared.
					try {
						loadingDialog.dismissAllowingStateLoss();
					} catch (IllegalStateException ise) {
						Log.e("dialog", ise.getMessage());
					}
					loadingDialog = null;
				}
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		setLoadingVisible(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hasData is true only for a BaseEntity whose global data holds non-null data. A
		// BaseEntity with null global data leaves hasData unchanged.
		if (data != null && data instanceof BaseEntity) {
			BaseEntity entity = (BaseEntity) data;
			GlobalData globalData = entity.getGlobalData();
			if (globalData != null) {
				hasData = globalData.getData() != null;
			}
		} else {
			hasData = false;
		}
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		setLoadingVisible(false);
	}

	public abstract Bundle buildArguments();
}
