package adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter whose rows open one at a time: bindViewHolder returns the part of the row
 * that opens (null when the row has none), and expanding a row closes the one open before.
 */
public abstract class ExpandableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final long EXPAND_DURATION = 250;

    public RecyclerView recyclerView;
    /** Position of the open row; -1 when every row is closed. */
    public int expandedPosition = -1;

    /**
     * Binds the row. isExpand tells whether the row is open; wasExpanded is true while an open row
     * is being closed, so the opening part is still bound for the animation.
     */
    public abstract View bindViewHolder(VH holder, int position, boolean isExpand, boolean wasExpanded);

    /** Height the opening part grows to; WRAP_CONTENT grows it to its measured height. */
    public int getExpandedHeight(int position) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public ArrayList<Animator> getExpandAnimators(VH holder, int position) {
        return new ArrayList<>();
    }

    public ArrayList<Animator> getCollapseAnimators(VH holder, int position) {
        return new ArrayList<>();
    }

    public void onItemExpandStart(View mainHeaderView, VH holder, int position, boolean isExpanding) {
    }

    public void onItemExpandEnd(View mainHeaderView, VH holder, int position, boolean isExpanding) {
    }

    public void smoothScrollTo(int position, boolean isExpanding) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        boolean isExpand = position == expandedPosition;
        View expandView = bindViewHolder(holder, position, isExpand, false);
        if (expandView != null) {
            expandView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
            expandView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            onItemExpandEnd(holder.itemView, holder, position, isExpand);
        }
    }

    /**
     * Opens the row at position; the open row before it closes without animation. Only an animated
     * open (a tap) scrolls the row into view.
     */
    public void expandItem(int position, boolean animate) {
        int previous = expandedPosition;
        expandedPosition = position;
        if (previous != -1 && previous != position) {
            notifyItemChanged(previous);
        }
        VH holder = findHolder(position);
        if (animate && holder != null) {
            View expandView = bindViewHolder(holder, position, true, false);
            if (expandView != null) {
                expandView.setVisibility(View.VISIBLE);
                expandView.getLayoutParams().height = 0;
                expandView.requestLayout();
                onItemExpandStart(holder.itemView, holder, position, true);
                ArrayList<Animator> animators = getExpandAnimators(holder, position);
                animators.add(createHeightAnimator(getExpandedHeight(position), expandView));
                runAnimators(animators, holder, position, true);
                smoothScrollTo(position, true);
                return;
            }
        }
        notifyItemChanged(position);
    }

    public void collapseItem(int position) {
        if (expandedPosition == position) {
            expandedPosition = -1;
        }
        VH holder = findHolder(position);
        if (holder != null) {
            final View expandView = bindViewHolder(holder, position, false, true);
            if (expandView != null) {
                onItemExpandStart(holder.itemView, holder, position, false);
                ArrayList<Animator> animators = getCollapseAnimators(holder, position);
                animators.add(createHeightAnimator(0, expandView));
                runAnimators(animators, holder, position, false);
                return;
            }
        }
        notifyItemChanged(position);
    }

    /**
     * Animates the height of view from its current height to end; WRAP_CONTENT animates to the
     * measured height and is set back at the end, 0 hides the view at the end.
     */
    public Animator createHeightAnimator(final int end, final View view) {
        int start = view.getHeight();
        int target = end;
        if (end == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int width = view.getWidth() > 0 ? view.getWidth() : ((View) view.getParent()).getWidth();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            target = view.getMeasuredHeight();
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.getLayoutParams().height = end == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : end;
                if (end == 0) {
                    view.setVisibility(View.GONE);
                }
                view.requestLayout();
            }
        });
        return animator;
    }

    public final VH findHolder(int position) {
        if (recyclerView == null) {
            return null;
        }
        return (VH) recyclerView.findViewHolderForAdapterPosition(position);
    }

    public final void runAnimators(ArrayList<Animator> animators, final VH holder, final int position, final boolean isExpanding) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(EXPAND_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onItemExpandEnd(holder.itemView, holder, position, isExpanding);
            }
        });
        set.start();
    }
}
