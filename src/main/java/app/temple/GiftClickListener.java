/*
 * Handles the select button: chest type from the view's params, gift type from the button's tag,
 * both passed to the controller's gift load.
 */
package app.temple;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

import temple.TempleActions;

public final class GiftClickListener extends AbstractView<TempleChooseGiftEntity, TempleActions>.SafeClickListener {

    private final TempleChooseGiftView giftView;

    public GiftClickListener(TempleChooseGiftView v) {
        // The qualified super call binds this inner listener to the given view.
        v.super();
        giftView = v;
    }

    @Override
    public final void onClickAction(View v) {
        int chest = giftView.params.getInt("CURRENT_TYPE");
        String selectedType = v.getTag().toString();
        giftView.controller.loadGifts2(chest, selectedType);
    }
}
