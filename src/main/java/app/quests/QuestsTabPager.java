/*
 * Pager controller for the quests tab host view that loads one tab's data per call. Each call uses
 * a new QuestsAsyncService reporting to a ServiceCallback keyed by the tab position.
 */
package app.quests;

import app.mvc.controller.ViewBaseController;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.quests.QuestsAsyncService;
import org.pelrirel.android.v6.mvc.view.quests.QuestsTabHostView;

public final class QuestsTabPager extends ViewBaseController<QuestsTabHostView> {

	public QuestsTabPager() {
		super(QuestsTabHostView.class);
	}

	@Override
	public void loadTab(int position) {
		// Position 6 loads achievements instead of a numbered tab. Other positions map to 1-based
		// tab numbers, so position 0 asks for tab 1.
		if (position == 6) {
			QuestsAsyncService service = AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new ServiceCallback(position));
			service.loadAchievments();
		} else {
			QuestsAsyncService service = AsyncServiceFactory.createAsyncService(QuestsAsyncService.class, new ServiceCallback(position));
			service.openTab(position + 1);
		}

	}
}
