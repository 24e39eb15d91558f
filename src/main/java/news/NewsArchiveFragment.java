package news;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import app.fragments.BaseListFragment;
import app.news.NewsHandler;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;

/**
 * News archive tab: one row per archived item with its title and date (archive rows carry no text).
 */
public class NewsArchiveFragment extends BaseListFragment<NewsArchiveListEntity, NewsHandler, NewsArchiveListEntity.ArchiveNewsItem> {

	@Override
	public final int getItemLayoutId(int type) {
		return R.layout.list_item_news;
	}

	@Override
	public final void bindItem(View view, int position, NewsArchiveListEntity.ArchiveNewsItem item) {
		((TextView) view.findViewById(R.id.news_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.news_date)).setText(item.getDate());
	}

	@Override
	public final NewsArchiveListEntity.ArchiveNewsItem[] loadItems() {
		return model.getArchiveNews();
	}
}
