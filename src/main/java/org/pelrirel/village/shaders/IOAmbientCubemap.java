/*
 * Overrides set(r, g, b) to write the same RGB into every three-float slot of the cubemap data,
 * then returns itself for chaining.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.graphics.g3d.environment.AmbientCubemap;

public class IOAmbientCubemap extends AmbientCubemap {

	@Override
	public AmbientCubemap set(float r, float g, float b) {
		for (int i = 0; i < data.length; i += 3) {
			data[i] = r;
			data[i + 1] = g;
			data[i + 2] = b;

		}
		return this;
	}

}
