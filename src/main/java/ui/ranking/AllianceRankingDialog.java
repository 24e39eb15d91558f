/*
 * Dialog that shows one alliance from the ranking. It fills in avatar, member count, points,
 * military points, name, open or closed status and optional past-era experience. It then offers
 * buttons to view the members and, depending on the alliance flags, to join or apply. A click
 * starts the matching async service and closes the dialog. If there is no data or no alliance, the
 * dialog dismisses itself before filling any view.
 */
package ui.ranking;

import alliance.ui.AllianceApplicationView;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.LoadingDialogBase;
import app.service.results.AllianceMembersCallback;

import presenters.AllianceJoinCallback;
import presenters.AllianceRankingPresenter;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity.Alliance;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;
import org.pelrirel.android.v6.mvcfork.service.FAllianceMembersAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceRankingDialog extends
		LoadingDialogBase<RankingAlliancesDialogEntity, AllianceRankingPresenter> {

	/**
	 * Has no methods; onClick passes an anonymous instance of it to AllianceJoinCallback.
	 */
	public interface AllianceActionListener {
	}

	@Override
	public final Bundle buildArguments() {
		return androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(R.layout.dialog_ranking_alliance_fork, "layout_r_id");
	}

	@Override
	public final void onContentCreated(View rootLayout) {
		applyContentPadding();
		// The div2 divider is hidden every time.
		rootLayout.findViewById(R.id.div2).setVisibility(View.GONE);
		// The early return keeps the code below from running against a null alliance.
		if (data == null || data.getAlliance()==null) {
			dismissAllowingStateLoss();
			return;
		}
		final Alliance alliance = data.getAlliance();

		
		URLImageView avatar = (URLImageView) rootLayout
				.findViewById(R.id.dialog_ranking_alliance_iv_avatar);
		// Avatar width and height are both the 70dp dimension, converted to pixels.
		avatar.loadImage(getResources().getDimensionPixelSize(R.dimen.dp70),
				getResources().getDimensionPixelSize(R.dimen.dp70), alliance.getAvatarUrl());
		TextView members = (TextView) rootLayout
				.findViewById(R.id.dialog_ranking_alliance_tv_members);
		members.setText(NumberUtils.numberFormat
				.format((long) alliance.getMemberCount()));
		TextView score = (TextView) rootLayout
				.findViewById(R.id.dialog_ranking_alliance_tv_points);
		score.setText(NumberUtils.numberFormat.format(Long.valueOf(alliance
				.getPoints())));
		TextView military = (TextView) rootLayout
				.findViewById(R.id.dialog_ranking_alliance_tv_military);
		military.setText(NumberUtils.numberFormat
				.format(Long.valueOf(alliance.getMilitaryPoints())));

		((TextView) rootLayout
				.findViewById(R.id.alliance_name))
				.setText(alliance.getName());
		TextView status = ((TextView) rootLayout
				.findViewById(R.id.alliance_status));
		if (alliance.isAllianceOpenForMembers()) {
			status.setText(R.string.alliance_status_open);
		} else {
			status.setText(R.string.alliance_status_close);
		}
		// A null or empty value leaves the experience views alone.
		if (alliance.getPastEraExperience() != null && !alliance.getPastEraExperience().equals("")) {
			TextView experiance = ((TextView) rootLayout
					.findViewById(R.id.alliance_experiance));
			// Text after the first colon is shown. "Era 3: 1200 XP" splits into two parts, so
			// exp_group is made visible, the text becomes " 1200 XP", and dropping the leading
			// space gives "1200 XP". A value without a colon, or one ending in its only colon,
			// splits into one part and shows nothing.
			String[] spl = alliance.getPastEraExperience().split(":");
			if (spl.length > 1) {
				(rootLayout.findViewById(R.id.exp_group)).setVisibility(View.VISIBLE);
				String text = alliance.getPastEraExperience().substring(
						alliance.getPastEraExperience().indexOf(':') + 1);
				if (text.startsWith(" ")) {
					// replaceFirst removes just one leading space; any further spaces remain.
					text = text.replaceFirst(" ", "");
				}
				experiance.setText(text);
			}
		}
		
		setupButtons();
	}

	/**
	 * Builds at most two buttons. View alliance (id 0) is always present. Join (id 1) is added
	 * when the alliance can be joined, is open and has no current application. Otherwise, apply
	 * (id 2) is added when applying is allowed and there is no current application. These ids are
	 * the cases in onClick.
	 */
	@Override
	public final List<Button> getCustomButtons() {
		buttons.clear();
		List<Button> btns = new ArrayList<Button>(2);
		IOButton viewAl = new IOButton(getActivity());
		viewAl.setText(R.string.ranking_view_alliance);
		viewAl.setId(0);
		viewAl.setOnClickListener(this);
		btns.add(viewAl);
		if (data != null) {
			Alliance alliance = data.getAlliance();

			if (alliance != null) {
				if (alliance.canJoinAlliance()
						&& alliance.isAllianceOpenForMembers()
						&& !alliance.hasCurrentApplication()) {
					IOButton join = new IOButton(getActivity());
					join.setText(R.string.join_title);
					join.setId(1);
					join.setOnClickListener(this);
					btns.add(join);
				} else if (alliance.canApplyToAlliance()
						&& !alliance.hasCurrentApplication()) {
					IOButton apply = new IOButton(getActivity());
					apply.setText(R.string.apply_in_alliance);
					apply.setId(2);
					apply.setOnClickListener(this);
					btns.add(apply);
				}
			}
		}
		
		
		return btns;
	}

	@Override
	public final void onClick(View v) {
		// Id 0 loads the members of the shown alliance, id 1 sends a join request, and id 2 loads
		// the application form for AllianceApplicationView. Every click, whatever its id, ends
		// with the dialog being dismissed.
		playClickSound();
		switch (v.getId()) {
		case 0:
			AsyncServiceFactory.createAsyncService(
					AllianceMembersAsyncService.class,
					new AllianceMembersCallback(data
							.getAlliance().getId(), controller.listener)).loadMembers(
					data.getAlliance().getId());
			
			break;
		case 1:
			AllianceActionListener listener = new AllianceActionListener() {
			};
			AsyncServiceFactory.createAsyncService(
					FAllianceMembersAsyncService.class,
					new AllianceJoinCallback(controller, controller.listener,
							listener)).joinAlliance(data.getAlliance().getId());
			break;
		case 2:
			AsyncServiceFactory.createAsyncService(
					FAllianceAplicationService.class,
					new AsyncServiceCallbackForView(controller.listener,
							AllianceApplicationView.class))
							.loadApplyForm(data.getAlliance().getId());
			break;
		}
		dismissAllowingStateLoss();
	}
}
