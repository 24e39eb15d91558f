/*
 * Builds flat square models: a cached shadow node textured with the shadow texture from Assets, a
 * plain alpha-tested plane, and randomly coloured touch markers. Each comes from createPlane using
 * one shared static ModelBuilder, and only the shadow model is kept; dispose releases it so the
 * next getShadow builds it again.
 */
package org.pelrirel.village.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public class ModelHelper {

    private static final ModelBuilder modelBuilder = new ModelBuilder();
    /**
     * Cached across calls and keeps the shadow texture from Assets; dispose() releases its
     * model, so call it when those models are unloaded.
     */
    private static Node shadow;
    private static Model shadowModel;

    public static void dispose() {
        if (shadowModel != null) {
            shadowModel.dispose();
            shadowModel = null;
        }
        shadow = null;
    }

    public static Model getOneOnOnePlane() {
        Material mat = new Material();
        // Depth function 0 switches depth testing off in libGDX's RenderContext; AlphaTest 0.25
        // drops fragments whose alpha is below 0.25.
        mat.set(new DepthTestAttribute(0));
        mat.set(new BlendingAttribute());
        mat.set(new FloatAttribute(FloatAttribute.AlphaTest, 0.25f));
        // 17 is the vertex usage mask Position (1) plus TextureCoordinates (16); a new Model is
        // built on each call.
        return createPlane(mat, 17);
    }

    public static Node getShadow(Assets assets) {
        // Built once; later calls return the cached node and ignore the assets argument, and the
        // first call throws if the shadow texture is not loaded.
        if (shadow == null) {
            Material material = new Material();
            material.set(new DepthTestAttribute(0));
            material.set(new BlendingAttribute());
            material.set(TextureAttribute.createDiffuse(assets
                    .getModelTexture(Assets.TEXTURE_SHADOW)));
            shadowModel = createPlane(material, 17);
            shadow = shadowModel.nodes.first();
            shadow.scale.set(3, 3, 3);
            // Turning -90 degrees about X moves the quad's +Z normal to +Y so it lies flat; scale
            // 3 makes it 3 by 3 units, lifted 0.01 above y = 0.
            shadow.rotation.set(Vector3.X, -90);
            shadow.translation.set(0, 0.01f, 0);
        }
        return shadow;
    }

    public static Node getTouch(float x, float y, float width, float height) {
        Material material = new Material();
        material.set(new BlendingAttribute());
        material.set(new ColorAttribute(
                ColorAttribute.Diffuse, new Color(MathUtils.random(),
                MathUtils.random(),
                MathUtils.random(),
                1f)));
        // Mask 1 gives position-only vertices because the colour comes from the material; scaling
        // to width by height and turning 45 degrees about Z draws a diamond at (x, y, 0).
        Node plane = createPlane(material, 1).nodes.first();
        plane.translation.set(x, y, 0);
        plane.scale.set(width, height, 1);
        plane.rotation.set(Vector3.Z, 45);

        return plane;
    }

    /**
     * A 1 by 1 quad centred on the origin in the XY plane, facing +Z.
     */
    private static Model createPlane(Material material, long attributes) {
        // Corners run counter-clockwise from (-0.5, -0.5) with normal (0, 0, 1); attributes is
        // passed through as the vertex usage mask.
        return modelBuilder.createRect(-0.5f, -0.5f, 0, 0.5f, -0.5f, 0, 0.5f, 0.5f, 0,
                -0.5f, 0.5f, 0, 0, 0, 1, material, attributes);
    }
}
