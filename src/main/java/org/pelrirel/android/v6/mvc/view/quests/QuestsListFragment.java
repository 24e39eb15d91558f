/*
 * Shows the quest list of one tab as an expandable RecyclerView. updateContent copies the model's
 * quest list into QuestsAdapter, expands one chosen row and smooth-scrolls to it 150 ms later. The
 * adapter binds a QuestGroupViewHolder per quest plus one trailing footer. Its expand and collapse
 * animators slide the header progress text between its own spot and the detail progress text,
 * rotate the arrow and resize the recommended label. Row buttons claim rewards, start navigation
 * or attach a challenge listener. claimQuestReward may first request a sign-in, so that
 * claimRewardAfterSignIn can unlock a Play Games achievement before the reward request.
 */
package org.pelrirel.android.v6.mvc.view.quests;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.entity.brabevel.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LocaleManager;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.PreferencesHelper;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.StoreChecks;
import org.pelrirel.android.v6.util.ViewUtils2;

import adapters.ExpandableAdapter;
import app.analytics.AchievementTracker;
import app.mvc.controller.BaseController;
import app.mvc.controller.Controller;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;
import app.quest.QuestGlowHelper;
import app.quests.QuestNavigationCallback;
import app.quests.QuestsFragment;
import app.quests.QuestsTabCallback;

/**
 * Besides hosting the list, it receives holding results from MapHoldingsController, where it shows
 * the message of any QuestNavigationEntity, and it reports tabPosition as its tab id.
 */
