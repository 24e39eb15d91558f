package androidx.core.content.res;

import java.util.Map;

import billing.BillingProvider;

/**
 * Main-thread steps posted by their callers; type 4 hands queried products to an inventory
 * listener.
 */
public final class a_2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public a_2(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 4:
                ((BillingProvider.InventoryListener) first).onQueryInventoryDone((Map) second);
                break;
        }
    }
}
