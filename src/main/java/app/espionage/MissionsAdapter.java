/*
 * Binds a list of spy missions to recycled rows, choosing per row which buttons, title and
 * countdown to show from the mission's spy state and remaining travel time. For each traveling
 * mission the presenter gets a countdown task, keyed by mission id, that writes into the row's
 * timer view. The presenter is passed that timer view through disableView whenever a row is
 * recycled. All row buttons share one click listener and carry their mission as the view tag, so
 * the listener can tell the rows apart.
 */
package app.espionage;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.util.GameIconResolver;
import org.pelrirel.android.v6.util.NumberUtils;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;

public final class MissionsAdapter extends RecyclerView.Adapter {
  /**
   * Backing list, read directly on each bind; getItemCount treats null as empty.
   */
  public ArrayList<SpyMission> missions;
  public View.OnClickListener clickListener;
  public final boolean showSendButton;
  /**
   * When non-null, every row shows this instead of its mission's holding name.
   */
  public String textOverride;
  /**
   * A value above 0 replaces each mission's holding type for the icon and its position; the
   * constructor's -1 keeps each mission's own type.
   */
  public int holdingType;
  /**
   * A value above 0 stands in for each mission's last report value when deciding whether the last
   * report button shows; -1 defers to the mission.
   */
  public int selectedSpyCount;
  public CountdownTimer presenter;

  public MissionsAdapter(CountdownTimer presenter, View.OnClickListener clickListener,
      boolean showSendButton) {
    this.presenter = presenter;
    this.clickListener = clickListener;
    textOverride = null;
    holdingType = -1;
    selectedSpyCount = -1;
    this.showSendButton = showSendButton;
  }

  /**
   * Puts the mission back at the index found by the equals-based indexOf and refreshes that one
   * row, so an equal but distinct object takes the old one's place. The mission must already be in
   * the list: otherwise indexOf gives -1 and add(-1, ...) throws IndexOutOfBoundsException.
   */
  public final void updateMission(SpyMission mission) {
    int index = missions.indexOf(mission);
    missions.remove(mission);
    missions.add(index, mission);
    notifyItemChanged(index);
  }

