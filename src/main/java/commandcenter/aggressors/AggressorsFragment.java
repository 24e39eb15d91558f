/*
 * Shows the player's aggressors as a list, with a description line above it and a text view that
 * is shown in place of the list when there is no data. refresh starts the command center service,
 * and updateContent later rebuilds the list from the model. The rows, the footer buttons and the
 * dialogs all share state held in this fragment: selectedView and selectedPosition are set by
 * SettingsClickListener and then read by AggressorsClickListener. Opening a player's profile comes
 * back through onHoldingResult, which shows the player dialog. That dialog is wired to the
 * listeners that hide the content and send an invite.
 */
package commandcenter.aggressors;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.service.results.ControllerProvider;
import app.task.AppUtils;

import commandcenter.CommandCenterCallback;
import commandcenter.CommandCenterDefaultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity.AggressorsItem;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.CommandCenterAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import ranking2.RankingPlayerDialog;

/**
 * As a HoldingResultListener, this fragment receives the result that onHoldingResult turns into
 * the player dialog.
 */
public class AggressorsFragment extends AbstractView<AggressorsEntity, CommandCenterDefaultCallback> implements
        MapHoldingsController.HoldingResultListener {

    public TextView descriptionView;
    /**
     * The settings icon in the row currently chosen. It is null until one is tapped, and it is
     * reset to the plain image when that choice ends.
     */
    public ImageView selectedView;
    /**
     * The index into aggressors of the row whose settings icon was tapped last. The footer buttons
     * act on this row.
     */
    public int selectedPosition;

    public TextView emptyView;
    public ListView listView;
	/**
	 * The same list object is handed to the adapter, so changing it in updateContent changes the
	 * adapter's rows as well.
	 */
	public ArrayList<AggressorsItem> aggressors;
    public AggressorsAdapter adapter;
    public AggressorsClickListener clickListener;

    // Give the listeners of this package access to the protected controller.
    public static Controller spyController(AggressorsFragment fragment) {
        return fragment.controller;
    }

    /**
     * The four accessors return the same controller and differ only in which listener calls them.
     */
    public static Controller attackController(AggressorsFragment fragment) {
        return fragment.controller;
    }

    public static Controller rankingController(AggressorsFragment fragment) {
        return fragment.controller;
    }

    public static Controller inviteController(AggressorsFragment fragment) {
        return fragment.controller;
    }

	/**
	 * Makes a row for each aggressor, showing the name, the alliance, the points, the distance and
	 * a settings icon. A tap on the name goes to clickListener, and a tap on the icon selects that
	 * row.
	 */
	public final class AggressorsAdapter extends BaseAdapter {

		public final LayoutInflater inflater;
		public final List<AggressorsItem> items;
		public final AggressorsFragment fragment = AggressorsFragment.this;
	
		public AggressorsAdapter(List<AggressorsItem> items)
        {
            inflater = AggressorsFragment.this.getActivity().getLayoutInflater();
            this.items = items;
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final long getItemId(int position) {
            // Every row reports the id 0.
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final boolean isEnabled(int position) { return false; }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            AggressorsItem aggressor;

			// A recycled view is reused as it is, so every field below has to be set again,
			// visibility included.
			if (convertView == null)
			{
				view = inflater.inflate(R.layout.list_item_command_center_zennolor, null);	
			}
			else
			{
				view = convertView;
			}
			
			aggressor = items.get(position);
			TextView allianceName = (TextView) view.findViewById(R.id.aggressor_alliance_name);
			TextView name = (TextView) view.findViewById(R.id.aggressor_name);
			name.setText(aggressor.getName());
			// The id stored here is read back as an Integer when the name is clicked.
			name.setTag(aggressor.getId());
            ViewUtils.makeClickable(getActivity(), name, clickListener, true);
			String alliance = aggressor.getAlliance();
			// A null or empty alliance hides both the label and the value, so the row shows no
			// alliance line.
			if (alliance != null && !alliance.equals(""))
			{
				allianceName.setText(alliance);
				// A recycled row may come from one that hid the alliance.
				allianceName.setVisibility(View.VISIBLE);
				view.findViewById(R.id.aggressor_alliance_lbl).setVisibility(View.VISIBLE);
			}
			else
			{
				TextView allianceLabel = (TextView) view.findViewById(R.id.aggressor_alliance_lbl);
				allianceLabel.setVisibility(View.GONE);
				allianceName.setVisibility(View.GONE);
			}
			TextView points = (TextView) view.findViewById(R.id.aggressor_points);
			// Points and distance are shown using NumberUtils.groupingFormat.
			points.setText(NumberUtils.groupingFormat.format(aggressor.getPoints()));
			TextView distance = (TextView) view.findViewById(R.id.aggressor_distance);
			distance.setText(NumberUtils.groupingFormat.format(aggressor.getDistance()));
            ImageView settings = (ImageView) view.findViewById(R.id.aggressor_settings);
			// A new listener is made on every bind, so a recycled icon always carries the position
			// of the row it now shows.
			settings.setTag(position);
			settings.setOnClickListener(new SettingsClickListener(this, settings, position));
			return view;
		}
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the footer layout whose spy, attack, victims and cancel buttons initViews looks up
        // and wires to clickListener.
        baseFooterLayout = R.layout.footer_command_center_zennolor;
        // The listener is made here so that it already exists when initViews and getView pass it
        // to views.
        clickListener = new AggressorsClickListener(this);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.view_command_center_zennolor;
    }

    @Override
    public final void onHoldingResult(Bundle params, Object data) {
        // onLanguageChanged runs for any result. Only a RankingPlayersDialogEntity goes on to open
        // the player dialog.
        onLanguageChanged();
        if ((data instanceof RankingPlayersDialogEntity)) {
            RankingPlayersDialogEntity localRankingPlayersDialogEntity = (RankingPlayersDialogEntity) data;
            ControllerProvider helper = AppUtils
                    .newHelperFor(RankingPlayerDialog.class);
            // This cast requires the hosting activity to implement Controller.ControllerCallbacks.
            helper.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase dialog = DialogFactory.instantiateWithData(
                    RankingPlayerDialog.class, localRankingPlayersDialogEntity,
                    helper, params, null);
            // When the dialog is dismissed the content is hidden, and its invite button is handled
            // by PlayerDialogInviteListener.
            dialog.addDismissListener(new PlayerDialogDismissListener(this));
            dialog.callback = new PlayerDialogInviteListener(this);
            dialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.command_center_zennolor_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View v) {
        // Registers this fragment as the controller's updateListener.
        controller.updateListener = this;
        descriptionView = (TextView) v.findViewById(R.id.zennolor_description_tv);
        aggressors = new ArrayList<AggressorsEntity.AggressorsItem>();
        // The adapter starts with the empty list, and updateContent fills it later.
        adapter = new AggressorsAdapter(aggressors);
        listView = (ListView)v.findViewById(R.id.zennolor_lv);
        listView.setAdapter(adapter);
        // The empty view is added to viewRoot with a full-size layout and starts hidden.
        // updateContent switches between it and the list.
        emptyView = new TextView(getActivity());
        emptyView.setLayoutParams(new RelativeLayout.LayoutParams
		    (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText(getLabel(R.string.command_center_zennolor_empty));
        emptyView.setVisibility(View.GONE);
        viewRoot.addView(emptyView);
        Button button = (Button) baseViewFooter.findViewById(R.id.aggressor_spy_btn);
        button.setOnClickListener(clickListener);
        button = (Button) baseViewFooter.findViewById(R.id.aggressor_attack_btn);
        button.setOnClickListener(clickListener);
        button = (Button) baseViewFooter.findViewById(R.id.aggressor_victims_btn);
        button.setOnClickListener(clickListener);
        button = (Button) baseViewFooter.findViewById(R.id.aggressor_cancel_btn);
        button.setOnClickListener(clickListener);
        // The footer starts hidden and appears only when SettingsClickListener calls showFooter.
        hideFooter();
        setupTouchDismiss(R.id.zennolor_lv);
    }

    @Override
    public final void refresh() {
        // Starts the command center load, and its callback reports to the controller's listener.
        AsyncServiceFactory.createAsyncService(CommandCenterAsyncService.class, new CommandCenterCallback(controller.listener)).load();
    }

    @Override
	public final void updateContent() {
        // The description text is the localized template formatted with the model's aggressor
        // time.
        descriptionView.setText(LocaleManager.format(getLabel(R.string.command_center_zennolor_description), model.getAggressorTime()));
        // The list is cleared first, so old rows never stay behind when the model has none.
        aggressors.clear();
        AggressorsItem[] aggressors = model.getAggressors();
        // Only a null array shows the empty view. An empty array keeps the list visible with zero
        // rows and leaves the empty view hidden.
        if (aggressors != null) {
            Collections.addAll(this.aggressors, aggressors);
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // The adapter has to be told even when nothing was added, because the cleared list changes
        // its count.
        adapter.notifyDataSetChanged();
    }
}
