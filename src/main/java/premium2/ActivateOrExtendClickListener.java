/*
 * Click handler for an activate or extend button. It compares the model's available diamonds with
 * the required cost. If the player has too few, it shows NotEnoughDiamondsDialog, whose button and
 * dismiss events route back through the same adapter. Otherwise it sends activateOrExtend for the
 * clicked item's id to a new PremiumAsyncService, and the reply reaches the controller's listener.
 */
package premium2;

import android.view.View;

import org.pelrirel.android.v6.dialog.DialogFactory;
import org.pelrirel.android.v6.dialog.MessageDialog;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.view.AbstractView;
import app.premium4.PremiumActivateExtendCallback;
import app.premium4.EmptyPremiumActionZ;

public final class ActivateOrExtendClickListener extends AbstractView<PremiumActivateExtendEntity, EmptyPremiumActionZ>.SafeClickListener {
    public final PremiumActivateExtendView.PremiumItemAdapter owner;
    public final int requiredDiamonds;

    public ActivateOrExtendClickListener(PremiumActivateExtendView.PremiumItemAdapter owner, int requiredDiamonds) {
        // SafeClickListener is an inner class of AbstractView, so this qualified super call makes
        // the adapter's activate view its enclosing instance.
        owner.activateView.super();
        this.owner = owner;
        this.requiredDiamonds = requiredDiamonds;
    }

    @Override
    public final void onClickAction(View view) {
        int availableDiamonds = ((PremiumActivateExtendEntity) PremiumActivateExtendView.getModelOf(owner.activateView)).getAvailableDiamonds();
        PremiumActivateExtendView activateView = owner.activateView;
        // The check is strictly less-than, so an exact balance is enough. With 40 available and 50
        // required the dialog opens; with 50 and 50 the request is sent.
        if (availableDiamonds < requiredDiamonds) {
            MessageDialog dialog = DialogFactory.instantiate(NotEnoughDiamondsDialog.class,
                    NotEnoughDiamondsDialog.newInstance(requiredDiamonds, availableDiamonds),
                    new ActivateDiamondsConfirmListener(owner));
            dialog.addDismissListener(new DiamondsDialogDismissListener(owner));
            dialog.show(activateView.getFragmentManager(), "DIAMONDS");

        } else {
            // The item id travels in the clicked view's tag, so the button must have a tag set or
            // toString throws.
            final String id = view.getTag().toString();
            ((PremiumAsyncService) AsyncServiceFactory.createAsyncService(
                    PremiumAsyncService.class,
                    new PremiumActivateExtendCallback(
                            ((EmptyPremiumActionZ) PremiumActivateExtendView.getControllerFor(activateView)).listener))
            ).activateOrExtend(id);
        }
    }
}
