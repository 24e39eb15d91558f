/*
 * Edits diamond treasury quotas in three ways: one alliance-wide quota, one member's personal
 * quota, or a reset of all quotas. Each model refresh rewrites the global field and restores the
 * chosen member by id. updateSelectedMember copies that member's name, id and quota into the
 * fields. The member id is kept in playerNameInput's tag, and the personal-quota button reads it
 * before sending. Every request goes through a new async quotas service whose callback reports to
 * the controller's listener.
 */
package app.alliance.treasury;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.alliance.diamonds.DiamondsTreasuryActionsCallback;
import app.alliance.diamonds.DiamondsTreasuryController;
import app.dialog.PickerDialog;
import app.fragments.BaseFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryQuotasService;

public class TreasuryQuotasTab extends
		BaseFragment<AllianceDiamondTreasuryQuotasTabEntity, DiamondsTreasuryController> implements View.OnClickListener {

	public EditText globalQuotaInput;
	/**
	 * Tapping this field opens the member picker. Its tag holds the picked member's Integer id, or
	 * null while none is picked.
	 */
	public EditText playerNameInput;
	public EditText playerQuotaInput;
	// index of the member picked in the dialog, -1 while none is picked
	public int selectedMemberIndex = -1;

	@Override
	public final int getLayoutResId() {
		return R.layout.view_alliance_diamond_treasury_set_quota_tab;
	}

	@Override
	public final void initViews(View rootView) {
		globalQuotaInput = (EditText) rootView.findViewById(R.id.set_quota_edit_text);
		Button setQuotaButton = (Button) rootView.findViewById(R.id.set_quota_btn);
		setQuotaButton.setOnClickListener(this);
		playerNameInput = (EditText) rootView.findViewById(R.id.quota_player_name);
		playerNameInput.setOnClickListener(this);
		playerQuotaInput = (EditText) rootView.findViewById(R.id.quota_player_value);
		Button setPlayerQuotaButton = (Button) rootView.findViewById(R.id.set_player_quota_btn);
		setPlayerQuotaButton.setOnClickListener(this);
		Button resetQuotasButton = (Button) rootView.findViewById(R.id.set_quota_reset_btn);
		resetQuotasButton.setOnClickListener(this);
	}

	@Override
	public final void updateContent() {
		long quota = model.getDiamondsQuota();
		globalQuotaInput.setText(String.valueOf(quota));
		// The tag is read before it is cleared below, because it is the only record of which
		// member was picked.
		Integer selectedMemberId = (Integer) playerNameInput.getTag();
		playerNameInput.setText("");
		playerNameInput.setTag(null);
		// A refresh blanks the picked name and its id tag, then refills both from the kept member,
		// found again by id in the new list, so a member stays selected across reloads.
		if (selectedMemberId != null) {
			// If that id is missing from the new list, findMemberIndex returns -1, and
			// updateSelectedMember leaves the name blank and the tag null.
			selectedMemberIndex = findMemberIndex(selectedMemberId);
		}
		updateSelectedMember();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void onClick(View v) {
		playSoundFx();
		if (v.getId() == R.id.quota_player_name) {
			AllianceDiamondTreasuryQuotasTabEntity.MembersItem[] members = model.getMembers();
			// With no members there is nothing to pick, so the click is ignored.
			if (members == null || members.length == 0) {
				return;
			}
			PickerDialogValue[] items = new PickerDialogValue[members.length];
			for (int i = 0; i < items.length; i++) {
				String memberName = members[i].getName();
				// Each picker value is the member's index in model.getMembers(); for example, the
				// third member gets 2. A pick therefore maps straight back to that array.
				items[i] = new PickerDialogValue(memberName, i);
			}
			// The picker opens with the first item (index 0) preselected, and CancelListener is
			// attached as a dismiss listener.
			PickerDialog pickerDialog = DialogFactory.createPickerWithTitleId(
					R.string.alliance_dimonds_treasury_set_quota_persona_quota,
					R.string.alliance_dimonds_treasury_set_quota_choose_btn, items, 0,
					new PickerResultListener(this));
			pickerDialog.addDismissListener(new CancelListener(this));
			pickerDialog.show(getFragmentManager(), "AttackView");
		} else if (v.getId() == R.id.set_quota_btn) {
			String quotaText = globalQuotaInput.getText().toString();
			// An empty field is rejected before parsing, because Long.parseLong throws on an empty
			// string.
			if (quotaText.isEmpty()) {
				showErrorDialogWithListener(getString(R.string.alliance_dimonds_treasury_set_quota_error), null);
				return;
			}
			long quota = Long.parseLong(quotaText);
			AllianceDiamondsTreasuryQuotasService service = AsyncServiceFactory.createAsyncService(
					AllianceDiamondsTreasuryQuotasService.class,
					new DiamondsTreasuryActionsCallback(controller.listener));
			service.setGlobalQuota(quota);
		} else if (v.getId() == R.id.set_player_quota_btn) {
			String quotaTextComponent = playerQuotaInput.getText().toString();
			if (quotaTextComponent.isEmpty()) {
				showErrorDialogWithListener(getString(R.string.alliance_dimonds_treasury_set_quota_error), null);
				return;
			}
			// The id comes from the tag set by updateSelectedMember, not from the text in the name
			// field.
			Integer userId = (Integer) playerNameInput.getTag();
			if (userId == null) {
				showErrorDialogWithListener(getString(R.string.alliance_dimonds_treasury_no_player_selected), null);
				return;
			}
			long quota = Long.parseLong(quotaTextComponent);
			AllianceDiamondsTreasuryQuotasService service = AsyncServiceFactory.createAsyncService(
					AllianceDiamondsTreasuryQuotasService.class,
					new DiamondsTreasuryActionsCallback(controller.listener));
			service.setPersonalQuota(userId, quota);
		} else if (v.getId() == R.id.set_quota_reset_btn) {
			// Reset takes no input, so it is sent at once with no checks.
			AllianceDiamondsTreasuryQuotasService service = AsyncServiceFactory.createAsyncService(
					AllianceDiamondsTreasuryQuotasService.class,
					new DiamondsTreasuryActionsCallback(controller.listener));
			service.resetAll();
		}
	}

	/**
	 * Copies the member at selectedMemberIndex into the name field, its tag and the quota field.
	 * At -1 it returns early and touches no field. Any other value must be a valid index into
	 * model.getMembers().
	 */
	public final void updateSelectedMember() {
		if (selectedMemberIndex == -1) {
			return;
		}
		AllianceDiamondTreasuryQuotasTabEntity.MembersItem[] members = model.getMembers();
		AllianceDiamondTreasuryQuotasTabEntity.MembersItem member = members[selectedMemberIndex];
		String memberName = member.getName();
		playerNameInput.setText(memberName);
		int memberId = member.getId();
		playerNameInput.setTag(memberId);
		long memberQuota = member.getQuota();
		String quotaText = String.valueOf(memberQuota);
		playerQuotaInput.setText(quotaText);
	}

	/**
	 * Searches linearly by id. It returns -1 when members is null or no id matches, which is the
	 * same value selectedMemberIndex uses for none picked.
	 */
	private int findMemberIndex(int memberId) {
		AllianceDiamondTreasuryQuotasTabEntity.MembersItem[] members = model.getMembers();
		if (members != null) {
			for (int i = 0; i < members.length; i++) {
				if (members[i].getId() == memberId) {
					return i;
				}
			}
		}
		return -1;
	}
}
