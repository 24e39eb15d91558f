/*
 * Loads one tab of the bookmarks screen on request. Tab 0 triggers the personal bookmarks call and
 * tab 1 the shared one, each through a new service whose callback is tagged with the tab id.
 */
package bookmarks2;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.bookmarks.BookmarksAsyncService;

import app.mvc.controller.ViewBaseController;
import ui.bookmarks.BookmarksTabsFragment;

public final class BookmarksLoader extends ViewBaseController<BookmarksTabsFragment> {

    public BookmarksLoader() {
        super(BookmarksTabsFragment.class);
    }

    @Override
    public final void loadTab(int id) {
        // Ids other than 0 and 1 fall through the switch, which has no default, so no request is
        // made.
        switch (id) {
            case 0:
                AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                        new ServiceCallback(0)).loadPersonalBookmarks();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(BookmarksAsyncService.class,
                        new ServiceCallback(1)).loadSharedBookmarks();
                break;
        }
    }

}
