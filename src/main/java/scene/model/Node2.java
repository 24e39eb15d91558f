/*
 * A scene node with translation, rotation, scale, attached parts and child nodes, so nodes form a
 * tree.
 */
package scene.model;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public final class Node2 {
    public String name;
    public Vector3 translation;
    public Quaternion rotation;
    public Vector3 scale;
    public NodePart[] parts;
    public Node2[] children;
}
