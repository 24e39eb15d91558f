package app.bridelix;

import app.mvc.controller.BaseController;

/**
 * Empty controller subclass; all behaviour comes from BaseController.
 */
public final class ScreenBrideLix extends BaseController
{
}
