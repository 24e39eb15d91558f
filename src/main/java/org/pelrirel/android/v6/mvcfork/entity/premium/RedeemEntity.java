/*
 * Holds the outcome of a redeem request as a success flag and a message string, both returned as
 * set. The flag reads false until setSuccess(true) is called.
 */
package org.pelrirel.android.v6.mvcfork.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RedeemEntity extends BaseEntity
{
	private String message;
	private boolean success;

	public final String getMessage()
	{
		return message;
	}

	public final boolean isSuccess()
	{
		return success;
	}

	public final void setMessage(String message)
	{
		this.message = message;
	}

	public final void setSuccess(boolean success)
	{
		this.success = success;
	}
}
