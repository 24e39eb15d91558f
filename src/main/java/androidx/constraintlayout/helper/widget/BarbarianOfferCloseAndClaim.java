package androidx.constraintlayout.helper.widget;

import app.dialog2.BarbarianOfferDialog;

/**
 * The program's own deferred step that the shrinker placed in this library package. Kind 7 closes
 * a barbarian offer dialog and then tells its claim listener, as the dialog's own close does.
 */
public final class BarbarianOfferCloseAndClaim implements Runnable {
    public final int kind;
    public final Object target;

    public BarbarianOfferCloseAndClaim(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 7) {
            BarbarianOfferDialog dialog = (BarbarianOfferDialog) target;
            dialog.dismiss();
            if (dialog.getClaimListener() != null) {
                dialog.getClaimListener().onClaim();
            }
        }
    }
}
