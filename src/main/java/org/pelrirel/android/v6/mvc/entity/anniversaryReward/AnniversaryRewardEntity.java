/*
 * Extends the online-reward entity with three display strings (a header image, reward info text
 * and a title), each null until set; the @Nullable getters mark that callers must check for null.
 */
package org.pelrirel.android.v6.mvc.entity.anniversaryReward;

import androidx.annotation.Nullable;

import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardV6Entity;

public class AnniversaryRewardEntity extends OnlineRewardV6Entity {

    private String headerImage;
    private String rewardInfo;
    private String title;

    @Nullable
    public final String getHeaderImage() {
        return headerImage;
    }

    @Nullable
    public final String getRewardInfo() {
        return rewardInfo;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    /**
     * Accepts null, which restores the unset state.
     */
    public final void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public final void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
