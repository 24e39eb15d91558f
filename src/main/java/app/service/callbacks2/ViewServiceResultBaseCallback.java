/*
 * Declares a final subclass of BaseController that adds no members of its own.
 */
package app.service.callbacks2;

import app.mvc.controller.BaseController;

public final class ViewServiceResultBaseCallback extends BaseController {
}
