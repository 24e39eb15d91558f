/*
 * Final DialogBaseController subtype with no members; the destroy callbacks report their results
 * through its update listener.
 */
package destruction;

import app.mvc.controller.DialogBaseController;

public final class DestroyPointsController extends DialogBaseController { }
