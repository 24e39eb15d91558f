/*
 * Loads and posts text for two boards, tribune and announcements. A load and a send for the same
 * board return the same entity type, so a send reply can be read like a fresh load.
 */
package org.pelrirel.android.v6.mvc.service.messages.tributeAnnouncements;

import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the tribune announcements screens. The method ids are assumed.
 */
public interface TribuneAnnouncementsService extends AsyncService {

	/**
	 * value1 is an int sent as given. loadTribune takes a parameter of the same name and type.
	 */
	@ServiceMethod("50169")
	TribuneAnnouncementsEntity loadAnnouncements(@Param("value1") int value1);

	@ServiceMethod("50170")
	TribuneAnnouncementsEntity loadTribune(@Param("value1") int value1);

	/**
	 * Only the text is sent; no board id goes with it.
	 */
	@ServiceMethod("50171")
	TribuneAnnouncementsEntity sendAnnouncementsText(@Param("text") String text);

	@ServiceMethod("50172")
	TribuneAnnouncementsEntity sendTribuneText(@Param("text") String text);
}
