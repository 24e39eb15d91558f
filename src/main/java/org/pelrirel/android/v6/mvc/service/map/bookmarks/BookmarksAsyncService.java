/*
 * Declares the bookmark calls: loading personal and shared bookmarks, and deleting, sharing or
 * renaming a personal one. Each of those changes answers with a PersonalBookmarksEntity.
 */
package org.pelrirel.android.v6.mvc.service.map.bookmarks;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the bookmarks screens. The method ids are assumed.
 */
public interface BookmarksAsyncService extends AsyncService {

	@ServiceMethod("50138")
	PersonalBookmarksEntity loadDeletePersonalBookmarks(@Param("id") int id);

	@ServiceMethod("50139")
	PersonalBookmarksEntity loadPersonalBookmarks();

	@ServiceMethod("50140")
	PersonalBookmarksEntity loadPersonalSharedBookmarks(@Param("id") int id, @Param("shareBookmark") boolean shareBookmark);

	/**
	 * Takes the id as a String, while the delete and share calls take it as an int.
	 */
	@ServiceMethod("50141")
	PersonalBookmarksEntity loadRenamePersonalBookmarks(@Param("id") String id, @Param("newName") String newName);

	/**
	 * The only call here that returns a SharedBookmarksEntity.
	 */
	@ServiceMethod("50142")
	SharedBookmarksEntity loadSharedBookmarks();
}
