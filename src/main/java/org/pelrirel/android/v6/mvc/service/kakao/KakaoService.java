/*
 * Declares remote calls as interface methods. Each method is tagged with a @ServiceMethod id and
 * each argument with a @Param name, and its result comes back as the declared entity type. The
 * calls load rankings for a list of user ids, load invites for a partner id and send a friend
 * invitation.
 */
package org.pelrirel.android.v6.mvc.service.kakao;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.kakao.KakaoInviteEntity;
import org.pelrirel.android.v6.mvc.entity.kakao.KakaoRankingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public abstract interface KakaoService extends AsyncService
{
  @ServiceMethod("345")
  public abstract KakaoRankingEntity loadRanking(@Param("userIds") ArrayList<String> userIds);

  /**
   * Uses the same id 345 as loadRanking but passes no userIds argument.
   */
  @ServiceMethod("345")
  public abstract KakaoRankingEntity loadRankingFromCache();

  @ServiceMethod("1031")
  public abstract KakaoInviteEntity loadInvites(@Param("partnerId") String partnerId);

  /**
   * Returns a generic RequestResultEntity rather than a Kakao entity.
   */
  @ServiceMethod("1028")
  public abstract RequestResultEntity inviteKakaoTalkFriend(@Param("partnerId") String partnerId, @Param("fromId") String fromId, @Param("toId") String toId, @Param("toName") String toName);
}
