package callbacks.depot;

import app.mvc.controller.BaseController;

/**
 * The Class DepotStationGoldTransferController.
 */
public final class DepotStationGoldTransferController extends BaseController {
}
