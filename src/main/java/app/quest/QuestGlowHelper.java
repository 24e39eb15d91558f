package app.quest;

import android.graphics.PointF;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.alliance7.AllianceHomeView;
import app.animation3.AnimationFactory;
import app.animation3.FlaPlayer;
import app.barracks3.BarracksHomeFragment;
import app.barracks3.BarracksTrainingsView;
import app.build.BuildScreenBaseView;
import app.build.TownHallFragment;
import app.commandcenter3.CommandCenterFragment;
import app.greatpeople.view.PalaceHomeView;
import app.tavern.TavernHomeView;
import app.tutorial.TutorialArrowDialog;
import app.ui.listeners.BankDepositsTabView;
import app.village2.HomeMenuFragment;
import app.village2.VillageView;

import java.util.ArrayList;
import java.util.Iterator;

import market2.MarketHomeFragment;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.activity.base.BaseActivity;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.ReplaceAnimationTask;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.TutorialArrows;

import premium2.PremiumHomeView;

/**
 * Shows the quest navigation arrows and the glow animation over the views a quest points to.
 */
public final class QuestGlowHelper {
    public boolean glowActive;
    public boolean arrowShown;
    public final ArrayList arrows = new ArrayList<>();

    /**
     * Resets the quest highlight flags of all sections.
     */
    public static void resetGlowFlags() {
        VillageView.actionHandled = false;
        BarracksHomeFragment.pendingActionHandled = false;
        BarracksRecruitView.tutorialHighlighted = false;
        BarracksTrainingsView.pendingMobilizeFlag = false;
        BarracksTrainingsView.pendingInstantFlag = false;
        MarketHomeFragment.initialized = false;
        TownHallFragment.diamondDiscountShown = false;
        BuildScreenBaseView.sCustomizeHintShown = false;
        AllianceHomeView.flagHandled = false;
        PremiumHomeView.introShown = false;
        TavernHomeView.initialized = false;
        CommandCenterFragment.armyUpkeepDialogShown = false;
        BankDepositsTabView.sListenerAttached = false;
        HomeMenuFragment.menuInitialized = false;
        PalaceHomeView.initialTabShown = false;
    }

    /**
     * Stores quest navigation data for later use.
     *
     * @param data The quest navigation entity containing the data to save
     */
    public static void saveQuestData(QuestNavigationEntity data) {
        QuestNavigationData snd = QuestNavigationData.getInstance();
        snd.location = data.getLocation();
        snd.method = data.getNavMethod();
        snd.questType = data.getType();
        snd.param = data.getParam();

        // Debug log of the saved fields; the message is logged but not stored.
        Log.d("active_quest_data", "location: " + data.getLocation());
        Log.d("active_quest_data", "method: " + data.getNavMethod());
        Log.d("active_quest_data", "type: " + data.getType());
        Log.d("active_quest_data", "param: " + data.getParam());
        Log.d("active_quest_data", "message: " + data.getNavMessage());
    }

