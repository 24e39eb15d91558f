/*
 * Shows an anniversary reward: a header image loaded with Picasso, reward text from the entity, a
 * grid of reward items and a claim button that closes the dialog. The entity must be set before
 * the content is built. The grid has 6 spans, and RewardSpanSizeLookup decides each item's width
 * by reading this dialog's adapter and itemDecoration fields. The item decoration is attached only
 * once the recycler has been laid out. Destroying the view unhooks the recycler's adapter and
 * layout manager.
 */
package org.pelrirel.android.v6.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ItemDecorationAttacher;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.anniversaryReward.AnniversaryRewardEntity;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.mvc.view.onlineReward.OnlineRewardV6Adapter;
import org.pelrirel.android.v6.util.ScreenUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

public class AnniversaryRewardDialog extends MessageDialog implements View.OnClickListener {

    public ImageView headerImage;
    public RecyclerView recycler;
    public TextView anniversaryText;
    /**
     * Dereferenced in onContentCreated, so it must be non-null by then.
     */
    public AnniversaryRewardEntity entity;
    /**
     * Read by the span lookup, which returns 0 for every item while this is null.
     */
    public RecyclerView.ItemDecoration itemDecoration;
    public AnniversaryRewardAdapter adapter;

    public static final class AnniversaryRewardAdapter extends OnlineRewardV6Adapter {
        public AnniversaryRewardAdapter() {
            super(null);
        }

        @NonNull
        @Override
        public final ItemsAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ItemsAdapter.ItemViewHolder holder = super.onCreateViewHolder(viewGroup, i);
            // Every view type except 2 gets a horizontal padding of 0.5 dp on each side; type 2
            // keeps its own padding.
            if (i != 2) {
                int sideMargin = ScreenUtils.dpToPx(0.5F, viewGroup.getContext());
                holder.itemView.setPadding(sideMargin, holder.itemView.getPaddingTop(), sideMargin, holder.itemView.getPaddingBottom());
            }
            return holder;
        }
    }

    @Override
    public final void onContentCreated(View rootView) {
        // Taps outside the dialog do not close it, so the claim button is the way out.
        super.getDialog().setCanceledOnTouchOutside(false);
        IOButton claimButton = rootView.findViewById(R.id.claim_button);
        claimButton.setOnClickListener(this);
        headerImage = rootView.findViewById(R.id.anniversary_header_image);
        anniversaryText = rootView.findViewById(R.id.anniversary_text);
        recycler = rootView.findViewById(R.id.recycler);
        adapter = new AnniversaryRewardAdapter();
        // Six spans lets rows hold three items (span 2), two items (span 3) or one item (span 6).
        GridLayoutManager layoutManager = new GridLayoutManager(
                rootView.getContext(),
                6
        );
        layoutManager.setSpanSizeLookup(new RewardSpanSizeLookup(this));
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(layoutManager);
        ViewUtils2.runWhenLaidOut(recycler, new ItemDecorationAttacher(this));
        anniversaryText.setText(entity.getRewardInfo());
        RequestCreator requestCreator = Picasso.get().load(entity.getHeaderImage());
        // The header is decoded as ARGB_8888, which keeps both colour and alpha.
        requestCreator.config(Bitmap.Config.ARGB_8888);
        requestCreator.into(headerImage);
        // Items are filled in after the adapter is attached to the recycler.
        adapter.populateItems(entity);
    }

    @Override
    public final void onClick(View v) {
        // The base click handling runs for every view; only the claim button also dismisses.
        super.onClick(v);
        if (v.getId() == R.id.claim_button) {
            dismiss();
        }
    }

    @Override
    public final void onDestroyView() {
        // Detaches the layout manager and adapter from the recycler before the base class destroys
        // the view.
        recycler.setLayoutManager(null);
        recycler.setAdapter(null);
        super.onDestroyView();
    }
}
