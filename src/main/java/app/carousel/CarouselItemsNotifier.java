/*
 * Runnable that tells every ItemChangeListener in a CarouselLayoutManager's listeners list that an
 * item changed.
 */
package app.carousel;

import java.util.ArrayList;

import org.pelrirel.android.v6.custom.view.carousel.CarouselLayoutManager;

public final class CarouselItemsNotifier implements Runnable {
    public final CarouselLayoutManager manager;

    public CarouselItemsNotifier(CarouselLayoutManager manager, int position) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // The listeners field is cast to an ArrayList. Adding or removing listeners during this
        // loop can throw ConcurrentModificationException.
        for (CarouselLayoutManager.ItemChangeListener listener : (ArrayList<CarouselLayoutManager.ItemChangeListener>) this.manager.listeners) {
            listener.onItemChanged();
        }
    }
}
