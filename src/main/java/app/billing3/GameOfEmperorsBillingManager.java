/*
 * Passes the Game of Emperors store's payment provider id and two key string parts to the Google
 * billing base class.
 */
package app.billing3;

import com.android.vending.billing.GoogleBillingManager;

import org.pelrirel.android.v6.config.ReleaseConfigurations;

public final class GameOfEmperorsBillingManager extends GoogleBillingManager {
    public GameOfEmperorsBillingManager() {
        super(ReleaseConfigurations.Store.GAME_OF_EMPERORS.getPaymentProviderId(),
              "YOUR_GOOGLE_PLAY_PUBLIC_KEY_PART_1",
              "YOUR_GOOGLE_PLAY_PUBLIC_KEY_PART_2");
    }
}
