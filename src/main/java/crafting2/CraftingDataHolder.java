/*
 * An empty controller that adds nothing to BaseController.
 */
package crafting2;

import app.mvc.controller.BaseController;

public final class CraftingDataHolder extends BaseController {
}
