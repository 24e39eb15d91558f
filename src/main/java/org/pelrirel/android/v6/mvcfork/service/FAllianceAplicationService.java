/*
 * Declares the asynchronous calls for applying to an alliance and handling its candidates: loading
 * the application form, applying with or without a message, paging through candidates, accepting,
 * declining or reporting one, and loading a candidate's log. Each method is bound by
 * @ServiceMethod to an id and names its arguments with @Param.
 */
package org.pelrirel.android.v6.mvcfork.service;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

public interface FAllianceAplicationService extends AsyncService {

    @ServiceMethod("2450")
    ApplyFormEntity loadApplyForm(@Param("allianceId") int allianceId);

    /**
     * Both applyForAlliance overloads share id 2452; this one also sends a message, the other
     * sends only allianceId.
     */
    @ServiceMethod("2452")
    ApplyFormEntity applyForAlliance(@Param("message") String message, @Param("allianceId") int allianceId);

    @ServiceMethod("2452")
    ApplyFormEntity applyForAlliance(@Param("allianceId") int allianceId);

    @ServiceMethod("2451")
    CandidatesEntity loadAllianceCandidates(@Param("page") int page);

    /**
     * Shares id 2453 with declineApplication; both send the same three parameters and differ only
     * in the declared result type.
     */
    @ServiceMethod("2453")
    CandidatesEntity acceptApplication(@Param("userId") int userId, @Param("page") int page, @Param("accept") boolean isAccept);

    @ServiceMethod("2453")
    RequestResultEntity declineApplication(@Param("userId") int userId, @Param("page") int page, @Param("accept") boolean isAccept);

    @ServiceMethod("2454")
    CandidatesEntity reportUserApplication(@Param("userId") int userId, @Param("page") int page);

    @ServiceMethod("2455")
    CandidateLogEntity loadCandidateLog(@Param("userId") long userId);

}
