/*
 * Shows the diamond vault: available, bought, earned and timed totals, an info message, and one
 * row per timed group with a live countdown. initViews binds the widgets and creates the label
 * map, so it has to run before updateContent, which reads the model and rebuilds the timed rows.
 * One CountdownTimer is created lazily with this fragment as its listener and reused across
 * refreshes. It is stopped before each rebuild, on an error code and when the view is destroyed.
 * An error code also triggers a fresh vault request through PremiumAsyncService.
 */
package premium2;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;
import app.premium4.EmptyPremiumActionE;
import app.premium4.VaultCallback;
import app.task.AppUtils;
import ui.countdown.CountdownTimer;

public class DiamondsVaultFragment extends AbstractView<VaultEntity, EmptyPremiumActionE> implements CountdownTimer.CountdownListener {

    public TextView totalDiamonds;
    public TextView purchasedAmount;
    public TextView earnedAmount;
    public TextView expiringAmount;
    public View dividerTimed;
    public LinearLayout timedDiamondsGroup;
    public TextView totalExpiring;
    public TextView message;
    /**
     * Stays null until the first non-empty timed list arrives, which is why every stop call checks
     * for null first.
     */
    public CountdownTimer countDownTimer;
    /**
     * Maps a row index to its time-left label; the keys match the task ids handed to
     * countDownTimer.
     */
    public SparseArray<TextView> timeLeftViews;

    @Override
    public final int getLayoutId() {
        return R.layout.vault_layout;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        totalDiamonds = (TextView) view.findViewById(R.id.total_diamonds);
        purchasedAmount = (TextView) view.findViewById(R.id.purchased_amount);
        earnedAmount = (TextView) view.findViewById(R.id.earned_amount);
        expiringAmount = (TextView) view.findViewById(R.id.expiring_amount);
        dividerTimed = view.findViewById(R.id.divider_timed);
        timedDiamondsGroup = (LinearLayout) view.findViewById(R.id.timed_diamonds_group);
        totalExpiring = (TextView) view.findViewById(R.id.total_expiring);
        message = (TextView) view.findViewById(R.id.message);

        timeLeftViews = new SparseArray<>();
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.diamonds_vault_title);
    }

    @Override
    public final void updateContent() {
        VaultEntity.DiamondsInfo diamondsInfo = model.getDiamonds();
        totalDiamonds.setText(NumberUtils.FORMAT.format(diamondsInfo.getAvailable()));
        purchasedAmount.setText(NumberUtils.FORMAT.format(diamondsInfo.getBought()));
        earnedAmount.setText(NumberUtils.FORMAT.format(diamondsInfo.getEarned()));
        expiringAmount.setText(NumberUtils.FORMAT.format(diamondsInfo.getTimed()));
        message.setText(model.getTimedInfo());

        VaultEntity.TimedDiamond[] timedDiamonds = model.getTimedGroups();
        // For a null or empty array the divider, rows and expiring total are only hidden; the rows
        // are not removed.
        if (timedDiamonds != null && timedDiamonds.length>0) {
            timedDiamondsGroup.removeAllViews();
            Context context = getActivity();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The previous countdown is stopped before the rows it was updating are removed and
            // the index map is cleared.
            if (countDownTimer != null) {
                countDownTimer.stop();
            }
            timeLeftViews.clear();

            int index = 0;
            int sum = 0;
            for (VaultEntity.TimedDiamond timedDiamond : model.getTimedGroups()) {
                sum += timedDiamond.getDiamonds();
                View v = inflater.inflate(R.layout.vault_timed_item, timedDiamondsGroup, false);
                TextView timeLeft = (TextView) v.findViewById(R.id.time_left);
                timeLeftViews.put(index, timeLeft);
                // Created on the first rebuild only; later refreshes reuse the stopped timer and
                // add fresh tasks to it.
                if (countDownTimer == null) {
                    countDownTimer = new CountdownTimer(this);
                    // Vault timers run for days, so the countdown shows them.
                    countDownTimer.showDays = true;
                }
                // Any earlier task under this index is cancelled before the new one is added.
                countDownTimer.cancelTask(index);
                // Seconds are turned into milliseconds, for example 3600 becomes 3,600,000.
                long millisInFuture = timedDiamond.getTimeLeft() * 1000;
                // The label is filled right away so the row shows a time before the first
                // countdown tick.
                timeLeft.setText(AppUtils.formatDuration(millisInFuture, true, true));
                countDownTimer.addTask(new CountdownTimer.CountdownTask(millisInFuture, index, timeLeft));
                TextView diamonds = (TextView) v.findViewById(R.id.diamonds_count);
                diamonds.setText(NumberUtils.FORMAT.format(timedDiamond.getDiamonds()));
                timedDiamondsGroup.addView(v);
                // index runs from 0 to n-1 in model order, tying each row to its timeLeftViews
                // entry and its countdown task.
                ++index;
            }
            dividerTimed.setVisibility(View.VISIBLE);
            timedDiamondsGroup.setVisibility(View.VISIBLE);
            // The total is summed from the groups here, not read from getTimed; for example,
            // groups of 20 and 5 show 25.
            totalExpiring.setText(NumberUtils.FORMAT.format(sum));
            totalExpiring.setVisibility(View.VISIBLE);
        } else {
            dividerTimed.setVisibility(View.GONE);
            timedDiamondsGroup.setVisibility(View.GONE);
            totalExpiring.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onErrorCode(int errorCode) {
        // The countdown is halted, then the vault is requested again with a VaultCallback that
        // wraps the controller's listener.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        PremiumAsyncService asyncService = (PremiumAsyncService) AsyncServiceFactory.createAsyncService(
                PremiumAsyncService.class, new VaultCallback(controller.listener));
        asyncService.loadVault();
    }

    @Override
    public final void onDestroyView() {
        // The timer is stopped and the label map emptied before the base class tears the view
        // down; the null checks cover a view destroyed before initViews or before any timed rows.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        if (timeLeftViews != null) {
            timeLeftViews.clear();
        }
        super.onDestroyView();
    }
}