  @Override
  public final int getItemCount() {
    return missions == null ? 0 : missions.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
    SpyViewHolder holder = (SpyViewHolder) h;
    SpyMission mission = missions.get(position);
    // Reset on every bind because holders are reused.
    holder.itemView.setVisibility(View.VISIBLE);
    int holdingType = this.holdingType > 0 ? this.holdingType : mission.getHoldingType();
    holder.holdingImage.setPositionByHoldingType(holdingType);
    holder.holdingImage
        .setImageResource(GameIconResolver.getProvinceIconSelector(holdingType));
    holder.holdingImage
        .setText(textOverride == null ? mission.getHoldingName() : textOverride);
    Integer spyCount = mission.getSpyCount();
    // Set for every state; the past-mission branch later overwrites it with a fixed label.
    holder.selectedSpies.setText(NumberUtils.groupingFormat.format(spyCount));
    // travelTimeEnd is compared with elapsedRealtime, so it must use that clock. Example: end
    // 125000 and now 120000 give 5000 ms left; end 118000 gives -2000.
    long timeLeft = mission.getTravelTimeEnd() - SystemClock.elapsedRealtime();
    int spyState = mission.getSpyState();
    int missionId = mission.getMissionId();
    // The last report button shows only when this is above 0, and the two traveling branches hide
    // it either way.
    int lastReport = selectedSpyCount > 0 ? selectedSpyCount : mission.getHoldingLastReport();
    // The travel end has passed for a mission that has a travel time. The presenter's listener,
    // held by a Reference, gets onErrorCode(0) on each such bind, and nothing is sent when the
    // reference is null or cleared. The row is still drawn by the branches below.
    if ((timeLeft < 0) && mission.getTravelTime() > 0) {
      Reference listenerRef = presenter.listener;
      if (listenerRef != null && listenerRef.get() != null) {
        ((CountdownTimer.CountdownListener) listenerRef.get()).onErrorCode(0);
      }
    }
    // The branches are checked in order. In state 0, timeLeft == 0 falls through to the
    // arrived-but-not-infiltrated branch. State 2 with no time left, and any state other than 0, 1
    // or 2, ends in the past-mission branch. Each branch sets the visibility of every button, the
    // timer and the title, so nothing carries over from a previous binding.
    if (spyState == 0 && timeLeft > 0) { // traveling to holding
      // Timer tasks are keyed by mission id. The task for this id is removed before a new one is
      // added with the current remaining time and this row's timer view, which is tagged with the
      // same id.
      presenter.removeTimer(missionId);
      holder.timer.setText(AppUtils.formatDuration(timeLeft, true, true));
      holder.timer.setTag(missionId);
      presenter.addTimer(new CountdownTimer.CountdownTask(timeLeft, missionId, holder.timer));
      holder.timer.setVisibility(View.VISIBLE);
      holder.retreatButton.setVisibility(View.VISIBLE);
      holder.infiltrateButton.setVisibility(View.GONE);
      holder.lastReportButton.setVisibility(View.GONE);
      holder.spiesTitle.setText(R.string.traveling_spies);
      holder.spiesTitle.setVisibility(View.VISIBLE);
      holder.sendButton.setVisibility(View.GONE);
      holder.showOnMapButton.setVisibility(View.GONE);
    }
    else if (spyState == 0) { // traveling to holding ended but have not infiltrated
      holder.timer.setVisibility(View.GONE);
      holder.retreatButton.setVisibility(View.VISIBLE);
      holder.infiltrateButton.setVisibility(View.VISIBLE);
      holder.infiltrateButton.setText(R.string.command_center_espionage_infiltrate_btn);
      holder.lastReportButton
          .setVisibility(lastReport > 0 ? View.VISIBLE : View.GONE);
      holder.spiesTitle.setText(R.string.available_spies);
      holder.spiesTitle.setVisibility(View.VISIBLE);
      holder.sendButton.setVisibility(View.GONE);
      holder.showOnMapButton.setVisibility(View.GONE);
    }
    else if (spyState == 1) { // have infiltrated
      holder.timer.setVisibility(View.GONE);
      holder.retreatButton.setVisibility(View.VISIBLE);
      holder.infiltrateButton.setVisibility(View.VISIBLE);
      holder.infiltrateButton.setText(R.string.command_center_espionage_spy_btn);
      holder.lastReportButton
          .setVisibility(lastReport > 0 ? View.VISIBLE : View.GONE);
      holder.spiesTitle.setText(R.string.infiltrated_spies);
      holder.spiesTitle.setVisibility(View.VISIBLE);
      holder.sendButton.setVisibility(View.GONE);
      holder.showOnMapButton.setVisibility(View.GONE);
    }
    else if (spyState == 2 && timeLeft > 0) { // returning from holding
      // Same timer registration as the outbound branch, but retreat is hidden too.
      presenter.removeTimer(missionId);
      holder.timer.setText(AppUtils.formatDuration(timeLeft, true, true));
      holder.timer.setTag(missionId);
      presenter.addTimer(new CountdownTimer.CountdownTask(timeLeft, missionId, holder.timer));
      holder.timer.setVisibility(View.VISIBLE);
      holder.retreatButton.setVisibility(View.GONE);
      holder.infiltrateButton.setVisibility(View.GONE);
      holder.lastReportButton.setVisibility(View.GONE);
      holder.spiesTitle.setText(R.string.traveling_spies);
      holder.spiesTitle.setVisibility(View.VISIBLE);
      holder.sendButton.setVisibility(View.GONE);
      holder.showOnMapButton.setVisibility(View.GONE);
    }
    else { // past mission
      holder.timer.setVisibility(View.GONE);
      holder.retreatButton.setVisibility(View.GONE);
      holder.infiltrateButton.setVisibility(View.GONE);
      holder.lastReportButton
          .setVisibility(lastReport > 0 ? View.VISIBLE : View.GONE);
      holder.spiesTitle.setVisibility(View.GONE);
      holder.sendButton.setVisibility(showSendButton ? View.VISIBLE : View.GONE);
      // Hidden only when both coordinates are 0: (0, 0) hides it, while (0, 5) shows it.
      holder.showOnMapButton.setVisibility(mission.getPosX() == 0
          && mission.getPosY() == 0 ? View.GONE : View.VISIBLE);
      holder.selectedSpies.setText(R.string.past_mission);
    }
    // Every button, hidden or not, gets this mission as its tag and the shared listener on each
    // bind, so a recycled row never points at its previous mission.
    holder.retreatButton.setTag(mission);
    holder.infiltrateButton.setTag(mission);
    holder.lastReportButton.setTag(mission);
    holder.sendButton.setTag(mission);
    holder.showOnMapButton.setTag(mission);
    holder.retreatButton.setOnClickListener(clickListener);
    holder.infiltrateButton.setOnClickListener(clickListener);
    holder.lastReportButton.setOnClickListener(clickListener);
    holder.sendButton.setOnClickListener(clickListener);
    holder.showOnMapButton.setOnClickListener(clickListener);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = (LayoutInflater) parent.getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
    // passed so that the layout params resolve.
    View view = inflater.inflate(R.layout.spy_mission_item, parent, false);
    return new SpyViewHolder(view);
  }

  /**
   * Looks up the row's child views once, when the row is created, so binds don't repeat
   * findViewById.
   */
  public static final class SpyViewHolder extends RecyclerView.ViewHolder {
    public final HoldingImageView holdingImage;
    public final TextView selectedSpies;
    public final TextView timer;
    public final IOButton retreatButton;
    public final IOButton infiltrateButton;
    public final IOButton lastReportButton;
    public final IOButton sendButton;
    public final IOButton showOnMapButton;
    public final ColonTextView spiesTitle;

    public SpyViewHolder(View itemView) {
      super(itemView);
      holdingImage = (HoldingImageView) itemView.findViewById(R.id.holding_image);
      selectedSpies = (TextView) itemView.findViewById(R.id.selected_spies);
      timer = (TextView) itemView.findViewById(R.id.timer);
      infiltrateButton = (IOButton) itemView.findViewById(R.id.spy_infiltrate);
      retreatButton = (IOButton) itemView.findViewById(R.id.retreat);
      lastReportButton = (IOButton) itemView.findViewById(R.id.last_report);
      spiesTitle = (ColonTextView) itemView.findViewById(R.id.spies_title);
      sendButton = (IOButton) itemView.findViewById(R.id.send);
      showOnMapButton = (IOButton) itemView.findViewById(R.id.show_on_map);
    }
  }

  /**
   * Passes the timer view, the same one handed to each CountdownTask during bind, to
   * presenter.disableView, then returns the result of super unchanged.
   */
  @Override
  public final boolean onFailedToRecycleView(RecyclerView.ViewHolder h) {
    SpyViewHolder holder = (SpyViewHolder) h;
    if (presenter != null && holder != null && holder.timer != null) {
      presenter.disableView(holder.timer);
    }
    return super.onFailedToRecycleView(holder);
  }

  @Override
  public final void onViewRecycled(RecyclerView.ViewHolder h) {
    SpyViewHolder holder = (SpyViewHolder) h;
    super.onViewRecycled(holder);
    if (presenter != null && holder != null && holder.timer != null) {
      presenter.disableView(holder.timer);
    }
  }
}
