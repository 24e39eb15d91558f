/*
 * Shows archived alliance polls as a list of text rows and opens one poll when its row is tapped.
 * Rows come from the archive array held by the model, and each row shows its item's text. A tap
 * reads the row's poll id and asks the archive async service to load that single poll. The reply
 * goes to a PollSingleCallback built on the presenter's listener.
 */
package app.alliance.polls;

import android.view.View;
import android.widget.TextView;

import app.alliance.polls2.AlliancePollsPresenter;
import app.alliance.polls2.PollSingleCallback;
import app.fragments.BaseListFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsArchiveAsyncService;
import app.mvc.controller.Controller;

public class AlliancePollsArchiveFragment extends BaseListFragment {
    /** The screen acts through AlliancePollsPresenter, as its casts name it. */
    @Override
    public final Controller createController() {
        return new AlliancePollsPresenter();
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_alliance_polls_archive;
    }

    @Override
    public void bindItem(View itemView, int position, Object item) {
        AlliancePollsArchiveTabEntity.ArchivePollsItem archivePollsItem = (AlliancePollsArchiveTabEntity.ArchivePollsItem) item;
        ((TextView) itemView.findViewById(R.id.polls_archive_text)).setText(archivePollsItem.getText());
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public void onItemClicked(View v, int position, Object item) {
        // Items are the ArchivePollsItem elements of the array returned by loadItems, so the cast
        // fails with a ClassCastException on anything else.
        final int pollId = ((AlliancePollsArchiveTabEntity.ArchivePollsItem) item).getId();
        AsyncServiceFactory.createAsyncService(AlliancePollsArchiveAsyncService.class,
                new PollSingleCallback(((AlliancePollsPresenter) controller).listener)).loadSinglePoll(pollId);
    }

    @Override
    public String getEmptyText() {
        return getResString(R.string.alliance_polls_archive_no_elements);
    }

    @Override
    public Object[] loadItems() {
        // The model must be an AlliancePollsArchiveTabEntity for this cast to hold, and its
        // archive array becomes the list rows.
        return ((AlliancePollsArchiveTabEntity) model).getArchivePolls();
    }
}
