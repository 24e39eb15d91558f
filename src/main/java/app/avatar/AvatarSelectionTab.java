/*
 * Shows one category of avatars as a three-column grid and sends the chosen one to the server.
 * initViews registers the tab as its controller's updateListener and wires the grid adapter and
 * the choose button. updateContent hands model.getAvatars() to the adapter. Pressing choose with a
 * selection disables the layout and calls setAvatar(avatarCategory, id) through an
 * AvatarUpdateCallback. onHoldingResult then either merges the returned extras into params and
 * refreshes, or re-enables the screen and hides the content.
 */
package app.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

import app.avatar2.AvatarController;
import app.avatar2.AvatarUpdateCallback;
import app.dialog3.MapHoldingsController;
import app.fragments.BaseFragment;

public class AvatarSelectionTab extends BaseFragment<AvatarsEntity,
        AvatarController> implements View.OnClickListener,
        MapHoldingsController.HoldingResultListener {

    /**
     * Set by the screen that creates the tab, e.g. 2 for the chooser's second tab, and sent as the
     * first argument of setAvatar.
     */
    public int avatarCategory;

    public RecyclerView avatarGrid;
    public AvatarAdapter avatarAdapter;

    {
        // An instance initializer, so the footer layout is assigned as soon as the tab object is
        // constructed.
        baseFooterLayout = R.layout.choose_avatars_footer;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.choose_avatars_tab_view;
    }

    @Override
    public final boolean hasDefaultBackground() {
        return false;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    /**
     * Only a non-null, successful RequestResultEntity leads to a refresh, and that path returns
     * early. A null result, a result of another type or a failed request all fall through and
     * re-enable the layout disabled by onClick. A non-null result of any type is first passed to
     * handleEntityMessages.
     */
    @Override
    public final void onHoldingResult(Bundle extras, Object result) {
        if(result != null){
            handleEntityMessages((BaseEntity) result);
            if(result instanceof RequestResultEntity){
                if(((RequestResultEntity)result).getSuccess()) {
                    // Writing the bundle back to params keeps the extras merged next in place for
                    // the refresh that follows.
                    params = getParamsOrEmpty();
                    params.putAll(extras);
                    refresh();
                    return;
                }
            }
        }
        enableLayout();
        hideContent();
    }

    @Override
    public final void initViews(View rootView) {
        // Registers this tab, which implements HoldingResultListener, with its controller so
        // onHoldingResult can receive the outcome.
        controller.updateListener = this;
        avatarGrid = rootView.findViewById(R.id.recycler);
        avatarGrid.setLayoutManager(new GridLayoutManager(getContext(), 3));
        avatarAdapter = new AvatarAdapter();
        avatarGrid.setAdapter(avatarAdapter);

        IOButton avatarChoiceBtn = rootView.findViewById(R.id.choose_button);
        avatarChoiceBtn.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
            case R.id.choose_button:
                // -1 means nothing has been picked yet and no request is sent. Otherwise the index
                // refers to the array that updateContent gave the adapter, so it is looked up in
                // model.getAvatars().
                int selectedIndex = avatarAdapter.selectedPosition;
                if(selectedIndex >= 0) {
                    disableLayout();
                    AvatarsEntity.Avatar selectedAvatar =
                            model.getAvatars()[selectedIndex];
                    AvatarController controller = this.controller;
                    ProfileAsyncService service = AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                            new AvatarUpdateCallback(controller, controller.listener,
                                    selectedAvatar.getImage()));
                    service.setAvatar(avatarCategory, selectedAvatar.getId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void updateContent() {
        // The adapter shares the model's array rather than copying it, and notifyDataSetChanged
        // rebinds every cell.
        avatarAdapter.avatars = model.getAvatars();
        avatarAdapter.notifyDataSetChanged();
    }

    public static final class AvatarViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarImage;

        public AvatarViewHolder(View itemView) {
            super(itemView);

            avatarImage = itemView.findViewById(R.id.avatar);
        }
    }

    public static final class AvatarAdapter extends
			RecyclerView.Adapter<AvatarViewHolder> {

		/**
		 * Null until updateContent runs; getItemCount reports 0 in that case, so no cell is bound.
		 */
		public AvatarsEntity.Avatar[] avatars;
        /**
         * -1 means no cell is selected, so every cell binds at normal scale.
         */
        public int selectedPosition = -1;

		@Override
		public int getItemCount() {
            return avatars == null ? 0 : avatars.length;
		}

		@Override
		public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.choose_avatar_item, parent, false);
            return new AvatarViewHolder(v);
		}

		@Override
		public void onBindViewHolder(AvatarViewHolder holder, int position) {
			AvatarsEntity.Avatar a = avatars[position];
            View holderView = holder.itemView;

            // Holders are recycled, so an unselected cell must be reset to scale 1 explicitly.
            // Otherwise a view that once showed the selected avatar would stay enlarged at 1.12.
            if(position == selectedPosition) {
                holderView.setScaleX(1.12f);
                holderView.setScaleY(1.12f);
            } else {
                holderView.setScaleX(1f);
                holderView.setScaleY(1f);
            }

            // A fresh listener is created on each bind so it captures the position this holder
            // currently shows.
            holder.itemView.setOnClickListener(new AvatarClickListener2(this, position));

            Picasso picasso = Picasso.get();
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;

            holder.avatarImage.setScaleType(scaleType);
            // The default avatar is shown at once, and the same drawable serves as Picasso's
            // placeholder and error image, so a failed load leaves the default in place.
            holder.avatarImage.setImageResource(R.drawable.img_avatar_personal_small);

			RequestCreator requestCreator = picasso.load(a
					.getImage());
			requestCreator.placeholder(R.drawable.img_avatar_personal_small);
			requestCreator.error(R.drawable.img_avatar_personal_small);
			requestCreator.config(Bitmap.Config.ARGB_8888);
			requestCreator.into(holder.avatarImage);
		}
	}
}
