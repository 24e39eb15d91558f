/*
 * Shows a profile screen with two tabs, badges and medals, each split into three collapsible
 * sections backed by its own RecyclerView. Switching tabs relabels the section titles, gives the
 * tab's arrays to the same three adapters, and hides any section whose array is null or empty. The
 * adapters read the fragment's currentTab to decide which array they count and bind. The height
 * each section expands to is kept per tab in a SparseIntArray: until a height is recorded, a
 * global layout listener is attached; once one is, the first section animates open and the other
 * two animate shut.
 */
package app.profile2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import app.service.callback2.AppController;
import app.fragments.BaseFragment;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * One onClick serves both tab views and all three section titles, dispatching on the view id.
 */
public class BadgesMedalsFragment extends BaseFragment<MyProfileTabEntity, AppController> implements View.OnClickListener {

    public View badgesTab, medalsTab;
    public RelativeLayout sectionFirst, sectionSecond, sectionThird;
    public TextView titleFirst, titleSecond, titleThird;
    /**
     * Keyed by section index 1 to 3, and an absent key reads as false, meaning collapsed. It is
     * rebuilt in each populate method and stays null before the first one, so a title tap relies
     * on updateContent having run.
     */
    public SparseBooleanArray expandedSections;
    public RecyclerView recyclerFirst, recyclerSecond, recyclerThird;
    public LinearLayout outerLayout;
    public BadgeAdapter firstAdapter, secondAdapter, thirdAdapter;
    public ImageView arrowFirst, arrowSecond, arrowThird;
    /**
     * Holds BADGES (0) or MEDALS (1); the adapters read it on every count and bind, so it must
     * change before their data is refreshed.
     */
    public int currentTab;
    /**
     * Section index 1 to 3 maps to the height a badge section expands to; an absent key reads as
     * 0, which the populate methods treat as not yet recorded.
     */
    public SparseIntArray badgeHeights;
    /**
     * Same as badgeHeights but for the medal sections, so each tab keeps its own heights for the
     * same three recyclers.
     */
    public SparseIntArray medalHeights;

    private static final int BADGES = 0;
    private static final int MEDALS = 1;

    @Override
    public int getLayoutResourceId() {
        return R.layout.profile_badges_medals;
    }

    @Override
    public boolean handlesBack() {
        return false;
    }

    @Override
    public void updateContent() {
        if (currentTab == MEDALS) {
            medalsTab.setSelected(true);
            badgesTab.setSelected(false);
            populateMedals();
        } else {
            populateBadges();
        }
    }

