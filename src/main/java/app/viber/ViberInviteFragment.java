/*
 * Shows a list of friends who can be invited, lets the user tick any number of them, previews the
 * reward for the current selection and sends the invites through an asynchronous service.
 * initViews must run first: it binds the views and registers this fragment as the controller's
 * update listener. updateContent then builds a duplicate-free list from the model and installs a
 * fresh InviteAdapter. Row taps change the adapter's selectedEntities and refresh the reward
 * counters. The invite button sends the selected ids, and the reply arrives in onHoldingResult,
 * which updates the list, clears the selection and re-enables the layout.
 */
package app.viber;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity.InviteEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.AnimationsUtil;
import org.pelrirel.android.v6.util.NumberUtils;

import app.dialog3.MapHoldingsController;

import viber.ViberFriendsListCallback;
import viber.ViberInviteTask;

/**
 * Serves as the invite screen's view, its send-result listener, its button click listener and,
 * through ViberMarker, the listener handed to InviteAdapter.
 */
public class ViberInviteFragment extends AbstractView<InviteFriendEntity, ViberInviteTask> implements
        MapHoldingsController.HoldingResultListener, View.OnClickListener, ViberMarker {

    /**
     * Once updateContent has run, its adapter is an InviteAdapter; onClick and onHoldingResult
     * cast it without checking.
     */
    public RecyclerView list;
    public TextView woodText;
    public TextView stoneText;
    public TextView ironText;
    public TextView goldText;
    public Button inviteButton;
    public TextView emptyView;
    public View divider;

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final String getTitleText() {
        return getLabel(R.string.friends);
    }

    /**
     * Receives the reply to the send started in onClick. Any other data, null included, skips
     * straight to enableLayout, so the layout disabled by onClick is re-enabled on every reply.
     */
    @Override
    public final void onHoldingResult(Bundle args, Object data) {
        if (data != null && data instanceof ViberMessageEntity) {
            if (((ViberMessageEntity) data).isSuccess()) {
                showMessage(getString(R.string.invite_sent));
            } else {
                showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.viber_invitation_error));
            }
            // Invited friends are removed from the list and the selection is reset
            InviteAdapter adapter = (InviteAdapter) list.getAdapter();
            LinkedList<InviteEntity> selectedEntities = adapter.selectedEntities;
            // Selected entries are dropped from the list only when the send succeeded, so a failed
            // invite can be retried.
            if (((ViberMessageEntity) data).isSuccess()) {
                adapter.entities.removeAll(selectedEntities);
            }
            // The selection is cleared whatever the outcome, so after rebinding no row keeps its
            // tick and the counters drop back to the one-invite reward.
            selectedEntities.clear();
            adapter.notifyDataSetChanged();
            updateResourceCounters(0);
            // getItemCount also shows or hides emptyView, so this check refreshes the empty
            // message too.
            if (adapter.getItemCount() == 0) {
                inviteButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
        enableLayout();
    }

    @Override
    public final void initViews(View view) {
        // Routes the controller's results to onHoldingResult.
        controller.updateListener = this;
        emptyView = (TextView) view.findViewById(R.id.empty_view);
        inviteButton = (Button) view.findViewById(R.id.invite);
        inviteButton.setOnClickListener(this);
        goldText = (TextView) view.findViewById(R.id.res_gold);
        // The four reward counters are right-aligned and vertically centred in their slots.
        goldText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        stoneText = (TextView) view.findViewById(R.id.res_stone);
        stoneText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        ironText = (TextView) view.findViewById(R.id.res_iron);
        ironText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        woodText = (TextView) view.findViewById(R.id.res_wood);
        woodText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        list = (RecyclerView) view.findViewById(R.id.invite_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        divider = view.findViewById(R.id.divider);
    }

    @Override
    public final void updateContent() {
        // Before anything is ticked, the counters show the reward for a single invite.
        updateResourceCounters(0);
        // Duplicates are removed using equals, and first-seen order is kept; a model list A, B, A
        // becomes A, B.
        ArrayList<InviteFriendEntity.InviteEntity> inviteEntitiesList = new ArrayList<InviteEntity>();
        for (InviteEntity inviteEntity : model.getInviteEntities()) {
            if (!inviteEntitiesList.contains(inviteEntity)) {
                inviteEntitiesList.add(inviteEntity);
            }
        }

        // The invite button and its divider show only when there is someone to invite.
        if (inviteEntitiesList.size() == 0) {
            inviteButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            inviteButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every update, so any earlier selection is dropped.
        InviteAdapter adapter = new InviteAdapter(getActivity(), inviteEntitiesList, this, emptyView);
        list.setAdapter(adapter);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final int getLayoutResourceId() {
        return R.layout.viber_invite_new;
    }

    /**
     * Only the invite button is registered for this listener. The layout stays disabled until the
     * send reply reaches onHoldingResult, or is re-enabled at once when nothing is selected.
     */
    @Override
    public final void onClick(View view) {
        disableLayout();
        InviteAdapter adapter = (InviteAdapter) list.getAdapter();
        LinkedList<InviteEntity> inviteEntities = adapter.selectedEntities;
        String[] indexes;
        if (inviteEntities != null && inviteEntities.size() > 0) {
            indexes = new String[inviteEntities.size()];
            int i = 0;
            for (InviteEntity inviteEntity : inviteEntities) {
                // Ids are collected in the order the rows were ticked, because selectedEntities is
                // appended on each tap.
                indexes[i++] = inviteEntity.getViberId();
            }
            ViberAsyncService service = AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                    new ViberFriendsListCallback(controller, controller.listener));
            service.sendViberMessage(indexes, 1);
        } else {
            showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.invite_friends_selection_error));
            enableLayout();
        }
    }

    /**
     * Each per-invite reward is multiplied by the number of selected friends. For example, a gold
     * reward of 50 with 3 rows ticked shows 150; with 0 ticked the count is raised to 1 and shows
     * 50.
     */
    public final void updateResourceCounters(int inviteCount) {
        // Rewards are always shown for at least one invite
        if (inviteCount < 1) {
            inviteCount = 1;
        }
        long count = inviteCount;
        long gold = model.getInvitationReward().getGold();
        long stone = model.getInvitationReward().getStone() * count;
        long iron = model.getInvitationReward().getIron() * count;
        long wood = model.getInvitationReward().getWood() * count;
        // Gold is scaled here instead of on its own line, but the result matches the other three
        // resources.
        gold *= count;

        // Each counter is animated to its new total, and the number is shown in compact format.
        AnimationsUtil.animateCounterFromText(goldText, gold, new AccelerateInterpolator(), NumberUtils.compactFormat,
                null);
        AnimationsUtil.animateCounterFromText(stoneText, stone, new AccelerateInterpolator(), NumberUtils.compactFormat,
                null);
        AnimationsUtil.animateCounterFromText(ironText, iron, new AccelerateInterpolator(), NumberUtils.compactFormat,
                null);
        AnimationsUtil.animateCounterFromText(woodText, wood, new AccelerateInterpolator(), NumberUtils.compactFormat,
                null);
    }

    /**
     * Holds the invite rows and the set of ticked rows. The selection lives here, not in the
     * views, so onBindViewHolder can restore the ticks when rows are recycled.
     */
    public static final class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ViberMarker listener;
        public final ArrayList<InviteEntity> entities;
        /**
         * The avatar's target edge in pixels, from the dp50 dimension, used to resize both sides
         * of the image.
         */
        public final int imageSize;
        public final LayoutInflater inflater;
        public final View emptyView;
        public Context context;
        /**
         * Entries are ticked rows, held in tap order and compared by equals.
         */
        public final LinkedList<InviteEntity> selectedEntities;

        public InviteAdapter(FragmentActivity activity, ArrayList<InviteEntity> entities, ViberMarker listener, View emptyView) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.entities = entities;
            this.listener = listener;
            imageSize = activity.getResources().getDimensionPixelSize(R.dimen.dp50);
            this.emptyView = emptyView;
            selectedEntities = new LinkedList<InviteEntity>();
        }

        /**
         * Besides returning the row count, this shows emptyView when the list is null or empty and
         * hides it otherwise. The empty message therefore follows each time the count is asked
         * for.
         */
        @Override
        public final int getItemCount() {
            int size;
            if (entities == null) {
                size = 0;
                emptyView.setVisibility(View.VISIBLE);
            } else {
                size = entities.size();
                if (size == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            return size;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.invite_new_item, parent, false);
            return new InviteViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder current, final int position) {
            final InviteEntity entity = entities.get(position);
            InviteViewHolder holder = (InviteViewHolder) current;

            // The default avatar is set first, so a row without an avatar URL does not keep the
            // picture of a recycled row.
            holder.avatar.setImageResourceId(R.drawable.img_avatar_personal_small);
            holder.avatar.setFailedImage(R.drawable.img_avatar_personal_small);
            if (entity.getAvatarUrl() != null) {
            	// Escaped slashes, as found in JSON text, are turned back into plain slashes, and
            	// every "http:" is replaced by "https:" before loading.
            	String url = entity.getAvatarUrl().replace("\\/", "/");
            	url = url.replace("http:", "https:");
            	// ARGB_8888 keeps the colour and alpha channels of the loaded avatar.
            	Picasso.get().load(url).config(Bitmap.Config.ARGB_8888).resize(imageSize, imageSize).into(holder.avatar);
            }

            holder.nameText.setText(entity.getName());
            // The tick and the gold background reflect whether this entity is in the selection, so
            // recycled rows show the right state.
            if (selectedEntities.contains(entity)) {
                holder.tickIcon.setImageResource(R.drawable.invite_tick_d);
                holder.itemView.setBackgroundResource(R.color.BackgroundTransparentGold);
            } else {
                holder.tickIcon.setImageResource(R.drawable.invite_no_tick_d);
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            }
            // Tapping a row toggles its selection and updates the shown rewards
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The listener must be a ViberInviteFragment, because it is cast to one here.
                    if (listener != null) {
                        ViberInviteFragment cst = (ViberInviteFragment) listener;
                        LinkedList<InviteEntity> selectedEntities = InviteAdapter.this.selectedEntities;
                        // Uses the position captured when the row was bound.
                        InviteEntity temp = entities.get(position);
                        if (selectedEntities.contains(temp)) {
                            selectedEntities.remove(temp);
                        } else {
                            selectedEntities.add(temp);
                        }
                        cst.updateResourceCounters(selectedEntities.size());
                        // Rebinding the row redraws its tick and background for the new state.
                        InviteAdapter.this.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * Caches the avatar, name and tick views of one invite row, so binding does not search the
     * layout again.
     */
    public static final class InviteViewHolder extends RecyclerView.ViewHolder {
        public final URLImageView avatar;
        public final TextView nameText;
        public final ImageView tickIcon;

        public InviteViewHolder(View itemView) {
            super(itemView);
            this.avatar = (URLImageView) itemView.findViewById(R.id.avatar);
            this.nameText = (TextView) itemView.findViewById(R.id.name);
            this.tickIcon = (ImageView) itemView.findViewById(R.id.tick);
        }
    }
}
