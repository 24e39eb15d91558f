/*
 * Declares one service call that fetches terms-of-use data for a given email.
 */
package org.pelrirel.android.v6.mvc.service.settings;

import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface TermsOfUseAsyncService extends AsyncService {
    /**
     * The boolean goes out under the key "showTermsOfUse", not under its Java parameter name.
     */
    @ServiceMethod("102")
    TermsOfUseEntity loadTermsOfUse(@Param("email") String email, @Param("showTermsOfUse") boolean isCustomPromo);
}
