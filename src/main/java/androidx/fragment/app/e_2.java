package androidx.fragment.app;

import billing.BillingProvider;

/**
 * Main-thread step after a restored purchase was consumed (type 4): the inventory listener hears
 * that the consume is done.
 */
public final class e_2 implements Runnable {
    public final Object listener;
    public final Object manager;
    public final int type;
    public final Object purchase;

    public e_2(Object listener, Object manager, int type, Object purchase) {
        this.listener = listener;
        this.manager = manager;
        this.type = type;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        switch (type) {
            case 4:
                if (listener != null) {
                    ((BillingProvider.InventoryListener) listener).onConsumeDone();
                }
                break;
        }
    }
}
