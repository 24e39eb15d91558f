/*
 * Runs a libGDX village scene: it builds an orthographic camera, lights, water, background and
 * building instances from a VillageModel, draws and updates them each frame, and adds animated
 * people once their models finish loading in the background. create must run before init, because
 * init uses the Json reader, the arrays and the camera controller that create sets up. updateView
 * later matches a new building list against the buildings already shown. Taps are hit-tested
 * against buildings first and people second, and the results go to an IOListener held by weak
 * reference. Static flags are shared with other classes through static accessors.
 */
package org.pelrirel.village;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DirectionalLightsAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.Pools;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelrirel.village.camera.CameraController;
import org.pelrirel.village.entity.AnimationModel;
import org.pelrirel.village.entity.AnimationsModel;
import org.pelrirel.village.entity.BuildingInfo;
import org.pelrirel.village.entity.BuildingModel;
import org.pelrirel.village.entity.BuildingsModel;
import org.pelrirel.village.entity.VillageModel;
import org.pelrirel.village.input.IOGestureDetector;
import org.pelrirel.village.models.Background;
import org.pelrirel.village.models.Building;
import org.pelrirel.village.models.IOMan;
import org.pelrirel.village.models.IOModelInstance;
import org.pelrirel.village.models.TutArrow;
import org.pelrirel.village.models.Water;
import org.pelrirel.village.platform.AssetsListener;
import org.pelrirel.village.platform.BuildingListener;
import org.pelrirel.village.platform.IOListener;
import org.pelrirel.village.shaders.IOShaderProvider;
import org.pelrirel.village.util.Assets;
import org.pelrirel.village.util.ModelHelper;
import org.pelrirel.village.util.ZipFileHandle;

public class IOVillage implements ApplicationListener, GestureDetector.GestureListener, BuildingListener {

    /**
     * Province type that enables people rendering and updating; compared against provinceType in
     * draw and update.
     */
    public static final int CAPITAL = 1;

    private static final String VILLAGE_ANIMATIONS_PATH = "village/animations_c.json";
    /**
     * Near and far planes bracket the origin: the camera sits about 2100 units from it (sqrt(1050²
     * + 1818.675²) ≈ 2100), between 1200 and 2500.
     */
    private static final float CAMERA_NEAR = 1200f;
    private static final float CAMERA_FAR = 2500;
    /**
     * Used as the orthographic viewport height in world units, not as an angle; the width is
     * scaled from it by the screen aspect.
     */
    private static final float FIELD_OF_VIEW = 130;
    private static final float CAMERA_Y = 1050f;
    private static final float CAMERA_Z = 1818.675f;

    private static final int CAMERA_X = 0;
    /**
     * Static, so it is shared by every instance and can be set through setHasAnimation before
     * init; init then overwrites it from the model.
     */
    private static boolean hasAnimation;
    private String store;
    private OrthographicCamera camera;
    private Model plane;
    /**
     * Weak reference, so the listener can be garbage-collected at any time; every callback reads
     * it through getIOListener and checks for null.
     */
    private WeakReference<IOListener> IOListenerRef;
    /**
     * Static and set by the constructor, so the last constructed instance decides where
     * getInputStream reads from.
     */
    private static AssetsListener assetsListener;
    private Assets assets;
    private ModelBatch modelBatch;
    private SpriteBatch spriteBatch;
    private ShapeRenderer shapeRenderer;
    private BitmapFont font;
    private InputMultiplexer multiplexer;
    private Json json;
    /**
     * One-shot flag: init sets it and the next render clears it after reporting onVillageLoaded,
     * so the listener hears it once per init.
     */
    private boolean isInitialLoadDone;
    /**
     * While true, update does not poll the asset loader, so people are not created even after
     * their models have loaded.
     */
    private boolean shouldPausePeopleLoad;
    /**
     * Everything drawn in the first pass. When water exists, init adds it first, so it sits at
     * index 0, which updateWater relies on.
     */
    private Array<ModelInstance> models;
    private Array<IOMan> people;
    private Array<Building> buildings;
    private AnimationsModel animationsModel;
    private BuildingsModel buildingsModel;
    /**
     * When true, a building tap is not reported at once; onTintEnd reports it after the building's
     * tint finishes.
     */
    private boolean shouldWaitTint;
    private CameraController camController;
    private Water water;
    private Environment environment;
    /**
     * Set between onTintStart and onTintEnd; while true, tap ignores both buildings and people.
     */
    private boolean hasTintInProgress;
    /**
     * Guards addModels so people are created only once per loaded asset set; resetVillage sets it
     * back to false.
     */
    private boolean modelsLoaded;
    private Background background;
    private static int provinceType;
    private static boolean isAnimationPaused;
    private static boolean isLargeImagePack;
    private static int viewType;
    private static boolean isKingdomsVillage;
    private static boolean shouldShowBuildingsNames;
    private Array<TutArrow> arrows;

