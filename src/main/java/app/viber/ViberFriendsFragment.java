/*
 * Friends screen with a header of three reward chests and a progress bar above two tabs: a
 * leaderboard and the invite list. updateContent reads invite progress from whichever model type
 * is loaded, sets the bar from it and redraws the chests. Tapping a chest opens
 * InviteRewardDialog, either with details of a locked step or with a claim button that calls
 * claimReward. onHoldingResult then marks the step given by "is_claim" as claimed and redraws.
 */
package app.viber;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fragments.TabContent;
import app.fragments.TabHostFragment;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;
import app.mvc.controller.ViewBaseController;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import viber.ViberFriendsCallback;
import viber.ViberListLoader;

public class ViberFriendsFragment extends TabHostFragment implements View.OnClickListener, MapHoldingsController.HoldingResultListener {

    public ImageView tenFriendsCasket;
    public ImageView twentyFriendsCasket;
    public ImageView thertyFriendsCasket;
    public ProgressBar progressBar;
    public TextView tenFriendsText;
    public TextView twentyFriendsText;
    public TextView thertyFriendsText;

    public RelativeLayout headerLayout;

    /**
     * Set by updateContent; the click, chest and result handlers rely on it having been set.
     */
    public InviteProgressEntity inviteProgress;

    @Override
    public final String getTitleText() {
        return getString(R.string.friends);
    }

    @Override
    public final void initHeader(LayoutInflater inflater, ViewGroup root) {
        super.initHeader(inflater, root);
        // Inflated with no parent; initViews adds it as the first child of tabBarHeader.
        headerLayout = (RelativeLayout) inflater.inflate(R.layout.viber_friends_root_header, null);
    }

    @Override
    public final void initViews(View root) {
        super.initViews(root);
        tabBarHeader.addView(headerLayout, 0);
        ((ViewBaseController) controller).updateListener = this;

        tenFriendsCasket = (ImageView) root.findViewById(R.id.ten_friends_casket);
        twentyFriendsCasket = (ImageView) root.findViewById(R.id.twenty_friends_casket);
        thertyFriendsCasket = (ImageView) root.findViewById(R.id.therty_friends_casket);
        progressBar = (ProgressBar) root.findViewById(R.id.viber_progress_bar);
        tenFriendsText = (TextView)root.findViewById(R.id.ten_friends_text);
        twentyFriendsText = (TextView)root.findViewById(R.id.twenty_friends_text);
        thertyFriendsText = (TextView)root.findViewById(R.id.therty_friends_text);
    }

    @Override
    public final void onClick(View v) {
        // Each chest id maps to step index 0, 1 or 2, and the same number is passed as the chest
        // type.
        if(v.getId() == R.id.ten_friends_casket) {
            showRewardDialog(inviteProgress.getSteps()[0], 0);
        } else if(v.getId() == R.id.twenty_friends_casket) {
            showRewardDialog(inviteProgress.getSteps()[1], 1);
        } else if(v.getId() == R.id.therty_friends_casket) {
            showRewardDialog(inviteProgress.getSteps()[2], 2);
        }
    }

    /**
     * Closed while the accepted count is below the step threshold, open and empty once claimed,
     * and open and full otherwise. claimType 0 and 1 pick two styles and any other value the
     * third. For example, a count of 12 with step 20 shows a closed chest.
     */
    public final void setCasketImage(final InviteProgressEntity.Step step, ImageView casket, final int claimType) {
        final int resId;
        if (inviteProgress.getAcceptedInvitationCount() < step.getStep()) {
            switch (claimType) {
                case 0:
                    resId = R.drawable.close_rare;
                    break;
                case 1:
                    resId = R.drawable.close_uncommon;
                    break;
                default:
                    resId = R.drawable.close_epic;
            }
        } else {
            if (step.isRewardClaimed()) {
                switch (claimType) {
                    case 0:
                        resId = R.drawable.open_empty_rare_d;
                        break;
                    case 1:
                        resId = R.drawable.open_empty_uncommon_d;
                        break;
                    default:
                        resId = R.drawable.img_chest_3_open;
                }
            } else {
                switch (claimType) {
                    case 0:
                        resId = R.drawable.open_rare;
                        break;
                    case 1:
                        resId = R.drawable.open_uncommon;
                        break;
                    default:
                        resId = R.drawable.open_epic;
                }
            }
        }
        casket.setImageResource(resId);
        // The listener is attached on every redraw, so each chest opens its dialog through
        // onClick.
        casket.setOnClickListener(this);
    }

