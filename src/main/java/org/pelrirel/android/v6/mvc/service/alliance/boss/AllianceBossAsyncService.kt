/*
 * Declares alliance boss service calls, each tagged with a @ServiceMethod id and each returning an
 * AllianceBossEntity.
 */
package org.pelrirel.android.v6.mvc.service.alliance.boss

import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity
import org.pelrirel.android.v6.mvc.service.AsyncService
import org.pelrirel.android.v6.mvc.service.annotation.Param
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod

interface AllianceBossAsyncService : AsyncService {

    @ServiceMethod("2460")
    fun loadAllianceBoss(@Param("tab") tab: Int): AllianceBossEntity

    /**
     * Summoning takes the same tab argument as loading.
     */
    @ServiceMethod("2461")
    fun summonBoss(@Param("tab") tab: Int): AllianceBossEntity

    /**
     * Takes a fragment count instead of a tab, sent under the name fragments.
     */
    @ServiceMethod("2463")
    fun donateFragments(@Param("fragments") fragments: Int): AllianceBossEntity
}
