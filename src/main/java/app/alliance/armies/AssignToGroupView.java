/*
 * Lists the alliance's commanders, each with the members already assigned to them, and lets the
 * user assign the member whose id is in params under "userId". loadItems supplies the commanders,
 * and bindItem fills each row with the commander's name, a non-clickable nested list of assigned
 * members and an assign button tagged with the commander's id. Pressing that button sends an
 * assign request through AllianceMembersAsyncService. initViews registers this view as the
 * controller's updateListener, and onHoldingResult shows a result's messages and refreshes the
 * list unless a message is blocking.
 */
package app.alliance.armies;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvc.view.BaseListViewFragment;
import org.pelrirel.android.v6.util.LocaleManager;

import alliancemembers.AllianceMembersHandler;
import alliancemembers.MembersCallback;
import app.adapters.ItemAdapter;
import app.adapters.ViewFactory;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

public class AssignToGroupView extends BaseListViewFragment<AllianceMemberAssignToGroupEntity, AllianceMembersHandler, Object> implements MapHoldingsController.HoldingResultListener {
    public TextView currentMemberView;

    /**
     * One listener is shared by every row's button; it tells commanders apart by the id stored in
     * the clicked button's tag.
     */
    public final AssignGroupClickListener assignClickListener = new AssignGroupClickListener(this);

    private static Controller getController(AssignToGroupView assignToGroupView) {
        return assignToGroupView.controller;
    }

    private static Bundle getParams(AssignToGroupView assignToGroupView) {
        return assignToGroupView.params;
    }

    @Override
    public final void onHoldingResult(Bundle bundle, Object result) {
        onLanguageChanged();

        // A null result only goes through onLanguageChanged, with no messages shown and no
        // refresh.
        if (result != null) {
            MessageEntity me = (MessageEntity) result;
            handleEntityMessages(me);

            // The list is reloaded only when none of the result's messages is blocking.
            if (!AbstractView.hasBlockingMessage(me)) {
                refresh();
            }
        }
    }

    /**
     * Renders one assigned member as a plain TextView holding the name, right-aligned in
     * right-to-left locales.
     */
    public final class AssignedMemberRenderer implements ViewFactory {
        @Override
        public final View createView(LayoutInflater inflater, int layoutResId, Object itemHolder, View convertView, ViewGroup parent) {
            AllianceMemberAssignToGroupEntity.AssignedMembersItem item = (AllianceMemberAssignToGroupEntity.AssignedMembersItem) itemHolder;
            TextView view = (TextView) convertView;

            // Reuses the recycled TextView when the nested list supplies one.
            if (view == null) {
                view = new TextView(getActivity());
            }

            view.setText(item.getName());

            if (LocaleManager.rtl) {
                view.setGravity(Gravity.RIGHT);
            }
            return view;
        }
    }

    public final class AssignGroupClickListener extends SafeClickListener {
        public final AssignToGroupView owner;

        /**
         * Keeps the fragment so the listener can read its params and controller at click time.
         */
        public AssignGroupClickListener(AssignToGroupView owner) {
            this.owner = owner;
        }

        @Override
        public final void onClickAction(View view) {
            // The tag is the commander id set in bindItem, unboxed here to an int.
            int id = (int) view.getTag();
            // The member being assigned is the one whose id the fragment received in its params.
            int userId = owner.params.getInt("userId");

            AllianceMembersHandler handler = (AllianceMembersHandler) owner.controller;
            AllianceMembersAsyncService service = AsyncServiceFactory.createAsyncService(
                    AllianceMembersAsyncService.class, new MembersCallback(handler, handler.listener));
            // Requests that member userId be assigned to commander id; the MembersCallback built
            // above receives the service's answer.
            service.assign(userId, id);
        }
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.item_assign_to_groupe;
    }

    @Override
    public final void bindItem(View view, int position, Object item) {
        AllianceMemberAssignToGroupEntity.CommandersItem itemHolder = (AllianceMemberAssignToGroupEntity.CommandersItem) item;

        TextView userName = (TextView) view.findViewById(R.id.group_assign_user_name);
        userName.setText(itemHolder.getName());

        AllianceMemberAssignToGroupEntity.AssignedMembersItem[] assignedMembers = itemHolder.getAssignedMembers();

        ExpandableHeightListView memberView = (ExpandableHeightListView) view.findViewById(R.id.groupe_member);
        // No divider and disabled, so the nested member list is display-only and does not take the
        // row's touches.
        memberView.setDividerHeight(0);
        memberView.setEnabled(false);
        AssignedMemberRenderer assignedMemberRenderer = new AssignedMemberRenderer();

        ItemAdapter adapter = new ItemAdapter<>(getActivity(), assignedMemberRenderer, assignedMembers);
        memberView.setAdapter(adapter);

        TextView emptyView = (TextView) view.findViewById(R.id.assign_empty_view);
        // The empty view shows in place of the nested list when a commander has no assigned
        // members.
        memberView.setEmptyView(emptyView);

        Button assignButton = (Button) view.findViewById(R.id.assign_btn);
        // Stores the commander id for AssignGroupClickListener to read when the button is pressed.
        assignButton.setTag(itemHolder.getId());
        assignButton.setOnClickListener(assignClickListener);
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.alliance_members_assign_title);
    }

    @Override
    public final void onHeaderInflated(View view) {
        currentMemberView = (TextView) view.findViewById(R.id.current_member);
    }

    @Override
    public final void initViews(View view) {
        super.initViews(view);
        // Set after super.initViews so the controller is in place; it lets the controller pass
        // service results back to this view.
        controller.updateListener = this;
        removeDivider();
    }

    @Override
    public final void updateContent() {
        // The superclass updates the list first, then the header shows the model's name.
        super.updateContent();
        String name = model.getName();
        currentMemberView.setText(name);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final Object[] loadItems() {
        // Each commander becomes one row passed to bindItem.
        return model.getCommanders();
    }

    @Override
    public final int getHeaderLayoutId() {
        return R.layout.header_assign_to_groupe;
    }
}
