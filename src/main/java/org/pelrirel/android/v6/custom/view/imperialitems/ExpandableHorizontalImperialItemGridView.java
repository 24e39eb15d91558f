/*
 * A FrameLayout that inflates a layout holding a collapsible section with a horizontal
 * RecyclerView of imperial items, an info button, a use button, a label and a toggle. setItems
 * hands the array to the nested adapter and expands or collapses the section, fading the toggle in
 * or out depending on whether any items exist. The adapter binds each item's image, a check mark
 * and a count badge. The checkedItems set is shared by the binding code and getCheckedItems, and
 * both treat a null set as nothing checked.
 */
package org.pelrirel.android.v6.custom.view.imperialitems;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;

import java.util.Set;

import adapters.BaseArrayAdapter;
import callbacks.ExpandableListener;
import listeners.LabelClickListener;
import listeners.ToggleClickListener;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.util.ViewUtils;

@SuppressWarnings("unused")
public class ExpandableHorizontalImperialItemGridView extends FrameLayout {

    /**
     * Passed as the LinearLayoutManager orientation; 0 is the value LinearLayoutManager uses for
     * horizontal.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;

    public RecyclerView recyclerView;
    public ItemAdapter adapter;

    public ImageButton infoButton;
    public Button useButton;

    public View contentView;
    public TextView labelView;

    public ExpandableRelativeLayout expandableLayout;
    public View toggleView;
    public View toggleArrow;

    /**
     * Read by onBindItem to draw check marks and by getCheckedItems; while null, no item that is
     * not in use shows a check mark.
     */
    public Set<ImperialItem> checkedItems;

    /**
     * Applied to the expandable layout only when setItems receives a non-empty array; an empty
     * array forces the close position to 0 instead.
     */
    public int closePosition;
    public ExpandableListener listener;

    public ExpandableHorizontalImperialItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandableHorizontalImperialItemGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs from both constructors, so every field below is set before any public method can be
     * called. Inflating with attachToRoot true returns this view itself, so each lookup searches
     * the inflated children. The adapter is attached here, so setItems can call adapter.setData
     * without a null check.
     */
    public final void initView(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        //noinspection ConstantConditions
        View v = layoutInflater.inflate(R.layout.component_expandable_horizontal_item_grid, this, true);
        expandableLayout = v.findViewById(R.id.component_expandable_horizontal_item_grid_expand);
        recyclerView = v.findViewById(R.id.component_expandable_horizontal_item_grid_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, ORIENTATION_HORIZONTAL, false));
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        infoButton = v.findViewById(R.id.component_expandable_horizontal_item_grid_tv_description);
        useButton = v.findViewById(R.id.component_expandable_horizontal_item_grid_btn_use);

        contentView = v.findViewById(R.id.component_expandable_horizontal_item_grid_content);
        labelView = v.findViewById(R.id.component_expandable_horizontal_item_grid_label);

        infoButton.setOnClickListener(new InfoClickListener(this));
        useButton.setOnClickListener(new UseClickListener(this));
        ViewUtils.attachListener(labelView, new LabelClickListener(this));

        toggleView = v.findViewById(R.id.component_expandable_toggle);
        toggleArrow = v.findViewById(R.id.component_expandable_toggle_arrow);
        toggleView.setOnClickListener(new ToggleClickListener(this));
        // 300 ms matches the toggle fade duration used in setItems, so the collapse and the fade
        // run for the same length of time.
        expandableLayout.setDuration(300);
        expandableLayout.setListener(new ExpandableStateListener(this));
    }

    /**
     * Returns null rather than an empty array when the set is null. The array is presized to the
     * set's size and its order follows the set's iteration order.
     */
    public ImperialItem[] getCheckedItems() {
        if (checkedItems == null) {
            return null;
        }
        final ImperialItem[] checkedItem = new ImperialItem[checkedItems.size()];
        return checkedItems.toArray(checkedItem);
    }

    public void setInfoVisible(boolean visible) {
        if (infoButton != null) {
            infoButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setItemGridListener(ItemGridListener itemGridListener) {}

    public void setListener(ExpandableListener listener) {
        this.listener = listener;
    }

    /**
     * For example, null or an empty array sets the close position to 0, collapses the section and
     * fades the toggle to alpha 0, then hides it at the end of the fade. Three items expand the
     * section if it is collapsed, restore closePosition and fade the toggle back in.
     */
    public void setItems(ImperialItem[] items) {
        adapter.setData(items);
        if (items == null || items.length == 0) {
            expandableLayout.setClosePosition(0);
            expandableLayout.collapse();
            toggleView.animate().alpha(0).setDuration(300).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    toggleView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            if (!expandableLayout.isExpanded()) {
                expandableLayout.expand();
            }

            expandableLayout.setClosePosition(closePosition);
            // The fade-out leaves the toggle INVISIBLE, so it must be made visible before it fades
            // back to alpha 1.
            toggleView.setVisibility(View.VISIBLE);
            // A ViewPropertyAnimator keeps its listener between animations, so clearing it stops
            // the fade-out's listener from hiding the toggle when the fade-in ends.
            toggleView.animate().alpha(1).setDuration(300).setListener(null);
        }
    }

    public void setUseButtonVisible(boolean visible) {
        if (useButton != null) {
            useButton.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public final class ItemAdapter extends BaseArrayAdapter {

        @Override
        public final RecyclerView.ViewHolder onCreateHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_selectable_imperial_item;
        }

        @Override
        public final void onBindItem(RecyclerView.ViewHolder holder, Object data) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ImperialItem imperialItem = (ImperialItem) data;
            URLImageView imageView = viewHolder.imageView;
            imageView.loadImage(-1, -1, imperialItem.getImageUrl());
            if (imperialItem.isInUse()) {
                // Items in use are always shown checked and cannot be toggled
                viewHolder.itemView.setOnClickListener(null);
                viewHolder.checkedView.setVisibility(View.VISIBLE);
            } else {
                if (checkedItems != null && checkedItems.contains(imperialItem)) {
                    viewHolder.checkedView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the check mark's space in the layout, so cells stay the same
                    // size whether they are checked or not.
                    viewHolder.checkedView.setVisibility(View.INVISIBLE);
                }
                viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, imperialItem));
            }

            final int itemCount = imperialItem.getCount();
            // The badge shows only for counts above one; for example, a count of 3 shows "3",
            // while a count of 1 or 0 hides it with GONE.
            if (itemCount > 1) {
                viewHolder.countView.setVisibility(View.VISIBLE);
                viewHolder.countView.setText(String.valueOf(imperialItem.getCount()));
            } else {
                viewHolder.countView.setVisibility(View.GONE);
            }
        }

        /**
         * Looks up the image, check mark and count views once per inflated cell so binding does
         * not search the view tree again.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final URLImageView imageView;
            public final ImageView checkedView;
            public final TextView countView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.item_selectable_imperial_item_iv);
                checkedView = itemView.findViewById(R.id.item_selectable_imperial_item_iv_checked);
                countView = itemView.findViewById(R.id.item_selectable_imperial_item_iv_count);
            }
        }
    }

    public interface ItemGridListener {}
}
