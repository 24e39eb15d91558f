/*
 * Carries one Player together with four boolean flags, all set through setters and returned
 * unchanged by getters, with no field derived from another. The Player holds alliance, avatar URL
 * string, honor, level info, military points, name, points and an x and y pair, each stored
 * exactly as given.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingPlayersDialogEntity extends BaseEntity {


    private static final long serialVersionUID = -3051665697692609817L;

    /**
     * All four flags start as false until set; three use get-prefixed getters while
     * isNomadsInvasion uses an is-prefixed one, so code that derives property names from getter
     * names sees two naming styles here.
     */
    private boolean canChatReport;
    private boolean canInvite;
    private boolean hasPalace;

    private boolean isNomadsInvasion;

    public final boolean getCanChatReport() {
        return canChatReport;
    }

    public final boolean getCanInvite() {
        return canInvite;
    }

    public final boolean getHasPalace() {
        return hasPalace;
    }

    /**
     * Returns the player field declared near the end of the class; field position has no effect on
     * access, and the value is null until setPlayer runs.
     */
    public final Player getPlayer() {
        return player;
    }

    public final boolean isNomadsInvasion() {
        return isNomadsInvasion;
    }

    public final void setCanChatReport(boolean canChatReport) {
        this.canChatReport = canChatReport;
    }

    public final void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }

    public final void setHasPalace(boolean hasPalace) {
        this.hasPalace = hasPalace;
    }

    public final void setNomadsInvasion(boolean isNomadsInvasion) {
        this.isNomadsInvasion = isNomadsInvasion;
    }

    public final void setPlayer(Player player) {
        this.player = player;
    }

    private Player player;

    /**
     * Unlike RankingLeagueEntity.Player, allianceId and militaryPoints are int here while points
     * stays long.
     */
    public static class Player implements Serializable {

        private static final long serialVersionUID = -1649005970349222309L;

        private int allianceId;
        private String allianceName;
        private String avatarUrl;
        private int honor;
        private LevelInfo levelInfo;
        private int militaryPoints;
        private String name;
        private long points;
        /**
         * x and y are declared together but set independently, with no bounds check; both start at
         * 0.
         */
        private int x, y;

        public final int getAllianceId() {
            return allianceId;
        }

        public final String getAllianceName() {
            return allianceName;
        }

        public final String getAvatarUrl() {
            return avatarUrl;
        }

        public final int getHonor() {
            return honor;
        }

        public final LevelInfo getLevelInfo() {
            return levelInfo;
        }

        public final int getMilitaryPoints() {
            return militaryPoints;
        }

        public final long getPoints() {
            return points;
        }

        public final String getName() {
            return name;
        }

        public final void setAllianceId(int allianceId) {
            this.allianceId = allianceId;
        }
        public final int getY() {
            return y;
        }
        public final void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

        public final void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public final void setHonor(int honor) {
            this.honor = honor;
        }

        public final void setLevelInfo(LevelInfo levelInfo) {
            this.levelInfo = levelInfo;
        }

        public final void setMilitaryPoints(int militaryPoints) {
            this.militaryPoints = militaryPoints;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPoints(long points) {
            this.points = points;
        }

        public final void setX(int x) {
            this.x = x;
        }

        public final void setY(int y) {
            this.y = y;
        }

        public final int getX() {
            return x;
        }
    }
}
