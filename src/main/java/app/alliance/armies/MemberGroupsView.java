/*
 * Lists the members assigned to one alliance member's group, with the commander's name in the
 * header. Each row shows a member's name, tagged with that member's user id and made clickable. A
 * tap reads the id back from the tag and asks the ProfileHandler to open that profile. The
 * "assigned members" label is hidden when the model has no members.
 */
package app.alliance.armies;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import alliancemembers.ProfileHandler;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

public class MemberGroupsView extends BaseListViewFragment<AllianceMemberGroupsEntity, ProfileHandler, Object> implements View.OnClickListener {

	public TextView commanderNameView;

	public TextView assignedMembersLabel;

	@Override
	public final int getItemLayoutId(int position) {
		return R.layout.component_text_view;
	}

	@Override
	public final void bindItem(View itemView, int position, Object item) {
		AllianceMemberGroupsEntity.AssignedMembersItem member = (AllianceMemberGroupsEntity.AssignedMembersItem) item;

		TextView nameView = (TextView) itemView.findViewById(R.id.text_view);
		// Row text is left-aligned, or right-aligned when LocaleManager.rtl is set.
		if (!LocaleManager.rtl) {
			nameView.setGravity(Gravity.LEFT);
		} else {
			nameView.setGravity(Gravity.RIGHT);
		}
		nameView.setText(member.getName());
		// The user id is stored on the view so onClick can read it back without keeping the row's
		// item.
		nameView.setTag(member.getUserId());
		ViewUtils.makeClickable(getActivity(), nameView, this, true);
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.alliance_member_groups_title);
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		commanderNameView = (TextView) view.findViewById(R.id.group_commander_name);
		assignedMembersLabel = (TextView) view.findViewById(R.id.group_assigned_members_lbl);
		removeDivider();
	}

	@Override
	public final void onClick(View view) {
		playSoundFx();
		// The tag must be an Integer, or the cast throws ClassCastException.
		int userId = (Integer) view.getTag();
		controller.openProfile(userId);
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		commanderNameView.setText(model.getCommanderName());
		AllianceMemberGroupsEntity.AssignedMembersItem[] members = model.getMembers();
		// A null array and an empty array both hide the label.
		if (members == null || members.length == 0) {
			assignedMembersLabel.setVisibility(View.GONE);
		} else {
			assignedMembersLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final String getEmptyText() {
		return getString(R.string.alliance_member_groups_empty_screen);
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.component_alliance_member_groups_header;
	}

	@Override
	public final Object[] loadItems() {
		// The model's array is passed on as it is, null included.
		return model.getMembers();
	}
}
