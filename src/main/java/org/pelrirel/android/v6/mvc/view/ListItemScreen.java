/*
 * Shows ListItem rows (title, icon, badge) in one fixed item layout. When a subclass returns a
 * RewardItemBinder from createRewardBinder, a row counts as locked if its reward's id is in the
 * binder's locked-features map. updateContent copies the app-wide map into the binder before the
 * base update, and bindItem reads it for each row. A click plays a sound and disables all rows
 * until reload or onRestoreState turns them back on, and highlightItem waits for a layout pass
 * before pointing an arrow at a row.
 */
package org.pelrirel.android.v6.mvc.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;

import app.mvc.controller.Controller;
import featurelock.LockHelper;
import app.quest.QuestGlowHelper;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.diamondEvents.DiamondDiscountBanner;
import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.util.BitmapHelper;
import org.pelrirel.android.v6.util.LevelsReward;
import org.pelrirel.android.v6.util.ViewUtils2;

// Icon list with optional badges. Subclasses may supply a RewardItemBinder
// so that locked entries get the padlock treatment and a reward placeholder.
public abstract class ListItemScreen<E extends Serializable, C extends Controller> extends BaseListViewFragment<E, C, ListItemScreen.ListItem> {

    /**
     * titleText and imageRes are resource ids passed to setText and setImageResource; badgeCount
     * selects the badge form, and rewardIndex goes to RewardItemBinder.getRewardAt.
     */
    public static final class ListItem {

        public final int titleText;
        public final int imageRes;
        public final int badgeCount;
        public final int rewardIndex;

        public ListItem(int titleText, int imageRes, int badgeCount, int rewardIndex) {
            this.titleText = titleText;
            this.imageRes = imageRes;
            this.badgeCount = badgeCount;
            this.rewardIndex = rewardIndex;
        }
    }

    /**
     * LockHelper whose hooks are fixed as no-ops, except setLockedFeatures, which stores the map
     * bindItem reads; a subclass only maps a row's rewardIndex to a LevelsReward.
     */
    public abstract class RewardItemBinder extends LockHelper {

        /**
         * Null until set; bindItem treats a null map as nothing locked.
         */
        public Map<String, GlobalData.LockedFeatureInfo> lockedFeatures;

        @Override
        public final LevelsReward[] getRewards() {
            return null;
        }

        @Override
        public final void init() {
        }

        @Override
        public final void onLockChanged(LevelsReward levelsReward, GlobalData.LockedFeatureInfo lockedFeatureInfo, boolean locked) {
        }

        @Override
        public final void setLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> map) {
            this.lockedFeatures = map;
        }

