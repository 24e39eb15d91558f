/*
 * Shows an alliance election between the current leader and one candidate: avatars, names, grouped
 * vote counts, a countdown of the voting time left, and a vote button for each side. initViews
 * binds the views, registers the fragment with the controller and starts a CountdownTimer with the
 * fragment as its listener; updateContent later fills the views from the model and adds the
 * countdown task, and onDestroy stops the timer. A vote tap sends the chosen side's user id
 * through a new async vote service, while a name tap is handled by a separate listener that asks a
 * ranking service to open that player. onHoldingResult opens a player dialog when it receives a
 * RankingPlayersDialogEntity.
 */
package allianceelections;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.allianceelections.AllianceElectionsCallback;
import app.allianceelections.AllianceElectionsService;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.service.results.ControllerProvider;
import app.task.AppUtils;
import app.ui.helpers.AppHelper;
import ui.countdown.CountdownTimer;
import ranking2.RankingPlayerDialog;

import java.io.Serializable;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.elections.AllianceElectionsAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllianceElectionsFragment extends AbstractView<AllianceElectionsEntity,AllianceElectionsService>
        implements CountdownTimer.CountdownListener, MapHoldingsController.HoldingResultListener {

  public URLImageView currentLeaderImage;
  public URLImageView candidateLeaderImage;
  public TextView timeLeftText;
  public TextView currentLeaderName;
  public TextView currentLeaderResult;
  public TextView candidateLeaderName;
  public TextView candidateLeaderResult;
  public Button currentLeaderVoteButton;
  public Button candidateLeaderVoteButton;

  /**
   * Created and started in initViews and stopped in onDestroy, so updateContent, which adds tasks
   * to it, must run only after initViews.
   */
  public CountdownTimer presenter;

  /**
   * Both vote buttons share this one listener, which tells them apart by view id.
   */
  public final VoteClickListener voteClickListener = new VoteClickListener(this);

  public final class VoteClickListener extends SafeClickListener {
    public final AllianceElectionsFragment fragment;

    public VoteClickListener(AllianceElectionsFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    public final void onClickAction(View view) {
      // The user id is read from the model at tap time, so a vote always goes to whoever the
      // loaded model names, not to a value captured when the views were built.
      int vId = view.getId();
      if (vId == R.id.current_leader_vote) {
        sendVote(fragment, ((AllianceElectionsEntity) getModelForCurrentVote(fragment)).getCurrentLeader().getUserId());
      } else if (view.getId() == R.id.candidate_leader_vote) {
        sendVote(fragment, ((AllianceElectionsEntity) getModelForCandidateVote(fragment)).getCandidateLeader().getUserId());
      }
    }
  }

  /**
   * Builds a fresh callback and async service on every call and keeps nothing between votes; the
   * result reaches the controller's listener through the callback.
   */
  public static void sendVote(AllianceElectionsFragment fragment, int userId) {
    AllianceElectionsService controller = fragment.controller;
    AllianceElectionsCallback callback = new AllianceElectionsCallback(controller.listener);
    AllianceElectionsAsyncService service = AsyncServiceFactory.
            createAsyncService(AllianceElectionsAsyncService.class, callback);
    service.vote(userId);
  }

  @Override
  public final boolean handlesBack() {
    return false;
  }

  @Override
  public final int getLayoutResId() {
    return R.layout.view_elections;
  }

  @Override
  public final void initViews(View view) {
    controller.updateListener = this;
    // The timer is started before any content exists; it gets its first task only in
    // updateContent.
    presenter = new CountdownTimer(this);
    presenter.start();

    timeLeftText = (TextView) view.findViewById(R.id.time_left_timer);

    currentLeaderImage = (URLImageView) view.findViewById(R.id.current_leader_img);
    currentLeaderName = (TextView) view.findViewById(R.id.current_leader_name);
    // ORing in the underline flag keeps the TextView's other paint flags set.
    currentLeaderName.setPaintFlags(currentLeaderName.getPaintFlags() |
            Paint.UNDERLINE_TEXT_FLAG);
    currentLeaderName.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
    currentLeaderName.setOnClickListener(new OpenLeaderPlayerClickListener(this));
    currentLeaderResult = (TextView) view.findViewById(R.id.current_leader_result);
    currentLeaderVoteButton = (Button) view.findViewById(R.id.current_leader_vote);
    currentLeaderVoteButton.setOnClickListener(voteClickListener);

    candidateLeaderImage = (URLImageView) view.findViewById(R.id.candidate_leader_img);
    candidateLeaderName = (TextView) view.findViewById(R.id.candidate_leader_name);
    candidateLeaderName.setPaintFlags(candidateLeaderName.getPaintFlags() |
            Paint.UNDERLINE_TEXT_FLAG);
    candidateLeaderName.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
    candidateLeaderName.setOnClickListener(new OpenCandidatePlayerClickListener(this));
    candidateLeaderResult = (TextView) view.findViewById(R.id.candidate_leader_result);
    candidateLeaderVoteButton = (Button) view.findViewById(R.id.candidate_leader_vote);
    candidateLeaderVoteButton.setOnClickListener(voteClickListener);
  }
  @Override
  public final void onDestroy() {
    presenter.stop();
    super.onDestroy();
  }

  @Override
  public final void updateContent() {
    // The time left is multiplied by 1000 before it goes to the countdown task, so a value of 90
    // becomes 90000; a large enough value overflows the int product.
    int until = this.model.getVoteTimeLeft() * 1000;
    presenter.setMode(1);
    CountdownTimer.CountdownTask first = new CountdownTimer.CountdownTask(
            until, 1, timeLeftText);
    // Every updateContent call adds another task to the same timer, and nothing in this method
    // removes earlier tasks.
    presenter.addTask(first);

    AllianceElectionsEntity.CurrentLeader currentLeader = this.model.getCurrentLeader();
    String avatarText = currentLeader.getAvatarUrl();
    getActivity();
    currentLeaderImage.loadImage(-1, -1, avatarText);
    currentLeaderName.setText(currentLeader.getUserName());
    // Both vote counts go through the same grouping format: this one formats directly, the
    // candidate's through AppHelper.setFormattedText.
    currentLeaderResult.setText(NumberUtils.groupingFormat.format(Integer.valueOf(currentLeader.getVoteCount())));

    AllianceElectionsEntity.CandidateLeader candidateLeader = this.model.getCandidateLeader();
    String avatarCandText = candidateLeader.getAvatarUrl();
    getActivity();
    candidateLeaderImage.loadImage(-1, -1, avatarCandText);
    candidateLeaderName.setText(candidateLeader.getUserName());
    AppHelper.setFormattedText(candidateLeader.getVoteCount(),
            NumberUtils.groupingFormat, candidateLeaderResult);

    boolean hasVote = this.model.getHasVoted();
    // The buttons are only ever hidden here, never shown again, so after the model reports a vote
    // they stay gone for the life of these views.
    if (hasVote) {
      currentLeaderVoteButton.setVisibility(View.GONE);
      candidateLeaderVoteButton.setVisibility(View.GONE);
    }
  }

  @Override
  public final void onErrorCode(int errorCode) {
    // The error code itself is ignored; a reload happens only while the fragment is visible.
    if (isVisible()) {
      reload();
    }
  }

  @Override
  public final String getTitleText() {
    return getLabel(R.string.alliance_elections_title);
  }

  @Override
  public final void onHoldingResult(Bundle extra, Object result) {
    // The language refresh and entity message handling run for every result, before the type check
    // that decides whether a dialog opens.
    onLanguageChanged();
    handleEntityMessages((BaseEntity) result);
    if (result instanceof RankingPlayersDialogEntity) {
      RankingPlayersDialogEntity dialogEntity = (RankingPlayersDialogEntity) result;
      ControllerProvider helper = (ControllerProvider) AppUtils.newHelperFor(RankingPlayerDialog.class);
      // The hosting activity must implement ControllerCallbacks, or this cast throws.
      helper.listener = (Controller.ControllerCallbacks) getActivity();
      RankingPlayerDialog dialog = DialogFactory.instantiateWithData(
              RankingPlayerDialog.class, dialogEntity,
              helper, extra, null);
      // The dialog is shown under the tag "playerDialog" through the fragment manager.
      dialog.show(getFragmentManager(), "playerDialog");
    }
  }

  /**
   * All four model accessors return the same model field and both controller accessors the same
   * controller; the click listeners use them to reach the fragment's state.
   */
  public static Serializable getModelForLeader(AllianceElectionsFragment fragment) {
    return fragment.model;
  }

  public static Controller getControllerForLeader(AllianceElectionsFragment fragment) {
    return fragment.controller;
  }

  public static Serializable getModelForLeaderOpen(AllianceElectionsFragment fragment) {
    return fragment.model;
  }

  public static Controller getControllerForLeaderOpen(AllianceElectionsFragment fragment) {
    return fragment.controller;
  }

  public static Serializable getModelForCurrentVote(AllianceElectionsFragment fragment) {
    return fragment.model;
  }

  public static Serializable getModelForCandidateVote(AllianceElectionsFragment fragment) {
    return fragment.model;
  }
}
