/*
 * Builds one row per candidate in updateContent, clearing the list first, and answers applications
 * from the rows' accept and decline buttons. Both buttons carry their candidate as a tag and share
 * onClick, which tells them apart by view id. Accept sends the answer with a true flag and binds
 * its result to this view class directly. Decline sends it with false, and its own callback then
 * loads the same page of candidates again.
 */
package alliance.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.alliance3.AllianceActionController;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;
import org.pelrirel.android.v6.mvcfork.service.FAllianceAplicationService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The players who applied to the own alliance, one row each, accepted or declined from the row.
 * Every answer reloads the list, so the screen reopens with what is left.
 */
public class AllianceCandidatesView extends AbstractView<CandidatesEntity, AllianceActionController>
        implements View.OnClickListener {

    /** The candidates are loaded from page 1 (AllianceHomeMenu), and the answers name that page. */
    public int page = 1;
    /**
     * Set in initViews; updateContent fills it.
     */
    public ViewGroup candidatesList;

    @Override
    public final int getLayoutResId() {
        return R.layout.view_alliance_candidates;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.my_alliance_candidates);
    }

    @Override
    public final void initViews(View view) {
        candidatesList = view.findViewById(R.id.candidates_list);
    }

    @Override
    public final void updateContent() {
        // Clearing first keeps a reload from adding rows twice; a null candidate array leaves the
        // list empty.
        candidatesList.removeAllViews();
        CandidatesEntity.Candidate[] candidates = model.getCandidates();
        if (candidates == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (CandidatesEntity.Candidate candidate : candidates) {
            View row = inflater.inflate(R.layout.alliance_candidate_item, candidatesList, false);
            ((TextView) row.findViewById(R.id.candidate_name)).setText(candidate.getUserName());
            ((TextView) row.findViewById(R.id.candidate_points)).setText(NumberUtils.numberFormat.format(candidate.getPoints()));
            ((TextView) row.findViewById(R.id.candidate_message)).setText(candidate.getMessage());
            View accept = row.findViewById(R.id.candidate_accept);
            // Each button holds the candidate itself, so onClick needs no position lookup.
            accept.setTag(candidate);
            accept.setOnClickListener(this);
            View decline = row.findViewById(R.id.candidate_decline);
            decline.setTag(candidate);
            decline.setOnClickListener(this);
            candidatesList.addView(row);
        }
    }

    @Override
    public final void onClick(View v) {
        CandidatesEntity.Candidate candidate = (CandidatesEntity.Candidate) v.getTag();
        // Any other id is taken as decline, which holds because only the two buttons register this
        // listener.
        if (v.getId() == R.id.candidate_accept) {
            // The accept answer is the candidates list of the same page.
            AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class,
                    new AsyncServiceCallbackForView(controller.listener, AllianceCandidatesView.class))
                    .acceptApplication((int) candidate.getUserId(), page, true);
        } else {
            // The decline answer is only a result, so the page is loaded again after it.
            AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class,
                    new AbstractAsyncServiceCallback(controller.listener) {
                        // The decline result itself is not used; it only triggers the reload.
                        @Override
                        public final <E extends Serializable> void onServiceResult(E result) {
                            // The reload goes through this anonymous callback's callback field and
                            // targets AllianceCandidatesView, so the answer is shown in this view.
                            AsyncServiceFactory.createAsyncService(FAllianceAplicationService.class,
                                    new AsyncServiceCallbackForView(callback, AllianceCandidatesView.class))
                                    .loadAllianceCandidates(page);
                        }
                    }).declineApplication((int) candidate.getUserId(), page, false);
        }
    }
}
