/*
 * Holds one step of a character animation: the clip id, its repeat count and playback speed, the
 * movement speed, a waypoint path and a facing angle. IOMan.setAnimation reads all of these except
 * timingOffset.
 */
package org.pelrirel.village.entity;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class AnimationInfoModel {
    private String id;
    private float moveSpeed;
    private ArrayList<Vector3> path;
    private float playbackSpeed;
    private int repeatCount;
    private float timingOffset;
    /**
     * Degrees about the Y axis; IOMan adds its correction angle to this before setting the
     * rotation.
     */
    private float yAngle;

    public String getId() {
        return this.id;
    }

    public float getMoveSpeed() {
        return this.moveSpeed;
    }

    public ArrayList<Vector3> getPath() {
        return this.path;
    }

    public float getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    public int getRepeatCount() {
        return this.repeatCount;
    }

    public float getTimingOffset() {
        return this.timingOffset;
    }

    public float getyAngle() {
        return this.yAngle;
    }
}
