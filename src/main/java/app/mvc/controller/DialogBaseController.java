/*
 * BaseController with one extra public field, dialog, of type MessageDialog.ScreenMarker.
 */
package app.mvc.controller;

import org.pelrirel.android.v6.dialog.MessageDialog;

public abstract class DialogBaseController extends BaseController {
    public MessageDialog.ScreenMarker dialog;
}