public class QuestsListFragment extends BaseFragment<QuestsEntity, QuestsFragment>
        implements MapHoldingsController.HoldingResultListener, TabIdProvider {
    public RecyclerView recyclerView;
    public QuestsAdapter adapter;
    public TextView emptyView;
    /**
     * Reported as this fragment's tab id by getTabId.
     */
    public int tabPosition;
    /**
     * Dismissed by onDestroy when set.
     */
    public PopupWindow popupWindow;
    /**
     * Main-thread handler created in onCreate; onDestroy clears every callback and message queued
     * on it.
     */
    public Handler handler;
    /**
     * Reset to false when onDestroy dismisses popupWindow.
     */
    public boolean popupShown;

    /**
     * Raised by a claim-button click just before claimQuestReward runs, and lowered at the end of
     * every updateContent, so it marks a claim whose list refresh has not arrived yet.
     */
    public boolean waitingForUpdate;

    @Override
    public final int getLayoutResId() {
        return R.layout.expandable_view_quests;
    }

    /**
     * Registers this fragment as the controller's updateListener. It then builds the list with a
     * vertical, non-reversed LinearLayoutManager and a fresh QuestsAdapter.
     */
    @Override
    public final void initViews(View view) {
        controller.updateListener = this;
        recyclerView = view.findViewById(R.id.exp_list_view_quests);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Together with the line above, this turns change animations off and gives them no
        // duration. notifyDataSetChanged then rebinds rows in place instead of cross-fading them
        // while the adapter runs its own expand animations. The cast needs the item animator to be
        // a SimpleItemAnimator, which RecyclerView's default animator is.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        emptyView = view.findViewById(R.id.empty);
        navHelper = new QuestGlowHelper();
        // The adapter keeps only a weak reference to this fragment.
        adapter = new QuestsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so anything posted here runs on the UI thread whichever thread
        // posts it.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token matches everything, so all pending callbacks and messages are removed and
        // none run after destruction.
        handler.removeCallbacksAndMessages(null);
        PopupWindow popupWindow = this.popupWindow;
        // The popup is dismissed so its window does not stay on screen once the fragment is gone.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupShown = false;
        }
    }

    /**
     * When the list still has unfinished quests, this replaces the adapter's list wholesale, then
     * picks one row to expand and scroll to. When every quest is completed, only the empty view is
     * shown and the adapter keeps its previous list. Both paths clear waitingForUpdate.
     */
    @Override
    public final void updateContent() {
        QuestsEntity.QuestsList questsList = model.getQuestsList();
        if (!questsList.areQuestsCompleted()) {
            adapter.questsList = model.getQuestsList();
            adapter.notifyDataSetChanged();
            // The parent fragment must be a QuestsTabHostView or the cast throws; the same holds
            // for every getParentFragment cast below.
            int hintQuestId = ((QuestsTabHostView) getParentFragment()).hintQuestId;
            // Stays 0 when nothing matches. Example: with no hint and quests [open, recommended,
            // completed], the loop stops at index 1. With hint 42 matching only the quest at index
            // 3, the result is 3.
            int position = 0;
            QuestsEntity.Quest[] quests = questsList.getQuests();
            if (quests != null) {
                // scroll to the hinted quest, or else to the first completed or recommended one
                for (int i = 0; i < quests.length; i++) {
                    // A positive hint turns the completed-or-recommended search off entirely, so a
                    // hint that matches no quest leaves the position at 0.
                    if (hintQuestId > 0) {
                        if (hintQuestId == quests[i].getId()) {
                            // The hint is reset to -1 once used, so the next update falls back to
                            // the completed-or-recommended rule instead of jumping to the same
                            // quest again.
                            position = i;
                            ((QuestsTabHostView) getParentFragment()).hintQuestId = -1;
                            break;
                        }
                    } else if (quests[i].isCurrentQuestCompleted() || quests[i].isRecommended()) {
                        position = i;
                        break;
                    }
                }
                adapter.expandItem(position, false);
                SnapToStartScroller scroller = new SnapToStartScroller(getContext());
                scroller.setTargetPosition(position);
                // The scroll runs 150 ms later through the RecyclerView's own message queue rather
                // than through handler, so it comes after the relayout requested by
                // notifyDataSetChanged.
                recyclerView.postDelayed(new SmoothScrollRunner(this, scroller), 150);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        waitingForUpdate = false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getTabId() {
        return tabPosition;
    }

    /**
     * Only QuestNavigationEntity selections are handled, by showing their navigation message in a
     * notice dialog. Other results and null are ignored, and extras is not read.
     */
    @Override
    public final void onHoldingResult(Bundle extras, Object selectedItem) {
        if (selectedItem != null && selectedItem instanceof QuestNavigationEntity) {
            QuestNavigationEntity navigationEntity = (QuestNavigationEntity) selectedItem;
            showNoticeDialog(navigationEntity.getNavMessage());
        }
    }

    @Override
    public final void onDestroyView() {
        // The adapter reference is dropped before the view goes away; initViews builds a new one
        // when the view is recreated.
        adapter = null;
        super.onDestroyView();
    }

    /**
     * Positions 0 to n-1 are quests (view type 2, QuestGroupViewHolder) and position n is the
     * footer (view type 1, FooterViewHolder). Any callback that indexes getQuests() by position
     * must therefore only receive quest rows. The fragment is reached through fragmentRef, whose
     * get() returns null once the fragment has been collected, so every use checks it.
     */
    public static final class QuestsAdapter extends ExpandableAdapter<RecyclerView.ViewHolder> {
        /**
         * Assigned directly by updateContent; every method here except getItemCount assumes it is
         * non-null.
         */
        public QuestsEntity.QuestsList questsList;
        public final WeakReference<QuestsListFragment> fragmentRef;

        public QuestsAdapter(QuestsListFragment questsFragment) {
            fragmentRef = new WeakReference<>(questsFragment);
        }

        /**
         * Sets the start state of a row just before it animates. Expanding a recommended quest
         * shows its label at wrap_content height, which the expand animator shrinks from.
         * Collapsing resets the arrow to 180 degrees and clears both group progress translations,
         * matching the 0 start values of translateFromOffset. It also hides the label at zero
         * height.
         */
        @Override
        public final void onItemExpandStart(View mainHeaderView, RecyclerView.ViewHolder viewHolder, int position, boolean isExpanding) {
            super.onItemExpandStart(mainHeaderView, viewHolder, position, isExpanding);
            // The cast assumes a quest row; a footer holder would throw here.
            QuestGroupViewHolder holder = (QuestGroupViewHolder) viewHolder;
            if (isExpanding) {
                if (questsList.getQuests()[position].isRecommended()) {
                    final View recommendedLabel = holder.recommendedLabel;
                    ViewGroup.LayoutParams layoutParams = recommendedLabel.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    recommendedLabel.setVisibility(View.VISIBLE);
                    recommendedLabel.requestLayout();
                } else {
                    holder.recommendedLabel.setVisibility(View.GONE);
                }
            } else {
                holder.arrowImage.setRotation(180.0f);
                View groupProgressLabel = holder.groupProgressLabel;
                groupProgressLabel.setTranslationX(0);
                groupProgressLabel.setTranslationY(0);
                View groupProgressValue = holder.groupProgressValue;
                groupProgressValue.setTranslationX(0);
                groupProgressValue.setTranslationY(0);
                final View recommendedLabel = holder.recommendedLabel;
                ViewGroup.LayoutParams layoutParams = recommendedLabel.getLayoutParams();
                layoutParams.height = 0;
                recommendedLabel.setVisibility(View.GONE);
                recommendedLabel.requestLayout();
            }
        }

        /**
         * Fixes the end state of a row. After expanding, a recommended label stays VISIBLE but at
         * zero height. After collapsing, the arrow returns to 0 degrees and a recommended label
         * gets back its wrap_content height. The group progress views are then moved onto the item
         * progress views once the expand group has been laid out.
         */
        @Override
        public final void onItemExpandEnd(View mainHeaderView, RecyclerView.ViewHolder viewHolder, int position, boolean isExpanding) {
            super.onItemExpandEnd(mainHeaderView, viewHolder, position, isExpanding);
            final QuestGroupViewHolder holder = (QuestGroupViewHolder) viewHolder;
            if (isExpanding) {
                if (questsList.getQuests()[position].isRecommended()) {
                    final View recommendedLabel = holder.recommendedLabel;
                    ViewGroup.LayoutParams layoutParams = recommendedLabel.getLayoutParams();
                    layoutParams.height = 0;
                    recommendedLabel.setVisibility(View.VISIBLE);
                    recommendedLabel.requestLayout();
                } else {
                    holder.recommendedLabel.setVisibility(View.GONE);
                }
            } else {
                holder.arrowImage.setRotation(0.0f);
                final View recommendedLabel = holder.recommendedLabel;
                if (questsList.getQuests()[position].isRecommended()) {
                    ViewGroup.LayoutParams layoutParams = recommendedLabel.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    recommendedLabel.setVisibility(View.VISIBLE);
                } else {
                    recommendedLabel.setVisibility(View.GONE);
                }

                // once laid out, move the group progress views onto the item progress views
                ViewUtils2.SizeCallback sizeCallback = new ViewUtils2.SizeCallback() {
                    @Override
                    public void onSizeAvailable(int width, int height) {
                        // Each axis is written only while it is still exactly 0, so offsets
                        // already left by the collapse animators are kept and only missing ones
                        // are filled in.
                        if (holder.groupProgressLabel.getTranslationX() == 0.0f) {
                            // In RTL the label lines up left edge to left edge. In LTR it aims at
                            // the item label's left minus the progress anchor's left minus dp9
                            // pixels. Example: item label left 150, anchor left 40 and dp9
                            // resolving to 27 px give an X translation of 83.
                            if (LocaleManager.rtl) {
                                holder.groupProgressLabel.setTranslationX(holder.itemProgressLabel.getLeft() - holder.groupProgressLabel.getLeft());
                            } else {
                                int dp9 = holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp9);
                                holder.groupProgressLabel.setTranslationX(holder.itemProgressLabel.getLeft() - holder.progressAnchor.getLeft() - dp9);
                            }
                        }
                        if (holder.groupProgressLabel.getTranslationY() == 0.0f) {
                            // Both group views move down by the same amount: the vertical gap
                            // between the two progress value views, as measured by
                            // getTitleOffsetY.
                            holder.groupProgressLabel.setTranslationY(getTitleOffsetY(holder));
                        }
                        if (holder.groupProgressValue.getTranslationX() == 0.0f) {
                            holder.groupProgressValue.setTranslationX(holder.itemProgressValue.getLeft() - holder.groupProgressValue.getLeft());
                        }
                        if (holder.groupProgressValue.getTranslationY() == 0.0f) {
                            holder.groupProgressValue.setTranslationY(getTitleOffsetY(holder));
                        }
                    }
                };
                ViewUtils2.runWhenLaidOut(holder.expandGroup, sizeCallback);
            }
        }

        /**
         * Scrolls only when a row expands; collapsing never moves the list. QuestSmoothScroller
         * moves the row at a third of the default speed and just far enough to bring it into view.
         * It relies on the layout manager installed in initViews.
         */
        @Override
        public final void smoothScrollTo(int position, boolean isExpanding) {
            if (isExpanding && fragmentRef != null) {
                QuestsListFragment fragment = fragmentRef.get();
                if (fragment != null && fragment.getContext() != null) {
                    QuestSmoothScroller scroller = new QuestSmoothScroller(fragment.getContext());
                    scroller.setTargetPosition(position);
                    RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
                    layoutManager.startSmoothScroll(scroller);
                }
            }
        }

        @Override
        public final int getItemCount() {
            if (questsList != null && questsList.getQuests() != null) {
                // one extra row for the footer
                return questsList.getQuests().length + 1;
            }
            // No list or no quest array yields 0 rows, with no footer either.
            return 0;
        }

        /**
         * Binds one row and returns the view the ExpandableAdapter base treats as expandable:
         * expandGroup for a quest, null for the footer. Header views are bound on every call;
         * progress and reward details only when the row is expanded now or was expanded before.
         */
        @Override
        public final View bindViewHolder(RecyclerView.ViewHolder viewHolder, int childPosition, boolean isExpand,
                                         boolean wasExpanded) {
            if (viewHolder instanceof QuestGroupViewHolder) {
                final QuestGroupViewHolder holder = (QuestGroupViewHolder) viewHolder;
                final QuestsEntity.Quest quest = questsList.getQuests()[childPosition];

                // A new ToggleClickListener is attached on each bind, so it carries the current
                // expanded state and position rather than those of a recycled row.
                holder.titleGroup.setOnClickListener(new ToggleClickListener(this, isExpand, childPosition));

                String title = quest.getTitle();
                holder.groupTitle.setText(title);
                // Completed quests get an orange title and others a white one; colours are
                // resolved through the application instance.
                if (quest.isCurrentQuestCompleted()) {
                    holder.groupTitle.setTextColor(ContextCompat.getColor(PelriRelV6App.instance, R.color.TextColorDarkOrange));
                } else {
                    holder.groupTitle.setTextColor(ContextCompat.getColor(PelriRelV6App.instance, R.color.TextColorWhite));
                }
                // With no progress bar, the label is hidden for a completed quest and shown
                // otherwise, while the value view's visibility is left as it is.
                bindProgress(quest, holder.groupProgressLabel, holder.groupProgressValue, null);

                if (quest.isCurrentQuestCompleted())
                    holder.groupTickImage.setVisibility(View.VISIBLE);
                else {
                    holder.groupTickImage.setVisibility(View.INVISIBLE);
                }


                int imgID = quest.getImgNumber();
                // Image 1 becomes image 2 when ReleaseConfigurations.Store.SEASONS equals one of
                // the three listed store constants; every other image number passes through
                // unchanged.
                if (imgID == 1 && (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                        || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) || ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)))
                    imgID = 2;
                // The asset name follows the pattern, so image 3 gives quest/xhdpi/3.png; it is
                // then decoded for the screen's density.
                String bitmapName = LocaleManager.format("quest/%s%d.png", "xhdpi/", imgID);
                Bitmap bitmap = null;
                // A failed decode only prints the stack trace. The bitmap stays null, and
                // setImageBitmap(null) then clears the image instead of keeping a recycled row's
                // picture.
                try {
                    bitmap = BitmapHelper.decodeImage(bitmapName, ScreenUtils.getDensityDpi(), null, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                holder.groupImage.setImageBitmap(bitmap);
                holder.groupImage.setOnClickListener(new QuestDescriptionClickListener(this, childPosition, quest, holder));

                // The achievement badge appears only for a positive achievement id and only when
                // StoreChecks.isSpecialStore() holds.
                if ((quest.getAchievementId() > 0) && StoreChecks.isSpecialStore())
                    holder.groupAchievementImage.setVisibility(View.VISIBLE);
                else
                    holder.groupAchievementImage.setVisibility(View.GONE);

                TextView itemProgressLabel = holder.itemProgressLabel;
                TextView itemProgressValue = holder.itemProgressValue;
                ProgressBar itemProgressBar = holder.itemProgressBar;
                // Both branches do the same binding; a row with neither flag set leaves the detail
                // views untouched.
                if (isExpand) {
                    bindProgress(quest, itemProgressLabel, itemProgressValue, itemProgressBar);
                    bindReward(holder, quest);
                } else if (wasExpanded) {
                    bindProgress(quest, itemProgressLabel, itemProgressValue, itemProgressBar);
                    bindReward(holder, quest);
                }
                return holder.expandGroup;
            } else {
                // Any holder that is not a QuestGroupViewHolder is treated as the footer.
                final FooterViewHolder footerHolder = (FooterViewHolder) viewHolder;
                // The completed count is substituted into the quests_completed_quests string with
                // String.format, which uses the default locale.
                String formattedString = String.format(footerHolder.itemView.getContext().getString(R.string.quests_completed_quests),
                        questsList.getCompletedQuestCount());
                footerHolder.completedQuestsNumber.setText(formattedString);
                return null;
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // Must agree with onCreateViewHolder, where 2 inflates a quest row and 1 the footer.
            // Example with 4 quests: positions 0 to 3 give 2, and position 4 gives 1.
            if (questsList.getQuests().length > position) {
                return 2;
            }
            return 1;
        }

        /**
         * Animators for expanding: both group progress views slide from their offsets back to 0,
         * the arrow turns to 180 degrees, and a recommended quest's label shrinks to height 0. The
         * list holds three animators, or four for a recommended quest.
         */
        @Override
        public final ArrayList<Animator> getExpandAnimators(RecyclerView.ViewHolder viewHolder, int childPosition) {
            QuestGroupViewHolder holder = (QuestGroupViewHolder) viewHolder;
            ArrayList
                    <Animator> animators = new ArrayList<>();

            animators.add(translateToOrigin(holder.groupProgressLabel));
            animators.add(translateToOrigin(holder.groupProgressValue));

            animators.add(ObjectAnimator.ofFloat(holder.arrowImage, View.ROTATION, 180f));

            QuestsEntity.Quest[] quests = questsList.getQuests();
            if (quests[childPosition].isRecommended()) {
                int end = 0;
                Animator recommendedLabelScroll = createHeightAnimator(end, holder.recommendedLabel);
                animators.add(recommendedLabelScroll);
            }
            return animators;
        }

        /**
         * Animators for collapsing, mirroring getExpandAnimators. The group progress views slide
         * from 0 to the item progress views' positions, the arrow turns back to 0 degrees, and a
         * recommended label grows to wrap_content. Offsets are read when this is called, so the
         * row's views must already be laid out.
         */
        @Override
        public final ArrayList<Animator> getCollapseAnimators(RecyclerView.ViewHolder viewHolder, int childPosition) {
            QuestGroupViewHolder holder = (QuestGroupViewHolder) viewHolder;
            ArrayList
                    <Animator> animators = new ArrayList<>();

            animators.add(translateFromOffset(holder, holder.groupProgressLabel, holder.itemProgressLabel));
            animators.add(translateFromOffset(holder, holder.groupProgressValue, holder.itemProgressValue));

            animators.add(ObjectAnimator.ofFloat(holder.arrowImage, View.ROTATION, 0f));

            QuestsEntity.Quest[] quests = questsList.getQuests();
            if (quests[childPosition].isRecommended()) {
                int end = ViewGroup.LayoutParams.WRAP_CONTENT;
                Animator recommendedLabelScroll = createHeightAnimator(end, holder.recommendedLabel);
                animators.add(recommendedLabelScroll);
            }
            return animators;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with attachToRoot false because RecyclerView attaches them itself;
            // any view type other than 2 gets the footer layout.
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RecyclerView.ViewHolder holder = null;
            if (viewType == 2) {
                View groupRow = inflater.inflate(R.layout.list_group_quests, parent, false);
                holder = new QuestGroupViewHolder(groupRow);
            } else {
                View footerRow = inflater.inflate(R.layout.quests_footer_view, parent, false);
                holder = new FooterViewHolder(footerRow);
            }
            return holder;
        }

        /**
         * Writes a quest's progress into a label and value pair, and optionally a bar. Example:
         * state 3 of target 10, not completed, shows the label and "3/10"; a completed quest hides
         * the label and shows the quests_completed text. With a bar, the bar gets max 10 and
         * progress 3, and both texts then become INVISIBLE, overriding the visibility set above.
         */
        public static void bindProgress(QuestsEntity.Quest quest, TextView progressLabel, TextView progressValueView, ProgressBar progressBar) {
            int progressValue = quest.getProgressState();
            int maxValue = quest.getProgressTarget();

            if (quest.isCurrentQuestCompleted()) {
                progressLabel.setVisibility(View.GONE);
                progressValueView.setText(R.string.quests_completed);
            } else {
                progressLabel.setVisibility(View.VISIBLE);
                progressValueView.setText(progressValue + "/" + maxValue);
            }

            if (progressBar != null) {
                progressBar.setMax(maxValue);
                progressBar.setProgress(progressValue);
                // INVISIBLE rather than GONE keeps the item texts laid out, so their left edges
                // and screen positions stay usable as translation targets for the group progress
                // views.
                progressLabel.setVisibility(View.INVISIBLE);
                progressValueView.setVisibility(View.INVISIBLE);
            }
        }


        /**
         * Animates X and Y translation from the view's current values back to 0, whatever offset
         * it was left at.
         */
        public static ObjectAnimator translateToOrigin(View view) {
            final PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, view.getTranslationX(), 0);
            final PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, view.getTranslationY(), 0);
            return ObjectAnimator.ofPropertyValuesHolder(view, translateX, translateY);
        }

        /**
         * Animates fromView from no translation to the offset that places it over toView. Example:
         * fromView left 200 and toView left 60 give an X end of -140, and the Y end comes from
         * getTitleOffsetY. Each left is relative to that view's own parent.
         */
        public static ObjectAnimator translateFromOffset(final QuestGroupViewHolder holder, View fromView, View toView) {
            final PropertyValuesHolder translateX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, toView.getLeft() - fromView.getLeft());
            final PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, getTitleOffsetY(holder));
            return ObjectAnimator.ofPropertyValuesHolder(fromView, translateX, translateY);
        }

        /**
         * Screen Y of the item progress value minus screen Y of the group progress value; for
         * example 900 and 780 give 120, a downward move. Screen positions include current
         * translations, so the result depends on where the group value is drawn at call time.
         */
        public static int getTitleOffsetY(QuestGroupViewHolder holder) {
            int[] groupLocation = new int[2];
            holder.groupProgressValue.getLocationOnScreen(groupLocation);
            int[] startLocation = new int[2];
            holder.itemProgressValue.getLocationOnScreen(startLocation);
            return startLocation[1] - groupLocation[1];
        }


        /**
         * Shows one reward kind, chosen in order: premium if set, else diamonds when above 0, else
         * items when the list is non-null, else resources. A null reward leaves those views as
         * they were. It then sets the action buttons: completed quests get the claim button,
         * unfinished ones with navigation get the start-navigation button, and the rest get
         * neither.
         */
        public final void bindReward(QuestGroupViewHolder viewHolder, final QuestsEntity.Quest quest) {
            final QuestsEntity.Reward reward = quest.getReward();
            if (reward != null) {
                if (reward.getPremium() != null) {
                    viewHolder.resourcesReward.setVisibility(View.GONE);
                    viewHolder.itemsRewardLayout.setVisibility(View.GONE);
                    viewHolder.diamondsAmount.setVisibility(View.GONE);
                    viewHolder.diamondsPremiumLayout.setVisibility(View.VISIBLE);
                    viewHolder.diamondsPremiumImage.setImageResource(R.drawable.img_premium);
                    viewHolder.premiumAmount.setText(reward.getPremium());
                    viewHolder.premiumAmount.setVisibility(View.VISIBLE);
                } else if (reward.getDiamonds() > 0) {
                    viewHolder.resourcesReward.setVisibility(View.GONE);
                    viewHolder.itemsRewardLayout.setVisibility(View.GONE);
                    viewHolder.premiumAmount.setVisibility(View.GONE);
                    viewHolder.diamondsPremiumLayout.setVisibility(View.VISIBLE);
                    viewHolder.diamondsAmount.setVisibility(View.VISIBLE);
                    viewHolder.diamondsAmount.setText(NumberUtils.groupingFormat.format(reward.getDiamonds()));
                    viewHolder.diamondsPremiumImage.setImageResource(R.drawable.promotion_header_three_diamonds);
                } else if (reward.getItems() != null) {
                    viewHolder.resourcesReward.setVisibility(View.GONE);
                    viewHolder.diamondsPremiumLayout.setVisibility(View.GONE);

                    viewHolder.itemsRewardLayout.setVisibility(View.VISIBLE);

                    Context context = viewHolder.itemsRewardLayout.getContext();
                    LayoutInflater vi = (LayoutInflater) context.
                            getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    // Old item views are removed first, so rebinding a recycled row does not pile
                    // up views from earlier binds.
                    viewHolder.itemsRewardLayout.removeAllViews();

                    View itemView;

                    for (ImperialItem item : reward.getItems()) {
                        // One reward view is inflated per item and added to itemsRewardLayout in
                        // list order.
                        itemView = vi.inflate(R.layout.view_quest_item_reward, null);
                        URLImageView imageView = itemView.findViewById(R.id.reward_item_img);
                        String imageLink = item.getImage();
                        imageView.loadImage(-1, -1, imageLink);

                        // bind count
                        TextView count = itemView.findViewById(R.id.reward_item_count);
                        count.setText(NumberUtils.groupingFormat.format(item.getItemCount2()));

                        // bind quantity
                        TextView quantity = itemView.findViewById(R.id.reward_item_quantity);
                        // A null or empty quantity text hides the quantity view with INVISIBLE, so
                        // it keeps its space.
                        if (item.getQuantityVisual() == null || item.getQuantityVisual().equals(""))
                            quantity.setVisibility(View.INVISIBLE);
                        else {
                            quantity.setVisibility(View.VISIBLE);
                            quantity.setText(item.getQuantityVisual());
                        }

                        viewHolder.itemsRewardLayout.addView(itemView);
                    }
                } else {
                    // This last branch expects getResources() to be non-null.
                    viewHolder.diamondsPremiumLayout.setVisibility(View.GONE);
                    viewHolder.itemsRewardLayout.setVisibility(View.GONE);
                    viewHolder.resourcesReward.setVisibility(View.VISIBLE);

                    final QuestsEntity.Reward.Resources resources = reward.getResources();

                    // dp15 is converted to pixels and truncated to int; it is used as icon padding
                    // only in RTL.
                    int resourceImagePadding = (int) viewHolder.itemsRewardLayout.getResources().getDimension(R.dimen.dp15);

                    TextView woodReward = viewHolder.resourcesReward.findViewById(R.id.th_wood);
                    woodReward.setBackgroundResource(R.drawable.quests_reward_label_normal);
                    // In RTL each label gets its resource icon on the right side; in LTR the
                    // compound drawables are not set here.
                    if (LocaleManager.rtl) {
                        woodReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_wood, 0);
                        woodReward.setCompoundDrawablePadding(resourceImagePadding);
                    }
                    woodReward.setText(NumberUtils.groupingFormat.format(resources.getWood()));

                    TextView ironReward = viewHolder.resourcesReward.findViewById(R.id.th_iron);
                    ironReward.setBackgroundResource(R.drawable.quests_reward_label_normal);
                    if (LocaleManager.rtl) {
                        ironReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_iron, 0);
                        ironReward.setCompoundDrawablePadding(resourceImagePadding);
                    }
                    ironReward.setText(NumberUtils.groupingFormat.format(resources.getIron()));

                    TextView stoneReward = viewHolder.resourcesReward.findViewById(R.id.th_stone);
                    stoneReward.setBackgroundResource(R.drawable.quests_reward_label_normal);
                    if (LocaleManager.rtl) {
                        stoneReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_stone, 0);
                        stoneReward.setCompoundDrawablePadding(resourceImagePadding);
                    }
                    stoneReward.setText(NumberUtils.groupingFormat.format(resources.getStone()));

                    TextView goldReward = viewHolder.resourcesReward.findViewById(R.id.th_gold);
                    goldReward.setBackgroundResource(R.drawable.quests_reward_label_normal);
                    if (LocaleManager.rtl) {
                        goldReward.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
                        goldReward.setCompoundDrawablePadding(resourceImagePadding);
                    }
                    goldReward.setText(NumberUtils.groupingFormat.format(resources.getGold()));
                }
            }

            // The challenge row is hidden and its listener cleared on every bind, so only the
            // completed-quest path with a multiplier above 1 can show it again.
            viewHolder.challengeFriendLayout.setVisibility(View.GONE);
            viewHolder.challengeFriendButton.setOnClickListener(null);

            if (quest.isCurrentQuestCompleted()) {

                viewHolder.claimButton.setVisibility(View.VISIBLE);
                // The click flags waitingForUpdate before claiming, and does nothing if the
                // fragment has been collected.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragmentRef != null) {
                            if (fragmentRef.get() != null) {
                                fragmentRef.get().waitingForUpdate = true;
                                claimQuestReward(fragmentRef.get(), quest);
                            }
                        }
                    }
                };
                viewHolder.claimButton.setOnClickListener(listener);

                viewHolder.startNavButton.setVisibility(View.GONE);
                viewHolder.startNavButton.setOnClickListener(null);

                byte shareMultiplier = questsList.getShareRewardMultiplier();
                // The multiplied resource row is shown only with a multiplier above 1, a stored
                // Viber token and a resources reward; otherwise the method returns early and it
                // stays hidden.
                if (shareMultiplier > 1) {
                    // A null reward gives null resources and so hits the early return below.
                    final QuestsEntity.Reward.Resources resources = reward != null ? reward.getResources() : null;
                    if (PreferencesHelper.getViberToken() == null || PreferencesHelper.getViberToken().isEmpty()
                            || resources == null) {
                        return;
                    }

                    // Each base resource is multiplied for display; for example wood 1500 with
                    // multiplier 3 shows 4500. The byte multiplier is promoted before the
                    // multiplication.
                    viewHolder.challengeFriendLayout.setVisibility(View.VISIBLE);
                    TextView woodReward = viewHolder.challengeFriendLayout.findViewById(R.id.th_wood);
                    TextView ironReward = viewHolder.challengeFriendLayout.findViewById(R.id.th_iron);
                    TextView stoneReward = viewHolder.challengeFriendLayout.findViewById(R.id.th_stone);
                    TextView goldReward = viewHolder.challengeFriendLayout.findViewById(R.id.th_gold);

                    // ChallengeClickListener is bound only on this path.
                    ChallengeClickListener challengeListener = new ChallengeClickListener(this, quest);
                    viewHolder.challengeFriendButton.setOnClickListener(challengeListener);

                    woodReward.setBackgroundResource(R.drawable.quests_reward_label_multiplied);
                    woodReward.setText(NumberUtils.groupingFormat.format(resources.getWood() * shareMultiplier));

                    ironReward.setBackgroundResource(R.drawable.quests_reward_label_multiplied);
                    ironReward.setText(NumberUtils.groupingFormat.format(resources.getIron() * shareMultiplier));

                    stoneReward.setBackgroundResource(R.drawable.quests_reward_label_multiplied);
                    stoneReward.setText(NumberUtils.groupingFormat.format(resources.getStone() * shareMultiplier));

                    goldReward.setBackgroundResource(R.drawable.quests_reward_label_multiplied);
                    goldReward.setText(NumberUtils.groupingFormat.format(resources.getGold() * shareMultiplier));
                }

            } else {
                // Unfinished quests show either the navigation button or no action button at all.
                if (quest.hasNavigation()) {

                    viewHolder.claimButton.setVisibility(View.GONE);
                    viewHolder.claimButton.setOnClickListener(null);

                    viewHolder.startNavButton.setVisibility(View.VISIBLE);
                    viewHolder.startNavButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fragmentRef != null) {
                                if (fragmentRef.get() != null) {
                                    // The click resets QuestGlowHelper's flags, then asks the
                                    // quests service to start navigation for this quest id. It
                                    // passes the progress target to QuestNavigationCallback, and
                                    // the controller cast requires a QuestsFragment.
                                    QuestGlowHelper.resetGlowFlags();
                                    QuestsFragment controller = (QuestsFragment) QuestsListFragment.getController(fragmentRef.get());
                                    AsyncServiceFactory.createAsyncService(QuestsAsyncService.class,
                                            new QuestNavigationCallback(controller, controller.listener, quest.getProgressTarget())).startNavigation(quest.getId());
                                }
                            }
                        }
                    });
                } else {
                    viewHolder.startNavButton.setVisibility(View.GONE);
                    viewHolder.startNavButton.setOnClickListener(null);

                    viewHolder.claimButton.setVisibility(View.GONE);
                    viewHolder.claimButton.setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Holds every view of a quest row, looked up once at creation. groupProgressLabel and
     * groupProgressValue are the views translated over itemProgressLabel and itemProgressValue.
     * expandGroup is what bindViewHolder returns as the expandable part, and progressAnchor is the
     * LTR reference for the label's X offset.
     */
    public static final class QuestGroupViewHolder extends RecyclerView.ViewHolder {
        public final View titleGroup;
        public final View recommendedLabel;
        public final ImageView groupImage;
        public final ImageView groupTickImage;
        public final ImageView groupAchievementImage;
        public final TextView groupTitle;
        public final TextView groupProgressLabel;
        public final TextView groupProgressValue;
        public final ImageView arrowImage;
        public final View expandGroup;
        public final TextView itemProgressLabel;
        public final TextView itemProgressValue;
        public final ProgressBar itemProgressBar;
        public final View diamondsPremiumLayout;
        public final ImageView diamondsPremiumImage;
        public final TextView diamondsAmount;
        public final TextView premiumAmount;
        public final ViewGroup resourcesReward;
        public final LinearLayout itemsRewardLayout;
        public final IOButton claimButton;
        public final IOButton startNavButton;
        public final View challengeFriendLayout;
        public final IOButton challengeFriendButton;
        public final View progressAnchor;

        public QuestGroupViewHolder(View view) {
            super(view);
            titleGroup = view.findViewById(R.id.title_group);
            recommendedLabel = view.findViewById(R.id.quest_group_label_recommended);
            groupImage = view.findViewById(R.id.quest_group_image);
            groupTickImage = view.findViewById(R.id.quest_group_image_tick);
            groupAchievementImage = view.findViewById(R.id.quest_group_image_achievement);
            groupTitle = view.findViewById(R.id.quest_group_title);
            groupProgressLabel = view.findViewById(R.id.quest_group_progress_label);
            groupProgressValue = view.findViewById(R.id.quest_group_progress_value);
            arrowImage = view.findViewById(R.id.arrow);
            expandGroup = view.findViewById(R.id.expand_group);
            itemProgressLabel = view.findViewById(R.id.quest_item_progress_label);
            itemProgressValue = view.findViewById(R.id.quest_item_progress_value);
            itemProgressBar = view.findViewById(R.id.quest_item_progress_bar);
            TextView itemReward = view.findViewById(R.id.quest_item_reward_label);
            diamondsPremiumLayout = view.findViewById(R.id.quest_item_reward_diamonds_premium_layout);
            diamondsPremiumImage = view.findViewById(R.id.quest_item_reward_diamonds_premium_img);
            diamondsAmount = view.findViewById(R.id.quest_item_reward_diamonds_amount);
            premiumAmount = view.findViewById(R.id.quest_item_reward_premium_amount);
            resourcesReward = view.findViewById(R.id.quest_item_resources_reward);
            itemsRewardLayout = view.findViewById(R.id.quest_item_items_reward_layout);
            claimButton = view.findViewById(R.id.quest_item_claim_btn);
            startNavButton = view.findViewById(R.id.quest_item_start_nav_btn);
            challengeFriendLayout = view.findViewById(R.id.viber_challenge_friend_layout);
            challengeFriendButton = view.findViewById(R.id.btn_challenge_a_friend);
            progressAnchor = view.findViewById(R.id.progress_anchor);
        }
    }

    /**
     * Footer row holder with the completed-quest count text.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final TextView completedQuestsNumber;

        public FooterViewHolder(View view) {
            super(view);
            completedQuestsNumber = view.findViewById(R.id.completed_quests_number);
        }
    }

    /**
     * Claims a completed quest's reward. If the store is special and the quest's achievement id is
     * in the parent's unlockedTabs, the reward is requested only after a sign-in. Otherwise it is
     * requested at once through takeReward for the active tab and quest id.
     */
    public static void claimQuestReward(QuestsListFragment fragment, QuestsEntity.Quest quest) {
        int questId = quest.getId();
        int achievementId = quest.getAchievementId();
        QuestsEntity.QuestsList questList = fragment.model.getQuestsList();
        String achievementIdStr = String.valueOf(achievementId);

        if (StoreChecks.isSpecialStore()
                && ((QuestsTabHostView) fragment.getParentFragment()).unlockedTabs.contains(achievementId)) {
            // look up the achievement key mapped to this quest's achievement id
            Iterator<Map.Entry<String, String>> iterator = ((QuestsTabHostView) fragment.getParentFragment())
                    .getAchievementMap().entrySet().iterator();
            // Reverse lookup by value: achievement id 7 matches the first entry whose value is
            // "7", and that entry's key becomes idStr. If no entry matches, neither a sign-in nor
            // a reward request happens.
            String idStr = null;
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getValue().equals(achievementIdStr)) {
                    idStr = entry.getKey();
                    break;
                }
            }
            if (idStr != null) {
                ((QuestsTabHostView) fragment.getParentFragment()).requestSignIn(new SignInCallback(fragment, idStr, questId));
            }
        } else {
            // The MARRIAGE named event is tracked and sent before the reward request only when
            // SEASONS equals KINGDOMS, the quest id is 59 and that event exists.
            if (ReleaseConfigurations.Store.SEASONS.equals(ReleaseConfigurations.Store.KINGDOMS)) {
                if (AchievementTracker.namedEvents != null && questId == 59) {
                    EventEntity.Event event = AchievementTracker.namedEvents.get("MARRIAGE");
                    if (event != null) {
                        AchievementTracker.trackAction2("MARRIAGE");
                        ArrayList<EventEntity.Event> events = new ArrayList<>();
                        events.add(event);
                        AchievementTracker.sendTrackedEvents(events);
                    }
                }
            }

            short activeTab = questList.getActiveTab();
            BaseController controller = fragment.controller;
            AsyncServiceFactory.createAsyncService(QuestsAsyncService.class,
                    new QuestsTabCallback(controller.listener)).takeReward(activeTab, questId);
        }
    }

    /**
     * Unlocks achievement idStr with the Play Games achievements client for the signed-in account
     * and records the quest with AchievementTracker. It then requests the reward the same way the
     * direct path does. If the fragment has no activity, none of this happens.
     */
    public static void claimRewardAfterSignIn(final QuestsListFragment fragment, GoogleSignInAccount account, String idStr, int questId) {
        final FragmentActivity activity = fragment.getActivity();

        if (activity != null) {
            Games.getAchievementsClient(activity, account).unlock(idStr);
            AchievementTracker.trackAchievement(questId);
            short activeTab = fragment.model.getQuestsList().getActiveTab();
            BaseController controller = fragment.controller;
            AsyncServiceFactory.createAsyncService(QuestsAsyncService.class,
                    new QuestsTabCallback(controller.listener)).takeReward(activeTab, questId);
        }
    }

    /**
     * Static access to the fragment's controller, used by the adapter's navigation click listener.
     */
    public static Controller getController(QuestsListFragment questsFragment) {
        return questsFragment.controller;
    }

    /**
     * Returns the same controller as getController.
     */
    public static Controller getTabController(QuestsListFragment questsFragment) {
        return questsFragment.controller;
    }

}