    @Override
    public void initViews(View rootView) {
        // The screen always opens on badges. The height arrays are created only here, so heights
        // recorded on one visit to a tab are reused on later switches.
        currentTab = BADGES;
        outerLayout = rootView.findViewById(R.id.badges_medals_outer_layout);
        badgeHeights = new SparseIntArray();
        medalHeights = new SparseIntArray();

        badgesTab = rootView.findViewById(R.id.badges_tab);
        badgesTab.setSelected(true);
        badgesTab.setOnClickListener(this);

        medalsTab = rootView.findViewById(R.id.medals_tab);
        medalsTab.setOnClickListener(this);

        sectionFirst = rootView.findViewById(R.id.section_1);
        sectionSecond = rootView.findViewById(R.id.section_2);
        sectionThird = rootView.findViewById(R.id.section_3);
        titleFirst = rootView.findViewById(R.id.section_title_1);
        titleFirst.setOnClickListener(this);
        titleSecond = rootView.findViewById(R.id.section_title_2);
        titleSecond.setOnClickListener(this);
        titleThird = rootView.findViewById(R.id.section_title_3);
        titleThird.setOnClickListener(this);

        arrowFirst = rootView.findViewById(R.id.section_show_arrow_1);
        arrowSecond = rootView.findViewById(R.id.section_show_arrow_2);
        arrowThird = rootView.findViewById(R.id.section_show_arrow_3);

        recyclerFirst = rootView.findViewById(R.id.badges_medals_recycler_1);
        recyclerSecond = rootView.findViewById(R.id.badges_medals_recycler_2);
        recyclerThird = rootView.findViewById(R.id.badges_medals_recycler_3);
        // BadgeAdapter reads a dimension from the context in its constructor, so the fragment must
        // already be attached to an activity here.
        firstAdapter = new BadgeAdapter(getActivity());
        secondAdapter = new BadgeAdapter(getActivity());
        thirdAdapter = new BadgeAdapter(getActivity());

        // Each recycler gets its own adapter and a different layout manager class.
        FixedGridLayoutManager firstGridLayoutManager = new FixedGridLayoutManager(getActivity());
        FixedGridLayoutManagerAlt secondGridLayoutManager = new FixedGridLayoutManagerAlt(getActivity());
        FixedGridLayoutManagerSecond thirdGridLayoutManager = new FixedGridLayoutManagerSecond(getActivity());

        recyclerFirst.setLayoutManager(firstGridLayoutManager);
        recyclerFirst.setAdapter(firstAdapter);

        recyclerSecond.setLayoutManager(secondGridLayoutManager);
        recyclerSecond.setAdapter(secondAdapter);

        recyclerThird.setLayoutManager(thirdGridLayoutManager);
        recyclerThird.setAdapter(thirdAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.badges_tab) {
            // Tapping the tab that is already active does nothing, which avoids rebuilding and
            // re-animating the sections.
            if (currentTab != BADGES) {
                badgesTab.setSelected(true);
                medalsTab.setSelected(false);
                currentTab = BADGES;
                populateBadges();
            }
        } else if (v.getId() == R.id.medals_tab) {
            if (currentTab != MEDALS) {
                medalsTab.setSelected(true);
                badgesTab.setSelected(false);
                currentTab = MEDALS;
                populateMedals();
            }
        } else if (v.getId() == R.id.section_title_1) {
            // The recorded state, not the view's current height, decides the direction, so a tap
            // during a running animation reverses it.
            if (expandedSections.get(1)) {
                collapseSection(recyclerFirst, 1);
            } else {
                expandSection(recyclerFirst, 1);
            }
        } else if (v.getId() == R.id.section_title_2) {
            if (expandedSections.get(2)) {
                collapseSection(recyclerSecond, 2);
            } else {
                expandSection(recyclerSecond, 2);
            }
        } else if (v.getId() == R.id.section_title_3) {
            if (expandedSections.get(3)) {
                collapseSection(recyclerThird, 3);
            } else {
                expandSection(recyclerThird, 3);
            }
        }
    }

    /**
     * Animates a section open to its recorded height for the active tab while turning its arrow
     * back to 0 degrees. Any position outside 1 to 3 falls back to the first arrow.
     */
    public void expandSection(RecyclerView recyclerView, int position) {
        AnimatorSet set = new AnimatorSet();
        ImageView showArrow;
        switch (position) {
            case 1:
                showArrow = arrowFirst;
                break;
            case 2:
                showArrow = arrowSecond;
                break;
            case 3:
                showArrow = arrowThird;
                break;
            default:
                showArrow = arrowFirst;
                break;
        }
        SparseIntArray heights;
        if (currentTab == BADGES) {
            heights = badgeHeights;
        } else {
            heights = medalHeights;
        }
        // If no height is recorded for this tab and section, get returns 0 and the "expand"
        // animates to zero height.
        Animator expand = createHeightAnimator(recyclerView, heights.get(position), position);
        Animator rotate = ObjectAnimator.ofFloat(showArrow, View.ROTATION, 0);
        // Height and arrow run together for 700 ms under one accelerate-decelerate interpolator,
        // so they start and finish in step.
        set.setDuration(700).playTogether(expand, rotate);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        // The state is stored when the animation starts, not when it ends, so a second tap within
        // the 700 ms is already treated as a collapse.
        expandedSections.put(position, true);
    }

