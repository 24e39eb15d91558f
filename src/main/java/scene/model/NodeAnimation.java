/*
 * Animation tracks for the node named by nodeId, kept as separate keyframe lists for translation,
 * rotation and scaling.
 */
package scene.model;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import collection.ObjectArray;

public final class NodeAnimation {
    public String nodeId;
    public ObjectArray<Keyframe<Vector3>> translations;
    public ObjectArray<Keyframe<Quaternion>> rotations;
    public ObjectArray<Keyframe<Vector3>> scalings;
}
