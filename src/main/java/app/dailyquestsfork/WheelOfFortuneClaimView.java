/*
 * Claim screen for a wheel-of-fortune reward that adds a paid double-claim button. Launch
 * arguments decide whether that button is enabled and what cost it shows. Clicking it locks all
 * three buttons and animates the amount from the reward to twice the reward, after which
 * ClaimAnimationEndListener counts it back down. The Handler created here is shared with that
 * listener and cleared in onDestroyView.
 */
package app.dailyquestsfork;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dailyquests.ui.WheelClaimFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;

public class WheelOfFortuneClaimView extends WheelClaimFragment {
    public Handler handler;
    /**
     * Set once a double claim starts so that later clicks are ignored; it is reset only when the
     * view is created again.
     */
    public boolean claimPending;

    @Override
    public final int getLayoutId() {
        return R.layout.view_wheel_of_fortune_claim_fork;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            return null;
        }
        TextView doubleCostTextView = rootView.findViewById(R.id.wheel_claim_double_cost);
        Bundle args = getArguments();
        // Without arguments, the double button keeps whatever state the parent set up.
        if (args != null) {
            boolean canDoubleClaim = args.getBoolean("can_claim_double", false);
            // The default of -1 means no cost was passed, which leaves the double button disabled
            // whatever can_claim_double says.
            int cost = args.getInt("can_claim_double_cost", -1);
            if (cost != -1) {
                fyberButton.setOnClickListener(this);
                doubleCostTextView.setText(LocaleManager.format("%s", cost));
                fyberButton.setEnabled(canDoubleClaim);
            } else {
                fyberButton.setEnabled(false);
            }
        }
        // A new Handler is made with each view, on the creating thread's looper.
        handler = new Handler();
        claimPending = false;
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        if (handler != null) {
            // Dropping queued callbacks and nulling the handler keeps the delayed countdown from
            // running against a destroyed view.
            handler.removeCallbacks(null);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onClick(View view) {
        if (claimPending) {
            return;
        }
        if (view.getId() == R.id.wheel_of_fortune_btn_fyber) {
            claimPending = true;
            fyberButton.setClickable(false);
            respinButton.setClickable(false);
            claimButton.setClickable(false);
            // For a reward of 150, the counter runs from 150 to 300 over 450 ms.
            AnimationsUtil.animateCounter(
                    claimAmount,
                    rewardAmount,
                    rewardAmount * 2L,
                    450,
                    0,
                    new AccelerateInterpolator(),
                    NumberUtils.compactFormat,
                    new ClaimAnimationEndListener(this)
            );
        } else {
            super.onClick(view);
        }
    }
}
