package blocklist;

import app.mvc.controller.BaseController;

/**
 * The Class BlockListServiceCallback.
 */
public final class BlockListServiceCallback extends BaseController {

}