    public static boolean shouldShowBuildingsNames() {
        return shouldShowBuildingsNames;
    }

    public IOVillage(AssetsListener listener) {
        assetsListener = listener;
    }

    @Override
    public void create() {
        getAssets().loadTextures();
        createCamera();
        createEnvironment();
        models = new Array<ModelInstance>();
        people = new Array<IOMan>();
        buildings = new Array<Building>();
        spriteBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        json = new Json();
        createInputListeners();
        createFont();
        Gdx.gl.glClearColor(0, 0, 0, 1);
    }

    /**
     * Only empties the list; arrows keeps its instance, so showTutorialArrow refills the same
     * Array.
     */
    private void clearArrows() {
        if (arrows != null && arrows.size > 0) {
            arrows.clear();
        }
    }

    @Override
    public void dispose() {
        // resetVillage below sets modelsLoaded back to false.
        modelsLoaded = true;
        clearArrows();
        resetVillage();
        // Clearing and dropping the Assets instance means a later getAssets call builds a new one.
        getAssets().clear();
        assets = null;
        if (background != null) {
            background.dispose();
        }
        if (font != null) {
            font.dispose();
            font = null;
        }
        if (modelBatch != null) {
            modelBatch.dispose();
        }
        if (spriteBatch != null) {
            spriteBatch.dispose();
            spriteBatch = null;
        }
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
        if (plane != null) {
            plane.dispose();
            plane = null;
        }
        // The listener is told last, after all GL resources are released, and then the weak
        // reference is cleared so no further callbacks reach it.
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            ioListener.willDispose();
            IOListenerRef.clear();
        }
    }

    /**
     * Clears per-village state so init can rebuild it. Model unloading is skipped when viewType is
     * 101, because init loads no models for that view. The modelBatch is disposed here and
     * replaced by init.
     */
    private void resetVillage() {
        // Models
        if (models != null) {
            models.clear();
        }
        if (people != null) {
            people.clear();
        }
        // viewType still holds the previous village's value here, because init assigns the new one
        // only after this call.
        if (viewType != 101
                && Assets.isLoaded()) {
            getAssets().unloadModels();
        }
        modelsLoaded = false;
        if (animationsModel != null) {
            animationsModel = null;
        }
        if (water != null) {
            water.dispose();
            water = null;
        }
        if (buildings != null) {
            // pop() takes one building off the array on each pass, so the loop ends once every
            // building has been disposed.
            while (buildings.size > 0) {
                buildings.pop().dispose();
            }
        }
        if (modelBatch != null) {
            modelBatch.dispose();
        }
        ModelHelper.dispose();
    }

    public static void setIsAnimationPaused(boolean pause) {
        isAnimationPaused = pause;
    }

    public static void setHasAnimation(boolean hasAnimation) {
        IOVillage.hasAnimation = hasAnimation;
    }

    public static boolean isKingdomsVillage() {
        return isKingdomsVillage;
    }

    public static void setIsKingdomsVillage(boolean isKingdomsVillage) {
        IOVillage.isKingdomsVillage = isKingdomsVillage;
    }

    /**
     * Placing arrows walks buildings in their array order, which updateVisibleBuildings sets by
     * sorting. The arrows therefore follow building order, not the order of the ids given, and the
     * camera scrolls to the first matching building in that order. Calling with no ids, or with 0
     * as the first id, removes all arrows.
     */
    public void showTutorialArrow(Integer... buildingIds) {
        if (buildingIds.length == 0 || buildingIds[0] == 0) {
            clearArrows();
            return;
        }
        if (arrows == null) {
            // Ordered array with room for three arrows; it grows if more ids are given.
            arrows = new Array<TutArrow>(true, 3);
        }
        ArrayList<Integer> toCheckIds = new ArrayList<Integer>(
                buildingIds.length);
        for (int t : buildingIds) {
            toCheckIds.add(t);
        }
        // The old arrows are reused only when the counts match. Each matched building takes the
        // next arrow and removes one occurrence of its id, so i can never exceed the number of
        // ids.
        if (arrows.size == buildingIds.length) {
            // reuse the existing arrows for the requested buildings
            boolean hasSetTargetForCamera = false;
            int i = 0;
            for (Building building : buildings) {
                if (!toCheckIds.contains(building.getId())) {
                    continue;
                }
                TutArrow arrow = arrows.get(i);
                // The second argument is true whenever more than one id was requested, even if
                // fewer buildings match.
                arrow.setTarget(building, buildingIds.length > 1);
                i++;
                // The cast selects remove(Object). Without it, the int would be taken as an index.
                toCheckIds.remove((Integer) building.getId());
                if (!hasSetTargetForCamera) {
                    camController.setAutoScrollTarget(building);
                    hasSetTargetForCamera = true;
                }
                if (toCheckIds.isEmpty()) {
                    break;
                }
            }
            // Drops arrows left over when some ids had no building. For example, with ids {4, 9}
            // and only building 4 present, one arrow remains. The next call with two ids then
            // finds sizes 1 and 2 and builds new arrows.
            arrows.truncate(i);
        } else {
            // new arrows needed
            clearArrows();
            boolean hasSetTargetForCamera = false;
            for (Building building : buildings) {
                if (!toCheckIds.contains(building.getId())) {
                    continue;
                }
                TutArrow arrow = new TutArrow(building, getAssets(),
                        buildingIds.length > 1);
                arrows.add(arrow);
                toCheckIds.remove((Integer) building.getId());
                if (!hasSetTargetForCamera) {
                    camController.setAutoScrollTarget(building);
                    hasSetTargetForCamera = true;
                }
                if (toCheckIds.isEmpty()) {
                    break;
                }
            }
        }
    }

    /**
     * The camera scrolls to the first building with this id; an id with no building is ignored.
     */
    public void scrollToBuilding(int buildingId) {
        for (Building building : buildings) {
            if (building.getId() == buildingId) {
                camController.setAutoScrollTarget(building);
                return;
            }
        }
    }

    @Override
    public void pause() {
        // Unlike onBackground, pause also clears the screen and draws one frame with the current
        // scene.
        clearArrows();
        camController.onPause();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // color and depth buffer bits
        Gdx.gl.glClear(16640);
        draw();
    }

    @Override
    public void resume() {
    }

    @Override
    public void render() {
        // The frame is drawn before update, so each frame shows the state from the previous
        // update.
        Gdx.gl.glClear(16640);
        draw();

        float deltaTime = Gdx.graphics.getDeltaTime();
        // Caps a long stall. After a 5-second pause, for example, the scene advances by 0.03 s
        // instead of 5 s, so animations do not jump.
        if (deltaTime > 1) {
            deltaTime = 0.03f;
        }
        update(deltaTime);
        if (isInitialLoadDone) {
            isInitialLoadDone = false;

            IOListener ioListener = getIOListener();
            if (ioListener != null) {
                ioListener.onVillageLoaded();
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // The viewport uses the current graphics size. The camera keeps the viewport size set in
        // createCamera; only its matrices are refreshed and the controller's bounds recomputed.
        Gdx.gl.glViewport(0, 0,
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight());
        camera.update();
        camController.calculateBounds();
    }

    @Override
    public boolean touchDown(float arg0, float arg1, int arg2, int arg3) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // Buildings take priority: a person is tested only when no clickable building was hit. A
        // tint in progress blocks both.
        Building building = getBuildingId(x, y);
        if (building != null && !building.isNotClickable()
                && !hasTintInProgress) {
            building.click();
            if (!shouldWaitTint) {
                onBuildingTap(building.getId());
            }
            // Returning true stops the input multiplexer from also passing this tap to the camera
            // controller's detector.
            return true;
        }
        IOMan man = getIOMan(x, y);
        if (man != null && !hasTintInProgress) {
            onManTap(man.getType());
            return true;
        }

        return false;
    }

    @Override
    public boolean longPress(float arg0, float arg1) {
        return false;
    }

    @Override
    public boolean fling(float arg0, float arg1, int arg2) {
        return false;
    }

    @Override
    public boolean pan(float arg0, float arg1, float arg2, float arg3) {
        return false;
    }

    @Override
    public boolean panStop(float arg0, float arg1, int arg2, int arg3) {
        return false;
    }

    @Override
    public boolean zoom(float arg0, float arg1) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 arg0, Vector2 arg1, Vector2 arg2, Vector2 arg3) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    /**
     * Draw order: 3D models (buildings only if visible), then people under the same conditions
     * that update uses, then 2D building overlays, then tutorial arrows. Nothing is drawn before
     * init creates a ModelBatch.
     */
    private void draw() {
        if (modelBatch == null) {
            return;
        }
        modelBatch.begin(camera);
        for (ModelInstance modelInstance : models) {
            if (modelInstance instanceof Building) {
                if (((Building) modelInstance).isVisible) {
                    modelBatch.render(modelInstance, environment);
                }
            } else {
                modelBatch.render(modelInstance, environment);
            }
        }
        if (!isAnimationPaused && hasAnimation && provinceType == CAPITAL) {
            for (IOMan man : people) {
                if (man.isVisible) {
                    modelBatch.render(man, environment);
                }
            }
        }

        modelBatch.end();

        if (font != null) {
            // An exception from any building's 2D drawing is printed and stops the remaining
            // overlays for this frame only.
            try {
                for (Building building : buildings) {
                    building.draw2d(camera, spriteBatch, font, shapeRenderer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (arrows != null && arrows.size > 0) {
            for (TutArrow arrow : arrows) {
                if (arrow != null) {
                    arrow.draw(camera, modelBatch);
                }
            }
        }
    }

    /**
     * Matches existing buildings to the new infos by id. A matched info updates the shared
     * BuildingModel and the building, then is removed from the list it was given. A building whose
     * id matches no info is removed and disposed. Leftover infos become new buildings. Example:
     * shown {3, 7}, infos {7, 9}: 3 matches nothing and is removed, 7 is updated, and 9 is added.
     */
    private void updateBuildings(List<BuildingInfo> infos) {
        Iterator<Building> iter = buildings.iterator();
        while (iter.hasNext()) {
            final Building building = iter.next();
            // With an empty list every building is removed here and the inner loop does not run.
            if (infos.isEmpty()) {
                models.removeValue(building, true);
                building.dispose();
                iter.remove();
            }
            for (int i = 0; i < infos.size(); i++) {
                BuildingInfo info = infos.get(i);
                if (info.getId() == building.getId()) {
                    BuildingModel toUpdate = buildingsModel.getBuildings().get(
                            info.getId());
                    toUpdate.update(info);
                    BuildingModel bModel = toUpdate;
                    building.updateInfo(bModel);
                    infos.remove(info);
                    break;
                }
                // Reached only when the last info has been checked without a match, so the
                // building is absent from the new list.
                if (i == infos.size() - 1) {
                    models.removeValue(building, true);
                    building.dispose();
                    iter.remove();
                }
            }
        }
        for (BuildingInfo info : infos) {
            addBuilding(info);
        }

        // Rebuilds the building part of models in sorted order, so new buildings are drawn and
        // existing ones keep a consistent draw order.
        updateVisibleBuildings();
    }

    /**
     * Returns false before init has created the background, and changes nothing in that case.
     */
    public boolean updateView(VillageModel model) {
        if (background == null) {
            return false;
        }
        provinceType = model.getVillageType();
        background.update(model.getBackground());
        updateWater(model.getBackground());
        updateBuildings(model.getBuildings());
        return true;
    }

    /**
     * Non-building models such as water and background keep their earlier positions, and the
     * sorted buildings are appended after them. The sort order of Building therefore sets the
     * order in which buildings are drawn.
     */
    private void updateVisibleBuildings() {
        buildings.sort();
        Iterator<ModelInstance> modelIter = models.iterator();
        while (modelIter.hasNext()) {
            ModelInstance modelInstance = modelIter.next();
            if (modelInstance instanceof Building) {
                modelIter.remove();
            }
        }
        models.addAll(buildings);
    }

    /**
     * Swaps water only when the background maps to a different water type; with no water, as when
     * viewType is 101, it does nothing.
     */
    private void updateWater(String type) {
        if (water == null) {
            return;
        }
        Water.WaterType newType = Water.getWaterType(type);
        if (newType == water.getType()) {
            return;
        }
        Water oldWater = water;
        ObjLoader objLoader = new ObjLoader(null);
        Model waterModel = objLoader.loadModel(Gdx.files.internal(
                "water/" + newType.path() + ".obj"));
        water = new Water(newType, waterModel, getAssets());
        // Replaces index 0, which holds water whenever water is non-null, because init adds it
        // first. The old model is disposed only after the swap, so it is never left in models
        // disposed.
        models.set(0, water);
        oldWater.dispose();
    }

    private void update(float delta) {
        // Short-circuit order matters: getAssets().update() advances loading only when people are
        // not yet loaded, not paused, and loading has started.
        if (!modelsLoaded && !shouldPausePeopleLoad && Assets.isLoaded()
                && getAssets().update()) {
            modelsLoaded = true;
            addModels();
        }
        camController.update(delta);

        // Buildings receive their frustum visibility; other IOModelInstance models, such as water
        // or background, are always updated as visible.
        for (ModelInstance modelInstance : models) {
            if (modelInstance instanceof Building) {
                final Building building = (Building) modelInstance;
                building.update(delta, isBuildingVisible(camera, building));
            } else if (modelInstance instanceof IOModelInstance) {
                ((IOModelInstance) modelInstance).update(delta, true);
            }
        }
        // People update under the same three conditions draw uses, so paused or non-capital
        // villages neither animate nor draw them.
        if (hasAnimation && !isAnimationPaused && provinceType == CAPITAL) {
            for (Iterator<IOMan> iterator = people.iterator(); iterator
                    .hasNext();) {
                IOMan modelInstance = iterator.next();
                modelInstance.update(delta, isVisible(camera, modelInstance));
            }
        }
    }

    private void createFont() {
        Texture texture = new Texture(Gdx.files.internal("trebuchet.png"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion trebuchetRegion = new TextureRegion(
                texture);
        font = new BitmapFont(Gdx.files.internal("trebuchet.fnt"), trebuchetRegion, false);
        // The font then releases the texture when it is disposed, which is why dispose only
        // disposes the font.
        font.setOwnsTexture(true);
    }

    private void createCamera() {
        camera = new OrthographicCamera();
        camera.near = CAMERA_NEAR;
        camera.far = CAMERA_FAR;
        // Example: a 1920×1080 screen gives an aspect of about 1.778, so the viewport is about 231
        // units wide and 130 high.
        float screenAspect = Gdx.graphics.getWidth() * 1f / Gdx.graphics.getHeight();
        float viewportWidth = screenAspect * FIELD_OF_VIEW;
        camera.up.set(0, 1, 0);
        camera.direction.set(0, 0, -1);
        camera.position.set(camera.zoom * viewportWidth / 2, camera.zoom * FIELD_OF_VIEW / 2, 0);
        camera.viewportWidth = viewportWidth;
        camera.viewportHeight = FIELD_OF_VIEW;
        camera.update();
        // Places the camera at (0, 1050, 1818.675), about 2100 units from the origin and looking
        // down at it by roughly 30 degrees, since 1050 / 1818.675 ≈ tan 30°.
        camera.position.set(CAMERA_X, CAMERA_Y, CAMERA_Z);

        // point the camera at the origin
        Vector3 lookDirection = new Vector3();
        lookDirection.set(0, 0, 0).sub(camera.position).nor();
        // If the look direction is parallel to up, up is swapped for the old direction so the
        // cross products below do not degenerate. The two products then rebuild an up vector at
        // right angles to the new direction. The new orientation takes effect at the next
        // camera.update, such as the one resize makes.
        if (!lookDirection.isZero()) {
            float dot = lookDirection.dot(camera.up);
            if (Math.abs(dot - 1) < 1e-09f) {
                camera.up.set(camera.direction).scl(-1);
            } else if (Math.abs(dot + 1) < 1e-09f) {
                camera.up.set(camera.direction);
            }
            camera.direction.set(lookDirection);
            lookDirection.set(camera.direction).crs(camera.up).nor();
            camera.up.set(lookDirection).crs(camera.direction).nor();
        }
    }

    private void createEnvironment() {
        // White ambient light plus a white directional light along (-1, -1, -1) normalized, about
        // (-0.577, -0.577, -0.577).
        Color ambientLight = Color.WHITE;
        environment = new Environment();
        environment
        .set(new ColorAttribute(
                ColorAttribute.AmbientLight,
                ambientLight));

        Vector3 rot = new Vector3(-1, -1, -1);
        // directional light with the same color
        DirectionalLight light = new DirectionalLight();
        if (ambientLight != null) {
            light.color.set(ambientLight);
        }
        light.direction.set(rot).nor();
        DirectionalLightsAttribute lights = (DirectionalLightsAttribute) environment
                .get(DirectionalLightsAttribute.Type);
        // A new Environment has no directional lights attribute, so one is created before the
        // light is added.
        if (lights == null) {
            lights = new DirectionalLightsAttribute();
            environment.set(lights);
        }
        lights.lights.add(light);
    }

    /**
     * Order matters. Assets are soft-cleared and textures reloaded, then the previous village is
     * reset while the old viewType still decides whether models are unloaded, and only then are
     * the new flags read. For views other than 101, water is created and added first so it
     * occupies index 0. The background is added next and buildings after it. People models are
     * only queued here; update creates them once loading finishes.
     */
    public void init(VillageModel model, String store) {
        getAssets().softClear();
        getAssets().loadTextures();
        resetVillage();
        viewType = model.getView();
        hasAnimation = model.hasAnimations();
        provinceType = model.getVillageType();

        plane = ModelHelper.getOneOnOnePlane();
        // viewType 101 uses a default ModelBatch and gets no water, animations or model loading.
        if (viewType != 101) {
            modelBatch = new ModelBatch(new IOShaderProvider());
            ObjLoader objLoader = new ObjLoader(null);
            if (viewType == 12) {
                Water.WaterType waterType = Water.getWaterType(model.getBackground());
                final Model waterModel = objLoader.loadModel(Gdx.files.internal(
                        "water/" + waterType.path() + ".obj"));
                water = new Water(waterType, waterModel, getAssets());
            } else {
                Water.WaterType waterType = Water.getWaterType(model.getBackground());
                final Model waterModel = objLoader.loadModel(Gdx.files.internal(
                        "water/" + waterType.path() + ".obj"));
                water = new Water(waterType, waterModel, getAssets());
            }
            models.add(water);
        } else {
            modelBatch = new ModelBatch();
        }

        if (background != null) {
            background.dispose();
        }
        // The plane from ModelHelper is shared by the background and every Building built after
        // this point.
        background = new Background(plane, model.getBackground());
        models.add(background);

        this.store = store;
        initBuildings(model.getBuildings());
        if (hasAnimation && viewType != 101) {
            // The animation list is read from a zip-backed file and parsed from a char array into
            // AnimationsModel.
            String animationText = new ZipFileHandle(VILLAGE_ANIMATIONS_PATH)
            .readString();
            char[] animationChars = animationText.toCharArray();
            animationsModel = json.readValue(AnimationsModel.class, null,
                    new JsonReader().parse(animationChars, 0, animationChars.length));
            getAssets().loadModels(viewType);
        }
        // Reported through onVillageLoaded by the next render, which runs after its draw and
        // update.
        isInitialLoadDone = true;
    }

    /**
     * buildings.json is parsed again on every init, so each village starts from fresh
     * BuildingModel data before infos are applied.
     */
    private void initBuildings(List<BuildingInfo> infos) {
        buildingsModel = json.fromJson(BuildingsModel.class, new ZipFileHandle(
                "village/buildings.json"));
        for (BuildingInfo buildingInfo : infos) {
            addBuilding(buildingInfo);
        }
        updateVisibleBuildings();
    }

    /**
     * Creates one IOMan for each animation entry whose model the Assets helper can supply; entries
     * with no loaded model are skipped.
     */
    private void addModels() {
        if (animationsModel == null) {
            return;
        }
        for (AnimationModel am : animationsModel.getAnimations()) {
            if (!Assets.isLoaded()) {
                continue;
            }
            Model model = getAssets().getModel(am.getType());
            if (model != null) {
                people.add(new IOMan(model, am, getAssets()));
            }
        }
    }

    /**
     * Ids with no BuildingModel are skipped silently, except 82, which falls back to the entry for
     * 27. The BuildingModel is shared per id and is changed in place by update.
     */
    private void addBuilding(BuildingInfo building) {
        int id = building.getId();
        BuildingModel buildingModel = buildingsModel.getBuildings().get(id);
        if (buildingModel == null && id == 82) {
            buildingModel = buildingsModel.getBuildings().get(27);
        } else if (buildingModel == null) {
            return;
        }
        buildingModel.update(building);
        Building model = new Building(plane, this, buildingModel, getAssets(),
                store);
        buildings.add(model);
    }

    /**
     * Returns true, treating the building as visible, when a pooled vector is missing or when any
     * exception occurs. The test uses the building's translation as the box centre and its
     * bounding box dimensions as the extent.
     */
    private boolean isBuildingVisible(Camera camera,
            Building building) {
        boolean isVisible = true;
        try {
            Vector3 position = Pools.get(
                    com.badlogic.gdx.math.Vector3.class).obtain();
            Vector3 dimensions = Pools.get(Vector3.class)
                    .obtain();
            if (dimensions == null || position == null) {
                freeFromPool(position);
                freeFromPool(dimensions);
                return true;
            }
            building.transform.getTranslation(position);
            BoundingBox box = building.calculateBoundingBox();

            isVisible = camera.frustum.boundsInFrustum(position,
                    box.getDimensions(dimensions));
            Pools.free(position);
            Pools.free(dimensions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isVisible;
    }

    /**
     * People are tested as a single point at their translation, so a person whose origin is just
     * outside the frustum counts as hidden.
     */
    private boolean isVisible(Camera camera,
            ModelInstance modelInstance) {
        Vector3 position = Pools.get(
                com.badlogic.gdx.math.Vector3.class).obtain();
        if (position == null) {
            return true;
        }
        modelInstance.transform.getTranslation(position);
        boolean isCollided = camera.frustum.pointInFrustum(position);
        freeFromPool(position);
        return isCollided;
    }

    private void freeFromPool(Object object) {
        if (object == null) {
            return;
        }
        Pools.free(object);
    }

    private void createInputListeners() {
        // Two detectors feed the multiplexer: this class's detector first, then the camera
        // controller's. A tap this class handles never reaches the camera.
        camController = new CameraController(this.camera);

        IOGestureDetector gestureDetector = new IOGestureDetector(this);
        IOGestureDetector mapDetector = new IOGestureDetector(
                this.camController);
        multiplexer = new InputMultiplexer(gestureDetector, mapDetector);

        Gdx.input.setInputProcessor(multiplexer);
        ((AndroidInput) Gdx.input).setKeyboardAvailable(false);
    }

    private void onManTap(String imanType) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            ioListener.onManTap(imanType);
        }
    }

    public void onBuildingTap(int id) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            ioListener.onBuildingTap(id);
        }
    }

    @Override
    public void onTintStart(int buildingId) {
        hasTintInProgress = true;
    }

    @Override
    public void onTintEnd(int buildingId) {
        // Cleared before notifying, so taps are accepted again even when no listener remains.
        hasTintInProgress = false;
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            // A deferred tap is reported only when a listener is still present.
            if (shouldWaitTint) {
                onBuildingTap(buildingId);
            }
            ioListener.onTintEnd();
        }
    }

    @Override
    public void onTimerFinished(int buildingId, boolean isAnnexable) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            ioListener.onBuildingTimerFinished(buildingId, isAnnexable);
        }
    }

    private IOListener getIOListener() {
        return IOListenerRef != null ? IOListenerRef.get() : null;
    }

    public void setIOListener(IOListener listener) {
        this.IOListenerRef = new WeakReference<IOListener>(listener);
    }

    public void setShouldWaitTint(boolean shouldWaitTint) {
        this.shouldWaitTint = shouldWaitTint;
    }

    public boolean hasTintInProgress() {
        return hasTintInProgress;
    }

    /**
     * Returns the hit building whose translation is nearest the ray origin by squared distance;
     * ties go to the later index because of <=. Example: if buildings at squared distances 400 and
     * 100 are both hit, the one at 100 is returned.
     */
    private Building getBuildingId(float x, float y) {
        if (buildings == null || buildings.size == 0) {
            return null;
        }
        Ray ray = camera.getPickRay(x, y);
        Vector3 position = new Vector3();
        // nearest building whose triangles are hit by the pick ray
        float sqDist = -1;
        Building targetInstance = null;
        for (int i = 0; i < this.buildings.size; i++) {
            final Building instance = buildings.get(i);
            instance.transform.getTranslation(position);
            final float dist = ray.origin.dst2(position);
            if ((sqDist < 0f || dist <= sqDist)
                    && Intersector.intersectRayTriangles(ray,
                            instance.getTriangles(), null)) {
                targetInstance = instance;
                sqDist = dist;
            }
        }
        return targetInstance;
    }

    /**
     * Same nearest-hit selection as getBuildingId, but each person is tested as a sphere of
     * getRadius() around its translation instead of by triangles.
     */
    private IOMan getIOMan(float x, float y) {
        if (people == null || people.size == 0) {
            return null;
        }
        Ray ray = camera.getPickRay(x, y);
        Vector3 position = new Vector3();
        float sqDist = -1;
        IOMan targetInstance = null;
        for (int i = 0; i < this.people.size; i++) {
            final IOMan instance = people.get(i);
            instance.transform.getTranslation(position);
            final float dist = ray.origin.dst2(position);
            if ((sqDist < 0f || dist <= sqDist)
                    && Intersector.intersectRaySphere(ray, position,
                            instance.getRadius(), null)) {
                targetInstance = instance;
                sqDist = dist;
            }
        }
        return targetInstance;
    }

    public static void setShouldShowBuildingsNames(boolean shouldShow) {
        shouldShowBuildingsNames = shouldShow;
    }

    /**
     * Passing null to each building clears its name, presumably so Buildings can request fresh
     * textures through requestBuildingName.
     */
    public void clearBuildingsNames() {
        if (buildings != null) {
            for (Building building : buildings) {
                building.setBuildingName(null);
            }
        }
    }

    @Override
    public Texture requestBuildingName(int id, int ownerId) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            return ioListener.requestBuildingName(id, ownerId);
        }
        return null;
    }

    public void setShouldPausePeopleLoad(boolean shouldPause) {
        shouldPausePeopleLoad = shouldPause;
    }

    /**
     * Created on first use, so calls from create, init and dispose all share one instance until
     * dispose drops it.
     */
    private Assets getAssets() {
        if (assets == null) {
            assets = new Assets();
        }
        return assets;
    }

    /**
     * Static and delegates to the listener passed to the most recent constructor; calling it
     * before any instance is built throws NullPointerException.
     */
    public static InputStream getInputStream(String path) throws IOException {
        return assetsListener.getInputStream(path);
    }

    public static boolean isLargeImagePack() {
        return isLargeImagePack;
    }

    public static int getViewType() {
        return viewType;
    }

    public static int getProvinceType() {
        return provinceType;
    }

    public void setIsLargeImagePack(boolean isLargeImagePack) {
        IOVillage.isLargeImagePack = isLargeImagePack;
    }

    /**
     * Lighter than pause: clears arrows and pauses the camera controller, with a null check
     * because it may run before create.
     */
    public void onBackground() {
        clearArrows();
        if (camController != null) {
            camController.onPause();
        }
    }
}
