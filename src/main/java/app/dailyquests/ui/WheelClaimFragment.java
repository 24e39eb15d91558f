package app.dailyquests.ui;

import dailyquests.WheelOfFortuneService;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Base of the screens that claim a wheel of fortune prize; as a screen it takes the results of
 * the stats calls made for it (FyberStatsController.sendStats).
 */
public abstract class WheelClaimFragment extends AbstractView<WheelOfFortuneSpinEntity, WheelOfFortuneService> {
}
