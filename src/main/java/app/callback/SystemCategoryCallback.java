/*
 * Opens one system-message category and tops up short pages first. When a page that is not the
 * last has fewer than five items, the shared page counter is advanced and the next page is fetched
 * before navigating. Otherwise the page is shown at once. Either way, navigation to
 * SystemMessagesView with "categoryId" goes through the owner's listener.
 */
package app.callback;

import android.os.Bundle;

import app.mvc.controller.Controller;
import app.mvc.controller.NavigationRequest;
import alliance.message.SystemMessagesView;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;

public final class SystemCategoryCallback extends AbstractAsyncServiceCallback {

	public final SystemController owner;
	/**
	 * Single-element counter holding the current page. The array reference is shared with the
	 * creator, so the increment below is visible to it after the call.
	 */
	public final int[] pageCounts;
	public final int categoryId;

	public SystemCategoryCallback(SystemController owner, Controller.ControllerCallbacks controllerCallbacks,
								  int[] pageCounts, int categoryId) {
		super(controllerCallbacks);
		this.owner = owner;
		this.pageCounts = pageCounts;
		this.categoryId = categoryId;
	}

	@Override
	public final <E extends Serializable> void onServiceResult(E result) {
		// A null result is ignored: nothing is fetched and nothing navigates. The inherited
		// callback is not checked on this path.
		if (result != null) {
			MessagesSystemCategoryEntity systemCategoryEntity = (MessagesSystemCategoryEntity) result;
			boolean isLastPage = systemCategoryEntity.isLast();
			// A null items array counts as zero messages and so triggers the extra fetch when
			// this is not the last page.
			int wrappersCount = systemCategoryEntity.getItems() != null ? systemCategoryEntity.getItems().length : 0;
			// Too few messages on this page: fetch the next one before showing the category
			if (!isLastPage && wrappersCount < 5) {
				// Advanced before the request so the service is asked for the following page
				// number.
				pageCounts[0]++;
				MessagesSystemAsyncService service = AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class,
						new AbstractAsyncServiceCallback(callback) {
							@Override
							public final <E extends Serializable> void onServiceResult(E result) {
								if (callback != null) {
									Bundle args = new Bundle();
									args.putInt("categoryId", categoryId);
									NavigationRequest request = new NavigationRequest<>(SystemMessagesView.class,
											(MessagesSystemCategoryEntity) result, args);
									// Navigates through owner.listener, though the gate checks
									// this anonymous callback's own inherited field.
									owner.listener.onNavigate(request);
								}
							}
						});
				service.openSystemCategoryMessages(categoryId, pageCounts[0]);
			} else {
				Bundle args = new Bundle();
				args.putInt("categoryId", categoryId);
				NavigationRequest request = new NavigationRequest<>(SystemMessagesView.class,
						systemCategoryEntity, args);
				owner.listener.onNavigate(request);
			}
		}
	}
}