        public abstract LevelsReward getRewardAt(int index);
    }

    /**
     * Null when createRewardBinder is not overridden, and then bindItem skips all lock handling.
     */
    public RewardItemBinder rewardHelper;
    /** Rows bound while their reward is locked. */
    public HashSet<Integer> lockedPositions;
    /** The diamond discount banner at the top of the list, where the layout has one. */
    public DiamondDiscountBanner diamondDiscountBannerTop;

    /**
     * Reached through onItemClicked; an override that skips super loses the sound and leaves rows
     * enabled.
     */
    public void onItemClick3(View view, int i, ListItem listItem) {
        playSoundFx();
        // Disables further item clicks; a reload (the screen returned to) or onRestoreState turns them back on.
        this.itemsEnabled = false;
    }

    @Override
    public final int getItemLayoutId(int i) {
        // One layout for every position, so bindItem can always look up the same child ids.
        return R.layout.list_item_home_screen;
    }

    @Override
    public final String getEmptyText() {
        return "";
    }

    /**
     * Default null turns lock handling off; called from onCreate and from
     * createFeatureLockManager.
     */
    public RewardItemBinder createRewardBinder() {
        return null;
    }

    public final void highlightItem(final int position) {
        final ViewTreeObserver viewTreeObserver = this.listView.getViewTreeObserver();
        // Waits for a layout pass because the row's view may not exist yet when this is called.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public final void onGlobalLayout() {
                int headerViewsCount = ListItemScreen.this.listView.getHeaderViewsCount();
                int firstVisiblePosition = ListItemScreen.this.listView.getFirstVisiblePosition();
                // Turns the adapter position into a child index, since headers come first and only
                // visible rows are children: position 5 with one header and first visible position
                // 2 gives child 4. A row whose root is not a RelativeLayout fails this cast.
                View childAt = (RelativeLayout) ListItemScreen.this.listView.getChildAt((position + headerViewsCount) - firstVisiblePosition);
                // If the row is not on screen yet, the listener stays registered and tries again
                // on the next layout pass.
                if (childAt != null) {
                    TextView textView = (TextView) childAt.findViewById(R.id.list_item_text);
                    // Removed before the arrow is shown so the arrow appears once, not on every
                    // later layout.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    ListItemScreen.this.navHelper.showArrow(textView, 1, 2, ListItemScreen.this.getDialogFragmentManager(), false, true);
                }
            }
        });
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        diamondDiscountBannerTop = (DiamondDiscountBanner) view.findViewById(R.id.diamond_discount_banner);
        setThinDivider();
    }

    @Override
    public void onViewsReady(View view) {
        super.onViewsReady(view);
        // A screen's model comes after its views (showData), and its rows with it (updateContent);
        // the screens shown without a model fill their rows in initViews.
        if (model != null) {
            refreshItems();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set here, before views exist, so bindItem has the binder by the time rows are bound.
        this.rewardHelper = createRewardBinder();
        // highlightItem relies on this helper to show its arrow.
        this.navHelper = new QuestGlowHelper();
    }

    @Override
    public LockHelper createFeatureLockManager() {
        return createRewardBinder();
    }

    @Override
    public final void bindItem(View view, int i, ListItem objParam) {
        ListItem listItem = objParam;
        ((TextView) ViewUtils2.findChildView(R.id.list_item_text, view)).setText(listItem.titleText);
        ((ImageView) ViewUtils2.findChildView(R.id.list_item_img, view)).setImageResource(listItem.imageRes);
        TextView textView = (TextView) ViewUtils2.findChildView(R.id.list_item_badge, view);
        // Positive counts show the number, for example 3 shows "3"; zero and other negative values
        // hide the badge.
        if (listItem.badgeCount > 0) {
            textView.setText(String.valueOf(listItem.badgeCount));
            // 0 is View.VISIBLE; the 8 used below is View.GONE, which also frees the badge's
            // space.
            textView.setVisibility(0);
        } else if (listItem.badgeCount == -1431421) {
            // marker value: show an exclamation mark instead of a count
            textView.setText( "!");
            textView.setVisibility(0);
        } else {
            textView.setVisibility(8);
        }
        RewardItemBinder binder = this.rewardHelper;
        if (binder != null) {
            // The reward's id is the key into lockedFeatures, and a row is locked exactly when
            // that key has an entry.
            LevelsReward rewardAt = binder.getRewardAt(listItem.rewardIndex);
            if (view != null) {
                Map<String, GlobalData.LockedFeatureInfo> lockedFeatures = binder.lockedFeatures;
                GlobalData.LockedFeatureInfo lockedFeatureInfo = lockedFeatures == null ? null : lockedFeatures.get(LevelsReward.getRewardId(rewardAt));
                boolean locked = lockedFeatureInfo != null;
                LockHelper.setPadlockVisible(ViewUtils2.findChildView(R.id.padlock_circle, view), locked);
                LockHelper.setTextDimmed((TextView) ViewUtils2.findChildView(R.id.list_item_text, view), locked);
                ImageView imageView = (ImageView) ViewUtils2.findChildView(R.id.list_item_img, view);
                if (imageView != null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable != null) {
                        if (locked) {
                            BitmapHelper.applyGrayscale(drawable);
                        } else {
                            // Row views are recycled, so the unlocked branch always resets the
                            // filter, built from a saturation of 1.0, instead of leaving whatever
                            // an earlier locked binding applied; mutate keeps this filter from
                            // reaching other users of the same drawable.
                            ColorMatrix matrix = android.support.v4.media.SharedHelpers.saturationMatrix(1.0F);
                            drawable.mutate().setColorFilter(new ColorMatrixColorFilter(matrix));
                        }
                    }
                }
                LockHelper.setTextDimmed((TextView) ViewUtils2.findChildView(R.id.list_item_badge, view), locked);
                ImageView arrowView = (ImageView) ViewUtils2.findChildView(R.id.list_item_arrow, view);
                if (arrowView != null) {
                    // The arrow icon gets the same locked or unlocked treatment as the row icon.
                    Drawable drawable = arrowView.getDrawable();
                    if (drawable != null) {
                        if (locked) {
                            BitmapHelper.applyGrayscale(drawable);
                        } else {
                            ColorMatrix matrix = android.support.v4.media.SharedHelpers.saturationMatrix(1.0F);
                            drawable.mutate().setColorFilter(new ColorMatrixColorFilter(matrix));
                        }
                    }
                }
                View placeholder = ViewUtils2.findChildView(R.id.list_item_home_placeholder, view);
                if (locked) {
                    // Filled lazily while rows are bound, so it covers only positions bound so
                    // far, and a position is dropped again when it is rebound unlocked.
                    if (this.lockedPositions == null) {
                        this.lockedPositions = new HashSet<>();
                    }
                    this.lockedPositions.add(i);
                    // The reward view is built into the placeholder, which is then shown; unlocked
                    // rows hide it with GONE.
                    binder.showRewardView(rewardAt, lockedFeatureInfo, getFragmentManager(), placeholder);
                    placeholder.setVisibility(0);
                } else {
                    if (this.lockedPositions != null) {
                        this.lockedPositions.remove(i);
                    }
                    placeholder.setVisibility(8);
                }
            }
        }
    }

    @Override
    public void updateContent() {
        // Copies the app-wide map before calling super.updateContent, so rows bound during that
        // call see the current lock state.
        if (this.rewardHelper != null) {

            this.rewardHelper.lockedFeatures = PelriRelV6App.lockedFeatures;
        }
        super.updateContent();
    }

    @Override
    public void reload(Bundle extras) {
        // Turns item clicks back on after onItemClick3 disabled them, before the base reload runs.
        this.itemsEnabled = true;
        super.reload(extras);
    }

    @Override
    public void onRestoreState(Bundle bundle) {
        // Turns item clicks back on, as reload does, before the base restore.
        this.itemsEnabled = true;
        super.onRestoreState(bundle);
    }

    @Override
    public void onItemClicked(View view, int i, ListItem objParam) {
        // Every item click goes through onItemClick3, which subclasses can override.
        onItemClick3(view, i, objParam);
    }
}
