/*
 * Declares the tavern calls; each method goes out under its @ServiceMethod id with its arguments
 * named by @Param, and the ids run in order from 50073 to 50078. Every call except buyTickets
 * answers a tavern entity.
 */
package org.pelrirel.android.v6.mvc.service.tavern;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the tavern screens. The method ids are assumed.
 */
public interface TavernAsyncService extends AsyncService {

	/**
	 * The only call here that answers a RequestResultEntity.
	 */
	@ServiceMethod("50073")
	RequestResultEntity buyTickets(@Param("amount") int amount, @Param("value2") int value2);

	/**
	 * Both arguments are typed Object, so any value compiles and the caller sets their shape; it
	 * answers the same entity type as loadBuyTickets.
	 */
	@ServiceMethod("50074")
	TavernLoadBuyTicketsEntity buyTicketsByImperialItems(@Param("ioItems") Object ioItems, @Param("itemCountCost") Object itemCountCost);

	/**
	 * This load and the next two each send one int under the name value1.
	 */
	@ServiceMethod("50075")
	TavernLoadBuyTicketsEntity loadBuyTickets(@Param("value1") int value1);

	@ServiceMethod("50076")
	TavernCurrentTicketsEntity loadCurrentTickets(@Param("value1") int value1);

	@ServiceMethod("50077")
	TavernOldTicketsEntity loadOldTickets(@Param("value1") int value1);

	/**
	 * The only tavern load without arguments.
	 */
	@ServiceMethod("50078")
	TavernHomeMenuEntity loadTavernHomeMenu();
}
