/*
 * A final DialogBaseController subclass with no own members, used as the owner whose inherited
 * updateListener TerrainRelayCallback reads.
 */
package mapactions;

import app.mvc.controller.DialogBaseController;

public final class TerrainOwnerBase extends DialogBaseController {
}
