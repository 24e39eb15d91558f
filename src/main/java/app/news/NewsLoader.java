/*
 * Controller for NewsTabsFragment that starts one news load per tab through a NewsAsyncService
 * obtained from AsyncServiceFactory.
 */
package app.news;

import app.mvc.controller.ViewBaseController;
import news.NewsTabsFragment;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.news.NewsAsyncService;

public final class NewsLoader extends ViewBaseController<NewsTabsFragment> {

  public NewsLoader() {
    super(NewsTabsFragment.class);
  }

  @Override
  public void loadTab(int index) {
    // Tab 0 loads current news and tab 1 the archive; any other index starts no request. Each
    // ServiceCallback is built with the same index as its tab.
    switch (index) {
      case 0:
        AsyncServiceFactory.createAsyncService(NewsAsyncService.class, new ServiceCallback(0)).loadCurrentNews();
        break;

      case 1:
        AsyncServiceFactory.createAsyncService(NewsAsyncService.class, new ServiceCallback(1)).loadArchiveNews();
        break;
    }
  }
}
