/*
 * Gold transfer tab. It shows the player's gold to receive and send and the wagon count, lets the
 * user pick an alliance member in a picker dialog, choose an amount with a slider, and send it.
 * Picking an ally resets the slider and requests that ally's figures at amount 0. Each slider move
 * restarts a one-second timer whose AllySelectTask re-requests them with the current value.
 * Results arrive in onHoldingResult, which replaces the model and redraws. The exception is the
 * first result after a send, which is dropped.
 */
package app.depotstation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.PickerDialog;

import java.text.Format;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.depotstation.DepotStationGoldTransferEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.depotstation.DepotStationGoldTransferAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.mvc.controller.Controller;
import callbacks.depot.ControllerForwardCallback;
import callbacks.depot.ForwardResultCallback;
import callbacks.depot.MissionsController;
import callbacks.depot.MissionsPersonalCallback;

/**
 * Fragment bound to a DepotStationGoldTransferEntity model and a MissionsController. It acts as
 * its own click listener, slider listener and holding-result listener.
 */
public class GoldTransferFragment extends
		BaseFragment<DepotStationGoldTransferEntity, MissionsController>
		implements View.OnClickListener, CustomSlider.OnSliderValueChangedListener,
		MapHoldingsController.HoldingResultListener {

	/**
	 * Root view saved in initViews; updateContent looks up its gold rows through it.
	 */
	public View rootView;
	public TextView wagonsCountView;
	public EditText allyNameInput;
	public ViewGroup selectedAllyLayout;
	public CustomSlider slider;
	public TextView goldLabel;
	public Button sendButton;
	public TextView timeView;

	/**
	 * -1 means no ally is selected. selectedAllyIndex is a position in allianceMembers and
	 * selectedAllyId is that member's id; onAllySelected and updateContent set them together.
	 */
	public int selectedAllyId = -1;
	public int selectedAllyIndex = -1;

	/**
	 * True from a send until the next holding result or error. While it is true, onHoldingResult
	 * discards the incoming entity instead of redrawing.
	 */
	public boolean awaitingResult;

	/**
	 * Member list from the latest model. It is null until updateContent runs, and the picker items
	 * and selection indexes refer to its positions.
	 */
	public DepotStationGoldTransferEntity.AllianceMembersItem[] allianceMembers;

	/**
	 * Runs pollTask after a delay. Pending runs are cancelled on each slider change, on send and
	 * in onDestroy.
	 */
	public final Handler handler = new Handler();
	public final AllySelectTask pollTask = new AllySelectTask();

	public GoldTransferFragment() {
		// Footer layout holding the send button and time label that initFooter binds.
		baseFooterLayout = R.layout.component_depo_station_gold_transfer_footer;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.view_depot_station_gold_transfer;
	}

	/**
	 * Fills the row found by rowId under root: the description text gets label and the amount text
	 * gets value with grouping separators. A rowId that is not under root makes row null, and the
	 * next lookup then throws.
	 */
	public static void bindGoldRow(String label, long value, int rowId, View root) {
		View row = root.findViewById(rowId);
		TextView titleView = row.findViewById(R.id.transfer_gold_description);
		titleView.setText(label);

		// Boxed because Format.format takes an Object.
		Long goldValue = value;
		String goldText = NumberUtils.groupingFormat.format(goldValue);
		TextView valueView = row.findViewById(R.id.transfer_gold_amount);
		valueView.setText(goldText);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared on every creation, so a fresh instance does not discard its first holding
		// result.
		awaitingResult = false;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	/**
	 * Redraws from model: the player totals, the ally name and selection, the selected-ally
	 * section and the footer. It writes to views bound in initViews and initFooter, so both must
	 * have run first.
	 */
	@Override
	public final void updateContent() {
		DepotStationGoldTransferEntity.SelectedMember holding;
		long amount;

		amount = this.model.getGoldToReceive();
		bindGoldRow(this.getLabel(R.string.depot_station_gold_transfer_gold_to_receive), amount, R.id.transfer_gold_to_receive, this.rootView);

		amount = this.model.getGoldToSend();
		bindGoldRow(this.getLabel(R.string.depot_station_gold_transfer_gold_to_send), amount, R.id.transfer_gold_to_send, this.rootView);

		Long wagonCount = this.model.getSupplyWagonCount();
		String countText = NumberUtils.groupingFormat.format(wagonCount);
		this.wagonsCountView.setText(countText);

		this.allianceMembers = this.model.getAllianceMembers();
		// When there is no member list or no selected member, the name field and both selection
		// markers are cleared.
		if (this.allianceMembers == null) {
			this.allyNameInput.setText("");
			this.selectedAllyIndex = -1;
			this.selectedAllyId = -1;
		} else {
			holding = this.model.getSelectedMember();
			if (holding == null) {
				this.allyNameInput.setText("");
				this.selectedAllyIndex = -1;
				this.selectedAllyId = -1;
			} else {
				// With a selected member, the name and id come from the locally chosen index. An
				// index of -1, or one past the end of a shorter list, leaves the field and id
				// unchanged.
				if (this.selectedAllyIndex != -1 && this.selectedAllyIndex < this.allianceMembers.length) {
					DepotStationGoldTransferEntity.AllianceMembersItem member = this.allianceMembers[this.selectedAllyIndex];
					this.selectedAllyId = member.getId();
					DepotStationGoldTransferEntity.AllianceMembersItem selected = this.allianceMembers[this.selectedAllyIndex];
					String name = selected.getName();
					this.allyNameInput.setText(name);
				}
			}
		}

		holding = this.model.getSelectedMember();
		if (holding != null) {
			this.selectedAllyLayout.setVisibility(View.VISIBLE);
			// detach the listener while the slider range is being reset
			this.slider.sliderValueListener = null;
			// The slider maximum is the smaller of what the ally can still receive and the model's
			// capacity, capped at Integer.MAX_VALUE so the int cast cannot overflow. For example,
			// receive 5000 and capacity 3000 give a maximum of 3000.
			long c1 = holding.getGoldToReceive();
			long c2 = this.model.getCapacity();
			long maxGold = Math.min(Math.min(c2, c1), Integer.MAX_VALUE);
			int maxValue = (int) maxGold;

			Format fmt = NumberUtils.groupingFormat;
			Integer guard = Integer.valueOf(maxValue);
			String maxText = fmt.format(guard);
			this.goldLabel.setText(maxText);

			// The value is read before setMaxValue and written back after it, so the user's amount
			// carries over to the new range.
			int current = this.slider.getValue();
			this.slider.setMaxValue(maxValue);
			this.slider.setValue(current);
			this.slider.setActualMaxValueWithCurrent(maxValue);
			this.slider.setOnSliderValueChangedListener(this);

			// Tax, arriving gold and the ally's remaining room come from the selected member, not
			// from the player totals.
			amount = holding.getTax();
			bindGoldRow(this.getLabel(R.string.depot_station_gold_transfer_tax), amount, R.id.transfer_gold_tax, this.rootView);

			amount = holding.getGoldToArrive();
			bindGoldRow(this.getLabel(R.string.depot_station_gold_transfer_gold_to_arrive), amount, R.id.transfer_gold_gold_to_arrive, this.rootView);

			amount = holding.getGoldToReceive();
			// The ally-to-receive label is a format string filled in with the member's name.
			String label = String.format(this.getLabel(R.string.depot_station_gold_transfer_ally_to_receive), holding.getName());
			bindGoldRow(label, amount, R.id.transfer_gold_ally_can_receive_more, this.rootView);
		} else {
			this.selectedAllyLayout.setVisibility(View.GONE);
		}

		// The footer, with its send button and time, is shown only while a member is selected.
		holding = this.model.getSelectedMember();
		if (holding == null) {
			this.hideFooter();
		} else {
			this.showFooter();
			String time = holding.getTime();
			this.timeView.setText(time);
		}
	}

	/**
	 * Caches the views that updateContent and onClick use, and sets this fragment as the
	 * controller's updateListener.
	 */
	@Override
	public final void initViews(View view) {
		this.rootView = view;

		this.wagonsCountView = view.findViewById(R.id.transfer_gold_wagons_count);

		this.allyNameInput = view.findViewById(R.id.transfer_gold_ally_name);
		this.allyNameInput.setOnClickListener(this);

		this.selectedAllyLayout = view.findViewById(R.id.transfer_gold_selected_ally_layout);

		this.slider = view.findViewById(R.id.transfer_gold_slider);
		this.slider.setOnSliderValueChangedListener(this);

		this.goldLabel = view.findViewById(R.id.component_gold_txt_v);

		MissionsController controller = this.controller;
		controller.updateListener = this;
	}

	@Override
	public final void initFooter(LayoutInflater inflater, ViewGroup footerLayout) {
		super.initFooter(inflater, footerLayout);

		// The send button starts disabled; onValueChanged enables it once the slider is above
		// zero.
		this.sendButton = footerLayout.findViewById(R.id.transfer_gold_send_btn);
		this.sendButton.setOnClickListener(this);
		this.sendButton.setEnabled(false);

		this.timeView = footerLayout.findViewById(R.id.transfer_gold_time);
	}

	/**
	 * Static accessor used by AllySelectTask. It returns the controller as the base Controller
	 * type, which the task casts back to MissionsController.
	 */
	public static Controller getController(GoldTransferFragment fragment) {
		return fragment.controller;
	}

	/**
	 * Handles two views: the ally name field opens the member picker, and the send button sends
	 * the slider amount to the selected ally.
	 */
	@Override
	public final void onClick(View v) {
		this.playSoundFx();
		if (v.getId() == R.id.transfer_gold_ally_name) {
			// With no member list, or an empty one, the click only plays the sound.
			if (this.allianceMembers != null && this.allianceMembers.length != 0) {
				int n = this.allianceMembers.length;
				PickerDialogValue[] items = new PickerDialogValue[n];
				for (int i = 0; i < n; ++i) {
					DepotStationGoldTransferEntity.AllianceMembersItem member = this.allianceMembers[i];
					String name = member.getName();
					// Each picker item carries its array position as its value, which
					// onAllySelected later uses to index allianceMembers.
					PickerDialogValue item = new PickerDialogValue(name, i);
					items[i] = item;
				}

				MessageDialog.ButtonListener saveOnYes = new GoldTransferDialogCallback(this);
				int title = R.string.depot_station_gold_transfer_choose_ally;
				int saveButton = R.string.depot_station_gold_transfer_ally_set_btn;
				// Preselects the current choice, or -1 when nothing is selected.
				int initialIndex = this.selectedAllyIndex;
				PickerDialog dlg = DialogFactory.createPickerWithTitleId(title, saveButton, items, initialIndex, saveOnYes);
				MessageDialog.DismissListener onHideCallback = new GoldTransferDismissListener(this);
				dlg.addDismissListener(onHideCallback);

				String tag = "AttackView";
				dlg.show(this.getFragmentManager(), tag);
			}
		} else if (v.getId() == R.id.transfer_gold_send_btn) {
			int value = this.slider.getValue();
			// An amount of 0 is rejected with an error only when wagon count and gold are both
			// above zero. In every other case the request is sent with the slider's value.
			if (this.model.getSupplyWagonCount() > 0 && this.model.getGold() > 0 && value == 0) {
				String error = this.getLabel(R.string.depo_station_gold_transfer_send_error);
				this.showError(error);
			} else {
				// Setting the flag makes onHoldingResult drop the next result. Removing pollTask
				// stops a scheduled ally re-request from being sent after the send.
				this.awaitingResult = true;
				if (this.handler != null && this.pollTask != null) {
					this.handler.removeCallbacks(this.pollTask);
				}

				MissionsController controller = this.controller;
				int allyId = this.selectedAllyId;
				int goldToMove = value;
				DepotStationGoldTransferAsyncService service = AsyncServiceFactory.createAsyncService(DepotStationGoldTransferAsyncService.class, new MissionsPersonalCallback(controller, controller.listener));
				service.sendGold(allyId, goldToMove);
			}
		}
	}

	/**
	 * Replaces the model with a DepotStationGoldTransferEntity result and redraws, unless a send
	 * is pending. The flag is cleared on every call, so only the first result after a send is
	 * dropped. A null result or one of another type changes nothing apart from clearing the flag.
	 */
	@Override
	public final void onHoldingResult(Bundle args, Object result) {
		if (!this.awaitingResult && result != null && result instanceof DepotStationGoldTransferEntity) {
			this.model = (DepotStationGoldTransferEntity) result;
			this.updateContent();
		}

		this.awaitingResult = false;
	}

	@Override
	public final void showError(String error) {
		// Clearing the flag after a failed send lets the next result redraw.
		this.awaitingResult = false;
		this.showErrorDialogWithListener(error, null);
	}

	@Override
	public final void onDestroy() {
		// Removes the pending re-request so it cannot run after the fragment is destroyed.
		if (this.handler != null && this.pollTask != null) {
			this.handler.removeCallbacks(this.pollTask);
		}

		super.onDestroy();
	}

	/**
	 * Enables sending only for amounts above zero and debounces re-requests: each change cancels
	 * the pending AllySelectTask and schedules a new one 1000 ms later. For example, dragging from
	 * 0 to 500 over half a second sends a single request, one second after the last move.
	 */
	@Override
	public final void onValueChanged(int newValue) {
		this.sendButton.setEnabled(newValue > 0);

		Handler h = this.handler;
		Runnable task = this.pollTask;
		h.removeCallbacks(task);

		h.postDelayed(task, 1000L);
	}

	/**
	 * Reads the chosen PickerDialogValue from the args key "result" and stores its position and
	 * the member's id. It then shows the name, resets the slider to 0 and asks the service for
	 * that ally's figures at amount 0, using a ForwardResultCallback built around the controller's
	 * listener.
	 */
	public static void onAllySelected(GoldTransferFragment fragment, Bundle args) {
		Parcelable result = args.getParcelable("result");
		PickerDialogValue chosen = (PickerDialogValue) result;
		fragment.selectedAllyIndex = chosen.value;

		DepotStationGoldTransferEntity.AllianceMembersItem[] members = fragment.allianceMembers;
		int idx = fragment.selectedAllyIndex;
		// The stored index is the picker item's value, which is the member's position in
		// allianceMembers.
		DepotStationGoldTransferEntity.AllianceMembersItem member = members[idx];
		fragment.selectedAllyId = member.getId();

		fragment.allyNameInput.setText(member.getName());

		// The slider starts at 0 for the new ally, matching the amount of 0 passed to selectAlly.
		fragment.slider.setValue(0);

		MissionsController controller = fragment.controller;
		int allyId = fragment.selectedAllyId;
		ForwardResultCallback cb = new ForwardResultCallback(controller.listener);
		DepotStationGoldTransferAsyncService service = AsyncServiceFactory.createAsyncService(DepotStationGoldTransferAsyncService.class, cb);
		service.selectAlly(allyId, 0);
	}

	// Re-requests the selected ally's data with the current slider value.
	public final class AllySelectTask implements Runnable {
		/**
		 * Sends nothing unless the fragment is visible, so a timer that fires after the tab is
		 * hidden has no effect. Unlike onAllySelected, it uses a ControllerForwardCallback built
		 * from the controller and its listener.
		 */
		@Override
		public final void run() {
			GoldTransferFragment gf = GoldTransferFragment.this;

			if (gf.isVisible()) {
				int currentValue = gf.slider.getValue();

				MissionsController controller = (MissionsController) GoldTransferFragment.getController(gf);
				int allyId = gf.selectedAllyId;
				ControllerForwardCallback cb = new ControllerForwardCallback(controller, controller.listener);
				DepotStationGoldTransferAsyncService service = AsyncServiceFactory.createAsyncService(DepotStationGoldTransferAsyncService.class, cb);
				service.selectAlly(allyId, currentValue);
			}
		}
	}
}
