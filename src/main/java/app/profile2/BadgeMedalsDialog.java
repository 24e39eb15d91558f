/*
 * Fills a badge or medal detail dialog from public fields set before it is shown: the badge image,
 * a grouped count, an optional progress bar and a list of receivements. The list uses
 * ReceivementAdapter, an ExpandableAdapter whose rows each get a ReceivementClickListener on their
 * title that calls back into the adapter to expand or collapse. The arrow's angle follows the
 * expanded state in two ways. Animators turn it while a change runs, and direct setRotation calls
 * set it when no animation runs.
 */
package app.profile2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ExpandableAdapter;

import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.profile.ProfileBadgesMedalsEntity.Receivement;
import org.pelrirel.android.v6.util.NumberUtils;
import org.pelrirel.android.v6.util.ViewUtils2;

public class BadgeMedalsDialog extends MessageDialog {
    /**
     * Read only in onContentCreated, so all of these must be assigned before the dialog content is
     * created; badgeName goes to URLImageView.loadImage.
     */
    public String badgeName;
    public boolean showProgress;
    public int count;
    public int maxProgress;
    public int progress;
    public Receivement[] receivements;

    @Override
    public final void onContentCreated(View content) {
        final URLImageView badgeMedalImg = (URLImageView) content.findViewById(R.id.badge_medal_img);
        // The image is requested as a square, with the dp70 dimension in pixels used for both
        // width and height.
        final int widthAndHeight = getResources().getDimensionPixelSize(R.dimen.dp70);
        getContext();
        badgeMedalImg.loadImage(widthAndHeight, widthAndHeight, badgeName);
        ((TextView) content.findViewById(R.id.badge_medal_count)).setText(NumberUtils.groupingFormat.format(count));

        RelativeLayout progressLayout = (RelativeLayout) content.findViewById(R.id.badge_progress_layout);
        // When showProgress is false the whole progress layout is GONE and takes no space, and
        // progress and maxProgress are not used.
        if (showProgress) {
            progressLayout.setVisibility(View.VISIBLE);
            ProgressBar progressBar = (ProgressBar) content.findViewById(R.id.badge_progress);
            progressBar.setMax(maxProgress);
            // The label below shows the raw values as progress/maxProgress, e.g. 3 and 10 give
            // "3/10".
            progressBar.setProgress(progress);
            ((TextView) content.findViewById(R.id.badge_progress_value)).setText(String.valueOf(progress + "/" + maxProgress));
        } else {
            progressLayout.setVisibility(View.GONE);
        }

        RecyclerView receivementsRecycler = (RecyclerView) content.findViewById(R.id.receivements_recycler);
        receivementsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The array is handed to the adapter as is; a null array gives an empty list through
        // getItemCount.
        final ReceivementAdapter adapter = new ReceivementAdapter();
        adapter.receivements = receivements;
        adapter.notifyDataSetChanged();
        receivementsRecycler.setAdapter(adapter);
        // Expand the first entry once the list has been laid out
        ViewUtils2.runWhenLaidOut(receivementsRecycler, new ViewUtils2.SizeCallback() {
            @Override
            public void onSizeAvailable(int width, int height) {
                adapter.expandItem(0, false);
            }
        });
    }

    /**
     * Expandable list of receivements: bindViewHolder fills a row's title, description and date
     * and returns its details layout to the ExpandableAdapter base, which also asks for the arrow
     * animators on expand and collapse.
     */
    public static final class ReceivementAdapter extends ExpandableAdapter<RecyclerView.ViewHolder> {
        /**
         * Assigned directly by the dialog before notifyDataSetChanged; null is read as zero rows.
         */
        public Receivement[] receivements;

        public ReceivementAdapter() {
        }

        @Override
        public final int getItemCount() {
            return this.receivements == null ? 0 : this.receivements.length;
        }

