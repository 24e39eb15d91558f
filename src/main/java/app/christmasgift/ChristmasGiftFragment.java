/*
 * Shows a gift offer and lets the user claim it. updateContent fills the description, title and
 * image from a ChristmasGiftEntity model, or refreshes once the model is a successful
 * ChristmasGiftClaimEntity. The claim button starts the claim through an asynchronous service, and
 * its result is forwarded to the controller's listener. updateContent uses the view references
 * bound in initViews, so initViews must run first.
 */
package app.christmasgift;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.general.GeneralController;
import app.callbacks.general.ResultForwardCallback;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.christmasGift.ChristmasGiftAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;

public class ChristmasGiftFragment extends AbstractView<BaseEntity, GeneralController> implements View.OnClickListener {
    public TextView descriptionView;
    public ImageView imageView;

    @Override
    public final String getTitleText() {
        // There is no fixed title; updateContent sets it from the gift entity.
        return null;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.christmas_gift;
    }

    public ChristmasGiftFragment() {
        // Replaces the base view's footer layout with the gift footer.
        this.baseFooterLayout = R.layout.christmas_gift_footer;
    }

    @Override
    public final void initViews(View view) {
        this.descriptionView = (TextView) view.findViewById(R.id.christmas_gift_description);
        this.imageView = (ImageView) view.findViewById(R.id.christmas_gift_image);
        ((IOButton) view.findViewById(R.id.claim_button)).setOnClickListener(this);
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.claim_button) {
            Log.d("BAM", "BAM BAM");
            // The claim is only sent while the model is the gift offer itself, so a null model or
            // a claim result does nothing.
            if (this.model != null && (this.model instanceof ChristmasGiftEntity)) {
                Log.d("BAM", "BAM BAM");
                // The claim result goes to the controller's listener through
                // ResultForwardCallback, not to this view.
                AsyncServiceFactory.createAsyncService(ChristmasGiftAsyncService.class, new ResultForwardCallback(this.controller.listener)).recieveChristmasGift();
            }
        }
    }

    @Override
    public final void updateContent() {
        if (this.model instanceof ChristmasGiftEntity) {
            this.descriptionView.setText(((ChristmasGiftEntity) this.model).getDescription());
            setTitle(((ChristmasGiftEntity) this.model).getTitle());
            String imageUrl = ((ChristmasGiftEntity) this.model).getImageUrl();
            // A null or empty URL falls back to the bundled sunset_castle drawable instead of a
            // network load through Picasso.
            if (imageUrl == null || imageUrl.equals("")) {
                this.imageView.setImageResource(R.drawable.sunset_castle);
            } else {
                RequestCreator prc = Picasso.get().load(imageUrl);
                // ARGB_8888 keeps full colour and alpha, using four bytes per pixel.
                prc.config(Bitmap.Config.ARGB_8888);
                prc.into(this.imageView);
            }
        } else if ((this.model instanceof ChristmasGiftClaimEntity) && ((ChristmasGiftClaimEntity) this.model).isSuccess()) {
            // After a successful claim the view refreshes. A failed claim leaves the content
            // unchanged.
            refresh();
        }
    }
}
