/*
 * Declares no members of its own and only extends BaseContract for controllers.
 */
package app.contracts;

import core.BaseContract;

public interface ControllerContract extends BaseContract {
}
