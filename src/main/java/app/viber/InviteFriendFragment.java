/*
 * Shows a paged list of friends who can be invited through Viber and sends an invite for one
 * chosen friend. updateContent builds an adapter over the fragment's invitees list, merging in the
 * model's entities and skipping any already listed or already invited. Scrolling near the end
 * requests the next page, and onHoldingResult either merges that page or, after a successful send,
 * moves the friend from invitees to declined. The adapter marks a pending confirmation with a null
 * entry placed right after the selected friend, and its confirm button calls sendInvite. The
 * loading and refreshing flags stop a page request from starting while another is in flight or the
 * list is being rebuilt.
 */
package app.viber;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.BaseFragment;
import app.fragments.TabContent;
import app.dialog3.MapHoldingsController;
import app.mvc.controller.Controller;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.viber.ViberAsyncService;

import viber.ViberInviteListCallback;
import viber.ViberInviteTask;
import viber.ViberRequestCallback;

public class InviteFriendFragment extends
        BaseFragment<InviteFriendEntity, ViberInviteTask> implements MapHoldingsController.HoldingResultListener, InviteListener {

    public RecyclerView inviteList;
    public TextView emptyView;

    /**
     * Set when a next-page request starts and cleared at the top of every onHoldingResult call;
     * while true, scrolling sends no further page requests.
     */
    public boolean loading;
    /**
     * True only while updateContent rebuilds the adapter, so the scroll listener cannot start a
     * page load in the middle of a rebuild.
     */
    public boolean refreshing;
    /**
     * Last page merged into the list, starting at 0. The scroll listener asks for page + 1, and
     * onHoldingResult stores the page number it received.
     */
    public int page;
    /**
     * Used with refreshRunnable so that updateContent can retry itself 500 ms later.
     */
    public Handler handler;
    public RefreshRunnable refreshRunnable;
    /**
     * First fully visible row, saved by onTabEntering. updateContent scrolls back to it unless it
     * is 0.
     */
    public int scrollPosition;

    /**
     * Rows shown by the adapter. The adapter keeps this same list object, so edits made through
     * either one are seen by both. It holds at most one null entry, which is the confirmation row.
     */
    public ArrayList<InviteFriendEntity.InviteEntity> invitees;
    /**
     * Friends whose invite succeeded. updateContent leaves them out when it merges the model
     * again, so they do not reappear.
     */
    public ArrayList<InviteFriendEntity.InviteEntity> declined;

    @Override
    public final int getLayoutResId() {
        return R.layout.viber_invite_tab;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View root) {
        controller.updateListener = this;
        emptyView = (TextView) root.findViewById(R.id.empty_view);
        inviteList = (RecyclerView) root.findViewById(R.id.invite_list);
        inviteList.setLayoutManager(new LinearLayoutManager(getContext()));
        inviteList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pages only when more pages remain, no request is in flight, no rebuild is
                // running, and the list is moving rather than idle.
                if(!model.isLastPage() && !loading && !refreshing &&
                        recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    int lastPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    // Fires once the last fully visible row is within the final two rows. For
                    // example, with 20 rows it fires from index 18 onward; the count includes any
                    // confirmation row.
                    if(lastPosition >= itemCount-2){
                        // Only downward scrolling loads; scrolling up near the end does nothing.
                        if(dy > 0) {
                            // Set before the request is sent, so later scroll events do not send
                            // duplicates.
                            loading = true;
                            ViberInviteTask inviteTask = controller;
                            int nextPage = page + 1;
                            Bundle bundle = new Bundle();
                            // onHoldingResult reads this "page" key to recognise a page result and
                            // to record which page arrived.
                            bundle.putInt("page", nextPage);
                            AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                                    new ViberRequestCallback(inviteTask, inviteTask.listener, bundle))
                                    .loadInviteList(nextPage);
                        }
                    }
                }
            }
        });
        handler = new Handler();
        // Replaces RefreshRunnable's empty run with a call to updateContent, so a posted retry
        // rebuilds the list.
        refreshRunnable = new RefreshRunnable() {
            @Override
            public void run() {
                updateContent();
            }
        };
    }

    @Override
    public final void onLoaded() {
        super.onLoaded();
        // The null checks cover the case where onLoaded runs before initViews has created the
        // handler; otherwise any pending deferred rebuild is dropped.
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public final void updateContent() {
        long now = SystemClock.elapsedRealtime();
        disableLayout();
        // SystemClock.elapsedRealtime counts milliseconds since boot, so the rebuild runs once
        // more than 300 ms have passed. Otherwise any pending retry is replaced by a single one
        // 500 ms later.
        if(now>300) {
            refreshing = true;
            // Both lists are created on the first build and then kept, so shown rows and invited
            // friends survive later rebuilds.
            if (declined == null) {
                declined = new ArrayList<>();
            }
            if (invitees == null) {
                invitees = new ArrayList<>();
            }
            // Merges without duplicates, using contains. For example, a model of A, B, C with
            // invitees [A] and declined [B] adds only C.
            for (InviteFriendEntity.InviteEntity inviteEntity : model.getInviteEntities()) {
                if (invitees.contains(inviteEntity) || declined.contains(inviteEntity)) {
                    continue;
                }
                invitees.add(inviteEntity);
            }
            // The new adapter shares the invitees list, so later edits made by the adapter change
            // this fragment's list too.
            InviteAdapter adapter = new InviteAdapter(getActivity(), invitees, this, emptyView);
            inviteList.setAdapter(adapter);
            // Restores the row saved by onTabEntering; a position of 0 is skipped.
            if(scrollPosition != 0){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) inviteList.getLayoutManager();
                linearLayoutManager.scrollToPosition(scrollPosition);
            }
            refreshing = false;
            enableLayout();
        } else {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 500);
        }
    }

    @Override
    public final void onTabEntering(Bundle arguments, TabContent<? extends Serializable, ? extends Controller> exitingTab) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) inviteList.getLayoutManager();
        // Remembered so the next updateContent can scroll back to this row.
        scrollPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public final void onHoldingResult(Bundle arguments, Object returnValue) {
        // Cleared for every result type, so a page load is no longer blocked once any answer comes
        // back.
        loading = false;

        if(returnValue != null && returnValue instanceof ViberMessageEntity) {
            ViberMessageEntity messageEntity = (ViberMessageEntity) returnValue;
            if(messageEntity.isSuccess()) {
                showToast(getLabel(R.string.invite_sent));
            } else {
                showStyledToast(R.drawable.img_system_messages_negative, getString(R.string.viber_invitation_error));
            }
            // The invited friend is found by Viber id, because rows above may have moved since
            // the invite was sent.
            if(messageEntity.isSuccess() && arguments !=null && arguments.containsKey("position")) {
                // The adapter's list is the same object the fragment uses; it is read back here
                // before editing.
                InviteAdapter inviteAdapter = (InviteAdapter) inviteList.getAdapter();
                invitees = inviteAdapter.invitees;
                int position = indexOfViberId(invitees, arguments.getString("viberId"));
                // -1 means the friend is no longer listed, so nothing is removed.
                if (position != -1) {
                    InviteFriendEntity.InviteEntity remove = invitees.remove(position);
                    // Kept in declined so the next updateContent merge does not show this friend
                    // again.
                    declined.add(remove);
                    inviteAdapter.notifyItemRemoved(position);
                    // Every row is rebound because each row's click handlers capture the position
                    // they were bound at.
                    inviteAdapter.notifyItemRangeChanged(0, inviteAdapter.getItemCount());
                }
            }
        }

        else if(returnValue != null && returnValue instanceof InviteFriendEntity && arguments !=null) {
            // -1 marks arguments that carry no page number; such results are ignored.
            int pageNum = arguments.getInt("page", -1);
            InviteFriendEntity messageEntity = (InviteFriendEntity) returnValue;
            if(pageNum != -1){
                InviteAdapter inviteAdapter = (InviteAdapter) inviteList.getAdapter();
                int prevItemCount = inviteAdapter.getItemCount();
                invitees = inviteAdapter.invitees;
                // Appends only entities not already listed and keeps the existing order.
                for (InviteFriendEntity.InviteEntity inviteEntity: messageEntity.getInviteEntities()) {
                    if(invitees.contains(inviteEntity)){
                        continue;
                    }
                    invitees.add(inviteEntity);
                }
                page = pageNum;
                // The model is overwritten with all merged rows as an array, so later rebuilds
                // start from everything loaded so far.
                InviteFriendEntity.InviteEntity[] invitees1 = new InviteFriendEntity.InviteEntity[invitees.size()];
                for(int i=0; i<invitees.size(); i++){
                    invitees1[i] = invitees.get(i);
                }
                model.setInviteEntities(invitees1);
                // Once the last page is flagged, the scroll listener stops requesting more pages.
                model.setLastPage(messageEntity.isLastPage());
                // Announces only the appended tail. For example, 20 rows before and 27 after
                // inserts 7 rows starting at position 20.
                inviteAdapter.notifyItemRangeInserted(prevItemCount, inviteAdapter.getItemCount()-prevItemCount);
            }
        }
    }

    /**
     * Called by the confirmation row's button with that row's position.
     */
    public final void sendInvite(InviteAdapter adapter, int position) {
        String[] viberIds = new String[1];
        // the confirmation row sits right after the invitee it confirms
        InviteFriendEntity.InviteEntity remove = adapter.invitees.get(position-1);
        // Removes the null confirmation row, then rebinds every row because later positions shift
        // up by one.
        adapter.invitees.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        ViberInviteTask inviteTask = controller;
        // The id is URL-encoded for the request. The raw id goes into the bundle so
        // onHoldingResult can match it against the list.
        viberIds[0] = URLEncoder.encode(remove.getViberId());
        // onHoldingResult only checks that a "position" key is present, then finds the friend by
        // the viberId added below.
        Bundle bundle = androidx.appcompat.graphics.drawable.BundleAndBackgroundHelpers.intBundle(position - 1, "position");
        bundle.putString("viberId", remove.getViberId());
        AsyncServiceFactory.createAsyncService(ViberAsyncService.class,
                new ViberInviteListCallback(inviteTask, inviteTask.listener, bundle))
                .sendViberMessage(viberIds, 1);
    }

    /**
     * Linear search for the first row whose Viber id equals viberId. Null rows and a null viberId
     * never match, and -1 means not found.
     */
    private static int indexOfViberId(ArrayList<InviteFriendEntity.InviteEntity> list, String viberId) {
        for (int i = 0; i < list.size(); i++) {
            InviteFriendEntity.InviteEntity entity = list.get(i);
            if (entity != null && viberId != null && viberId.equals(entity.getViberId())) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Confirmation row shown under a selected friend; its button sends the invite.
     */
    public static final class SentHolder extends RecyclerView.ViewHolder {

        public final Button confirmButton;

        public SentHolder(View root) {
            super(root);
            confirmButton = (Button) root.findViewById(R.id.confirm);
        }
    }


    /**
     * Row for one invitable friend, with an avatar, a name and an invite button.
     */
    public static final class InviteHolder extends RecyclerView.ViewHolder {

        public final URLImageView avatarView;
        public final TextView nameView;
        public final Button inviteButton;

        public InviteHolder(View root) {
            super(root);
            avatarView = (URLImageView) root.findViewById(R.id.avatar);
            nameView = (TextView) root.findViewById(R.id.name);
            inviteButton = (Button) root.findViewById(R.id.invite);
        }
    }

    /**
     * Renders friends as view type 0 and a null entry as the confirmation row, view type 1. The
     * click handlers edit the shared list in place and then notify RecyclerView.
     */
    public static final class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final LayoutInflater inflater;
        public final ArrayList<InviteFriendEntity.InviteEntity> invitees;
        public final InviteListener listener;
        public final View emptyView;
        /**
         * Avatar edge length in pixels, taken from the dp67 dimension and used to resize
         * downloaded avatars.
         */
        public final int avatarSize;

        public Context context;

        public InviteAdapter(FragmentActivity activity,
                      ArrayList<InviteFriendEntity.InviteEntity> invitees,
                      InviteListener listener,
                      View emptyView) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.invitees = invitees;
            this.listener = listener;
            this.avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.dp67);
            this.emptyView = emptyView;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is a friend row; any other type is the confirmation row.
            if (viewType == 0) {
                View root = inflater.inflate(R.layout.invite_friend_item, parent, false);
                return new InviteHolder(root);
            } else {
                View root = inflater.inflate(R.layout.confirm_viber_invite_sent, parent, false);
                return new SentHolder(root);
            }
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            if(getItemViewType(position) == 0) {
                InviteFriendEntity.InviteEntity inviteEntity = invitees.get(position);
                InviteHolder holder = (InviteHolder) viewHolder;
                // The placeholder is set before any load, so a recycled row never keeps the
                // previous friend's avatar. The same image also covers a null URL or a failed
                // load.
                holder.avatarView.setImageResourceId(R.drawable.img_avatar_personal_small);
                holder.avatarView.setFailedImage(R.drawable.img_avatar_personal_small);
                if (inviteEntity.getAvatarUrl() != null) {
                    // Turns every escaped "\/" into "/" and every "http:" into "https:" before
                    // Picasso loads the URL.
                    String nonSlashUrl = inviteEntity.getAvatarUrl().replace("\\/", "/");
                    String avatarUrl = nonSlashUrl.replace("http:", "https:");
                    RequestCreator creator = Picasso.get().load(avatarUrl);
                    creator.config(Bitmap.Config.ARGB_8888);
                    // Decoded at full colour depth and scaled to an avatarSize square.
                    creator.resize(avatarSize, avatarSize);
                    creator.into(holder.avatarView);
                }

                holder.nameView.setText(inviteEntity.getName());
                // Opens, moves or closes the single confirmation row. Clicking a friend puts the
                // null entry right under it, and clicking the same friend again removes it.
                View.OnClickListener onGiftBarClickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (listener != null) {
                            // a null entry marks the confirmation row shown below the selected invitee
                            int nullItem;
                            // There is at most one null in the list, because each branch below
                            // inserts one only when none exists, or else moves or removes the
                            // existing one.
                            if (invitees.contains(null)) {
                                nullItem = invitees.indexOf(null);
                            } else {
                                nullItem = -1;
                            }
                            // position is the row's index when it was bound; the range rebinds
                            // after each change keep it current.
                            int clickPosition = position;
                            int nullPos = clickPosition +1;
                            // The clicked friend is the last row, so the null is inserted right
                            // after it, or moved there.
                            if(position==invitees.size()-1){
                                if(nullItem == -1){
                                    invitees.add(nullPos, null);
                                    notifyItemInserted(nullPos);
                                    notifyItemRangeChanged(nullPos, getItemCount()-nullPos);
                                }else{
                                    // If the old null is below the click, removing it leaves the
                                    // friend in place, so the slot is nullPos. If it is above, the
                                    // friend shifts up one, so the slot is clickPosition. For
                                    // example, null at 2 and click at 5: removing index 2 moves
                                    // the friend to 4, and the null goes to 5.
                                    int newNullPos = nullItem >= nullPos ? nullPos : clickPosition;
                                    invitees.remove(nullItem);
                                    invitees.add(newNullPos, null);
                                    notifyItemMoved(nullItem, newNullPos);
                                    notifyItemRangeChanged(0, getItemCount());
                                }
                            }else {
                                InviteFriendEntity.InviteEntity inviteEntity;
                                // Reads the row just below the clicked friend; a null there means
                                // this friend's confirmation is already open.
                                if(nullPos < invitees.size())
                                    inviteEntity = invitees.get(nullPos);
                                else
                                    inviteEntity = null;
                                // A second click on the same friend closes its confirmation row.
                                if (inviteEntity == null) {
                                    invitees.remove(nullPos);
                                    notifyItemRemoved(nullPos);
                                    notifyItemRangeChanged(nullPos, getItemCount()-nullPos);
                                } else {
                                    if(nullItem == -1){
                                        invitees.add(nullPos, null);
                                        notifyItemInserted(nullPos);
                                        notifyItemRangeChanged(0, getItemCount());
                                    }else {
                                        // Same slot rule as in the last-row branch: below the
                                        // click keeps nullPos, and above it uses clickPosition
                                        // because the friend shifted up.
                                        int newNullPos = nullItem >= nullPos ? nullPos : clickPosition;
                                        invitees.remove(nullItem);
                                        invitees.add(newNullPos, null);
                                        notifyItemMoved(nullItem, newNullPos);
                                        notifyItemRangeChanged(0, getItemCount());
                                    }
                                }
                            }
                        }
                    }
                };
                holder.inviteButton.setOnClickListener(onGiftBarClickListener);
            } else {
                // The confirmation row passes its own bind-time position; sendInvite invites the
                // friend at position - 1.
                SentHolder holder = (SentHolder) viewHolder;
                View.OnClickListener confirmClick = new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (listener != null) {
                            ((InviteFriendFragment) listener).sendInvite(InviteAdapter.this, position);
                        }
                    }
                };
                holder.confirmButton.setOnClickListener(confirmClick);
            }
        }

        @Override
        public final int getItemCount() {
            // Besides returning the size, this keeps the empty view in step: visible for a null or
            // empty list, gone otherwise.
            final int size;
            if (invitees == null) {
                size = 0;
                emptyView.setVisibility(View.VISIBLE);
            } else {
                size = invitees.size();
                if (size == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
            return size;
        }

        @Override
        public final int getItemViewType(int position) {
            // A null entry is the confirmation row (type 1) and any friend is type 0, matching
            // onCreateViewHolder.
            final int type;
            if(invitees.get(position) == null)
                type = 1;
            else
                type = 0;
            return type;
        }
    }

    /**
     * Empty base type; initViews supplies a subclass whose run calls updateContent.
     */
    private static class RefreshRunnable implements Runnable {

        @Override
        public void run() {

        }
    }
}
