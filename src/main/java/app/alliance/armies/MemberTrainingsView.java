/*
 * Lists the trainings of one alliance member's armies, with the member's name in the header and a
 * countdown for each training. Each row shows the province with a type icon placed on the reading
 * side, the unit name, the count, and a status of pending, time left or trained. The row id and
 * the item's time left are one value, and a finished countdown reloads the armies while the view
 * is visible. loadData sends the armies request for the userId in params, and onDestroy stops the
 * countdown adapter.
 */
package app.alliance.armies;

import android.os.Bundle;
import android.support.v4.media.SharedHelpers;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.adapters.CountdownLoader;
import alliancemembers.AllianceMemberHandler;
import alliancemembers.UserArmiesCallback;
import app.mvc.controller.BaseController;
import app.fragments.BaseItemListFragment;
import app.task.AppUtils;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class MemberTrainingsView extends BaseItemListFragment {

	public TextView userNameView;

	@Override
	public final int getItemLayoutId(int i) {
		return R.layout.item_alliance_member_tainings;
	}

	@Override
	public final void bindItem(View itemView, int position, Object item) {
		AllianceMemberAmiesEntity.TrainingsItem training = (AllianceMemberAmiesEntity.TrainingsItem) item;

		TextView provinceView = (TextView) itemView.findViewById(R.id.training_province);
		provinceView.setText(training.getProvince());
		int resId = GameIconResolver.getTopBarPictogram(training.getType());
		if (LocaleManager.rtl) {
			// In right-to-left layouts the icon goes on the right side of the province text,
			// otherwise on the left.
			provinceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		} else {
			provinceView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		}
		((TextView) itemView.findViewById(R.id.training_unit)).setText(training.getName());

		TextView countView = (TextView) itemView.findViewById(R.id.training_count);
		Integer count = training.getCount();
		// countView is replaced by the view the helper returns, and the pending, time-left or
		// trained text below is written to that view.
		countView = (TextView) SharedHelpers.setNumberTextAndFind(NumberUtils.groupingFormat, count, countView, itemView, R.id.training_status);

		if (training.getPending()) {
			countView.setText(getLabel(R.string.alliance_members_training_pending));
		} else {
			int timeLeft = training.getTimeLeft();
			if (timeLeft > 0) {
				// The time left is scaled by 1000 for formatDuration, so 90 is passed as 90000.
				countView.setText(AppUtils.formatDuration(timeLeft * 1000, true, true));
			} else {
				countView.setText(getLabel(R.string.alliance_members_training_trained));
			}
		}
	}

	@Override
	public final void onHeaderInflated(View headerView) {
		userNameView = (TextView) headerView.findViewById(R.id.member_training_user_name);
	}

	@Override
	public final long getRowId(Serializable item) {
		// The row id is the item's time left, and onRowChanged stores a given id back as time
		// left. An id beyond the int range is cut by the cast.
		return ((AllianceMemberAmiesEntity.TrainingsItem) item).getTimeLeft();
	}

	@Override
	public final void onRowChanged(Serializable item, long id) {
		((AllianceMemberAmiesEntity.TrainingsItem) item).setTimeLeft((int) id);
	}

	@Override
	public final boolean isRowSelectable(Serializable item) {
		// Rows whose time left has reached 0 or below cannot be selected.
		return ((AllianceMemberAmiesEntity.TrainingsItem) item).getTimeLeft() > 0;
	}

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.header_alliance_member_traings;
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		// Items are switched off before super.initViews runs.
		itemsEnabled = false;
		super.initViews(view);
		removeDivider();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Stops the countdown of the training timers.
		if (adapter != null) {
			((CountdownLoader) adapter).ticking = false;
		}
	}

	@Override
	public final void updateContent() {
		super.updateContent();
		String userName = ((AllianceMemberAmiesEntity) model).getUserName();
		userNameView.setText(userName);
	}

	@Override
	public final void onFinished(Object item) {
		AllianceMemberAmiesEntity.TrainingsItem training = (AllianceMemberAmiesEntity.TrainingsItem) item;
		// A countdown that finishes while the view is hidden does not reload anything.
		if (!isVisible()) {
			return;
		}
		// Reloads with the view's current params, which still hold the userId.
		loadData(params);
	}

	@Override
	public final void loadData(Bundle extras) {
		super.loadData(extras);
		// The request is sent only when params exists and extras contains userId; the id itself is
		// read from params.
		if (params != null && extras.containsKey("userId")) {
			String id = params.getString("userId");
			BaseController controller = (AllianceMemberHandler) this.controller;
			AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new UserArmiesCallback(controller.listener, id))
					.loadArmies(id);
		}
	}

	@Override
	public final Object[] loadItems() {
		return ((AllianceMemberAmiesEntity) model).getTrainings();
	}
}
