/*
 * Delivers a retry or timeout callback to a purchase listener held through a weak reference, so a
 * pending task does not keep the listener alive.
 */
package app.tasks3;

import java.lang.ref.WeakReference;

import refs.RefHolder;

public final class WeakRefRunnable implements Runnable
{
    public final int type;
    public final RefHolder ref;

    /**
     * The arguments come reference first, then type: type 0 calls onTimeout and every other value
     * calls onRetry.
     */
    public WeakRefRunnable(RefHolder ref, int type) {
        this.type = type;
        this.ref = ref;
    }

    @Override
    public final void run() {
        final int type = this.type;
        final RefHolder ref = this.ref;
        switch (type) {
            default: {
                final PurchaseListener purchaseListener = (PurchaseListener)((WeakReference) ref.reference).get();
                // A collected listener yields null, and the callback is skipped.
                if (purchaseListener != null) {
                    purchaseListener.onRetry();
                }
                return;
            }
            case 0: {
                final PurchaseListener purchaseListener2 = (PurchaseListener)((WeakReference) ref.reference).get();
                if (purchaseListener2 != null) {
                    purchaseListener2.onTimeout();
                }
                return;
            }
        }
    }
}
