/*
 * The messages home menu. loadItems builds the entries from the home model and gives each a
 * numeric id from 1 to 7. A click switches on that id to start the matching async load: private,
 * system, tribune, announcements, notebook, news archive or polls. Each callback receives the
 * controller's listener. requestData merges incoming arguments into params and loads the home
 * model, and loadItems rebuilds the entries from that model.
 */
package app.messages2;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.measurement.b0_2;

import java.util.LinkedList;

import app.callbacks.messages.MessagesBaseController;
import app.callbacks.messages.MessagesHomeCallback;
import app.callbacks.messages.NotebookCallback;
import app.callbacks.messages.PrivateMessagesCallback;
import app.callbacks.messages.SelectedTabCallback;
import app.callbacks.messages.SystemMessagesCallback;
import app.callbacks.messages.TribuneAnnouncementsCallback;
import app.callbacks.messages.TribuneAnnouncementsDetailCallback;
import app.polls.PollsView;
import app.ui.helpers.AppHelper;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.tributeAnnouncements.TribuneAnnouncementsService;
import org.pelrirel.android.v6.mvc.service.news.NewsAsyncService;
import org.pelrirel.android.v6.mvc.service.polls.PollsAsyncService;
import org.pelrirel.android.v6.mvc.view.ListItemScreen;

public class MessagesHomeFragment extends ListItemScreen<MessagesHomeViewEntity, MessagesBaseController> {
    /**
     * Reused by every loadItems call and cleared at the start of each one.
     */
    public final LinkedList<ListItem> messageItems = new LinkedList<>();

    @Override
    public final void onItemClick3(View view, int i, ListItemScreen.ListItem listItem) {
        // The case values match the fourth argument passed to AppHelper.addEntry in loadItems, so
        // each case starts the load for the entry with that id.
        super.onItemClick3(view, i, listItem);

        switch (listItem.rewardIndex) {
            case 1:
                AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                        new PrivateMessagesCallback(this.controller.listener))
                        .loadPrivate(1);
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
                        new SystemMessagesCallback(this.controller.listener))
                        .loadSystemMessages();
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class,
                        new TribuneAnnouncementsCallback(this.controller.listener))
                        .loadTribune(1);
                break;
            case 4:
                AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class,
                        new TribuneAnnouncementsDetailCallback(this.controller.listener))
                        .loadAnnouncements(1);
                break;
            case 5:
                AsyncServiceFactory.createAsyncService(NotebookAsyncService.class,
                        new NotebookCallback(this.controller.listener,
                                this.model.getGlobalData()))
                        .load();
                break;
            case 6:
                // SelectedTabCallback is given params, so an empty bundle is created if none
                // exists.
                if (this.params == null) {
                    this.params = new Bundle();
                }
                AsyncServiceFactory.createAsyncService(NewsAsyncService.class,
                        new SelectedTabCallback(this.params, this.controller.listener))
                        .loadArchiveNews();
                break;
            case 7:
                AsyncServiceFactory.createAsyncService(PollsAsyncService.class,
                        new AsyncServiceCallbackForView(this.controller.listener, PollsView.class, null))
                        .loadPolls();
                break;
            // Ids not listed start no request.
            default:
                break;
        }
    }

    @Override
    public final void refresh() {
        // Refresh only shows the empty state; data is loaded through requestData.
        showEmpty();
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.messages_home_title);
    }

    @Override
    public final void requestData(Bundle bundle) {
        super.requestData(bundle);
        // Params is created lazily. Keys in the incoming bundle overwrite existing keys with the
        // same name.
        if (this.params == null) {
            this.params = new Bundle();
        }
        if (bundle != null) {
            this.params.putAll(bundle);
        }
        AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class, new MessagesHomeCallback(this.params, this.controller.listener)).load();
    }

    @Override
    public final void onItemClicked(View view, int i, ListItem obj) {
        // Both click paths run through onItemClick3, so they behave the same.
        onItemClick3(view, i, obj);

    }

    @Override
    public final ListItem[] loadItems() {
        // Starts restricted. Restricted mode is cleared only when b0_2.b is false and
        // isNomadsInvasion() is false, and while it holds, the private, tribune and announcement
        // entries are left out.
        boolean restrictedMode = true;
        this.messageItems.clear();
        if (this.model == null) {
            // With no model yet, returns an empty array; messageItems has already been cleared.
            return new ListItem[0];
        }
        if (!b0_2.b && !this.model.isNomadsInvasion()) {
            restrictedMode = false;
        }
        if (!restrictedMode) {
            AppHelper.addEntry(R.string.messages_home_private, R.drawable.img_home_private, this.model.getPrivateCount(), 1, this.messageItems);
        }
        // Example: in an alliance and not restricted, the order is private, system, tribune,
        // announcement, notebook, then news and polls if the model has them. When restricted, only
        // system, notebook, and news or polls remain.
        AppHelper.addEntry(R.string.messages_home_system, R.drawable.img_home_system, this.model.getSystemCount(), 2, this.messageItems);
        if (this.model.isInAlliance() && !restrictedMode) {
            AppHelper.addEntry(R.string.messages_home_tribune, R.drawable.img_home_tribune, this.model.getTribuneCount(), 3, this.messageItems);
            AppHelper.addEntry(R.string.messages_home_announcement, R.drawable.img_home_announcement, this.model.getAnnouncementCount(), 4, this.messageItems);
        }
        // The notebook is always listed, with a count of 0.
        AppHelper.addEntry(R.string.messages_home_notebook, R.drawable.img_home_notebook, 0, 5, this.messageItems);
        if (this.model.hasNews()) {
            AppHelper.addEntry(R.string.news_title, R.drawable.img_home_announcement_archive, 0, 6, this.messageItems);
        }
        if (this.model.hasPoll()) {
            // When a poll notification is pending, passes a fixed nonzero value in place of a
            // count; otherwise 0.
            AppHelper.addEntry(R.string.polls, R.drawable.home_poll, this.model.hasPollNotification() ? -1431421 : 0, 7, this.messageItems);
        }
        return this.messageItems.toArray(new ListItem[this.messageItems.size()]);
    }
}
