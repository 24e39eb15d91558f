/*
 * Shows the alliance's current diplomatic relations as rows inflated by hand into a container, and
 * drives the reloads of that list. updateContent asks the controller to load data while the model
 * is not yet an AllianceDiplomacyCurrentEntity; once it is, updateContent rebuilds every row from
 * the model. initViews must run first, because it creates the countdown and looks up the
 * container. War rows that have not started get a countdown task, and other rows get a button that
 * opens the standing picker when the user has rights. The static ownerOf methods hand the
 * fragment's controller to the listener classes of this package.
 */
package app.alliance.diplomacy3;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity.AlliancesItem;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.util.ViewUtils;

import app.alliance.diplomacy.AllianceDiplomacyCurrentPage;
import app.dialog.LoadingDialogBase;
import app.fragments.BaseFragment;
import app.dialog3.MapHoldingsController.HoldingResultListener;
import app.mvc.controller.Controller;
import app.mvc.controller.Controller.ControllerCallbacks;
import app.service.results.RankingBaseController;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;
import ui.countdown.CountdownTimer.CountdownListener;
import ui.countdown.CountdownTimer.CountdownTask;
import ranking2.RankingAlliancesDialog;

public class AllianceDiplomacyCurrentFragment extends BaseFragment<AllianceDiplomacyCurrentEntity, AllianceDiplomacyCurrentPage> implements
		CountdownListener, HoldingResultListener
{
	public LinearLayout listContainer;
	public CountdownTimer countdown;
	/**
	 * One instance serves every row's name view, because each click reads the alliance id back
	 * from the tapped view's tag.
	 */
	public final AllianceTagClickListener allianceClickListener;

	public AllianceDiplomacyCurrentFragment()
	{
		this.allianceClickListener = new AllianceTagClickListener(this);
	}

	@Override
	public final boolean handlesBack()
	{
		return false;
	}

	@Override
	public final int getLayoutId()
	{
		return R.layout.view_alliance_diplomacy_current;
	}

	@Override
	public final void initViews(View view)
	{
		this.disableRootView();
		// Registers this fragment for the controller's updates before any load is requested.
		this.controller.updateListener = this;
		// The countdown is created here, so any of the methods below that runs before initViews
		// finds it null; onRefresh, onLoaded and clearContent check for that.
		this.countdown = new CountdownTimer(this);
		this.listContainer = (LinearLayout) view.findViewById(R.id.alliance_diplomacy_current);

		// The footer holds only the search button, and updateContent shows or hides it according
		// to the model's rights flag.
		TwoColumnsLayout footer = new TwoColumnsLayout(this.getActivity(), null);

		ArrayList<View> buttons = new ArrayList<View>();
		IOButton searchAlliances = new IOButton(this.getActivity());
		searchAlliances.setText(this.getLabel(R.string.alliance_diplomacy_search));
		searchAlliances.setOnClickListener(new SearchAlliancesClickListener(this));
		buttons.add(searchAlliances);

		footer.setViews(buttons);
		this.setFooterView(footer);
	}

	@Override
	public final void updateContent()
	{
		// This is also true for a null model, so an empty fragment starts a load instead of
		// drawing.
		if (!(this.model instanceof AllianceDiplomacyCurrentEntity))
		{
			this.disableRootView();
			this.controller.loadCurrentDiplomacy();
		}
		else
		{
			// Stops the countdown tasks still bound to TextViews of the rows that are about to be
			// removed.
			this.countdown.cancel();
			this.listContainer.removeAllViews();
			if (this.model.getHasRights())
			{
				this.showFooter();
			}
			else
			{
				this.hideFooter();
			}
			
			LayoutInflater inflater = (LayoutInflater) this.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			View view;
			AlliancesItem[] model = this.model.getAlliances();
			// A null array shows the no-relations message, while a zero-length array builds no
			// rows and skips that message.
			if (model != null)
			{
				for (int i = 0; i < model.length; i++)
				{
					view = inflater.inflate(R.layout.list_item_diplomacy_current, null);
					AlliancesItem item = model[i];

					TextView name = (TextView) view.findViewById(R.id.diplomacy_current_alliance_name);
					name.setText(item.getName());

					// AllianceTagClickListener reads this tag back as an Integer and ignores ids
					// of zero or below.
					name.setTag(item.getId());
					ViewUtils.makeClickable(this.getActivity(), name, this.allianceClickListener, false);

					TextView standing = (TextView) view.findViewById(R.id.diplomacy_current_standing_tv);
					String standingText = ViewUtils.getAllianceRelationText(item.getRelationId(), getActivity(),
							item.getActive());
					int standingColor = ViewUtils.getAllianceRelationColor(item.getRelationId(), getActivity());
					standing.setText(standingText);
					standing.setTextColor(standingColor);

					boolean hasRights = this.model.getHasRights();

					TextView time = (TextView) view.findViewById(R.id.diplomacy_current_time);
					Button setStanding = (Button) view.findViewById(R.id.diplomacy_current_set_standing);

					// Converts seconds to milliseconds, and the long literal keeps the product in
					// long arithmetic; for example, 90 becomes 90000.
					long startIn = item.getStartIn() * 1000L;
					int relation = item.getRelationId();
					boolean active = item.getActive();
					// war
					if (relation == 4)
					{
						setStanding.setVisibility(View.GONE);
						time.setVisibility(View.VISIBLE);
						if (!active)
						{
							// Task ids are the row index i, so any task left under the same index
							// is removed before a new one is added.
							this.countdown.removeTask(i);
							// A start time of zero or below gets no task, and the time view gets
							// no text from this code.
							if (startIn > 0)
							{
								CountdownTask task = new CountdownTask(startIn, i, time);
								this.countdown.addTask(task);
							}
						}
						else
						{
							// Once the war is active, the row shows its end date instead of a
							// countdown.
							time.setText(item.getEndDate());
						}
					}
					else
					{
						// Without rights, neither view is touched, so both keep the state the row
						// layout inflates with.
						if (hasRights)
						{
							time.setVisibility(View.GONE);
							setStanding.setVisibility(View.VISIBLE);
							String allianceName = item.getName();
							int currentStanding = item.getRelationId();
							int allianceId = item.getId();
							// The picker receives the row's current standing so that it can
							// preselect it and size its list of options.
							setStanding.setOnClickListener(new StandingPickerClickListener(this, allianceId,
									allianceName, currentStanding));
						}
					}
					this.listContainer.addView(view);
				}
			}
			else
			{
				TextView tv = new TextView(this.getActivity());
				tv.setText(this.getLabel(R.string.alliance_diplomacy_no_relations));
				tv.setGravity(Gravity.CENTER);
				this.listContainer.addView(tv);
				this.listContainer.setGravity(Gravity.CENTER);
				// An empty list calls hideContent and then returns early.
				this.hideContent();
				return;
			}
			// Reached for any non-null array, including an empty one, which leaves the container
			// empty.
			this.hideContent();
		}
	}

	@Override
	public final void onRefresh(Bundle savedInstanceState)
	{
		// onRefresh can arrive before initViews has created the countdown, which is why the check
		// is needed; the reload runs either way.
		if (this.countdown != null)
		{
			this.countdown.cancel();
		}
		this.controller.loadCurrentDiplomacy();
	}

	@Override
	public final void onLoaded()
	{
		// Stops any running countdowns before the base class handles the finished load.
		if (this.countdown != null)
		{
			this.countdown.cancel();
		}
		super.onLoaded();
	}

	@Override
	public final void clearContent()
	{
		super.clearContent();
		// Reloads only after initViews has run; before that the countdown is null and nothing is
		// requested.
		if (this.countdown != null)
		{
			this.countdown.cancel();
			this.controller.loadCurrentDiplomacy();
		}
	}

	@Override
	public final void onErrorCode(int errorCode)
	{
		this.countdown.cancel();
		this.controller.loadCurrentDiplomacy();
	}

	/**
	 * HoldingResultListener method
	 */
	@Override
	public final void onHoldingResult(Bundle extras, Object result)
	{
		// After onDetached and the entity's messages, a RankingAlliancesDialogEntity result opens
		// RankingAlliancesDialog with a new helper controller whose callbacks are the host
		// activity, which must implement ControllerCallbacks. Closing that dialog calls
		// hideContent through CurrentPlayerDismissListener.
		onDetached();
		// The cast requires the result to be a BaseEntity; any other type throws
		// ClassCastException here.
		handleEntityMessages((BaseEntity) result);
		if (result instanceof RankingAlliancesDialogEntity)
		{
			RankingAlliancesDialogEntity playerDialogEntity = (RankingAlliancesDialogEntity) result;
			RankingBaseController ctrl = AppUtils.newHelperFor(RankingAlliancesDialog.class);
			ctrl.listener = (ControllerCallbacks) getActivity();
			LoadingDialogBase playerDialog = DialogFactory.instantiateWithData(RankingAlliancesDialog.class,
					playerDialogEntity, ctrl, extras, null);
			playerDialog.addDismissListener(new CurrentPlayerDismissListener(this));
			playerDialog.show(getFragmentManager(), "playerDialog");
		}
	}

	/**
	 * ownerOfSearch, ownerOfAlliance and ownerOfChange all return the same controller field, and
	 * their callers cast it to AllianceDiplomacyCurrentPage.
	 */
	public static Controller ownerOfSearch(AllianceDiplomacyCurrentFragment fragment)
	{
		return fragment.controller;
	}

	public static Controller ownerOfAlliance(AllianceDiplomacyCurrentFragment fragment)
	{
		return fragment.controller;
	}

	public static Controller ownerOfChange(AllianceDiplomacyCurrentFragment fragment)
	{
		return fragment.controller;
	}
}
