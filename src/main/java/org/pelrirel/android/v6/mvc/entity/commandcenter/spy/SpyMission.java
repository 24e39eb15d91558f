/*
 * Describes one spy mission: the holding it targets and its position, how many spies go, their
 * state, and when they arrive. Equality and hashing use missionId alone, so two instances with the
 * same missionId count as the same mission in sets, maps and list lookups, even if every other
 * field differs. Setting travelTime also fixes travelTimeEnd, which has no setter of its own.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import android.os.SystemClock;

import java.io.Serializable;

public class SpyMission implements Serializable {
    private static final long serialVersionUID = -7887889590158003204L;
    private int id;
	private int missionId;
	private String name;
	private long travelTime;
	private long travelTimeEnd;
	private int holdingId;
	private String holdingName;
	private int holdingType;
	private int posX;
	private int posY;
	private int spyState;
	private int spyCount;
	private int holdingLastReport;

	public final int getHoldingLastReport() {
        return holdingLastReport;
    }

	public final String getHoldingName() {
		return holdingName;
	}

	public final int getHoldingId() {
		return holdingId;
	}

	public final int getHoldingType() {
		return holdingType;
	}

	public final int getMissionId() {
		return missionId;
	}

	public final int getPosX() {
		return posX;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof SpyMission) {
			SpyMission mission = (SpyMission) o;
			return missionId == mission.missionId;
		}
		return false;
	}

	/**
	 * Returns the same key that equals compares, so missions that are equal always share a hash
	 * code.
	 */
	@Override
	public final int hashCode() {
		return missionId;
	}

	public final int getPosY() {
		return posY;
	}

	public final int getSpyState() {
		return spyState;
	}

	public final int getSpyCount() {
		return spyCount;
	}

	public final long getTravelTime() {
		return travelTime;
	}

	public final long getTravelTimeEnd() {
		return travelTimeEnd;
	}

	public final void setHoldingId(int holdingId) {
        this.holdingId = holdingId;
    }

	public final void setHoldingLastReport(int holdingLastReport) {
        this.holdingLastReport = holdingLastReport;
    }

	public final void setHoldingName(String holdingName) {
        this.holdingName = holdingName;
    }

	public final void setHoldingType(int holdingType) {
        this.holdingType = holdingType;
    }

	public final void setId(int id) {
        this.id = id;
    }

	public final void setMissionId(int missionId) {
        this.missionId = missionId;
    }

	public final void setName(String name) {
        this.name = name;
    }

	public final void setPosX(int posX) {
        this.posX = posX;
    }

	public final void setPosY(int posY) {
        this.posY = posY;
    }

	public final void setSpyCount(int spyCount) {
        this.spyCount = spyCount;
    }

	public final void setSpyState(int spyState) {
        this.spyState = spyState;
    }

	/**
	 * Turns a relative travel time into an absolute deadline: the current elapsedRealtime plus a
	 * 500 ms margin plus travelTime converted to milliseconds. Example: travelTime 30 at
	 * elapsedRealtime 1,000,000 gives 1,000,000 + 500 + 30,000 = 1,030,500. A value of 0 or below
	 * sets the end to 0, so 0 means there is no deadline. The deadline is taken at call time, so
	 * calling this again restarts the countdown from that moment.
	 */
	public final void setTravelTime(long travelTime) {
        this.travelTime = travelTime;
		if (this.travelTime > 0) {
			// travel time is in seconds; the end is kept on the elapsedRealtime clock
			travelTimeEnd = SystemClock.elapsedRealtime() + 500
					+ this.travelTime * 1000;
        } else {
            travelTimeEnd = 0;
        }
	}
}
