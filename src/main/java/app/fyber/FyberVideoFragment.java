/*
 * Shows a reward video offer and handles its outcome. updateContent fills in the reward amounts
 * and enables the play button and top image when the model allows viewing; a click sends a stats
 * request, disables both and shows loading. The ad providers in FyberConstants.providers are
 * created, started and stopped along with the fragment's lifecycle, and clearContent registers
 * FyberAdListener and binds the activity. A result arrives in onActivityResult, or updateContent
 * replays it there from the fragment params. The listener's completionPending flag decides through
 * tryClaimCompletion whether a result is handled, and reportAdStats sends the outcome through
 * FyberAsyncService.
 */
package app.fyber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;
import app.tasks2.ActionRunnable;

import fybercontrol.FyberStatsController;
import fybercontrol.UpdateCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.fyber.FyberAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

import toast.MessageToaster;

import util.StringUtils;

import ads.AdCallbacks;
import ads.FyberConstants;
import ads.FyberProvider;

public class FyberVideoFragment extends AbstractView<FyberEntity, FyberStatsController> implements View.OnClickListener,
        MapHoldingsController.HoldingResultListener {
    /**
     * The listener refers back to this fragment only weakly, so getOwnerView can return null once
     * the fragment is gone.
     */
    public final FyberAdListener listener = new FyberAdListener(this);

    /**
     * Both onActivityResult and the replay in updateContent use this code, and results with any
     * other code are ignored.
     */
    private static final int FYBER_REQUEST_CODE = 777;

    public ProgressBar loader;
    public TextView percentsValue;
    public TextView goldValue;
    public TextView stoneValue;
    public TextView ironValue;
    public TextView woodValue;
    public LinearLayout firstRewardRow;
    public LinearLayout secondRewardRow;
    public ImageView topImage;
    public IOButton playVideoButton;

    @Override
    public final void onHoldingResult(Bundle data, Object requestData) {
        // Reloads the offer data through a new service whose callback reports to the controller's
        // listener for this view class; the bundle and the request data are not read.
        BaseController controller = this.controller;
        FyberAsyncService service = AsyncServiceFactory.createAsyncService(FyberAsyncService.class,
                new AsyncServiceCallbackForView(controller.listener, FyberVideoFragment.class, null));
        service.loadFyberData(5, 1, "8.0.47", FyberConstants.providerId);
    }

    @Override
    public final void onLoaded() {
        FyberConstants.initProviders(getActivity());
        super.onLoaded();
    }

    /**
     * Set on the first clearContent, so the provider id is forced at most once per fragment
     * instance.
     */
    public boolean rewardInitialized = false;

    @Override
    public final void clearContent() {
        super.clearContent();
        if (!rewardInitialized) {
            // Unless the two store constants compare equal, the provider id becomes 4. The
            // listener registration and activity binding below run on every call, not just the
            // first.
            if (!ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
                FyberConstants.providerId = 4;
            }
            rewardInitialized = true;
        }
        FyberConstants.addListener(listener);
        FyberConstants.bindActivity(getActivity());
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.fyber_view;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.fyber_title);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View view) {
        loader = (ProgressBar) view.findViewById(R.id.video_loader);
        percentsValue = (TextView) view.findViewById(R.id.percents_value);
        goldValue = (TextView) view.findViewById(R.id.fyber_reward_gold);
        stoneValue = (TextView) view.findViewById(R.id.fyber_reward_stone);
        ironValue = (TextView) view.findViewById(R.id.fyber_reward_iron);
        woodValue = (TextView) view.findViewById(R.id.fyber_reward_wood);

        firstRewardRow = (LinearLayout) view.findViewById(R.id.reward_first_row_layout);
        secondRewardRow = (LinearLayout) view.findViewById(R.id.reward_second_row_layout);

        playVideoButton = (IOButton) view.findViewById(R.id.fyber_play_video);
        playVideoButton.setOnClickListener(this);

        topImage = (ImageView) view.findViewById(R.id.fyber_top_image);
        topImage.setOnClickListener(this);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FyberConstants.attach(getActivity());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request and result code. When the current provider is completed, resetAdUi
        // clears the loader and percent text, and the next two lines then disable the button and
        // top image again.
        if (FyberConstants.providers.get(FyberConstants.providerId).isCompleted()) {
            resetAdUi();
            playVideoButton.setEnabled(false);
            topImage.setOnClickListener(null);
        }

        if (resultCode == Activity.RESULT_OK && (requestCode == FYBER_REQUEST_CODE)) {
            data.getStringExtra("provider");
            // A missing ads_result extra defaults to 4, so such an intent follows the completion
            // branch.
            int currencyAmount = data.getIntExtra("ads_result", 4);
            boolean completed = data.getBooleanExtra("ads_completed", false);
            String errorMessage = data.getStringExtra("errorMessage");

            // Stored before the switch so that the claim branch below reads this result's
            // completion, not an earlier one.
            listener.adCompleted = completed;

            switch (currencyAmount) {
                case 4: {
                    // Handled only if this call wins the claim. A completed ad reports
                    // STATS_AD_COMPLETE and shows the reward toast; otherwise the UI is reset and
                    // STATS_AD_FAILED is reported.
                    final boolean claimHandling = listener.tryClaimCompletion();
                    if (claimHandling) {
                        if (listener.adCompleted) {
                            final FyberVideoFragment view = listener.getOwnerView();
                            if (view != null) {
                                FyberAdListener.reportAdStats(view, FyberAdListener.STATS_AD_COMPLETE);
                                String reward = view.getLabel(R.string.fyber_reward_given);
                                MessageToaster.show(PelriRelV6App.instance, reward);
                            }
                        } else {
                            final FyberVideoFragment view = listener.getOwnerView();
                            if (view != null) {
                                view.resetAdUi();
                                FyberAdListener.reportAdStats(view, FyberAdListener.STATS_AD_FAILED);
                            }
                        }
                    }

                    // Resets the provider id whether or not the claim succeeded.
                    if (!ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAME_OF_EMPERORS)) {
                        FyberConstants.providerId = 4;
                    }

                    break;
                }
                case 6: {
                    String errorMsg = errorMessage != null ? errorMessage : getString(R.string.not_available);
                    final FyberVideoFragment view = listener.getOwnerView();
                    // The owner view is checked before the claim, so a missing view leaves
                    // completionPending untouched for a later caller.
                    boolean claimHandling = view != null && listener.tryClaimCompletion();
                    if (claimHandling) {
                        FyberAdListener.reportAdStats(view, FyberAdListener.STATS_AD_DISMISSED);
                        String body = errorMsg != null ? errorMsg : view.getLabel(R.string.ui_unexpected_error);
                        // The toast text is the error text joined with the label of the positive
                        // error button. Any ads_result other than 4 or 6 does nothing.
                        StringBuilder message = StringUtils.startBuilder(body, "\n");
                        String button = view.getLabel(R.string.video_ad_error_positive);
                        message.append(button);
                        String msg = message.toString();
                        MessageToaster.show(PelriRelV6App.instance, msg);
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View v) {
        // Serves both the play button and the top image. Disabling both afterwards stops another
        // tap from sending a second request until resetAdUi or updateContent enables them again.
        FyberAsyncService service = AsyncServiceFactory.createAsyncService(FyberAsyncService.class, null);
        service.sendFyberStats(2, 1, "8.0.47", FyberConstants.providerId);

        playVideoButton.setEnabled(false);
        topImage.setOnClickListener(null);
        showLoading();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
        // Each provider gets create here, start in onStart and stop in onStop, so their calls
        // follow the fragment's own lifecycle.
        for (final Object stringAdProviderEntry : FyberConstants.providers.entrySet()) {
            ((FyberProvider) ((Map.Entry) stringAdProviderEntry).getValue()).create();
        }
    }

    @Override
    public final void onDestroy() {
        FyberConstants.detach(getActivity());
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        getActivity();
        for (final Object stringAdProviderEntry : FyberConstants.providers.entrySet()) {
            ((FyberProvider) ((Map.Entry) stringAdProviderEntry).getValue()).start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        getActivity();
        for (final Object stringAdProviderEntry : FyberConstants.providers.entrySet()) {
            ((FyberProvider) ((Map.Entry) stringAdProviderEntry).getValue()).stop();
        }
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // When params carry handled_by_village, the zoom fragment is switched off before the
        // superclass sets up the view.
        if (params != null && params.getBoolean("handled_by_village")) {
            setShouldOpenZoomFragment(false);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void updateContent() {
        if (params != null && params.getBoolean("handled_by_village")) {
            // The ad result was received elsewhere; replay it as an activity result
            params.remove("handled_by_village");
            params.getString("provider");
            listener.adCompleted = false;
            // Clearing completionPending lets the replayed result win tryClaimCompletion once;
            // adCompleted is set again from the ads_completed extra inside onActivityResult.
            listener.completionPending = false;
            Intent intent = new Intent();
            intent.putExtras(params);
            onActivityResult(FYBER_REQUEST_CODE, Activity.RESULT_OK, intent);
        } else {
            resetAdUi();
            if (model.isCanView()) {
                playVideoButton.setEnabled(true);
                topImage.setOnClickListener(this);
            } else {
                playVideoButton.setEnabled(false);
                topImage.setOnClickListener(null);
                Handler handler = new Handler();
                // When viewing is not allowed, an ActionRunnable with action 3 is posted for this
                // view 1500 ms later while the controls stay disabled.
                Runnable runnable = new ActionRunnable(3, this);
                handler.postDelayed(runnable, 1500);
            }
            final FyberEntity.Reward reward = model.getReward();
            // With no reward the rows keep their current visibility and values.
            if (reward != null) {
                firstRewardRow.setVisibility(View.VISIBLE);
                secondRewardRow.setVisibility(View.VISIBLE);
                String gold = NumberUtils.groupingFormat.format(reward.getGold());
                goldValue.setText(gold);
                String stone = NumberUtils.groupingFormat.format(reward.getStone());
                stoneValue.setText(stone);
                String iron = NumberUtils.groupingFormat.format(reward.getIron());
                ironValue.setText(iron);
                String wood = NumberUtils.groupingFormat.format(reward.getWood());
                woodValue.setText(wood);
            }
        }
    }

    public final void resetAdUi() {
        playVideoButton.setEnabled(true);
        topImage.setOnClickListener(this);
        loader.setProgress(0);
        percentsValue.setText("");
    }

    public static final class FyberAdListener extends AdCallbacks.FyberCallbackBase {
        private static final int STATS_AD_COMPLETE = 1;
        private static final int STATS_AD_FAILED = 2;
        private static final int STATS_AD_DISMISSED = 3;
        /**
         * Starts true, so tryClaimCompletion returns false until the flag is cleared, as the
         * replay in updateContent does.
         */
        public volatile boolean completionPending = true;
        public final WeakReference<FyberVideoFragment> ownerView;

        public FyberAdListener(FyberVideoFragment view) {
            ownerView = new WeakReference<>(view);
        }

        public static void reportAdStats(FyberVideoFragment view, int adResult) {
            // Failed results, and any code other than complete or dismissed, are sent with no
            // callback. Complete and dismissed ones use an UpdateCallback bound to the view's
            // controller listener, so the view needs a controller there.
            if (adResult != STATS_AD_COMPLETE && adResult != STATS_AD_DISMISSED) {
                FyberAsyncService service = AsyncServiceFactory.createAsyncService(FyberAsyncService.class, null);
                service.sendFyberStats(4, adResult, "8.0.47", FyberConstants.providerId);
            } else {
                BaseController controller = view.controller;
                FyberAsyncService service = AsyncServiceFactory.createAsyncService(FyberAsyncService.class, new UpdateCallback(controller.listener, view));
                service.sendFyberStats(4, adResult, "8.0.47", FyberConstants.providerId);
            }
        }

        /** Returns true only for the first caller since the flag was last cleared. */
        public final synchronized boolean tryClaimCompletion() {
            // Being synchronized makes the read and the set one step, so two result paths racing
            // on the same completion cannot both get true.
            boolean shouldHandle = !completionPending;
            completionPending = true;
            return shouldHandle;
        }

        /**
         * Returns null when the weak reference has been cleared, and callers skip their view work
         * in that case.
         */
        private FyberVideoFragment getOwnerView() {
            FyberVideoFragment view = null;
            if (ownerView != null) {
                view = ownerView.get();
            }
            return view;
        }
    }
}
