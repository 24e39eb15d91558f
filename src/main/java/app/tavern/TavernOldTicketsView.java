/*
 * Shows a paged list of past tavern tickets, kept in the inherited tickets list. updateContent
 * rebuilds that list from the current model and resets paging. loadPage fetches further pages, and
 * their results arrive in onHoldingResult, which appends them, updates the model's last-page flag
 * and refreshes. loadItems hands the collected tickets to the list, and tapping a winning ticket
 * opens the inventory.
 */
package app.tavern;

import app.mvc.controller.BaseController;
import android.os.Bundle;
import android.view.View;

import app.tavern2.ForwardCallbackSecondary;
import app.tavern2.HotOffersHolder;

import java.util.Arrays;

import inventory.InventoryFragment;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.ITickets;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;

/**
 * View class for the old tickets tab in the tavern screen.
 */
public class TavernOldTicketsView extends TavernTicketListFragment {

    @Override
    public void loadPage(int pageId) {
        // The result is forwarded through the controller, which must be both a HotOffersHolder and
        // a BaseController, or the casts throw.
        AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                new ForwardCallbackSecondary((HotOffersHolder) controller,
                        ((BaseController) controller).listener)).loadOldTickets(pageId);
    }

    @Override
    public boolean hasMoreItems() {
        boolean hasMoreItems;
        if (model == null) {
            // With no model yet, more items are reported.
            hasMoreItems = true;
        } else {
            hasMoreItems = ((TavernOldTicketsEntity) model).isLastPage();
        }
        return hasMoreItems;
    }

    @Override
    public void onHoldingResult(Bundle requestObject, Object entity) {
        onDetached();
        handleEntityMessages((BaseEntity) entity);
        if (entity instanceof TavernOldTicketsEntity) {
            TavernOldTicketsEntity oldTicketsEntity = ((TavernOldTicketsEntity) entity);
            if (oldTicketsEntity.getOldTickets() != null) {
                // A page with a null ticket array adds nothing, but it still updates the count and
                // the flag.
                tickets.addAll(Arrays.asList(oldTicketsEntity.getOldTickets()));
            }
            itemCount = tickets.size();
            // The flag is kept only when a model exists; otherwise it is dropped.
            if (model != null) {
                ((TavernOldTicketsEntity) model).setLastPage(oldTicketsEntity.isLastPage());
            }
            refreshItems();
        }
    }



    @Override
    public void initViews(View body) {
        super.initViews(body);
        itemsEnabled = true;
    }


    @Override
    public void updateContent() {
        tickets.clear();
        // The model is cast without a null check, so a TavernOldTicketsEntity must already be set.
        TavernOldTicketsEntity.OldTicketsItem[] ticketsItems = ((TavernOldTicketsEntity) model).getOldTickets();
        if (ticketsItems != null) {
            tickets.addAll(Arrays.asList(ticketsItems));
        }
        itemCount = tickets.size();
        // Paging restarts from the first page whenever the content is rebuilt.
        pageIndex = 0;
        super.updateContent();
    }

    @Override
    public void onItemClicked(View view, int position, Object entity) {

        // Taps on tickets that have not won do nothing; a winning ticket disables the layout while
        // the inventory loads.
        if (((ITickets) entity).isWinning()) {
            disableLayout();
            AsyncServiceFactory.createAsyncService(InventoryAsyncService.class, new AsyncServiceCallbackForView(((BaseController) controller).listener, InventoryFragment.class)).loadInventory();
        }
    }

    @Override
    public Object[] loadItems() {
        TavernOldTicketsEntity.OldTicketsItem[] ticketsItems = new TavernOldTicketsEntity.OldTicketsItem[tickets.size()];
        return tickets.toArray(ticketsItems);
    }
}
