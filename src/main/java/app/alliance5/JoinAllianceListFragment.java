/*
 * Join tab: it lists the alliances the model reports as open, one row each with name, member count
 * and a join button. Tapping a name requests that alliance's ranking details, and when the holding
 * result arrives they open in RankingAlliancesDialog. Tapping join hands off to
 * JoinAllianceClickListener. Rows alternate dark and light backgrounds, and blocking messages in a
 * result are shown instead of any dialog.
 */
package app.alliance5;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.fragments.BaseListFragment;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import createjoin.AllianceIdServiceCallback;
import createjoin.CreateAllianceController;

import ranking2.RankingAlliancesDialog;
import app.task.AppUtils;
import app.service.results.RankingBaseController;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity.Alliance;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.ViewUtils;

public class JoinAllianceListFragment extends BaseListFragment<CreateJoinAllianceEntity, CreateAllianceController, Alliance> implements
	MapHoldingsController.HoldingResultListener {

    /**
     * Shared by every row's name view; it is created in initViews and cleared in onDestroy.
     */
    public SafeClickListener allianceClickListener;

    // Give the join listener access to the model and the controller.
    public static Serializable getModel(JoinAllianceListFragment fragment) {
	return fragment.model;
    }

    public static Controller getController(JoinAllianceListFragment fragment) {
	return fragment.controller;
    }

    @Override
    public final void initViews(View view) {
	super.initViews(view);
	// The weak reference lets the controller be collected even while this listener is held, and
	// once it is gone, clicks do nothing.
	final Reference<CreateAllianceController> controllerRef = new WeakReference<CreateAllianceController>(
		controller);
	allianceClickListener = new SafeClickListener() {
	    @Override
	    public final void onClickAction(View view) {
		// The tag is the alliance id set in bindItem, and ids of zero or below are ignored.
		int allianceId = (Integer) view.getTag();
		if (allianceId > 0 && controllerRef != null
			&& controllerRef.get() != null) {
		    CreateAllianceController controller = controllerRef.get();
		    RankingAsyncService asyncService = AsyncServiceFactory
			    .createAsyncService(
				    RankingAsyncService.class,
				    new AllianceIdServiceCallback(controller,
					    controller.listener, allianceId));
		    asyncService.openAlliance(allianceId);
		}
	    }
	};
	// Makes this fragment the controller's update listener, the role that onHoldingResult fills.
	controller.updateListener = this;

	listView.setDividerHeight(0);
	getActivity().getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public final boolean handlesBack() {
	return false;
    }

    @Override
    public final Alliance[] loadItems() {
	// Returns an empty array, never null, when the model reports no open alliances.
	return model.isHasOpenedAlliances() ? model
		.getAlliancesList() : new Alliance[0];
    }

    @Override
    public final int getItemLayoutId(int position) {
	return R.layout.join_alliance_item;
    }

    @Override
    public final int getHeaderLayoutId() {
	return R.layout.join_alliance_header_item;
    }

    @Override
    public final void onDestroy() {
	allianceClickListener = null;
	super.onDestroy();
    }

    @Override
    public final void bindItem(View itemView, int position, Alliance item) {
	final Alliance alliance = item;
	// Even positions get the dark background and odd ones the light, so row 0 is dark, row 1 light
	// and row 2 dark.
	if (position % 2 == 0) {
	    itemView.setBackgroundColor(getActivity().getResources().getColor(
		    R.color.RankingDarkBackground));
	} else {
	    itemView.setBackgroundColor(getActivity().getResources().getColor(
		    R.color.RankingLigthBackground));
	}
	TextView nameTextView = (TextView) itemView.findViewById(R.id.name);
	int id = alliance.getId();
	String name = alliance.getName();
	nameTextView.setText(name);
	// The id tag is what the name listener reads back to choose which alliance to open.
	nameTextView.setTag(id);
	ViewUtils.makeClickable(getActivity(), nameTextView,
		allianceClickListener, false);
	// The name turns green. The members cell below shows players over maximum, so 12 of 20 reads
	// 12/20, and each join button gets its own listener holding this row's alliance.
	nameTextView.setTextColor(getActivity().getResources().getColor(
		R.color.TextColorGreen));

	((TextView) itemView.findViewById(R.id.members))
		.setText(LocaleManager.format(
			"%d/%d",
			Integer.valueOf(alliance.getPlayers()),
			Integer.valueOf(alliance.getMaxPlayers())));

	((IOButton) itemView.findViewById(R.id.join))
		.setOnClickListener(new JoinAllianceClickListener(this, alliance));
    }

    @Override
    public final String getEmptyText() {
	return getString(R.string.no_open_alliances);
    }

    @Override
    public final void onHoldingResult(Bundle responseData, Object result) {
	onDetached();
	BaseEntity baseEntity = ((BaseEntity) result);
	// Blocking messages take priority: they are shown and no dialog opens, even when the result is
	// a ranking entity.
	if (AbstractView.hasBlockingMessage(baseEntity)) {
	    handleEntityMessages(baseEntity);
	} else if (result instanceof RankingAlliancesDialogEntity) {
	    RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) result;
	    // A fresh ranking controller is made for the dialog and wired to the hosting activity,
	    // which must implement Controller.ControllerCallbacks or the cast throws.
	    RankingBaseController controller = AppUtils
		    .newHelperFor(RankingAlliancesDialog.class);
	    controller.listener = (Controller.ControllerCallbacks) getActivity();
	    LoadingDialogBase dialog = DialogFactory.instantiateWithData(
		    RankingAlliancesDialog.class, entity, controller,
		    responseData, null);
	    dialog.show(getFragmentManager(), "playerDialog");
	}
    }
}
