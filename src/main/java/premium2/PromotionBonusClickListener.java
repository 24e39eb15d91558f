/*
 * Opens the promotion bonus dialog when a promotion element is tapped. It packs the special-offer
 * title, the dialog layout, and the promotion's description, background image URL and time left
 * into a bundle. It then shows PromotionBonusDialog with no button listener on the view's dialog
 * fragment manager.
 */
package premium2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity.PromotionBonusData;

public final class PromotionBonusClickListener implements View.OnClickListener {
    public final BuyDiamondsView fragment;
    public final PromotionBonusData promotionData;


    public PromotionBonusClickListener(BuyDiamondsView buyDiamondsView, PromotionBonusData data) {
        this.fragment = buyDiamondsView;
        this.promotionData = data;
    }


    @Override
    public final void onClick(View v) {
        String title = fragment.getLabel(R.string.premium_promotion_special_offer);
        String backgroundImage = promotionData.getBackgroundImageUrl();
        String dialogMessage = promotionData.getDescription();
        // getTimeLeft is stored under promotion_bonus_time_left as an int.
        int secondsLeft = promotionData.getTimeLeft();
        Activity activity = fragment.getActivity();

        Bundle bundle = new Bundle();
        bundle.putString("title_txt", title);
        bundle.putInt("layout_r_id", R.layout.dialog_premium_bonus);
        bundle.putString("promotion_bonus_dialog", dialogMessage);
        bundle.putString("promotion_bonus_image_url", backgroundImage);
        bundle.putInt("promotion_bonus_time_left", secondsLeft);

        // The null argument means the dialog's buttons report to no listener.
        MessageDialog msgDialog = DialogFactory.instantiate(PromotionBonusDialog.class, bundle, null);
        msgDialog.show(fragment.getDialogFragmentManager(), "PREMIUM_PROMOTION");
    }
}
