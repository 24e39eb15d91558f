/*
 * Serializable data holder with no logic. It records whether an invitation reward exists, the
 * invited friends, a reward time and a nested Reward holding four integer resource amounts.
 */
package org.pelrirel.android.v6.mvc.entity.kakao;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class KakaoInviteEntity extends BaseEntity {
    private static final long serialVersionUID = -9120213973436783727L;

    public boolean hasInvitationReward;

    public String[] invitedFriends;

    public int invitationRewardTime;

    public Reward invitationReward;

    public static class Reward implements Serializable {
        private static final long serialVersionUID = -6297446789413428263L;

		public int wood;

		public int stone;

		public int iron;

		public int gold;
    }
}
