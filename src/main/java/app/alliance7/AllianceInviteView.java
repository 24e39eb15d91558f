/*
 * Screen for finding players to invite into an alliance. Each edit of the search field posts a
 * delayed runnable through AllianceInviteTextWatcher kind 0. onRefresh sends the current query to
 * the async invite service, and updateContent receives the answer and fills the shared players
 * list that AllianceInviteAdapter renders. The inviteMode flag makes updateContent treat the
 * answer as an invite result instead of a search result, and the flag is cleared whichever way
 * that result goes.
 */
package app.alliance7;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import alliance.AllianceFallbackCallback;
import alliance.AllianceInviteCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.AllianceInviteAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

import app.mvc.controller.Controller;
import app.tasks.DelayedAction;

public class AllianceInviteView extends AbstractView<AllianceInviteEntity, AllianceFallbackCallback> {
    /**
     * Reads the same ArrayList as players, so changes to players show up after
     * notifyDataSetChanged.
     */
    public final AllianceInviteAdapter adapter;
    public ImageButton clearButton;
    public EditText searchField;
    public final Handler handler;
    /**
     * True while an invite result is awaited; it also suppresses the search in onRefresh and adds
     * the invite flag to the params.
     */
    public boolean inviteMode;
    public TextView noResultText;
    /**
     * Search results in display order; the list is cleared on each search response.
     */
    public final ArrayList players;
    public ListView resultList;
    /**
     * Posted to handler by the text watcher, and posted again on each edit.
     */
    public final DelayedAction searchRunnable;

    /**
     * List adapter that shows one row per player found: name, an optional alliance name in
     * brackets and the grouped point count.
     */
    public final class AllianceInviteAdapter extends BaseAdapter {
        public final List<SearchPlayerEntity.UsersItem> players;

        public AllianceInviteAdapter(ArrayList arrayList) {
            this.players = arrayList;
        }

        @Override
        public final int getCount() {
            return this.players.size();
        }

        @Override
        public final Object getItem(int i4) {
            return this.players.get(i4);
        }

        @Override
        public final long getItemId(int i4) {
            // Row ids are the player ids, not the positions.
            return this.players.get(i4).getId();
        }

        @Override
        public final View getView(int i4, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call; the view passed in for reuse is ignored.
            View inflate = AllianceInviteView.this.getActivity().getLayoutInflater().inflate(R.layout.list_item_alliance_invite, null);
            SearchPlayerEntity.UsersItem usersItem = this.players.get(i4);
            ((TextView) inflate.findViewById(R.id.alliance_invite_player_name)).setText(usersItem.getName());
            TextView textView = (TextView) inflate.findViewById(R.id.alliance_invite_player_alliance);
            String allianceName = usersItem.getAllianceName();
            // The alliance label is set only for a non-null, non-empty name, e.g. "[Knights]";
            // otherwise the row keeps the layout's own text.
            if (!(allianceName == null || allianceName.equals(""))) {
                textView.setText(LocaleManager.format("[%s]", allianceName));
            }
            ((TextView) inflate.findViewById(R.id.alliance_invite_player_points_count)).setText(NumberUtils.groupingFormat.format(usersItem.getPoints()));
            return inflate;
        }
    }

    public AllianceInviteView() {
        // The same list instance goes to the adapter, so both always see the same players.
        ArrayList arrayList = new ArrayList();
        this.players = arrayList;
        getActivity();
        this.adapter = new AllianceInviteAdapter(arrayList);
        this.handler = new Handler();
        this.searchRunnable = new DelayedAction(4, this);
        this.baseHeaderLayout = R.layout.header_alliance_invite;
    }

    public static Controller getController(AllianceInviteView view) {
        return view.controller;
    }

    public static Controller obtainController(AllianceInviteView view) {
        return view.controller;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final Bundle getParamsOrEmpty() {
        Bundle paramsOrEmpty = super.getParamsOrEmpty();
        // Marks the saved params as belonging to an invite request while one is in progress.
        if (this.inviteMode) {
            paramsOrEmpty.putString("invite", "invite");
        }
        return paramsOrEmpty;
    }

    @Override
    public final String getTitleText() {
        Bundle bundle = this.params;
        // With no params the title is empty; with params it is the allianceName entry, which may
        // itself be null.
        return bundle == null ? "" : bundle.getString("allianceName");
    }

    @Override
    public final void initViews(View view) {
        this.noResultText = (TextView) view.findViewById(R.id.alliance_invite_no_result_txt);
        EditText editText = (EditText) view.findViewById(R.id.alliance_invite_search_et);
        this.searchField = editText;
        // Kind 0 makes the watcher debounce searches and toggle the clear button, the list and the
        // no-result text.
        editText.addTextChangedListener(new AllianceInviteTextWatcher(0, this));
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.alliance_invite_clear_btn);
        this.clearButton = imageButton;
        // Hidden until the query is non-empty.
        imageButton.setVisibility(8);
        this.clearButton.setOnClickListener(new AllianceInviteClearListener(this));
        ListView listView = (ListView) view.findViewById(R.id.alliance_invite_lv);
        this.resultList = listView;
        listView.setAdapter(this.adapter);
        this.resultList.setOnItemClickListener(new AllianceInviteItemClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.view_alliance_invite;
    }

    @Override
    public final void updateContent() {
        // Invite result: messages are shown and the view refreshed only on success. refresh() runs
        // before inviteMode is cleared, so any onRefresh reached from it still skips the search.
        if (this.inviteMode) {
            if (this.model.getSuccess()) {
                handleEntityMessages(this.model);
                refresh();
                this.inviteMode = false;
            } else {
                this.inviteMode = false;
            }
        } else {
            // Search result: the old list is discarded first, so a null users array leaves it
            // empty.
            this.players.clear();
            if (this.model.getUsers() != null) {
                // A non-null but empty users array still shows the empty list and hides the
                // no-result text; only null shows the message.
                Collections.addAll(this.players, this.model.getUsers());
                this.adapter.notifyDataSetChanged();
                this.resultList.setVisibility(0);
                this.noResultText.setVisibility(8);
            } else {
                this.resultList.setVisibility(8);
                this.noResultText.setVisibility(0);
            }
        }
    }

    @Override
    public final void onRefresh() {
        super.onRefresh();
        // The whole field text is sent, an empty string included; the callback is given the
        // controller's listener.
        if (!this.inviteMode) {
            String query = this.searchField.getText().toString();
            AsyncServiceFactory.createAsyncService(AllianceInviteAsyncService.class, new AllianceInviteCallback(this.controller.listener)).searchPlayer(query);
        }
    }
}
