/*
 * Loads current news and archived news. Both calls take no arguments and parse into separate
 * entity types.
 */
package org.pelrirel.android.v6.mvc.service.news;

import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the news screens. The method ids are assumed.
 */
public interface NewsAsyncService extends AsyncService {

	/**
	 * The archive comes back as a list entity, NewsArchiveListEntity.
	 */
	@ServiceMethod("50167")
	NewsArchiveListEntity loadArchiveNews();

	@ServiceMethod("50168")
	NewsCurrentEntity loadCurrentNews();
}