    /**
     * Animates a section to zero height and turns its arrow to 180 degrees. Unlike expandSection
     * it never reads the height arrays, so it behaves the same on either tab.
     */
    public void collapseSection(RecyclerView recyclerView, int position) {
        AnimatorSet set = new AnimatorSet();
        ImageView showArrow;
        switch (position) {
            case 1:
                showArrow = arrowFirst;
                break;
            case 2:
                showArrow = arrowSecond;
                break;
            case 3:
                showArrow = arrowThird;
                break;
            default:
                showArrow = arrowFirst;
                break;
        }
        Animator collapse = createHeightAnimator(recyclerView, 0, position);
        Animator rotate = ObjectAnimator.ofFloat(showArrow, View.ROTATION, 180);
        set.setDuration(700).playTogether(collapse, rotate);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
        expandedSections.put(position, false);
    }

    public ValueAnimator createHeightAnimator(@Nullable RecyclerView recyclerView, int end, int position) {
        recyclerView.clearAnimation();
        // The start value is whatever height the recycler reports at this moment. For example, if
        // an expand toward 600 is interrupted at 250, the collapse animates from 250 to 0 rather
        // than from 600.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(recyclerView.getHeight(), end);
        // The update listener receives the recycler on each animation frame. The second listener
        // receives the fragment, the target height and the section index.
        valueAnimator.addUpdateListener(new RecyclerHeightAnimatorListener(recyclerView));
        valueAnimator.addListener(new ScrollToViewAnimatorListener(this, end, position, recyclerView));
        return valueAnimator;
    }

    /**
     * Bronze, silver and gold map to sections 1, 2 and 3. A tier with a null or empty array has
     * its whole section hidden.
     */
    public void populateBadges() {
        titleFirst.setText(R.string.profile_badges_bronze);
        titleSecond.setText(R.string.profile_badges_silver);
        titleThird.setText(R.string.gold);
        // Every section starts this pass recorded as collapsed, whatever it showed before the tab
        // switch.
        expandedSections = new SparseBooleanArray();

        ProfileBadgesMedalsEntity.Badges badges = model.getBadges();
        if (badges.bronzeBadges != null && badges.bronzeBadges.length > 0) {
            sectionFirst.setVisibility(View.VISIBLE);
            firstAdapter.badges = badges.bronzeBadges;
            firstAdapter.notifyDataSetChanged();
            if (!expandedSections.get(1)) {
                // Section 1 animates open only when its open height for badges is already known.
                // On the first visit the layout listener registered below handles it instead.
                if (badgeHeights.get(1) > 0) {
                    expandSection(recyclerFirst, 1);
                }
            }
        } else {
            sectionFirst.setVisibility(View.GONE);
        }

        if (badges.silverBadges != null && badges.silverBadges.length > 0) {
            sectionSecond.setVisibility(View.VISIBLE);
            secondAdapter.badges = badges.silverBadges;
            secondAdapter.notifyDataSetChanged();
        } else {
            sectionSecond.setVisibility(View.GONE);
        }

        if (badges.goldBadges != null && badges.goldBadges.length > 0) {
            sectionThird.setVisibility(View.VISIBLE);
            thirdAdapter.badges = badges.goldBadges;
            thirdAdapter.notifyDataSetChanged();
        } else {
            sectionThird.setVisibility(View.GONE);
        }

        // These checks run after the adapters have received their data, so the layout pass the
        // listener waits for has the new items bound. Only section 1 is observed with collapse
        // false, leaving it open while sections 2 and 3 are marked for collapsing.
        if (badgeHeights.get(1) == 0) {
            observeLayout(recyclerFirst, badgeHeights, 1, false);
        }
        if (badgeHeights.get(2) == 0) {
            // For example, with badgeHeights {1: 480, 2: 320}, section 1 expands to 480, section 2
            // collapses from its current height to 0, and section 3 gets a layout listener because
            // its entry reads 0.
            observeLayout(recyclerSecond, badgeHeights, 2, true);
        } else {
            collapseSection(recyclerSecond, 2);
        }
        if (badgeHeights.get(3) == 0) {
            observeLayout(recyclerThird, badgeHeights, 3, true);
        } else {
            collapseSection(recyclerThird, 3);
        }
    }