    /**
     * Dismisses any active quest navigation arrow.
     *
     * @param activity The current activity
     * @param helper   The QuestGlowHelper instance holding arrow state
     */
    public static void dismissQuestArrow(FragmentActivity activity, QuestGlowHelper helper) {
        // Only a BaseActivity has the fragment manager wrapper used to find the arrow by its tag.
        if (helper != null && helper.arrowShown && activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            org.pelrirel.android.v6.activity.base.FragmentManagerWrapper manager = baseActivity.getSafeFragmentManager();
            if (manager != null) {
                String QUEST_NAVIGATION_ARROW_KEY = "quest_navigation_arrow";
                Fragment existingArrow = manager.delegate.findFragmentByTag(QUEST_NAVIGATION_ARROW_KEY);
                if (existingArrow != null) {
                    // Dismissing can still fail on a fragment manager that is being torn down; the
                    // failure is only logged.
                    try {
                        ((DialogFragment) existingArrow).dismissAllowingStateLoss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Shows the quest navigation arrow next to the given view.
     *
     * @param position    selects the arrow image: 0 - down, 1 - left, 2 - up, 3 - right
     * @param imageRight  anchor passed on to TutorialArrows.getArrowPosition
     * @param imageBottom fragment manager the arrow dialog is shown in
     * @param anim        when true, the arrow is moved down by the height of the view
     * @param rtlAware    when true, mirrors the position (1/3) and the anchor (0/2) for RTL layouts
     */
    public final void showArrow(View view, int position, int imageRight,
                                org.pelrirel.android.v6.activity.base.FragmentManagerWrapper imageBottom,
                                boolean anim, boolean rtlAware) {
        // Any earlier arrows are dismissed first so only the new one stays visible.
        dismissArrows();
        // In RTL, left and right swap in the arrow image, and anchors 0 and 2 swap.
        if (rtlAware && LocaleManager.rtl) {
            if (position == 1) {
                position = 3;
            } else if (position == 3) {
                position = 1;
            }
            if (imageRight == 0) {
                imageRight = 2;
            } else if (imageRight == 2) {
                imageRight = 0;
            }
        }
        PointF arrowPosition = TutorialArrows.getArrowPosition(view, imageRight, position, 0, true, false);
        float positionY = anim ? arrowPosition.y + view.getHeight() : arrowPosition.y;
        float positionX = arrowPosition.x;
        // Maps 0 to down, 1 to left, 2 to up, 3 to right; any other value gives 0, so no image.
        int arrowRes = position != 0
                ? position != 1
                ? position != 2
                ? position != 3
                ? 0
                : R.drawable.img_tutorial_arrow_right
                : R.drawable.img_tutorial_arrow_up
                : R.drawable.img_tutorial_arrow_left
                : R.drawable.img_tutorial_arrow_down;
        String QUEST_NAVIGATION_ARROW_KEY = "quest_navigation_arrow";
        DialogFragment dialog = TutorialArrowDialog.newInstance(positionX, positionY, arrowRes, null, false, null, null);
        dialog.show(imageBottom, QUEST_NAVIGATION_ARROW_KEY);
        // Dismissed arrows are never removed from the list, so it keeps growing and later calls
        // dismiss them again.
        arrows.add(dialog);
        arrowShown = true;
    }

    /**
     * Dismisses all quest navigation arrows.
     */
    public final void dismissArrows() {
        arrowShown = false;
        // Every listed dialog is cast to TutorialArrowDialog, so only those may be added.
        if (arrows != null && !arrows.isEmpty()) {
            Iterator it = arrows.iterator();
            while (it.hasNext()) {
                TutorialArrowDialog dialog = (TutorialArrowDialog) it.next();
                dialog.dismiss();
            }
        }
    }

    /**
     * Overlays the build_glow_row animation at the given dimensions, unless a glow is already active.
     * Touching the overlay removes it, as does the end of the animation.
     *
     * @param width      pixel width of the glow overlay
     * @param height     pixel height of the glow overlay
     * @param group      the ViewGroup to attach the glow overlay to
     * @param glowCache  animations keyed by raw resource ID
     */
    public final void showGlow(int width, int height, ViewGroup group, SparseArray<FlaPlayer> glowCache) {
        // The cache check uses build_glow_row while GlowAnimationListener stores under title_glow,
        // so in practice glowActive is what blocks a second glow.
        if (glowCache.get(R.raw.build_glow_row) == null && !glowActive) {
            // Clipping is turned off so the overlay, shifted left and up by the padding, is not
            // cut off.
            group.setClipToPadding(false);
            group.setClipChildren(false);

            AnimationFactory.AnimationOptions options = new AnimationFactory.AnimationOptions(R.raw.build_glow_row);
            options.width = width;
            options.height = height;
            // Negative offsets move the animation back over the padding, so it covers the whole
            // group.
            options.positionX = -group.getPaddingLeft();
            options.positionY = -group.getPaddingTop();

            // Plays back and forth, three loops in total, before the end callback removes the
            // layer.
            options.loopCount = 3;
            options.pingPong = true;

            int _741 = 741;
            final AnimationLayerFrameLayout layout = new AnimationLayerFrameLayout(group.getContext());
            layout.setId(_741);
            // The layer fills the space inside the padding, e.g. a width of 200 with padding 10 on
            // each side gives 180.
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(
                    width - group.getPaddingLeft() - group.getPaddingRight(),
                    height - group.getPaddingTop() - group.getPaddingBottom());
            layout.setLayoutParams(lparams);
            group.addView(layout);

            layout.setOnTouchListener(new GlowTouchListener(group, layout));
            layout.setOnAnimation(new GlowAnimationListener(glowCache));

            FlaPlayer.FlaPlayerListener callback = new GlowAnimationCallback(group, layout);
            int parentId = -1;
            // Posted so the animation starts after the new layer has been attached and laid out.
            Runnable runnable = new ReplaceAnimationTask(layout, options, parentId, callback);
            layout.post(runnable);
        }
        // Set even when nothing was added, and never reset in this class, so a helper shows at
        // most one glow.
        glowActive = true;
    }
}
