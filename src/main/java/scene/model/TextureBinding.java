/*
 * Names a texture and the UV offset, scale and channel index applied to it.
 */
package scene.model;

import com.badlogic.gdx.math.Vector2;

public final class TextureBinding {
    public String textureId;
    public Vector2 uvTranslation;
    public Vector2 uvScaling;
    public int uvIndex;
}
