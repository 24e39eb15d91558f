/*
 * Extends the default libGDX shader so that its ambient cubemap uniform is filled by IOACubemap
 * rather than the stock setter; the constructors only forward to the superclass. While the
 * superclass registers its uniforms, each setter passes through register, where an ACubemap setter
 * is swapped for an IOACubemap carrying the same light offsets. IOACubemap then builds each
 * object's ambient data from the environment's ambient colour and from the lights past those
 * offsets.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.graphics.g3d.Attributes;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DirectionalLightsAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.PointLightsAttribute;
import com.badlogic.gdx.graphics.g3d.environment.AmbientCubemap;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class IODefaultShader extends DefaultShader {

	public IODefaultShader(Renderable renderable) {
		super(renderable);
	}

	public IODefaultShader(Renderable renderable, DefaultShader.Config config) {
		super(renderable, config);
	}

	public IODefaultShader(Renderable renderable, DefaultShader.Config config, String prefix) {
		super(renderable, config, prefix);
	}

	public IODefaultShader(Renderable renderable, DefaultShader.Config config, String vertexShader,
			String fragmentShader, String prefix) {
		super(renderable, config, vertexShader, fragmentShader, prefix);
	}

	public IODefaultShader(Renderable renderable, DefaultShader.Config config, ShaderProgram shaderProgram) {
		super(renderable, config, shaderProgram);
	}

	// replaces the default ambient cubemap setter with IOACubemap
	@Override
	public int register(BaseShader.Uniform uniform, BaseShader.Setter setter) {
		// Setters of any other kind pass through unchanged, and the uniform's alias is the key it
		// is registered under.
		BaseShader.Setter copy = setter;
		if (setter instanceof DefaultShader.Setters.ACubemap) {
			copy = new IOACubemap(((DefaultShader.Setters.ACubemap) setter).dirLightsOffset,
					((DefaultShader.Setters.ACubemap) setter).pointLightsOffset);
		}
		return register(uniform.alias, uniform, copy);
	}

	public static class IOACubemap extends BaseShader.LocalSetter {

		/**
		 * Eighteen ones, full white for each of the six cube faces, uploaded when a renderable has
		 * no environment.
		 */
		private static final float[] ones = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
		private static final Vector3 tmpV1 = new Vector3();

		public final int dirLightsOffset;
		public final int pointLightsOffset;

		/**
		 * One cubemap per setter, reused across calls rather than allocated for each draw.
		 */
		private final AmbientCubemap cacheAmbientCubemap = new IOAmbientCubemap();

		public IOACubemap(int dirLightsOffset, int pointLightsOffset) {
			this.dirLightsOffset = dirLightsOffset;
			this.pointLightsOffset = pointLightsOffset;
		}

		@Override
		public void set(BaseShader shader, int inputID, Renderable renderable,
				Attributes combiningAttributes) {

			if (renderable.environment == null) {
				shader.program.setUniform3fv(shader.loc(inputID), ones, 0, ones.length);
			} else {
				// The object's world position is the point from which point-light contributions
				// are measured.
				renderable.worldTransform.getTranslation(tmpV1);
				if (combiningAttributes.has(ColorAttribute.AmbientLight)) {
					cacheAmbientCubemap.set(((ColorAttribute) combiningAttributes
							.get(ColorAttribute.AmbientLight)).color);
				}

				if (combiningAttributes.has(DirectionalLightsAttribute.Type)) {
					Array<DirectionalLight> lights = ((DirectionalLightsAttribute) combiningAttributes
							.get(DirectionalLightsAttribute.Type))
							.lights;

					// Lights below the offset are skipped; with an offset of 1 and three lights,
					// only lights 1 and 2 are added into the cubemap.
					for (int i = dirLightsOffset; i < lights.size; i++) {
						cacheAmbientCubemap
								.add(lights.get(i).color, lights.get(i).direction);
					}
				}
				if (combiningAttributes.has(PointLightsAttribute.Type)) {
					Array<PointLight> lights = ((PointLightsAttribute) combiningAttributes
							.get(PointLightsAttribute.Type))
							.lights;
					for (int i = pointLightsOffset; i < lights.size; i++) {
						cacheAmbientCubemap
								.add(lights.get(i).color, lights.get(i).position, tmpV1, lights.get(i).intensity);
					}
				}
				// Keeps every component within 0 to 1 before upload.
				cacheAmbientCubemap.clamp();
				// The length is counted in floats, so all 18 values go up as six vec3 entries.
				shader.program.setUniform3fv(shader.loc(inputID), cacheAmbientCubemap.data, 0,
						cacheAmbientCubemap.data.length);
			}
		}
	}


}
