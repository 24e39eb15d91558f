/*
 * Declares the asynchronous calls for reading family trees. One pair works on the current player's
 * own tree, and the other pair repeats it for another user by adding a userId. Each method carries
 * a service code through @ServiceMethod and names its arguments through @Param.
 */
package org.pelrirel.android.v6.mvc.service.greatpeople.familytree;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface FamilyTreeAsyncService extends AsyncService {
    @ServiceMethod(value = "8013")
    FamilyTreeEntity loadFamilyTree();

    @ServiceMethod(value = "8017")
    OffspringsEntity openOffsprings(@Param(value = "personId") int personId);

    @ServiceMethod(value = "8018")
    FamilyTreeEntity loadOtherFamilyTree(@Param(value = "userId") int userId);

    @ServiceMethod(value = "8022")
    OffspringsEntity openOtherOffsprings(@Param(value = "userId") int userId, @Param(value = "personId") int personId);
}
