/*
 * Shows a day's warrior ranking: a collapsible description, a date field that opens a picker of
 * the model's dates, and a RecyclerView of rank, name and points with the current user's row
 * highlighted. updateContent pushes model data into the views and adapter. onClick disables the
 * screen on every tap and enables it again in each matched branch, except a name tap with a
 * positive user id, which sends a player request and leaves that to onHoldingResult. For a player
 * entity, onHoldingResult opens a player dialog whose buttons go to InvitePlayerListener. Dates
 * arrive as year-month-day, are shown as day.month.year through formatDate, and
 * WarriorDayPickerListener converts them back.
 */
package app.politics2;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.b0_2;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils;

import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.dialog.LoadingDialogBase;
import app.dialog3.MapHoldingsController;
import app.ui.helpers.AppHelper;
import app.service.results.RankingPlayerController;
import ranking2.RankingPlayerDialog;
import app.reports.BattlesController;
import app.reports.UserIdForwardCallback;
import app.service.results.ControllerProvider;
import app.task.AppUtils;

public class WarriorOfTheDayFragment extends AbstractView<WarriorOfTheDayEntity, BattlesController>
        implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    /**
     * Height 0 is read as collapsed; onClick on the arrow toggles between 0 and the measured
     * content height.
     */
    public TextView descriptionView;
    public View expandArrow;
    public EditText dateInput;
    public WarriorsAdapter warriorsAdapter;
    public RecyclerView recyclerView;
    /**
     * After updateContent only one of listContainer and emptyView is visible.
     */
    public View listContainer;
    public TextView emptyView;

    /**
     * Gives WarriorDayPickerListener the fragment's controller.
     */
    public static Controller getWarriorController(WarriorOfTheDayFragment fragment) {
        return fragment.controller;
    }

    /**
     * Gives InvitePlayerListener the same controller as getWarriorController.
     */
    public static Controller getInviteController(WarriorOfTheDayFragment fragment) {
        return fragment.controller;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.warrior_of_the_day;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.politics_warrior_of_the_day);
    }

    @Override
    public final void initViews(View root) {
        // Registers as update listener so controller results reach onHoldingResult.
        controller.updateListener = this;
        expandArrow = root.findViewById(R.id.expand_arrow);
        expandArrow.setOnClickListener(this);
        descriptionView = root.findViewById(R.id.description);
        dateInput = root.findViewById(R.id.date_et);
        dateInput.setOnClickListener(this);
        emptyView = root.findViewById(R.id.empty);
        listContainer = root.findViewById(R.id.list);

        recyclerView = root.findViewById(R.id.recycler);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this fragment as click listener, so name taps in rows reach onClick
        // with the id R.id.name.
        warriorsAdapter = new WarriorsAdapter(this);
        recyclerView.setAdapter(warriorsAdapter);

        // Column headers route to onClick, which shows a tooltip for each.
        root.findViewById(R.id.position_column).setOnClickListener(this);
        root.findViewById(R.id.name_column).setOnClickListener(this);
        root.findViewById(R.id.points_column).setOnClickListener(this);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void updateContent() {
        // Needs a model; the date field shows the selected date through formatDate, so a null or
        // malformed date shows as empty.
        descriptionView.setText(model.getDescription());
        dateInput.setText(formatDate(model.getSelectedDate()));
        WarriorsAdapter adapter = warriorsAdapter;
        adapter.warriors = model.getRanking();
        adapter.myUserId = model.getUserId();
        adapter.notifyDataSetChanged();
        // A null or empty ranking hides the list and shows a message that names the selected date
        // in display form.
        if (model.getRanking() == null || model.getRanking().length == 0) {
            listContainer.setVisibility(View.GONE);
            emptyView.setText(getString(R.string.empty_warrior_of_the_day, formatDate(model.getSelectedDate())));
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onHoldingResult(Bundle args, Object result) {
        // Every result enables the screen again, including those that return early below.
        enableRootView();
        enableLayout();
        // A null result or a missing model stops after enabling the screen, before any cast.
        if (result == null || model == null) {
            return;
        }
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessages(entity);
        if (hasBlockingMessage(entity)) {
            return;
        }
        // Only a RankingPlayersDialogEntity opens a dialog; other entities only have their
        // messages handled.
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity dialogEntity = (RankingPlayersDialogEntity) result;
            ControllerProvider playerController = AppUtils.newHelperFor(RankingPlayerDialog.class);
            // The hosting activity must implement Controller.ControllerCallbacks, or this cast
            // fails.
            playerController.listener = (Controller.ControllerCallbacks) getActivity();
            LoadingDialogBase alertDialog = DialogFactory.instantiateWithData(RankingPlayerDialog.class,
                    dialogEntity, playerController, args, null);
            alertDialog.callback = new InvitePlayerListener(this);
            alertDialog.show(getFragmentManager(), "playerDialog");
        }

    }

    @Override
    public final void onClick(View view) {
        // Every tap disables the screen first; each branch below enables it again unless it sends
        // a request.
        disableRootView();
        disableLayout();
        if (view.getId() == R.id.expand_arrow) {
            // Expanding measures the content and grows to it while the arrow turns from 180 to 0
            // degrees; collapsing shrinks to 0 and turns it back. Fill-after keeps the arrow at
            // its end angle.
            if (descriptionView.getHeight() == 0) {
                animateHeight(ViewGroup.LayoutParams.WRAP_CONTENT, descriptionView);
                Animation rotateAnim = new RotateAnimation(180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(300);
                rotateAnim.setFillAfter(true);
                expandArrow.startAnimation(rotateAnim);
            } else {
                animateHeight(0, descriptionView);
                Animation rotateAnim = new RotateAnimation(0.0f, 180.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setDuration(300);
                rotateAnim.setFillAfter(true);
                expandArrow.startAnimation(rotateAnim);
            }
            // Enabled at once, not when the 300 ms animations end, so the arrow can be tapped
            // again mid-animation.
            enableRootView();
            enableLayout();
        } else if (view.getId() == R.id.date_et) {
            if (model != null) {
                // The picker opens only when a selected date exists; each entry shows a formatted
                // date and carries its index in model.getDates(), and the first entry is
                // preselected.
                if (model.getSelectedDate() != null && !model.getSelectedDate().equals("")) {
                    PickerDialogValue[] variants = new PickerDialogValue[model.getDates().length];
                    for (int i = 0; i < model.getDates().length; i++) {
                        String date = formatDate(model.getDates()[i]);
                        variants[i] = new PickerDialogValue(date, i);
                    }
                    DialogFactory.createPickerWithTitleId(R.string.select_date,
                            R.string.command_center_send_spies_footer_select_btn, variants, 0, new WarriorDayPickerListener(this))
                            .show(getChildFragmentManager(), "WarriorDayPickerDialog");
                }
            }
            enableRootView();
            enableLayout();
        } else if (view.getId() == R.id.name) {
            // The adapter stores the row's user id as the tag; a non-positive id sends nothing and
            // re-enables at once.
            int userId = (int) view.getTag();
            if (userId > 0) {
                BattlesController battlesController = controller;
                AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                        new UserIdForwardCallback(battlesController, battlesController.listener, userId)).openPlayer(userId);
            } else {
                enableRootView();
                enableLayout();
            }
        } else if (view.getId() == R.id.position_column) {
            ViewUtils.showTooltip(R.string.profile_military_rank, view);
            enableRootView();
            enableLayout();
        } else if (view.getId() == R.id.name_column) {
            ViewUtils.showTooltip(R.string.command_center_espionage_name_lbl, view);
            enableRootView();
            enableLayout();
        } else if (view.getId() == R.id.points_column) {
            ViewUtils.showTooltip(R.string.points, view);
            enableRootView();
            enableLayout();
        }
    }

    // Turns a year-month-day date into day.month.year for display
    public static String formatDate(String rawDate) {
        // Example: YYYY-MM-DD becomes DD.MM.YYYY. Null, empty, or fewer than three dash-separated
        // parts give an empty string. When b0_2.b is true the third part must hold the day, a
        // space and a time, and the time goes last: YYYY-MM-DD hh:mm becomes DD.MM.YYYY hh:mm.
        if (rawDate == null || rawDate.equals(""))
            return "";
        String[] rawTms = rawDate.split("-");
        if (rawTms.length < 3)
            return "";
        return b0_2.b ?
                LocaleManager.format("%s.%s.%s %s", rawTms[2].split(" ")[0], rawTms[1], rawTms[0], rawTms[2].split(" ")[1]) :
                LocaleManager.format("%s.%s.%s", rawTms[2], rawTms[1], rawTms[0]);
    }

    public static void animateHeight(int newHeight, final View view) {
        // Stops any running view animation on the target before the height animation starts.
        view.clearAnimation();
        if (newHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // For WRAP_CONTENT the view is measured at most its current width and with unbounded
            // height, so the target is the full content height. Example: collapsed at 0, content
            // measuring 120 px animates from 0 to 120 over 300 ms, and the layout height then
            // stays a fixed 120, not WRAP_CONTENT.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            newHeight = view.getMeasuredHeight();
        }
        ValueAnimator heightAnimator = ValueAnimator.ofInt(view.getHeight(), newHeight);
        heightAnimator.setDuration(300);
        heightAnimator.addUpdateListener(new HeightUpdateListener(view));
        heightAnimator.start();
    }

    /**
     * Holds the ranking rows and the current user id, both set by updateContent before
     * notifyDataSetChanged; a null array shows no rows.
     */
    public final class WarriorsAdapter extends RecyclerView.Adapter {

        public WarriorOfTheDayEntity.Warrior[] warriors;
        public final View.OnClickListener clickListener;
        public int myUserId;

        public WarriorsAdapter(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = AppHelper.inflateView(parent, R.layout.warrior_of_the_day_item, parent, false);
            return new WarriorViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WarriorViewHolder warriorViewHolder = (WarriorViewHolder) holder;
            // Even positions get the dark background and odd ones the light; the current user's
            // row then overrides either, and myUserId 0 disables that highlight.
            if (position % 2 == 0) {
                BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingDarkBackground, warriorViewHolder.itemView);
            } else {
                BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingLigthBackground, warriorViewHolder.itemView);
            }
            WarriorOfTheDayEntity.Warrior warrior = warriors[position];
            if (myUserId != 0) {
                int userId = warrior.getUserId();
                if (userId == myUserId) {
                    BundleAndBackgroundHelpers.setBackgroundColorRes(R.color.RankingCurrentUserBackground, warriorViewHolder.itemView);
                }
            }
            warriorViewHolder.positionText.setText(LocaleManager.format("%d", warrior.getRank()));
            String userName = warrior.getUserName();
            warriorViewHolder.nameText.setText(userName);
            // The user id tag is what onClick reads when the name is tapped.
            warriorViewHolder.nameText.setTag(warrior.getUserId());
            ViewUtils.makeClickable(warriorViewHolder.itemView.getContext(), warriorViewHolder.nameText, clickListener, true);
            Long points = warrior.getPoints();
            // Points are shown with grouping separators.
            String formattedPoints = NumberUtils.groupingFormat.format(points);
            warriorViewHolder.pointsText.setText(formattedPoints);
        }

        @Override
        public int getItemCount() {
            return warriors == null ? 0 : warriors.length;
        }
    }

    /**
     * Caches the three text views of a ranking row; pointsText is looked up by R.id.points_column
     * inside the item layout.
     */
    public final class WarriorViewHolder extends RecyclerView.ViewHolder {

        public final TextView positionText;
        public final TextView nameText;
        public final TextView pointsText;

        public WarriorViewHolder(@NonNull View itemView) {
            super(itemView);
            positionText = itemView.findViewById(R.id.position);
            nameText = itemView.findViewById(R.id.name);
            pointsText = itemView.findViewById(R.id.points_column);
        }
    }
}
