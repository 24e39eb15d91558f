/*
 * Groups meshes with a float weight array and their named index parts.
 */
package scene.model;

import com.badlogic.gdx.graphics.l_2;

public final class ModelMeshes {
    public l_2[] meshes;
    public float[] weights;
    public MeshPart[] parts;
}
