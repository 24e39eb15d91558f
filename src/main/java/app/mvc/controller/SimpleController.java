/*
 * Concrete BaseController that adds nothing, for use where only the shared actions are needed.
 */
package app.mvc.controller;

public final class SimpleController extends BaseController {

}
