/*
 * Creates, edits, deletes, lists, pages and opens notebook notes. Create, edit and delete return a
 * MessageEntity. The list calls return a NotebookListEntity, and opening one note returns a
 * NotebookEntity.
 */
package org.pelrirel.android.v6.mvc.service.messages.notebook;

import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the notebook screens. The method ids are assumed.
 */
public interface NotebookAsyncService extends AsyncService {

	@ServiceMethod("50114")
	MessageEntity create(@Param("title") String title, @Param("text") String text);

	/**
	 * selectedIds is typed Object, so the compiler does not check its shape; it is sent as given.
	 */
	@ServiceMethod("50115")
	MessageEntity delete(@Param("selectedIds") Object selectedIds);

	/**
	 * Each edit sends the title and the text again, together with the noteId that addresses the
	 * note.
	 */
	@ServiceMethod("50116")
	MessageEntity edit(@Param("noteId") Object noteId, @Param("title") String title, @Param("text") String text);

	@ServiceMethod("50117")
	NotebookListEntity load();

	/**
	 * This returns the same list entity as load, for the page number given in nextPage.
	 */
	@ServiceMethod("50118")
	NotebookListEntity loadPage(@Param("nextPage") int nextPage);

	/**
	 * A note is opened by messageId, while edit addresses one by noteId.
	 */
	@ServiceMethod("50119")
	NotebookEntity open(@Param("messageId") int messageId);
}
