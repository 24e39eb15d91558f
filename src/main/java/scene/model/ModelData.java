/*
 * Root container of model data: a version of two shorts and lists of meshes, materials, nodes and
 * animations, each created empty.
 */
package scene.model;

import collection.ObjectArray;

public final class ModelData {
    public final short[] version = new short[2];
    public final ObjectArray<ModelMeshes> meshes = new ObjectArray<ModelMeshes>();
    public final ObjectArray<Material> materials = new ObjectArray<Material>();
    public final ObjectArray<Node2> nodes = new ObjectArray<Node2>();
    public final ObjectArray<Animation2> animations = new ObjectArray<Animation2>();
}
