/*
 * Plain data for one named material: ambient, diffuse, specular, emissive and reflection values,
 * shininess, opacity starting at 1, and texture bindings.
 */
package scene.model;

import collection.ObjectArray;

public final class Material {
    public String name;
    public com.badlogic.gdx.graphics.b_2 ambient;
    public com.badlogic.gdx.graphics.b_2 diffuse;
    public com.badlogic.gdx.graphics.b_2 specular;
    public com.badlogic.gdx.graphics.b_2 emissive;
    public com.badlogic.gdx.graphics.b_2 reflection;
    public float shininess;
    public float opacity = 1.f;
    public ObjectArray<TextureBinding> textures;
}
