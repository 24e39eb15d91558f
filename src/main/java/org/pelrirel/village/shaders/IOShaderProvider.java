/*
 * Supplies shaders for model rendering. A material with an alpha mask gets the one shared
 * background shader. Any other material gets the renderable's own shader, a cached shader that can
 * render it, or a newly created one that is then cached. The constructor caps lights and bones in
 * the config and builds the background shader up front.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.utils.DefaultShaderProvider;

public class IOShaderProvider extends DefaultShaderProvider {

	public static final int MAX_DIRECTIONAL_LIGHTS = 1;
	public static final int MAX_POINT_LIGHTS = 0;
	public static final int MAX_BONES = 25;

	private BackgroundShader backgroundShader;

	public IOShaderProvider() {
		config.numBones = MAX_BONES;
		config.numPointLights = MAX_POINT_LIGHTS;
		config.numDirectionalLights = MAX_DIRECTIONAL_LIGHTS;
		backgroundShader = new BackgroundShader();
		backgroundShader.init();
	}

	@Override
	public Shader getShader(Renderable renderable) {
		if (renderable.material.has(AlphaTextureAttribute.ALPHA_TEXTURE)) {
			return backgroundShader;
		}
		Shader suggestedShader = renderable.shader;
		if (suggestedShader != null && suggestedShader.canRender(renderable)) {
			return suggestedShader;
		}
		for (Shader shader : shaders) {
			try {
				if (shader.canRender(renderable)) {
					return shader;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		final Shader shader = createShader(renderable);
		shader.init();
		shaders.add(shader);
		return shader;
	}

	@Override
	public Shader createShader(Renderable renderable) {
		// On Android, getVersion gives the API level, so level 23 gets IODefaultShader and every
		// other level gets the stock shader.
		if (Gdx.app.getVersion() == 23) {
			Gdx.app.log("createShader", "IODefaultShader created");
			return new IODefaultShader(renderable, config);
		} else {
			return super.createShader(renderable);
		}
	}

	@Override
	public void dispose() {
		// IOVillage.dispose() disposes the batch twice, so the shader is released only once.
		if (backgroundShader != null) {
			backgroundShader.dispose();
			backgroundShader = null;
		}
		super.dispose();
	}


}
