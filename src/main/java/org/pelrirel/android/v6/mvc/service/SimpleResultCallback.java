/*
 * Declares a one-method callback that receives a boolean result.
 */
package org.pelrirel.android.v6.mvc.service;

public interface SimpleResultCallback {
	void onResult(boolean result);
}
