package callbacks.depot;

import app.mvc.controller.BaseController;

/**
 * The Class CaldeNorGoldTransferController.
 */
public final class CaldeNorGoldTransferController extends BaseController {
}
