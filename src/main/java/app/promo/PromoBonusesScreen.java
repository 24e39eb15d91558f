/*
 * Shows a promotion screen from a PromoBonusesEntity: header and promo images, a title, a
 * description, a footer and a live countdown. Image URLs are loaded asynchronously with Picasso,
 * and a bundled drawable is used when a URL is null or empty. The countdown redraws the timer text
 * once a second and switches to the empty view when it ends. The timer field is cancelled on each
 * update and in onDestroyView, so at most one countdown runs per screen.
 */
package app.promo;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import app.promobonuses.ScreenPromoBonuses;
import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.mvc.entity.promoBonuses.PromoBonusesEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import org.pelrirel.android.v6.util.NumberUtils;

public class PromoBonusesScreen extends AbstractView<PromoBonusesEntity, ScreenPromoBonuses> {

    public ImageView headerImage;
    public ImageView promoImage;
    public TextView promoTitle;
    public TextView promoDescription;
    public TextView footerDescription;
    public TextView timerText;
    public CountDownTimer countdownTimer;

    @Override
    public final String getTitleText() {
        // No fixed title is given; updateContent sets the title from the model.
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.promo_bonuses;
    }

    @Override
    public final boolean handlesBack() {
        return false;
    }

    @Override
    public final void initViews(View rootView) {
        headerImage = (ImageView) rootView.findViewById(R.id.header_image);
        promoImage = (ImageView) rootView.findViewById(R.id.current_promo_image);
        promoTitle = (TextView) rootView.findViewById(R.id.current_promo_title);
        promoDescription = (TextView) rootView.findViewById(R.id.current_promo_description);
        footerDescription = (TextView) rootView.findViewById(R.id.footer_description);
        timerText = (TextView) rootView.findViewById(R.id.timer);
    }

    @Override
    public final void onDestroyView() {
        // The timer is cancelled before the base teardown so no tick writes to timerText after the
        // views are gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public final void updateContent() {
        if (model instanceof PromoBonusesEntity) {
            setTitle(model.getTitle());
            String headerImageUrl = model.getHeaderImageUrl();
            // A null or empty URL falls back to the bundled image rather than starting a load.
            if (headerImageUrl != null && !headerImageUrl.equals("")) {
                Picasso.get().load(headerImageUrl).config(Bitmap.Config.ARGB_8888).into(headerImage);
            } else {
                headerImage.setImageResource(R.drawable.sunset_castle);
            }
            String currentPromoImageUrl = model.getCurrentPromoImageUrl();
            if (currentPromoImageUrl != null && !currentPromoImageUrl.equals("")) {
                Picasso.get().load(currentPromoImageUrl).config(Bitmap.Config.ARGB_8888).into(promoImage);
            } else {
                promoImage.setImageResource(R.drawable.sunset_castle);
            }
            promoTitle.setText(model.getCurrentPromoTitle());
            promoDescription.setText(model.getCurrentPromoDescription());
            footerDescription.setText(model.getFooterDescription());
            // getTimeLeft is in seconds, for example 90 gives 90000 ms with a tick every second.
            // Each update cancels the timer already there before making a new one.
            if (countdownTimer != null) {
                countdownTimer.cancel();
            }
            // Multiplying by 1000L promotes the value to long, so a large seconds count cannot
            // overflow int arithmetic.
            countdownTimer = new CountDownTimer(model.getTimeLeft() * 1000L, 1000L) {
                @Override
                public void onFinish() {
                    // Runs once, when the full duration has elapsed.
                    showEmpty();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, so 89500 ms becomes 89 before it is formatted.
                    millisUntilFinished /= 1000;
                    PromoBonusesScreen promoBonusesScreen = PromoBonusesScreen.this;
                    // The activity is passed to formatDurationLocalized together with the seconds
                    // value.
                    String timeString = NumberUtils.formatDurationLocalized(millisUntilFinished, promoBonusesScreen.getActivity());
                    timerText.setText(timeString);
                }
            }.start();
        }
    }
}
