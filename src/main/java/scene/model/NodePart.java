/*
 * Refers by id to a mesh part and a material, with a bones table.
 */
package scene.model;

import com.badlogic.gdx.math.Matrix4;

public final class NodePart {
    public String meshPartId;
    public String materialId;
    public com.badlogic.gdx.utils.a_2<String, Matrix4> bones;
}
