package org.pelrirel.android.v6.mvc.controller.greatpeople.profile;

import java.io.Serializable;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;

import org.pelrirel.android.v6.mvc.view.AbstractView;

/**
 * Controller of a great person's level-up screen.
 */
public final class LevelUpController extends BaseController {

    /** The level-up screen, told of results of its item dialog. */
    public MapHoldingsController.HoldingResultListener resultListener;

    /** The screen's state sent with an item use, so the answer is the same screen and tab. */
    public static final class OldParams implements Serializable {
        public final int personId;
        public final int selectedTab;

        public OldParams(int personId, int selectedTab) {
            this.personId = personId;
            this.selectedTab = selectedTab;
        }
    }

    /** The items dialog was confirmed: the screen loads its data again. */
    public void confirm() {
        if (resultListener instanceof AbstractView) {
            ((AbstractView<?, ?>) resultListener).reload();
        }
    }
}
