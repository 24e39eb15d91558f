/*
 * One tab of the marriages screen that lists current marriages as rows with rank, player, alliance
 * and points. The player and alliance texts share one click listener, and each view's tag tells it
 * what was tapped. A player tag opens that player's profile. An alliance tag starts a members load
 * for that alliance. The header is hidden when the list is empty.
 */
package marriages2;

import android.view.View;
import android.widget.TextView;

import app.mvc.controller.Controller;
import app.people.OtherProfileController;
import app.people.AllianceMembersCallback;
import app.fragments.BaseListFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarriagesEntity.CurrentMarriagesItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

public class MarriagesCurrentFragment extends BaseListFragment {
	/**
	 * One listener instance serves every row; it decides what to do from the tapped view's tag.
	 */
	public final CurrentMarriageClickListener clickListener = new CurrentMarriageClickListener();

	@Override
	public final int getHeaderLayoutId() {
		return R.layout.header_marriages_current;
	}

	@Override
	public final int getItemLayoutId(int itemType) {
		return R.layout.list_view_marriages_current;
	}

	@Override
	public final void bindItem(View view, int position, Object item) {
		CurrentMarriagesItem currentItem = (CurrentMarriagesItem) item;
		CurrentMarriagesItem.User user = currentItem.getUser();
		TextView rank_tv = (TextView) view.findViewById(R.id.marriages_rank_tv);
		// The rank is formatted through LocaleManager so its digits follow the current locale.
		rank_tv.setText(LocaleManager.format("%d", currentItem.getNumber()));
		TextView name_tv = (TextView) view.findViewById(R.id.marriages_player_tv);
		name_tv.setText(user.getName());
		// The tag carries the user object so that CurrentMarriageClickListener can tell a name tap
		// from an alliance tap.
		name_tv.setTag(user);
		ViewUtils.makeClickable(getActivity(), name_tv, clickListener, true);
		TextView alliance_tv = (TextView) view.findViewById(R.id.marriages_alliance_tv);
		CurrentMarriagesItem.User.Alliance alliance = user.getAlliance();
		alliance_tv.setText(alliance.getName());
		alliance_tv.setTag(alliance);
		ViewUtils.makeClickable(getActivity(), alliance_tv, clickListener, false);
		TextView points_tv = (TextView) view.findViewById(R.id.marriages_points_tv);
		Integer points = user.getPoints();
		points_tv.setText(NumberUtils.groupingFormat.format(points));
	}

	/** The tab's own controller, which its name and alliance taps call. */
	@Override
	public final Controller createController() {
		return new OtherProfileController();
	}

	@Override
	public final boolean handlesBack() {
		return false;
	}

	@Override
	public final void initViews(View view) {
		super.initViews(view);
		// Rows are drawn without dividers.
		setDivider(null, 0);
		itemsEnabled = false;
	}

	@Override
	public final String getEmptyText() {
		return getLabel(R.string.great_pl_profile_marriages_archive_no_items);
	}

	@Override
	public final Object[] loadItems() {
		CurrentMarriagesItem[] marriages = ((MarriagesEntity) model).getCurrentMarriages();
		// A null or empty array hides the second header; the array, possibly null, is still
		// returned to the base list.
		if (marriages == null || marriages.length == 0) {
			hideHeader2();
		}
		return marriages;
	}

	@Override
	public final void onItemClicked(View clickedView, int position, Object item) {
		CurrentMarriagesItem currentItem = (CurrentMarriagesItem) item;
		hideContent();
	}

	public final class CurrentMarriageClickListener extends AbstractView<MarriagesEntity, OtherProfileController>.SafeClickListener {
		@Override
		public final void onClickAction(View v) {
			// Any tag that is not a User is treated as an Alliance, so only these two kinds of tag
			// may be attached to clickable views here.
			if (v.getTag() instanceof CurrentMarriagesItem.User) {
				CurrentMarriagesItem.User user = (CurrentMarriagesItem.User) v.getTag();
				((OtherProfileController) controller).openProfile(user.getId());
			} else {
				// The alliance id goes both to the callback and to the members request.
				CurrentMarriagesItem.User.Alliance alliance = (CurrentMarriagesItem.User.Alliance) v.getTag();
				((AllianceMembersAsyncService) AsyncServiceFactory.createAsyncService(
						AllianceMembersAsyncService.class,
						new AllianceMembersCallback(alliance.getId(), ((OtherProfileController) controller).listener)))
						.loadMembers(alliance.getId());
			}
		}
	}
	
}
