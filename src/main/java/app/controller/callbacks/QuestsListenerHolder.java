/*
 * A controller base that adds one public field holding a holdings result listener.
 */
package app.controller.callbacks;

import app.dialog3.MapHoldingsController;
import app.mvc.controller.BaseController;

public class QuestsListenerHolder extends BaseController {
    public MapHoldingsController.HoldingResultListener resultListener;
}
