package org.pelrirel.android.v6.mvc.controller.alliance.treasury;

import app.mvc.controller.BaseController;

import java.io.Serializable;

/**
 * Controller of the alliance treasury tabs; results reach the tab through the inherited
 * updateListener.
 */
public final class TreasuryController extends BaseController {

    /** The resources a member gives to the treasury, sent as the donate request's "resource". */
    public static class Resource implements Serializable {
        private static final long serialVersionUID = 1L;
        public final long gold;
        public final long wood;
        public final long iron;
        public final long stone;

        public Resource(long gold, long wood, long iron, long stone) {
            this.gold = gold;
            this.wood = wood;
            this.iron = iron;
            this.stone = stone;
        }
    }
}
