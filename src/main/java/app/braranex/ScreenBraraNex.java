package app.braranex;

import app.mvc.controller.BaseController;

/**
 * Empty controller subclass; all behaviour comes from BaseController.
 */
public final class ScreenBraraNex extends BaseController
{
}
