/*
 * Read-only, serializable ticket view implemented by both current and old ticket items.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import java.io.Serializable;

public interface ITickets extends Serializable {

	String getTicketCode();
	int getPrice();
	int getType();
	String getDate();
	boolean isWinning();
}
