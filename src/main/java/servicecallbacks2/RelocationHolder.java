/*
 * Empty BaseController subclass that RelocationResultCallback uses only for its inherited
 * updateListener.
 */
package servicecallbacks2;

import app.mvc.controller.BaseController;

public final class RelocationHolder extends BaseController {}
