/*
 * Describes one animated character: its start position, a base angle added to every facing, a
 * material type name, and the ordered steps it cycles through.
 */
package org.pelrirel.village.entity;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class AnimationModel {
    private float correctionAngle;
    private Vector3 position;
    /**
     * IOMan plays these in order and wraps back to the first.
     */
    private ArrayList<AnimationInfoModel> sequence;
    private String type;

    public float getCorrectionAngle() {
        return this.correctionAngle;
    }

    public Vector3 getPosition() {
        return this.position;
    }

    public ArrayList<AnimationInfoModel> getSequence() {
        return this.sequence;
    }

    public String getType() {
        return this.type;
    }
}
