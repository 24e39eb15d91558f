/*
 * Paged list of the user's current tavern tickets, built on TavernTicketListFragment.
 * updateContent fills the shared tickets list from the model and resets to page 0. Further pages
 * are requested by loadPage and appended in onHoldingResult, which also copies the page's
 * last-page flag into the model.
 */
package app.tavern;

import android.os.Bundle;

import java.util.Arrays;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;

import app.tavern2.ForwardCallback;
import app.tavern2.HotOffersHolder;

/**
 * Shows list with current tickets.
 */
public class CurrentTicketsFragment extends TavernTicketListFragment<TavernCurrentTicketsEntity> {
	
	@Override
	public final boolean hasMoreItems() {
		// Returns the model's last-page flag, or true before any model exists. The base class
		// requests another page only when this returns false.
		return model == null ? true : ((TavernCurrentTicketsEntity) model).isLastPage();
	}

	@Override
	public final void loadPage(int pageIndex) {
		HotOffersHolder controller = (HotOffersHolder) this.controller;
		AsyncServiceFactory.createAsyncService(TavernAsyncService.class, new ForwardCallback(controller, controller.listener)).loadCurrentTickets(pageIndex);
	}
	
	@Override
	public final Object[] loadItems() {
		// Copies the accumulated tickets into a typed array for the list.
		return tickets.toArray(new TavernCurrentTicketsEntity.CurrentTicketsItem[tickets.size()]);
	}
	
	@Override
	public final void onHoldingResult(Bundle arguments, Object entity) {
		onDetached();
		// The entity must be a BaseEntity; its messages are handled before the type check below.
		handleEntityMessages((BaseEntity) entity);
		if (entity instanceof TavernCurrentTicketsEntity) {
			TavernCurrentTicketsEntity tavernCurrentTicketsEntity = (TavernCurrentTicketsEntity) entity;
			TavernCurrentTicketsEntity.CurrentTicketsItem[] currentTickets = tavernCurrentTicketsEntity.getCurrentTickets();
			if (currentTickets != null) {				
				// Appends the page to the tickets already loaded instead of replacing them; a null
				// array adds nothing.
				tickets.addAll(Arrays.asList(currentTickets));
			}
			itemCount = tickets.size();
			((TavernCurrentTicketsEntity) model).setLastPage(tavernCurrentTicketsEntity.isLastPage());
			refreshItems();
		}
	}
	
	@Override
	public final void updateContent() {
		tickets.clear();
		TavernCurrentTicketsEntity.CurrentTicketsItem[] currentTickets = ((TavernCurrentTicketsEntity) model).getCurrentTickets();
		if (currentTickets != null) {			
			tickets.addAll(Arrays.asList(currentTickets));
		}
		itemCount = tickets.size();
		pageIndex = 0;
		super.updateContent();
	}
}
