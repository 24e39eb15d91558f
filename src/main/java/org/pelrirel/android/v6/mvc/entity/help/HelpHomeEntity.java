/*
 * Tells the help home screen which entry points to offer: a flag for asking a CM, a flag for
 * asking a player, and a how-to-play URL.
 */
package org.pelrirel.android.v6.mvc.entity.help;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class HelpHomeEntity extends BaseEntity {

    private boolean hasAskCM;
    private boolean hasAskPlayer;
    /**
     * Kept as an unvalidated String; null until setHowToPlayUrl is called.
     */
    private String howToPlayUrl;

    public final String getHowToPlayUrl() {
        return howToPlayUrl;
    }

    public final boolean hasAskCM() {
        return hasAskCM;
    }

    public final boolean hasAskPlayer() {
        return hasAskPlayer;
    }

    public final void setHasAskCM(boolean hasAskCM) {
        this.hasAskCM = hasAskCM;
    }


    public final void setHasAskPlayer(boolean hasAskPlayer) {
        this.hasAskPlayer = hasAskPlayer;
    }

    public final void setHowToPlayUrl(String howToPlayUrl) {
        this.howToPlayUrl = howToPlayUrl;
    }
}
