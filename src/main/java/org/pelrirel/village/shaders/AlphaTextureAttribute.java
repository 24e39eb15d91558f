/*
 * Defines a texture attribute type registered under the alias AlphaTexture; the shader provider
 * sends any material that carries it to the background mask shader.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

public class AlphaTextureAttribute extends TextureAttribute {

	public static final String ALPHA_TEXTURE_ALIAS = "AlphaTexture";

	public static final long ALPHA_TEXTURE = register(ALPHA_TEXTURE_ALIAS);

	static {
		// Adding the new type to TextureAttribute's Mask lets the superclass constructor accept
		// it; without this the constructor rejects the type as invalid.
		Mask |= ALPHA_TEXTURE;
	}

	public AlphaTextureAttribute(Texture texture) {
		super(ALPHA_TEXTURE, texture);
	}

	public static AlphaTextureAttribute createAlphaMask(Texture texture) {
		return new AlphaTextureAttribute(texture);
	}


}