    /**
     * Mirrors populateBadges for medals: realm, events and tournaments map to sections 1, 2 and 3,
     * with the recorded heights read from medalHeights.
     */
    public void populateMedals() {
        titleFirst.setText(R.string.profile_label_realm);
        titleSecond.setText(R.string.profile_medals_events);
        titleThird.setText(R.string.tournaments_title);
        expandedSections = new SparseBooleanArray();

        ProfileBadgesMedalsEntity.Medals medals = model.getMedals();
        if (medals.realmMedals != null && medals.realmMedals.length > 0) {
            firstAdapter.medals = medals.realmMedals;
            firstAdapter.notifyDataSetChanged();
            sectionFirst.setVisibility(View.VISIBLE);
            if (!expandedSections.get(1)) {
                // As with badges, the first section opens only once a medal height for it has been
                // recorded.
                if (medalHeights.get(1) > 0) {
                    expandSection(recyclerFirst, 1);
                }
            }
        } else {
            sectionFirst.setVisibility(View.GONE);
        }

        if (medals.eventMedals != null && medals.eventMedals.length > 0) {
            sectionSecond.setVisibility(View.VISIBLE);
            secondAdapter.medals = medals.eventMedals;
            secondAdapter.notifyDataSetChanged();
        } else {
            sectionSecond.setVisibility(View.GONE);
        }

        if (medals.tournamentMedals != null && medals.tournamentMedals.length > 0) {
            sectionThird.setVisibility(View.VISIBLE);
            thirdAdapter.medals = medals.tournamentMedals;
            thirdAdapter.notifyDataSetChanged();
        } else {
            sectionThird.setVisibility(View.GONE);
        }

        // Same open-first, collapse-the-rest pattern as the badge tab, using the medal height
        // array.
        if (medalHeights.get(1) == 0) {
            observeLayout(recyclerFirst, medalHeights, 1, false);
        }
        if (medalHeights.get(2) == 0) {
            observeLayout(recyclerSecond, medalHeights, 2, true);
        } else {
            collapseSection(recyclerSecond, 2);
        }
        if (medalHeights.get(3) == 0) {
            observeLayout(recyclerThird, medalHeights, 3, true);
        } else {
            collapseSection(recyclerThird, 3);
        }
    }

    /**
     * Registers a global layout listener that receives this fragment, the recycler, the tab's
     * height array, the section index and whether to collapse. The observer is checked for null so
     * a missing one fails immediately rather than leaving the section unmeasured.
     */
    public void observeLayout(RecyclerView recyclerView, SparseIntArray array, int index, boolean collapse) {
        ViewTreeObserver vto = recyclerView.getViewTreeObserver();
        if (vto == null) {
            throw new NullPointerException("A not null instance of ViewTreeObserver required");
        }
        vto.addOnGlobalLayoutListener(new MeasureLayoutListener(this, recyclerView, array, index, collapse));
    }

    /**
     * One adapter type serves both tabs. As an inner class it reads the fragment's currentTab to
     * choose between the badges and medals arrays, which are held separately.
     */
    public final class BadgeAdapter extends RecyclerView.Adapter {

        /**
         * The context is held weakly. It is dereferenced right away in the constructor, so it must
         * be live at construction time.
         */
        public final WeakReference<Context> contextRef;
        /**
         * The pixel size of the dp70 dimension, passed as both width and height so every badge or
         * medal image loads as a square.
         */
        public final int imageSize;
        public ProfileBadgesMedalsEntity.Badge[] badges;
        public ProfileBadgesMedalsEntity.Medal[] medals;

