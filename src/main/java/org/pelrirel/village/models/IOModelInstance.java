/*
 * Base for village models that keep position, rotation and scale as separate values and rebuild
 * the libGDX transform from them in pack. Subclasses implement update(delta, isVisible) and must
 * call pack after changing position, rotation or scale, because the transform is not refreshed
 * otherwise.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import org.pelrirel.village.util.Assets;

public abstract class IOModelInstance extends ModelInstance {
    protected Assets assets;
    protected Quaternion rotation;
    protected Vector3 scale;
    protected Vector3 position;

    public abstract void update(float delta, boolean isVisible);

    public IOModelInstance(Model screenView, Assets assets) {
        super(screenView);
        this.assets = assets;
        this.rotation = new Quaternion();
        this.position = new Vector3();
        // Unit scale, so pack applies no resizing until a subclass changes it.
        this.scale = new Vector3(1.0f, 1.0f, 1.0f);
        pack();
    }

    public float getAngle(float x, float z) {
        // Converts atan2(x, z) from radians to degrees; with the arguments in this order the angle
        // is measured from +Z toward +X.
        return MathUtils.atan2(x, z) * 57.295776f;
    }

    public void pack() {
        // Overwrites the whole transform, so any change made directly to transform is lost on the
        // next call.
        this.transform.set(this.position, this.rotation, this.scale);
    }

    public void setPosition(Vector3 vector3) {
        this.position.set(vector3);
        pack();
    }

    public void useMaterial(String type) {
        // A null type leaves the materials unchanged.
        if (type == null) {
            return;
        }
        // Puts the type's texture on the first material, along with a white diffuse colour so the
        // texture is not tinted.
        Texture modelTexture = this.assets.getModelTexture(type);
        ((Material) this.materials.get(0)).set(TextureAttribute.createDiffuse(modelTexture));
        ((Material) this.materials.get(0)).set(new ColorAttribute(ColorAttribute.Diffuse, Color.WHITE));
    }
}
