/*
 * A named array of mesh indices, with the count of indices to use.
 */
package scene.model;

public final class MeshPart {
    public String name;
    public short[] indices;
    public int indexCount;
}