        public BadgeAdapter(FragmentActivity context) {
            contextRef = new WeakReference<>(context);
            imageSize = contextRef.get().getResources().getDimensionPixelSize(R.dimen.dp70);
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero items, and so does any tab value other than BADGES or
            // MEDALS.
            if (currentTab == BadgesMedalsFragment.BADGES) {
                return badges != null ? badges.length : 0;
            } else if (currentTab == BadgesMedalsFragment.MEDALS) {
                return medals != null ? medals.length : 0;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates BadgeViewHolder
            // instances.
            BadgeViewHolder vh = (BadgeViewHolder) holder;
            if (currentTab == BADGES) {
                ProfileBadgesMedalsEntity.Badge badge = badges[position];

                // An item with a count of 0 is shown faded at 0.4 alpha. The else branch resets
                // alpha to 1, because a recycled holder may still carry the faded value from an
                // earlier item.
                if (badge.count == 0) {
                    vh.image.setAlpha(0.4f);
                } else {
                    vh.image.setAlpha(1f);
                }
                vh.image.loadImage(
                        imageSize, imageSize,
                        badge.imageUrl
                );
                vh.countText.setText(NumberUtils.groupingFormat.format(badge.count));
                // A new listener is made on every bind and replaces the previous one, so a
                // recycled row always responds for the item it currently shows.
                vh.image.setOnClickListener(
                        new BadgeClickListener(this, badge, badge.receivements)
                );
            } else {
                ProfileBadgesMedalsEntity.Medal medal = medals[position];

                // Same fading rule for medals: a zero count shows at 0.4 alpha, any other count at
                // full opacity.
                if (medal.count == 0) {
                    vh.image.setAlpha(0.4f);
                } else {
                    vh.image.setAlpha(1f);
                }
                vh.image.loadImage(
                        imageSize, imageSize,
                        medal.imageUrl
                );
                vh.countText.setText(NumberUtils.groupingFormat.format(medal.count));
                vh.image.setOnClickListener(
                        new MedalClickListener(this, medal, medal.receivements)
                );
            }
        }



        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The parent is passed so the row's layout params are resolved, and attachToRoot is
            // false because RecyclerView adds the view itself.
            return new BadgeViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.profile_badge_medal_item, parent, false)
            );
        }

        /**
         * Lets the static showBadgeDetails reach the enclosing fragment through an adapter
         * instance.
         */
        private BadgesMedalsFragment getOuterFragment() {
            return BadgesMedalsFragment.this;
        }

        /**
         * The dialog's title is always the generic "information" string, while the item's name
         * goes into badgeName. Note the shifted mapping: progress is stored as dialog.count,
         * currentProgress as dialog.progress, and isBadge decides showProgress.
         */
        public static void showBadgeDetails(BadgeAdapter owner, String title, int progress, int currentProgress, int maxProgress, ProfileBadgesMedalsEntity.Receivement[] receivements, boolean isBadge) {
            BadgesMedalsFragment fragment = owner.getOuterFragment();

            Bundle args = new Bundle();
            args.putString(
                    "title_txt",
                    fragment.getString(R.string.information)
            );
            args.putInt(
                    "layout_r_id_scrollable",
                    R.layout.dialog_badge_medal
            );
            // No view-created listener is passed. The fields below are set on the instance after
            // creation and before show.
            BadgeMedalsDialog dialog = DialogFactory.instantiate(BadgeMedalsDialog.class, args, null);
            dialog.badgeName = title;
            dialog.count = progress;
            dialog.progress = currentProgress;
            dialog.maxProgress = maxProgress;
            dialog.receivements = receivements;
            dialog.showProgress = isBadge;
            dialog.show(
                    fragment.getDialogFragmentManager(),
                    "BadgeMedalDetailsDialog"
            );
        }
    }

    /**
     * Looks up the image and count views once per holder, so binding does not search the row
     * again.
     */
    public final class BadgeViewHolder extends RecyclerView.ViewHolder {

        public final URLImageView image;
        public final TextView countText;

        public BadgeViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.badges_medals_item_img);
            countText = itemView.findViewById(R.id.badges_medals_item_count);
        }
    }
}
