/*
 * Loads, looks up and unloads the village's character models and their textures, an image atlas
 * and a lazily made arrow texture, all on top of libGDX's AssetManager. Models and model textures
 * are read through ZipFileHandleResolver, while the atlas and fonts come from internal files.
 * loadModels queues a set chosen by view type and skipAnimations, and unloadModels undoes the same
 * choice, so both must stay unchanged between the two calls. Queued assets can be read only after
 * update returns true or finishLoading runs; getModel, getModelTexture and the atlas getters then
 * fetch them.
 */
package org.pelrirel.village.util;

import androidx.browser.browseractions.ThreeStringConcat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.GdxRuntimeException;

import org.pelrirel.village.IOVillage;

public class Assets extends AssetManager {
    public static final String MODEL_WORKER_SLIM = "worker_slim";
    public static final String MODEL_WOMAN_SLIM = "woman_slim";
    public static final String TEXTURE_SHADOW = "shadow";

    private static final String MODEL_ARCHER = "archer";
    private static final String MODEL_SWORDSMAN = "swordsman";
    private static final String MODEL_HAYMAKER = "haymaker";
    private static final String MODEL_FISHERMAN = "fisherman";
    private static final String MODEL_LUMBERMAN = "lumberman";
    private static final String MODEL_WOMAN_FAT = "woman_fat";
    private static final String MODEL_CARTOON_WORKER = "worker";
    /**
     * Same string as MODEL_ARCHER, so both name the one asset village/models/archer.g3dj.
     */
    private static final String MODEL_CARTOON_ARCHER = "archer";
    private static final String MODEL_CARTOON_SMITH = "smith";
    private static final String MODEL_WORKER_FAT = "worker_fat";
    private static final String MODEL_WORKER_SACK = "sack_worker";

    private static final String TEXTURE_ARCHER = "archer";
    private static final String TEXTURE_HAYMAKER = "haymaker";
    private static final String TEXTURE_SWORDSMAN = "swordsman";
    private static final String TEXTURE_FISHERMAN = "fisherman";
    private static final String TEXTURE_LUMBERMAN = "lumberman";
    private static final String TEXTURE_WOMAN_FAT = "woman_fat";
    private static final String TEXTURE_WORKER_SLIM = "worker_slim";
    private static final String TEXTURE_WOMAN_SLIM = "woman_slim";
    private static final String TEXTURE_CARTOON_WORKER = "worker";
    /**
     * Same string as TEXTURE_ARCHER, so both name the one texture village/models/archer.png.
     */
    private static final String TEXTURE_CARTOON_ARCHER = "archer";
    private static final String TEXTURE_CARTOON_SMITH = "smith";
    private static final String TEXTURE_WORKER_FAT = "worker_fat";
    private static final String TEXTURE_SACK_WORKER = "sack_worker";

    private static final String BADGE_IMG = "images.atlas";
    private static final String ARROW_PATH = "arrow.png";

    private Texture arrow;
    /**
     * Static, so every Assets instance shares it; loadModels sets it as soon as its loads are
     * queued, not when they finish, and unloadModels clears it.
     */
    private static boolean loaded;
    /**
     * Read both when queueing and when unloading, so changing it in between makes unloadModels act
     * on a different set from the one loaded.
     */
    private static boolean skipAnimations;

