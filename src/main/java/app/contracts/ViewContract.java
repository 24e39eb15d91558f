/*
 * Declares no members of its own and only extends BaseContract for views.
 */
package app.contracts;

import core.BaseContract;

public interface ViewContract extends BaseContract {
}