    /**
     * A locked step shows an info dialog naming the reward, with a no-op listener. An unlocked,
     * unclaimed step shows a claim dialog, and a claimed step shows nothing.
     */
    public final void showRewardDialog(final InviteProgressEntity.Step step, final int claimType) {
        final int resId;
        if (inviteProgress.getAcceptedInvitationCount() < step.getStep()) {
            switch (claimType) {
                case 0:
                    resId = R.drawable.close_rare;
                    break;
                case 1:
                    resId = R.drawable.close_uncommon;
                    break;
                default:
                    resId = R.drawable.close_epic;
            }
            InviteRewardDialog.newInstance(
                    R.string.ok,
                    resId,
                    getString(R.string.invite_reward_info, step.getReward()),
                    new RewardDismissListener()).show(getFragmentManager(), "InviteRewardDialog");
        } else if (!step.isRewardClaimed()) {
            final int chestTypeId = step.getChestTypeId();
            switch (claimType) {
                case 0:
                    resId = R.drawable.open_rare;
                    break;
                case 1:
                    resId = R.drawable.open_uncommon;
                    break;
                default:
                    resId = R.drawable.open_epic;
            }
            InviteRewardDialog.newInstance(
                    R.string.claim,
                    resId,
                    getString(R.string.invite_reward),
                    new MessageDialog.ButtonListener() {
                        @Override
                        public final void onButtonClicked(final MessageDialog dialog, Bundle arguments, final int buttonId) {
                            ViberListLoader controller = ((ViberListLoader) ViberFriendsFragment.this.controller);
                            Bundle args = new Bundle();
                            // The step index travels with the request so onHoldingResult can mark
                            // that step claimed.
                            args.putInt("is_claim", claimType);
                            AsyncServiceFactory.createAsyncService(ViberAsyncService.class, new ViberFriendsCallback(controller, controller.listener, args))
                                    .claimReward(chestTypeId);
                        }
                    }).show(getFragmentManager(), "InviteRewardDialog");
        }
    }

    @Override
    public final TabAdapter createTabAdapter() {
        // Leaderboard first, then the invite list. createTabView labels tabs by class and gives
        // any other type a null label.
        ArrayList<TabContent<? extends Serializable, ? extends Controller>> tabs = new ArrayList<>();
        tabs.add(new ViberRankingFragment());
        tabs.add(new InviteFriendFragment());
        return new TabAdapter(tabs) {
            @Override
            public final View createTabView(TabContent<? extends Serializable, ? extends Controller> tab) {
                String label = null;
                if (tab instanceof ViberRankingFragment) {
                    label = getLabel(R.string.leaderboard);
                } else if (tab instanceof InviteFriendFragment) {
                    label = getLabel(R.string.invite);
                }
                return createTabButton(label);
            }
        };
    }

    /**
     * Redraws the three chests and their threshold labels, reading steps 0 to 2 of inviteProgress.
     */
    public final void updateCaskets() {
        InviteProgressEntity.Step step = inviteProgress.getSteps()[0];
        setCasketImage(step, tenFriendsCasket, 0);
        tenFriendsText.setText(String.valueOf(step.getStep()));

        step = inviteProgress.getSteps()[1];
        setCasketImage(step, twentyFriendsCasket, 1);
        twentyFriendsText.setText(String.valueOf(step.getStep()));

        step = inviteProgress.getSteps()[2];
        setCasketImage(step, thertyFriendsCasket, 2);
        thertyFriendsText.setText(String.valueOf(step.getStep()));
    }

    @Override
    public final void updateContent() {
        super.updateContent();
        // Both model types carry invite progress; if neither type matches, the previous
        // inviteProgress is kept.
        if(model != null && model instanceof RankingEntity) {
            inviteProgress = ((RankingEntity)model).getInviteProgress();
        }

        if(model != null && model instanceof InviteFriendEntity) {
            inviteProgress = ((InviteFriendEntity)model).getInviteProgress();
        }

        // The last step's threshold is the bar's maximum. For example, steps 5, 15 and 25 with 12
        // accepted show 12 of 25.
        int max = inviteProgress.getSteps()[inviteProgress.getSteps().length-1].getStep();
        progressBar.setMax(max);
        progressBar.setProgress(inviteProgress.getAcceptedInvitationCount());
        updateCaskets();
    }

    @Override
    public final void onHoldingResult(Bundle arguments, Object returnValue) {
        if(returnValue != null && returnValue instanceof ViberMessageEntity) {
            if(arguments !=null) {
                // -1 means these arguments are not from a claim.
                int isClaim = arguments.getInt("is_claim", -1);
                if (isClaim != -1) {
                    // The key is removed once handled, so the claim is applied only once for these
                    // arguments.
                    arguments.remove("is_claim");
                    // Marks the step claimed locally and redraws, without reloading progress from
                    // the server.
                    inviteProgress.getSteps()[isClaim].setRewardClaimed(true);
                    updateCaskets();
                }
            }
        }
    }
}
