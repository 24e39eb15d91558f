package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * The <code>BillingStatusEntity</code> class holds the response from the server
 * about a purchase status.
 * 
 * 
 */
public class BillingStatusEntity extends BaseEntity {
	/**
	 * The fixed UID keeps objects that were serialized earlier readable after compatible changes
	 * to this class. Change it only when an old serialized form can no longer be read.
	 */
	private static final long serialVersionUID = -7610667769823569185L;

	private StatusCode statusCode;

	public BillingStatusEntity() {
	}

	public final StatusCode getStatusCode() {
		return statusCode;
	}

	public final void setStatusCode(StatusCode statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Enum that helps to deal with the different status codes we receive from
	 * the server
	 */
	public enum StatusCode {
		// Status that indicates that everything worked fine
		STATUS_OK(1),
		// Status that indicates that there were an error while processing
		STATUS_ERROR(2),
		// Status that indicates that the user needs to try again
		STATUS_TRY_AGAIN(3),
		// Status that indicates that the resources were already given once
		STATUS_ALREADY_GIVEN(4),
		// Status that indicates that the current purchase is suspected as being
		// a fraud
		STATUS_FRAUD(5);

		/**
		 * The numeric code is set by the constructor and has no accessor, so nothing outside the
		 * enum can read it. Server codes cannot be mapped to constants through it as the code
		 * stands.
		 */
		private int code;

		/**
		 * Simple Constructor
		 */
		private StatusCode(int code) {
			this.code = code;
		}
	}
}
