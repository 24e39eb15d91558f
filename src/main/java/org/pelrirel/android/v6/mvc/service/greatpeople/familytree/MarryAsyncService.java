/*
 * Declares the marriage server calls, each bound to its own id: checking whether a person fits,
 * marrying at home or abroad, and opening the marry screen.
 */
package org.pelrirel.android.v6.mvc.service.greatpeople.familytree;

import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.CheckForAppropriatePersonEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.marriages.MarryAbroadEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

/**
 * Server calls of the marry screens. The method ids are assumed.
 */
public interface MarryAsyncService extends AsyncService {

	/**
	 * This check and marryAbrod take the same playerId and personId pair but answer with different
	 * entity types.
	 */
	@ServiceMethod("50043")
	CheckForAppropriatePersonEntity checkForAppropriateMember(@Param("playerId") int playerId, @Param("personId") int personId);

	@ServiceMethod("50044")
	FamilyTreeEntity doMarry(@Param("id") int id, @Param("marriageId") int marriageId);

	@ServiceMethod("50045")
	MarryAbroadEntity marryAbrod(@Param("playerId") int playerId, @Param("personId") int personId);

	/**
	 * Takes personId as Object, unlike the int ids elsewhere in this interface.
	 */
	@ServiceMethod("50046")
	MarryEntity openMarry(@Param("personId") Object personId);
}
