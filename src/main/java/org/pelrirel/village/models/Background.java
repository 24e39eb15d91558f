/*
 * Shows a background image as one textured model instance, with an optional alpha-mask texture
 * loaded from a matching PNG. This class creates and owns both textures: dispose frees them, and
 * update swaps them when the image path changes.
 */
package org.pelrirel.village.models;

import androidx.browser.trusted.StringConcat;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.shaders.AlphaTextureAttribute;
import org.pelrirel.village.util.ZipFileHandle;

public class Background extends ModelInstance implements Disposable {
    private String bgPath;
    private Texture mask;
    private Texture texture;

    public Background(Model screenView, String bg) {
        super(screenView);
        this.bgPath = bg;
        Texture bGTexture = getBGTexture();
        this.texture = bGTexture;
        // The texture goes on the model's first material, so the model must have at least one.
        this.materials.get(0).set(TextureAttribute.createDiffuse(bGTexture));
        // With view type 101 no mask is loaded and mask stays null, so later updates also leave
        // the instance without a mask.
        if (IOVillage.getViewType() != 101) {
            Texture alphaMask = getAlphaMask();
            this.mask = alphaMask;
            this.materials.get(0).set(AlphaTextureAttribute.createAlphaMask(alphaMask));
        }
        // Applies a 250, 1, 280 scale and then a -90 degree turn about X to the instance
        // transform.
        this.transform.scale(250.0f, 1.0f, 280.0f);
        this.transform.rotate(Vector3.X, -90.0f);
    }

    private Texture getAlphaMask() {
        String[] split = this.bgPath.split("/");
        // Uses only the last path segment and swaps jpg for png, so "/bg/spring.jpg" asks for the
        // mask named spring.png under village/background_masks/.
        String replace = split[split.length - 1].replace("jpg", "png");
        Texture texture = new Texture(new ZipFileHandle(StringConcat.concat("village/background_masks/", replace)));
        Texture.TextureFilter textureFilter = Texture.TextureFilter.Linear;
        texture.setFilter(textureFilter, textureFilter);
        return texture;
    }

    private Texture getBGTexture() {
        String path = StringConcat.concat("village", this.bgPath);
        Texture texture = new Texture(new ZipFileHandle(path));

        Texture.TextureFilter textureFilter = Texture.TextureFilter.Linear;
        texture.setFilter(textureFilter, textureFilter);
        return texture;
    }

    @Override
    public void dispose() {
        this.texture.dispose();
        Texture mask = this.mask;
        // Mask is null when none was loaded, hence the check.
        if (mask != null) {
            mask.dispose();
        }
    }

    public void update(String bgPath) {
        // An unchanged path keeps the current textures and loads nothing.
        if (!this.bgPath.equals(bgPath)) {
            this.bgPath = bgPath;
            // Frees both old textures before loading their replacements. Afterwards mask still
            // refers to the freed texture, which is why the null test below still tells whether a
            // mask was in use.
            dispose();
            Texture bGTexture = getBGTexture();
            this.texture = bGTexture;
            this.materials.get(0).set(TextureAttribute.createDiffuse(bGTexture));
            if (this.mask != null) {
                Texture alphaMask = getAlphaMask();
                this.mask = alphaMask;
                this.materials.get(0).set(AlphaTextureAttribute.createAlphaMask(alphaMask));
            }
        }
    }
}
