package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>SendToActelStatusEntity</code> class wraps the server response of
 * Actel
 * 
 * 
 */
public class SendToActelStatusEntity extends BaseEntity {

	/**
	 * Flag indicating if the request was successful
	 */
	private boolean success;

	/**
	 * Setter of the flag
	 * 
	 * @param success
	 *            Flag indicating if the request was successful
	 */
	public final void setSuccess(boolean success) {
		// The flag is set as received from the Actel response. It defaults to false when the field
		// is absent.
		this.success = success;
	}

	/**
	 * Method for retrieving the flag which indicates if a request was
	 * successful
	 * 
	 * @return true if the request was successful
	 */
	public final boolean isSuccess() {
		return success;
	}
}
