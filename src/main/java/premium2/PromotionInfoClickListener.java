/*
 * Click listener that opens an info notice showing the bound promotion's description, titled with
 * a string resource. The notice is shown on the view's dialog manager under the "info" tag.
 */
package premium2;

import android.view.View;

import org.pelrirel.android.seasons.R;
import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.DialogScreen;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;

public final class PromotionInfoClickListener implements View.OnClickListener {
    public final PremiumBuyDiamondsView fragment;
    public final PremiumHomeEntity.PromotionBonusData promotionData;

    public PromotionInfoClickListener(PremiumBuyDiamondsView fragment, PremiumHomeEntity.PromotionBonusData promotionData) {
        this.fragment = fragment;
        this.promotionData = promotionData;
    }

    @Override
    public void onClick(View view) {
        // The title and the description are both read on each click. The description therefore
        // reflects the PromotionBonusData object as it is at click time, not at construction.
        DialogFactory.createWithTitleAndMessage(DialogScreen.DialogType.NOTICE,
                fragment.getString(R.string.profile_tab_desctioption),
                promotionData.getDescription(), null)
                .show(fragment.getDialogFragmentManager(), "info");
    }
}
