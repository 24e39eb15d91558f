/*
 * Fills the current-news tab's rows: loadItems supplies the model's news array, and bindItem
 * writes each item's title, date and text into the shared news row layout.
 */
package news;

import android.view.View;
import android.widget.TextView;

import org.pelrirel.android.seasons.R;
import app.fragments.BaseListFragment;
import app.news.NewsHandler;
import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;

/**
 * Current news tab: one row per item with its title, date and full text.
 */
public class NewsCurrentFragment extends BaseListFragment<NewsCurrentEntity, NewsHandler, NewsCurrentEntity.NewsItem> {

	@Override
	public final int getItemLayoutId(int type) {
		return R.layout.list_item_news;
	}

	@Override
	public final void bindItem(View view, int position, NewsCurrentEntity.NewsItem item) {
		((TextView) view.findViewById(R.id.news_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.news_date)).setText(item.getDate());
		TextView text = (TextView) view.findViewById(R.id.news_text);
		// The archive tab uses the same row layout but never touches this field, so its visibility
		// is set here before the text is filled in.
		text.setVisibility(View.VISIBLE);
		text.setText(item.getText());
	}

	@Override
	public final NewsCurrentEntity.NewsItem[] loadItems() {
		return model.getNews();
	}
}