    public Assets() {
        // The default resolver goes to every built-in loader, models and textures included, so
        // those read through ZipFileHandle; the two loaders below replace the atlas and font
        // loaders so those read internal files instead.
        super(new ZipFileHandleResolver());
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
        setLoader(BitmapFont.class, new BitmapFontLoader(resolver));
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * The key built here has to match the path that getModelTexture and unloadModelTexture build,
     * or later lookups and unloads miss the asset.
     */
    private void loadModelTexture(String path, TextureLoader.TextureParameter parameter) {
        load(ThreeStringConcat.concatPath("village/models/", path, ".png"), Texture.class, parameter);
    }

    public static void setSkipAnimations(boolean skip) {
        skipAnimations = skip;
    }

    private void unloadModel(String path) {
        try {
            // AssetManager throws when the name is not loaded; the exception is only logged, so
            // unloading an asset that was never loaded moves on to the next one.
            unload("village/models/" + path + ".g3dj");
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
        }
    }

    private void unloadModelTexture(String path) {
        try {
            unload("village/models/" + path + ".png");
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void clear() {
        // super.clear unloads every managed asset; the arrow is disposed on its own because the
        // manager never loaded it.
        super.clear();
        if (arrow != null) {
            arrow.dispose();
            arrow = null;
        }
    }

    @Override
    public synchronized void dispose() {
        super.dispose();
        if (arrow != null) {
            arrow.dispose();
            arrow = null;
        }
    }

    public Texture getArrow() {
        if (arrow == null) {
            // Made on the first call from an internal file, outside the manager, and reused until
            // clear, dispose or softClear releases it.
            arrow = new Texture(Gdx.files.internal(ARROW_PATH));
            arrow.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return arrow;
    }

    public AtlasRegion getAtlasImage(String path) {
        // Throws unless loadTextures has loaded the atlas; findRegion gives null for a name that
        // is not in it.
        return get(BADGE_IMG, TextureAtlas.class).findRegion(path);
    }

    public Model getModel(String path) {
        Model model = null;
        try {
            // get throws when the model is not loaded or failed; the exception is logged and null
            // is returned instead, so callers must check the result.
            model = get("village/models/" + path + ".g3dj", Model.class);
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
        }
        return model;
    }

    public Texture getModelTexture(String path) {
        // Unlike getModel this does not catch, so a texture that is not loaded throws
        // GdxRuntimeException.
        return get("village/models/" + path + ".png", Texture.class);
    }

    public Texture getTexture(String path) {
        return get(path, Texture.class);
    }

    public void loadModel(String path) {
        load("village/models/" + path + ".g3dj", Model.class);
    }

    public void loadModels(int viewType) {
        // Every model texture shares these settings: linear filtering for both magnification and
        // minification, with generated mipmaps.
        TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
        params.magFilter = params.minFilter = Texture.TextureFilter.Linear;
        params.genMipMaps = true;

        // Example: EU or EU1 with skipAnimations false queues 8 models and 9 textures, shadow
        // included; AR_NEW queues 7 and 8, ANIM 3 and 4. Any other view type, such as
        // VIEW_TYPE_AR, queues nothing yet still sets loaded.
        if ((viewType == Constants.VIEW_TYPE_EU) || (viewType == Constants.VIEW_TYPE_EU1)) {
            loadModelTexture(TEXTURE_SHADOW, params);
            loadModel(MODEL_SWORDSMAN);
            loadModel(MODEL_FISHERMAN);
            loadModel(MODEL_WOMAN_FAT);
            loadModel(MODEL_WORKER_FAT);
            loadModel(MODEL_WORKER_SACK);
            loadModel(MODEL_LUMBERMAN);
            loadModelTexture(TEXTURE_SWORDSMAN, params);
            loadModelTexture(TEXTURE_FISHERMAN, params);
            loadModelTexture(TEXTURE_WOMAN_FAT, params);
            loadModelTexture(TEXTURE_WORKER_FAT, params);
            loadModelTexture(TEXTURE_LUMBERMAN, params);
            loadModelTexture(TEXTURE_SACK_WORKER, params);

            if (!skipAnimations) {
                loadModel(MODEL_ARCHER);
                loadModel(MODEL_HAYMAKER);
                loadModelTexture(TEXTURE_ARCHER, params);
                loadModelTexture(TEXTURE_HAYMAKER, params);
            }

        } else if (viewType == Constants.VIEW_TYPE_AR_NEW) {
            loadModelTexture(TEXTURE_SHADOW, params);
            loadModel(MODEL_SWORDSMAN);
            loadModel(MODEL_FISHERMAN);
            loadModel(MODEL_WOMAN_FAT);
            loadModel(MODEL_WORKER_FAT);
            loadModel(MODEL_WORKER_SACK);
            loadModel(MODEL_LUMBERMAN);
            loadModelTexture(TEXTURE_SWORDSMAN, params);
            loadModelTexture(TEXTURE_FISHERMAN, params);
            loadModelTexture(TEXTURE_WOMAN_FAT, params);
            loadModelTexture(TEXTURE_WORKER_FAT, params);
            loadModelTexture(TEXTURE_LUMBERMAN, params);
            loadModelTexture(TEXTURE_SACK_WORKER, params);

            if (!skipAnimations) {
                loadModel(MODEL_ARCHER);
                loadModelTexture(TEXTURE_ARCHER, params);
            }

        } else if (viewType == Constants.VIEW_TYPE_ANIM) {
            loadModelTexture(TEXTURE_SHADOW, params);
            loadModel(MODEL_CARTOON_WORKER);
            loadModel(MODEL_CARTOON_SMITH);
            loadModel(MODEL_CARTOON_ARCHER);
            loadModelTexture(TEXTURE_CARTOON_WORKER, params);
            loadModelTexture(TEXTURE_CARTOON_SMITH, params);
            loadModelTexture(TEXTURE_CARTOON_ARCHER, params);
        }
        loaded = true;
    }

    public void loadTextures() {
        load(BADGE_IMG, TextureAtlas.class);
        // Blocks until the atlas and anything queued before it, such as models from loadModels,
        // are loaded.
        finishLoading();
    }

    /**
     * Releases only the arrow and leaves every manager-held asset loaded.
     */
    public synchronized void softClear() {
        if (arrow != null) {
            arrow.dispose();
            arrow = null;
        }
    }

    public void unloadModels() {
        // Returns at once unless loadModels ran since the last unload, so a second call in a row
        // does nothing.
        if (!loaded) {
            return;
        }
        loaded = false;

        // The set is picked from IOVillage's current view type, not a stored one, so it mirrors
        // loadModels only if that type matches the value passed there.
        if ((IOVillage.getViewType() == Constants.VIEW_TYPE_EU)
                || (IOVillage.getViewType() == Constants.VIEW_TYPE_EU1)) {
            unloadModelTexture(TEXTURE_SHADOW);
            unloadModel(MODEL_SWORDSMAN);
            unloadModel(MODEL_FISHERMAN);
            unloadModel(MODEL_WOMAN_FAT);
            unloadModel(MODEL_WORKER_FAT);
            unloadModel(MODEL_WORKER_SACK);
            unloadModel(MODEL_LUMBERMAN);
            unloadModelTexture(TEXTURE_SWORDSMAN);
            unloadModelTexture(TEXTURE_FISHERMAN);
            unloadModelTexture(TEXTURE_WOMAN_FAT);
            unloadModelTexture(TEXTURE_WORKER_FAT);
            unloadModelTexture(TEXTURE_LUMBERMAN);
            unloadModelTexture(TEXTURE_SACK_WORKER);

            if (!skipAnimations) {
                unloadModel(MODEL_ARCHER);
                unloadModel(MODEL_HAYMAKER);
                unloadModelTexture(TEXTURE_ARCHER);
                unloadModelTexture(TEXTURE_HAYMAKER);
            }

        } else if (IOVillage.getViewType() == Constants.VIEW_TYPE_AR_NEW) {
            unloadModelTexture(TEXTURE_SHADOW);
            unloadModel(MODEL_SWORDSMAN);
            unloadModel(MODEL_FISHERMAN);
            unloadModel(MODEL_WOMAN_FAT);
            unloadModel(MODEL_WORKER_FAT);
            unloadModel(MODEL_WORKER_SACK);
            unloadModel(MODEL_LUMBERMAN);
            unloadModelTexture(TEXTURE_SWORDSMAN);
            unloadModelTexture(TEXTURE_FISHERMAN);
            unloadModelTexture(TEXTURE_WOMAN_FAT);
            unloadModelTexture(TEXTURE_WORKER_FAT);
            unloadModelTexture(TEXTURE_LUMBERMAN);
            unloadModelTexture(TEXTURE_SACK_WORKER);

            if (!skipAnimations) {
                unloadModel(MODEL_ARCHER);
                unloadModelTexture(TEXTURE_ARCHER);
            }
        } else if (IOVillage.getViewType() == Constants.VIEW_TYPE_ANIM) {
            unloadModelTexture(TEXTURE_SHADOW);
            unloadModel(MODEL_CARTOON_WORKER);
            unloadModel(MODEL_CARTOON_SMITH);
            unloadModel(MODEL_CARTOON_ARCHER);
            unloadModelTexture(TEXTURE_CARTOON_WORKER);
            unloadModelTexture(TEXTURE_CARTOON_SMITH);
            unloadModelTexture(TEXTURE_CARTOON_ARCHER);
        }
    }

    /**
     * A load failure drops only the failed asset, which getModel then returns null for; this
     * returns true once nothing else is queued, so a polling loop goes on to the rest.
     */
    @Override
    public synchronized boolean update() {
        // a failed load is logged and finished only when nothing else is queued
        boolean complete = true;
        try {
            complete = super.update();
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
            Gdx.app.log("GDX", "EU Realm people not loaded but, switched to arabic");
            // With assets still queued this returns false so a polling caller keeps calling
            // update; for example 3 queued gives false and 0 gives true.
            complete = getQueuedAssets() == 0;
        }
        return complete;
    }

    public AtlasRegion getAtlasImage(int i) {
        // Regions are named by the decimal number, so 7 looks up the region named "7".
        return get(BADGE_IMG, TextureAtlas.class).findRegion(String.valueOf(i));
    }
}
