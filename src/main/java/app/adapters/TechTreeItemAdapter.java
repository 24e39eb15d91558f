/*
 * Lists a fixed array of tech tree items; each row shows an image, a name and, in mode 1, a level,
 * and one row at a time is outlined as selected. Binding stores each row's position as its view
 * id. A tap reads that id back, moves the outline from the last tapped view to this one, records
 * both and passes the view to the listener. In mode 2, unit glow paddings are read from resources
 * when the first row is created and are reused after that.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeItemEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeItemModel;
import org.pelrirel.android.v6.util.BitmapHelper;
import animation.BitmapDrawableWrapper;
import app.ui.helpers.AppHelper;
import techtree.TechItemClickListener;

public final class TechTreeItemAdapter extends RecyclerView.Adapter implements
        View.OnClickListener {
    public final TechTreeItemModel[] items;
    public final Context context;
    /**
     * -1 means no row is selected; onBindViewHolder outlines the row at this position.
     */
    public int selectedPosition = -1;
    public final View.OnClickListener listener;
    public View selectedView;

    // 2 shows unit images, 1 shows research images with their level
    public final int mode;
    /**
     * Unit glow paddings, read on first row creation in mode 2; glowLeft at 0 marks them as not
     * yet read.
     */
    public int imageGlow, glowLeft, glowRight, glowBottom;

    public final class TechTreeItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final RelativeLayout levelHolder;
        public final TextView levelText, nameText;
        public final View itemView;

        public TechTreeItemHolder(View v) {
            super(v);
            itemView = v;
            image = (ImageView) v.findViewById(R.id.image);
            levelHolder = (RelativeLayout) v.findViewById(R.id.level_holder);
            nameText = (TextView) v.findViewById(R.id.text);
            levelText = (TextView) v.findViewById(R.id.level_text);

            // Each row's root sends its taps to the adapter's onClick.
            v.setOnClickListener(TechTreeItemAdapter.this);
        }
    }

    public TechTreeItemAdapter(Context ctx, TechTreeItemModel[] i, TechItemClickListener l, int pixelOffset) {
        items = i;
        context = ctx;
        listener = l;
        // The fourth constructor argument is stored as the display mode.
        mode = pixelOffset;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TechTreeItemHolder itemHolder = (TechTreeItemHolder) holder;

        // A position past the array gives no model: no bitmap, an empty name and level -1. Models
        // must be TechTreeItemEntity instances for the casts below.
        final TechTreeItemModel itemModel = items != null && items.length > position ? items[position]
                : null;
        Bitmap bitmap = null;
        if (itemModel != null) {
            if (mode == 2) {
                bitmap = BitmapHelper.getUnitBitmap(((TechTreeItemEntity) itemModel).getType(), false);
            } else if (mode == 1) {
                bitmap = BitmapHelper.getDevelopmentImage(((TechTreeItemEntity) itemModel).getId(), true);
            }
        }
        BitmapDrawableWrapper drawable = new BitmapDrawableWrapper(context.getResources(), bitmap);
        String name = itemModel != null ? ((TechTreeItemEntity) itemModel).getName() : "";
        // Levels are shown only in mode 1; -1 hides the level holder.
        int level = itemModel != null && mode == 1 ?
                ((TechTreeItemEntity) itemModel).getCurrentLevel() : -1;

        itemHolder.image.setImageDrawable(drawable);

        // Both branches set the background, so a recycled view drops an outline from its old
        // position.
        if (position == selectedPosition) {
            itemHolder.image.setBackgroundResource(R.drawable.tech_tree_outline);
        } else {
            itemHolder.image.setBackgroundResource(0);
        }

        // The level holder is hidden when there is no level, so a recycled view does not keep
        // the visibility it had before.
        if (level >= 0) {
            itemHolder.levelHolder.setVisibility(View.VISIBLE);
            itemHolder.levelText.setText(String.format("%d", level));
        } else {
            itemHolder.levelHolder.setVisibility(View.GONE);
        }
        itemHolder.nameText.setText(name);
        // The view id carries the position to onClick.
        itemHolder.itemView.setId(position);
    }

    @Override
    public void onClick(View v) {
        final int position = v.getId();

        // The old outline is cleared on the stored view directly, without rebinding the list.
        if (selectedView != null) {
            ImageView previousSelected = (ImageView) selectedView.findViewById(R.id.image);
            previousSelected.setBackgroundResource(0);
        }
        ImageView selected = (ImageView) v.findViewById(R.id.image);
        selected.setBackgroundResource(R.drawable.tech_tree_outline);
        selectedPosition = position;
        selectedView = v;
        listener.onClick(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = AppHelper.inflateView(parent, R.layout.tech_tree_requirement, parent, false);
        TechTreeItemHolder holder = new TechTreeItemHolder(v);

        if (mode == 2) {
            if (glowLeft == 0) {
                imageGlow = context.getResources().getDimensionPixelOffset(R.dimen.padding_tech_tree_image_glow_default);
                glowLeft = context.getResources().getDimensionPixelOffset(R.dimen.padding_tech_tree_unit_glow_left);
                glowRight = context.getResources().getDimensionPixelOffset(R.dimen.padding_tech_tree_unit_glow_right);
                glowBottom = context.getResources().getDimensionPixelOffset(R.dimen.padding_tech_tree_unit_glow_bottom);
            }
            holder.image.setPadding(glowLeft, imageGlow, glowRight, glowBottom);
            // Each side padding of the name is the default glow minus the unit glow on that side.
            holder.nameText.setPadding(imageGlow - glowLeft, 0, imageGlow - glowRight, 0);
        }

        return holder;
    }
}
