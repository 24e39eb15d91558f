package app.talrivel;

import app.mvc.controller.BaseController;

/**
 * Has no members of its own; the relay callback uses its inherited update listener.
 */
public final class RalleNexController extends BaseController {}
