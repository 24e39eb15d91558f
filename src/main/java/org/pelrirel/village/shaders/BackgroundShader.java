/*
 * Draws masked background meshes by combining a diffuse texture with a separate alpha-mask
 * texture, using a GLSL program read from two zip-packed files. init must run first, because it
 * compiles the program and caches the uniform locations that the other methods reuse. In each
 * pass, begin sets the camera matrix and GL state once. render then sets each object's world
 * transform and textures, and end unbinds the program.
 */
package org.pelrirel.village.shaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.MeshPart;
import com.badlogic.gdx.graphics.g3d.utils.RenderContext;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.util.ZipFileHandle;

public class BackgroundShader implements Shader {

	private int u_projTrans;
	private int u_worldTrans;
	private int u_texture;
	private int u_mask;

	private ShaderProgram program;

	@Override
	public void init() {
		// When the view type is 101, no program is built, so program stays null and begin, render,
		// end and dispose then do nothing.
		if (IOVillage.getViewType() == 101) {
			return;
		}
		FileHandle vertexShader = new ZipFileHandle("village/background_masks/bg_vert.glsl");
		FileHandle fragmentShader = new ZipFileHandle("village/background_masks/bg_frag.glsl");

		String vert = vertexShader.readString();
		String frag = fragmentShader.readString();

		program = new ShaderProgram(vert, frag);
		if (!program.isCompiled()) {
			throw new RuntimeException(program.getLog());
		}
		u_projTrans = program.getUniformLocation("u_projViewTrans");
		u_worldTrans = program.getUniformLocation("u_worldTrans");
		u_texture = program.getUniformLocation("u_Texture");
		u_mask = program.getUniformLocation("u_mask");
	}

	/**
	 * All shaders compare equal, so this adds no ordering of its own.
	 */
	public int compareTo(Shader other) {
		return 0;
	}

	@Override
	public boolean canRender(Renderable instance) {
		// Accepts any renderable; which objects reach this shader is decided by whoever selects
		// it.
		return true;
	}

	@Override
	public void begin(Camera camera, RenderContext context) {
		if (program == null) {
			return;
		}
		program.bind();
		program.setUniformMatrix(u_projTrans, camera.combined);
		context.setDepthTest(GL20.GL_LEQUAL, 0, 1);
		context.setCullFace(GL20.GL_BACK);
		context.setBlending(true, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}

	@Override
	public void render(Renderable renderable) {
		if (program == null) {
			return;
		}
		program.setUniformMatrix(u_worldTrans, renderable.worldTransform);
		if (renderable.material.has(TextureAttribute.Diffuse)) {
			TextureAttribute diffuse = (TextureAttribute) renderable.material
					.get(TextureAttribute.Diffuse);
			// The diffuse texture goes on texture unit 1 and the mask on unit 2, and each sampler
			// uniform is set to that unit's number.
			diffuse.textureDescription.texture.bind(1);
			program.setUniformi(u_texture, 1);
		}
		if (renderable.material.has(AlphaTextureAttribute.ALPHA_TEXTURE)) {
			TextureAttribute mask = (TextureAttribute) renderable.material
					.get(AlphaTextureAttribute.ALPHA_TEXTURE);
			mask.textureDescription.texture.bind(2);
			program.setUniformi(u_mask, 2);
		}

		MeshPart meshPart = renderable.meshPart;

		// The final true makes the mesh bind and unbind its vertex attributes around this one draw
		// call.
		meshPart.mesh.render(program, meshPart.primitiveType, meshPart.offset, meshPart.size,
				true);
	}

	@Override
	public void end() {
		if (program != null) {
			final GL20 glContext = Gdx.gl20;
			glContext.glUseProgram(0);
		}
	}

	@Override
	public void dispose() {
		if (program != null) {
			program.dispose();
		}
	}

}