        @Override
        public final @NonNull
        RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
            // parent's layout params still apply.
            final View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_badge_medal_item, parent, false);
            return new ReceivementViewHolder(view);
        }

        @Override
        public final View bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, boolean isAnim, boolean setListener) {
            ReceivementViewHolder holder = (ReceivementViewHolder) viewHolder;
            final Receivement item = receivements[position];
            holder.titleText.setText(item.title);
            // A new listener on each bind captures this bind's isAnim flag and position;
            // ReceivementClickListener collapses when the flag is true and expands otherwise.
            final ReceivementClickListener listener = new ReceivementClickListener(this, isAnim, position);
            holder.titleText.setOnClickListener(listener);
            String desctiption = item.description;
            holder.descriptionText.setText(desctiption);
            // With no date the date text is cleared, so a recycled view does not keep the text
            // from an earlier row.
            if(item.dateReceived != null) {
                String dateString = item.dateReceived;
                holder.dateText.setText(dateString);
            } else {
                holder.dateText.setText("");
            }
            // The details layout is the bind's result handed back to the ExpandableAdapter base.
            return holder.detailsLayout;
        }

        @Override
        public final ArrayList getExpandAnimators(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
            ReceivementViewHolder holder = (ReceivementViewHolder) viewHolder;
            final ArrayList animatorArrayList = new ArrayList();
            // A single target value makes the animator turn the arrow from its current angle to
            // 180 degrees; getCollapseAnimators turns it back to 0.
            animatorArrayList.add(ObjectAnimator.ofFloat(holder.arrowImage, View.ROTATION, new float[]{180f}));
            return animatorArrayList;
        }

        @Override
        public final void onItemExpandEnd(@NonNull View itemView, RecyclerView.ViewHolder viewHolder, int adapterPosition, boolean isExpanding) {
            super.onItemExpandEnd(itemView, viewHolder, adapterPosition, isExpanding);
            // Runs on bind and after the animation: either way the arrow takes its final angle.
            if (isExpanding) {
                onExpandUpdate(itemView, viewHolder, adapterPosition, false);
            } else {
                onCollapseUpdate(itemView, viewHolder, adapterPosition, false);
            }
        }

        /**
         * Sets the arrow to 180 degrees only when no animation runs; during an animation the
         * expand animator owns the rotation.
         */
        public final void onExpandUpdate(@NonNull View itemView, RecyclerView.ViewHolder viewHolder, int adapterPosition, boolean isAnim) {
            final ReceivementViewHolder holder = (ReceivementViewHolder) viewHolder;
            if(!isAnim){
                holder.arrowImage.setRotation(180f);
            }
        }

        @Override
        public final ArrayList getCollapseAnimators(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
            ReceivementViewHolder holder = (ReceivementViewHolder) viewHolder;
            final ArrayList animatorArrayList = new ArrayList();
            animatorArrayList.add(ObjectAnimator.ofFloat(holder.arrowImage, View.ROTATION, new float[]{0f}));
            return animatorArrayList;
        }

        /**
         * Mirror of onExpandUpdate: 0 degrees when no animation runs, otherwise left to the
         * collapse animator.
         */
        public final void onCollapseUpdate(@NonNull View itemView, RecyclerView.ViewHolder viewHolder, int adapterPosition, boolean isAnim) {
            ReceivementViewHolder holder = (ReceivementViewHolder) viewHolder;
            if (!isAnim) {
                holder.arrowImage.setRotation(0f);
            }
        }

        /**
         * Looks up the row's views once at creation, so binds and animators reuse them instead of
         * searching the row each time.
         */
        public static final class ReceivementViewHolder extends RecyclerView.ViewHolder{
            public final TextView titleText;
            public final TextView descriptionText;
            public final TextView dateText;
            public final LinearLayout detailsLayout;
            public final ImageView arrowImage;

            public ReceivementViewHolder(View itemView){
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.badge_medal_item_title);
                descriptionText = (TextView) itemView.findViewById(R.id.badge_medal_item_description);
                dateText = (TextView) itemView.findViewById(R.id.badge_medal_item_date);
                detailsLayout = (LinearLayout) itemView.findViewById(R.id.badge_medal_details_layout);
                arrowImage = (ImageView) itemView.findViewById(R.id.badge_medal_item_arrow);
            }
        }

    }
}
