/*
 * Renders one village building as a textured, tilted quad in a libGDX 3D scene, with 2D overlays
 * for its level badge, build and research countdowns and name. The constructor copies a
 * BuildingModel's data, picks a pixel-to-world image scale, loads the building texture from a zip
 * and then derives the world transform, three overlay matrices and world-space touch triangles
 * from it. Each frame, update() ends expired timers and advances the click tint, and draw2d()
 * draws the overlays with camera.combined multiplied by the matching overlay matrix, all sharing
 * one scratch matrix. updateInfo() refreshes state from a newer model and reloads the texture only
 * when the stage or image name changes.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.BuildingModel;
import org.pelrirel.village.platform.BuildingListener;
import org.pelrirel.village.util.Assets;
import org.pelrirel.village.util.ZipFileHandle;

/**
 * Instances sort by world position z through compareTo, and dispose() releases only the texture
 * this class loads.
 */
public class Building extends ModelInstance implements Disposable, Comparable<Building> {

    /**
     * Size of the dark box behind a timer, in timer-overlay units before TIMER_SCALE is applied.
     */
    private static final float RECT_HEIGHT = 47.272724F;
    private static final float RECT_WIDTH = 192.72728F;
    private static final Color RECT_COLOR = new Color(0f, 0f, 0f, 0.6f);

    /**
     * Building type ids, compared against BuildingModel.getBuildingTypeId() to choose the badge
     * image, badge colour, name offset and image scale.
     */
    public static final int LUMBER_MILL = 1,
            IRON_MINE = 2,
            STONE_QUARRY = 3,
            DEPOT_STATION = 4,
            HOUSES = 5,
            FARMS = 6,
            UNIVERSITY = 7,
            ECONOMY_SCIENCE_ACADEMY = 8,
            SQUARE = 9,
            MARKET = 10,
            COLONIAL_ADMINISTRATION = 11,
            PALACE = 12,
            TRADE_ROUTE = 15,
            MONUMENT = 16,

            MILITARY_UNIVERSITY = 20,
            MILITARY_SCIENCE_ACADEMY = 21,
            BARRACKS_INFANTRY = 22,
            BARRACKS_SHOOTING_RANGE = 23,
            BARRACKS_CAVALRY = 24,
            SPY_ACADEMY = 25,
            SIEGE_WEAPONS = 26,
            FORTRESS = 27,
            FORTRESS_IN_RALLY_POINT = 82,
            HOSPITAL = 155,
            FORGE = 156,
            CAVES_OF_CONQUEST = 157,

            IMPERIAL_ROADS_TOP_LEFT = 41,
            IMPERIAL_ROADS_TOP_RIGHT = 42,
            IMPERIAL_ROADS_BOTTOM_RIGHT = 43,
            IMPERIAL_ROADS_BOTTOM_LEFT = 44,

            MILITARY_CAMP = 34,
            GREAT_TEMPLE = 80,
            TOWN_HALL = 90,
            BANK = 91,
            TEMPLE = 92,
            TAVERN = 93,
            WONDERS = 94;
    private static final int HEADQUARTERS = 13;
    private static final int GUBERNATORIAL_OFFICE = 14;

    public static final boolean DEBUG = false;
    /**
     * Multiplied by System.currentTimeMillis() and cast to long to get whole seconds; for example
     * 5,250 ms gives 5.25 and truncates to 5.
     */
    public static final double MILLIS_TO_SEC = 1.0 * 0.001;
    /**
     * Fraction of the scaled texture width by which the timer overlay is raised above the quad's
     * centre.
     */
    public static final float TIMERS_Y_OFFSET = 0.1f;
    /**
     * Tilt in degrees about the X axis, applied to every building's transform.
     */
    private static final float ANGLE = -30.0F;
    private static final float TIMER_SCALE = 0.055f;
    /**
     * Multipliers from texture pixels to world units, used as IMG_SCALE.
     */
    private static final float SCALE_PHONE = 0.125f;
    private static final float SCALE_TABLET = 0.1f;
    private static final float BADGE_WIDTH = 125f;
    private static final float BADGE_HEIGHT = 185f;
    private static final float BADGE_AR_WIDTH = 83.99999F;
    private static final float BADGE_AR_HEIGHT = 83.99999F;
    private static final float ICON_SIZE = 27.272728F;
    private static final float ICON_X_OFFSET = -105.45455F;
    /**
     * Overlay scales for badge and name; the larger 1/20 one is used when the view type is 101.
     */
    private static final float TEXT_SCALE = 1 / 25f;
    private static final float TEXT_SCALE_AR = 1 / 20f;
    private static final Color BADGE_COLOR_DEFAULT = new Color(253 / 255f, 216 / 255f, 135 / 255f, 1);
    private static final Color BADGE_COLOR_BLUE = new Color(86 / 255f, 183 / 255f, 185 / 255f, 1);
    private static final Color BADGE_COLOR_DARK = new Color(73 / 255f, 67 / 255f, 52 / 255f, 1);
    private static final Color ORANGE = new Color(255 / 255f, 172 / 255f, 63 / 255f, 1f);
    /**
     * Identity scale for transform, because the quad's size is set on the first node's scale
     * instead.
     */
    private static final Vector3 SCALE1 = new Vector3(1, 1, 1);
    /**
     * Unit square centred on the origin as two triangles, three floats per vertex and six
     * vertices.
     */
    private static final float[] TRIANGLES =
            {-0.5F, -0.5F, 0, 0.5F, 0.5F, 0, -0.5F, 0.5F, 0, -0.5F, -0.5F, 0, 0.5F, -0.5F, 0, 0.5F, 0.5F, 0};
    /**
     * Click-effect colour; updateTint copies it into the material's diffuse ColorAttribute on each
     * step.
     */
    private final Color tint = new Color(1, 1, 1, 1);
    /**
     * Chosen once in the constructor and kept when updateInfo swaps the texture.
     */
    private final float IMG_SCALE;
    /**
     * Written on each update() call and checked by draw2d() before anything is drawn.
     */
    public boolean isVisible;
    private Vector3 position;
    private Assets assets;
    private String img;
    private int stage;
    private String levelText;
    private int level;
    private boolean hasBuildTimer;
    private boolean hasResearchTimer;
    private boolean isNotClickable;
    /**
     * Absolute end times in whole seconds, compared against the current clock in update() and
     * drawTimer().
     */
    private long buildEndSec;
    private long researchEndSec;
    private BuildingListener listener;
    private Matrix4 levelTransform;
    private Matrix4 timerTransform;
    private Matrix4 nameTransform;
    /**
     * Scratch matrix: updateTransform builds local offsets in it, and the draw methods hold
     * camera.combined times an overlay matrix in it; drawTimer relies on drawBlackRectangle
     * leaving the timer projection here.
     */
    private Matrix4 tmpMat;
    private GlyphLayout glyph;
    private BoundingBox boundingBox;
    /**
     * The speed's sign flips at each turning point of the click effect, so it is negative while
     * darkening and positive while brightening.
     */
    private boolean hasClickEffect;
    private float CLICK_EFFECT_SPEED = -3.0F;
    private int id;
    /**
     * Eighteen floats, the six touch-square vertices in world space, rebuilt by
     * calculateTouchTriangles.
     */
    private float[] touchTriangles;
    private Texture texture;
    private Quaternion rotation;
    /**
     * May be null; drawBuildingName then asks the listener for it.
     */
    private Texture buildingName;
    private Color badgeColor;

    /**
     * @param model   reference to the building model.
     * @param screen  reference to the screen view.
     */
    public Building(Model screen, BuildingListener listener, BuildingModel model, Assets assets, String deviceName) {
        // The given Model is instanced here; its first material receives the building texture and
        // its first node the size.
        super(screen);
        this.assets = assets;
        this.listener = listener;
        this.img = model.getImg();
        this.stage = model.getStage();
        this.level = model.getLevel();
        this.levelText = String.valueOf(level);
        this.id = model.getBuildingTypeId();
        this.buildingName = model.getBuildingName();
        this.isNotClickable = model.isNotClickable();
        // End time is now in whole seconds plus the model's remaining seconds, and a timer is
        // active only when that remainder is positive; for example 90 seconds left at clock 5,000
        // gives an end of 5,090.
        buildEndSec = (long) (System.currentTimeMillis() * MILLIS_TO_SEC) + model.getBuildTimeLeft();
        hasBuildTimer = model.getBuildTimeLeft() > 0;
        researchEndSec = (long) (System.currentTimeMillis() * MILLIS_TO_SEC) + model.getResearchTimeLeft();
        hasResearchTimer = model.getResearchTimeLeft() > 0;
        // The device name picks between two scale tables; the string is compared as is.
        boolean isMBC = deviceName.equals("POCKET_KINGDOMS_MBC");
        if (isMBC) {
            // In this branch a large image pack gives 0.1, a hospital 0.15 and every other case
            // 0.125.
            if (IOVillage.isLargeImagePack()) {
                this.IMG_SCALE = SCALE_TABLET;
            } else if (model.getBuildingTypeId() == Building.HOSPITAL) {
                this.IMG_SCALE = SCALE_PHONE + 0.025f;
            } else {
                this.IMG_SCALE = SCALE_PHONE;
            }
        } else {
            // Hospital and palace images get their own scale for each view type and image pack.
            // Every other building uses the tablet scale for large packs and the phone scale
            // otherwise.
            int viewType = IOVillage.getViewType();
            if (model.getBuildingTypeId() == Building.HOSPITAL) {
                // Hospital scales: view type 1011 gives 0.125 + 0.045 = 0.17, view type 101 gives
                // 0.2 or 0.15, and any other view gives 0.09 with a large pack or 0.15 without.
                if (viewType == 1011) {
                    this.IMG_SCALE = SCALE_PHONE + 0.045f;
                } else if (viewType == 101) {
                    this.IMG_SCALE = IOVillage.isLargeImagePack() ? 0.2f : 0.15f;
                } else {
                    if (IOVillage.isLargeImagePack()) {
                        this.IMG_SCALE = 0.09f;
                    } else {
                        this.IMG_SCALE = SCALE_PHONE + 0.025f;
                    }
                }
            } else if (model.getBuildingTypeId() == Building.PALACE) {
                // Palace scales: view type 1011 gives 0.115, otherwise 0.1 with a large pack or
                // 0.122 without.
                if (IOVillage.getViewType() == 1011) {
                    this.IMG_SCALE = SCALE_PHONE - 0.01f;
                } else {
                    this.IMG_SCALE = IOVillage.isLargeImagePack() ? SCALE_TABLET : SCALE_PHONE - 0.003f;
                }
            } else {
                this.IMG_SCALE = IOVillage.isLargeImagePack() ? SCALE_TABLET : SCALE_PHONE;
            }
        }
        // Order matters: initTexture supplies the texture size that position and node scale need,
        // initTransform fills transform before updateTransform multiplies it into the overlay
        // matrices, and tmpMat must exist before updateTransform writes to it.
        initTexture();
        position = new Vector3();
        initTransform(model);
        initBadgeColor();
        levelTransform = new Matrix4();
        timerTransform = new Matrix4();
        nameTransform = new Matrix4();
        tmpMat = new Matrix4();
        updateTransform(model, false);
        glyph = new GlyphLayout();
        initTouchTriangles(model);
        boundingBox = new BoundingBox();
    }

    /**
     * Places the quad's centre from the model's grid coordinates: model x drives world x and model
     * y drives world z, each scaled and shifted. For a 400×320 texture at scale 0.125 (width 50,
     * height 40), model x 1000 gives 25 + 100 − 125 = 0 and model y 500 gives 70 + 100 − 140 = 30.
     * The world y, √3/4 × height, equals half the height times cos 30°, matching the −30° tilt.
     */
    private void calculatePosition(BuildingModel model) {
        final float scalePosition = 0.1F;
        final float height = texture.getHeight() * IMG_SCALE;
        final float z = texture.getWidth() * IMG_SCALE * 0.5f + (model.getX() * scalePosition - 125f);
        final float y = (float) (Math.sqrt(3) * height * 0.25);
        final float x = height * 7f / 4f + (model.getY() * scalePosition * 2f - 140f);
        position.set(z, y, x);
    }

    /**
     * Maps each of the six square vertices through transform × touch matrix, so the hit area lies
     * in the building's tilted plane and follows its position. A new array is allocated on every
     * call.
     */
    private void calculateTouchTriangles(BuildingModel model) {
        Matrix4 touch = getTouchTransform(model);
        touchTriangles = new float[TRIANGLES.length];
        Vector3 v = new Vector3();
        for (int i = 0, n = 6; i < n; i++) {
            int k = i * 3;
            v.set(TRIANGLES[k], TRIANGLES[k + 1], TRIANGLES[k + 2]);
            v.mul(transform.cpy().mul(touch));
            touchTriangles[k] = v.x;
            touchTriangles[k + 1] = v.y;
            touchTriangles[k + 2] = v.z;
        }
    }

    /**
     * Draws a 60% opaque black box for a timer in timer-overlay space, running from x −113.36 to
     * 79.36 and centred vertically on yOffset (±23.64). Blending is switched on only for this draw
     * and switched off afterwards.
     */
    private void drawBlackRectangle(Camera camera, ShapeRenderer shapeRenderer, float yOffset) {
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        tmpMat.set(camera.combined).mul(timerTransform);
        shapeRenderer.setProjectionMatrix(tmpMat);
        shapeRenderer.begin(ShapeType.Filled);
        Color color = RECT_COLOR;
        Color c = shapeRenderer.getColor();
        c.set(color);
        float x = -113.36364F;
        float y = -RECT_HEIGHT * 0.5F + yOffset;
        ShapeType lineType = ShapeType.Line;
        ShapeType filledType = ShapeType.Filled;
        float width = RECT_WIDTH;
        // This rectangle is written straight into the shape renderer's vertex buffer, so the
        // begin-state checks below are done here by hand.
        float height = RECT_HEIGHT;
        ShapeType type = shapeRenderer.getCurrentType();
        if (type == null)
            throw new IllegalStateException("begin must be called first.");
        if (type != lineType && type != filledType)
            throw new IllegalStateException("Must call begin(ShapeType." + lineType + ") or begin(ShapeType." + filledType + ").");
        ImmediateModeRenderer vertices = shapeRenderer.getRenderer();
        // A full buffer is flushed first: the shape is ended and begun again with the same type.
        if (vertices.getMaxVertices() - vertices.getNumVertices() < 8) {
            shapeRenderer.end();
            shapeRenderer.begin(type);
        }
        float x2 = x + width;
        float y2 = y + height;
        float colorBits = c.toFloatBits();
        // Line mode emits the four edges as eight vertices, and filled mode emits two triangles as
        // six vertices.
        if (shapeRenderer.getCurrentType() == ShapeType.Line) {
            vertices.color(colorBits);
            vertices.vertex(x, y, 0);
            vertices.color(colorBits);
            vertices.vertex(x2, y, 0);

            vertices.color(colorBits);
            vertices.vertex(x2, y, 0);
            vertices.color(colorBits);
            vertices.vertex(x2, y2, 0);

            vertices.color(colorBits);
            vertices.vertex(x2, y2, 0);
            vertices.color(colorBits);
            vertices.vertex(x, y2, 0);

            vertices.color(colorBits);
            vertices.vertex(x, y2, 0);
            vertices.color(colorBits);
            vertices.vertex(x, y, 0);
        } else {
            vertices.color(colorBits);
            vertices.vertex(x, y, 0);
            vertices.color(colorBits);
            vertices.vertex(x2, y, 0);
            vertices.color(colorBits);
            vertices.vertex(x2, y2, 0);

            vertices.color(colorBits);
            vertices.vertex(x2, y2, 0);
            vertices.color(colorBits);
            vertices.vertex(x, y2, 0);
            vertices.color(colorBits);
            vertices.vertex(x, y, 0);
        }
        // Ending the shape renderer flushes the box before the sprite batch draws on top of it.
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    /**
     * When no name texture is held yet, nothing is drawn this frame and the listener is asked for
     * one; whatever it returns, possibly null, is stored and drawn from the next frame on.
     */
    private void drawBuildingName(Camera camera, SpriteBatch spriteBatch) {
        if (buildingName != null) {
            tmpMat.set(camera.combined).mul(nameTransform);
            spriteBatch.setProjectionMatrix(tmpMat);
            spriteBatch.begin();
            float x = getNamePosition(buildingName.getWidth(), this.id, this.level);
            Texture nameTexture = buildingName;
            // Offsetting by the texture height places the name below the overlay origin, raised by
            // 14 units.
            float y = -nameTexture.getHeight() + 14;
            float width = buildingName.getWidth();
            float height = buildingName.getHeight();
            spriteBatch.draw(nameTexture, x, y, width, height);
            spriteBatch.end();
        } else {
            buildingName = listener.requestBuildingName(id, level);
        }
    }

    /**
     * Draws the level badge in name-overlay space. Only imperial-road tiles at level 0 are
     * skipped.
     */
    private void drawLevel(Camera camera, SpriteBatch spriteBatch, BitmapFont font) {
        if (level != 0 || (id != IMPERIAL_ROADS_TOP_LEFT
                && id != IMPERIAL_ROADS_TOP_RIGHT
                && id != IMPERIAL_ROADS_BOTTOM_RIGHT
                && id != IMPERIAL_ROADS_BOTTOM_LEFT)) {
            tmpMat.set(camera.combined).mul(levelTransform);
            spriteBatch.setProjectionMatrix(tmpMat);
            spriteBatch.begin();
            // Round-badge style, used outside the kingdoms village with view type 101: the badge
            // and its centred level text appear only above level 0.
            if (!IOVillage.isKingdomsVillage() && IOVillage.getViewType() == 101) {
                if (level > 0) {
                    float imgX = -BADGE_AR_WIDTH * 0.5f;
                    float imgY = 0.0f;
                    spriteBatch.draw(assets.getAtlasImage("101"), imgX, imgY, BADGE_AR_WIDTH, BADGE_AR_HEIGHT);
                    glyph.setText(font, levelText);
                    float textX = -glyph.width * 0.5f;
                    float textY = glyph.height * 0.5f + BADGE_AR_HEIGHT * 0.5f;
                    Color c = BADGE_COLOR_DEFAULT;
                    font.setColor(c);
                    font.draw(spriteBatch, levelText, textX, textY);
                    glyph.reset();
                }
            } else {
                // A bank above level 0 borrows the market's badge image. The hospital badge starts
                // a full badge width left of the origin, and the others start half a width left,
                // which centres them.
                if (id == BANK && level > 0) {
                    float imgX = -62.5F;
                    float imgY = 0.0f;
                    spriteBatch.draw(assets.getAtlasImage(Building.MARKET), imgX, imgY, BADGE_WIDTH, BADGE_HEIGHT);
                } else {
                    float imgX = id == HOSPITAL ? -125f : -62.5F;
                    float imgY = 0.0f;
                    spriteBatch.draw(assets.getAtlasImage(id), imgX, imgY, BADGE_WIDTH, BADGE_HEIGHT);
                }
                // Level text is centred horizontally at height 92.5 (plus 5% of the glyph height),
                // and caves of conquest shift it 7 units right.
                if (level > 0) {
                    glyph.setText(font, String.valueOf(level));
                    Color c = badgeColor;
                    font.setColor(c);
                    if (id == CAVES_OF_CONQUEST) {
                        float textX = -glyph.width * 0.5f + 7f;
                        float textY = glyph.height * 0.05f + 92.5f;
                        font.draw(spriteBatch, levelText, textX, textY);
                    } else {
                        float textX = -glyph.width * 0.5f;
                        float textY = glyph.height * 0.05f + 92.5f;
                        font.draw(spriteBatch, levelText, textX, textY);
                    }
                    glyph.reset();
                }
            }
            spriteBatch.end();
        }
    }

    /**
     * Draws one countdown: the box, then the time text centred on iconYOffset and the icon at the
     * left, in the same projection that drawBlackRectangle left in tmpMat.
     */
    private void drawTimer(Camera camera, SpriteBatch spriteBatch, BitmapFont font, ShapeRenderer shapeRenderer, long timeEndSec, String imageName, Color timerColor, float iconYOffset) {
        // Remaining time is measured in whole seconds against the current clock on every frame.
        long remainingSeconds = timeEndSec - (long) (System.currentTimeMillis() * MILLIS_TO_SEC);
        String formattedTime = getFormattedTime(remainingSeconds);
        glyph.setText(font, formattedTime);
        drawBlackRectangle(camera, shapeRenderer, iconYOffset);
        spriteBatch.setProjectionMatrix(tmpMat);
        spriteBatch.begin();
        float timerTextX = -glyph.width * 0.5F;
        float timerTextY = glyph.height * 0.5F + iconYOffset;
        font.setColor(timerColor);
        font.draw(spriteBatch, formattedTime, timerTextX, timerTextY);
        float iconX = ICON_X_OFFSET;
        float iconY = -ICON_SIZE * 0.5f + iconYOffset;
        spriteBatch.draw(assets.getAtlasImage(imageName), iconX, iconY, ICON_SIZE, ICON_SIZE);
        spriteBatch.end();
        glyph.reset();
    }

    @SuppressWarnings("NoPublicAPICheck")
    private String getFormattedTime(long secondsLeft) {
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(secondsLeft),
                TimeUnit.SECONDS.toMinutes(secondsLeft) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.SECONDS.toSeconds(secondsLeft) % TimeUnit.MINUTES.toSeconds(1));
    }

    /**
     * Touch square in the quad's local space, moved to the model's collision position, rotated 45°
     * about Z and stretched by its collision scale.
     */
    private Matrix4 getTouchTransform(BuildingModel model) {
        Vector3 colPos = new Vector3(model.getColX(), model.getColY(), 0);
        Vector3 colScale = new Vector3(model.getColScaleX(), model.getColScaleY(), 1f);
        Quaternion colRotation = new Quaternion(Vector3.Z, 45f);
        return new Matrix4(colPos, colRotation, colScale);
    }

    /**
     * Houses and farms get a blue badge text colour; square, monument, great temple and caves of
     * conquest get a dark one; all other ids get the default colour.
     */
    private void initBadgeColor() {
        switch (id) {
            case HOUSES:
            case FARMS:
                badgeColor = BADGE_COLOR_BLUE;
                break;
            case SQUARE:
            case MONUMENT:
            case GREAT_TEMPLE:
            case CAVES_OF_CONQUEST:
                badgeColor = BADGE_COLOR_DARK;
                break;
            default:
                badgeColor = BADGE_COLOR_DEFAULT;
                break;
        }
    }

    /**
     * Loads village/stage_<stage>/<img>.png through a ZipFileHandle. If loading throws, a 0×0
     * texture is used instead, so the node scale computed from its size becomes zero.
     */
    private void initTexture() {
        try {
            this.texture = new Texture(new ZipFileHandle("village/stage_" + this.stage + "/" + this.img + ".png"));
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
            Pixmap pixmap = new Pixmap(0, 0, Pixmap.Format.Alpha);
            texture = new Texture(pixmap);
            pixmap.dispose();
        }
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // Sets the loaded texture and the tint colour on the first material.
        materials.first().set(TextureAttribute.createDiffuse(texture));
        materials.first().set(new ColorAttribute(ColorAttribute.Diffuse, tint));
    }

    private void initTouchTriangles(BuildingModel model) {
        calculateTouchTriangles(model);
    }

    /**
     * The node scale makes the quad measure texture pixels × IMG_SCALE in world units;
     * calculateTransforms then applies that node change to the instance.
     */
    private void initTransform(BuildingModel model) {
        calculatePosition(model);
        rotation = new Quaternion(Vector3.X, ANGLE);
        transform.set(position, rotation, SCALE1);
        nodes.first().scale.set(texture.getWidth() * IMG_SCALE, texture.getHeight() * IMG_SCALE, 1);
        calculateTransforms();
    }

    /**
     * Click effect handler
     *
     * @param deltaTime time elapsed
     */
    private void updateTint(float deltaTime) {
        if (hasClickEffect) {
            tint.r += deltaTime * CLICK_EFFECT_SPEED;
            tint.g += deltaTime * CLICK_EFFECT_SPEED;
            tint.b += deltaTime * CLICK_EFFECT_SPEED;
            tint.a += 0.0F;
            tint.clamp();
            if (tint.r >= 1f) { // once tint returns to its max the light is turned off
                tint.set(1f, 1f, 1f, 1f);
                CLICK_EFFECT_SPEED *= -1.0F;
                hasClickEffect = false;
                if (listener != null) {
                    listener.onTintEnd(id);
                }
            } else if (tint.r < 0.5f) { // once tint reaches its minimum values -> it spirals back up
                tint.set(0.5f, 0.5f, 0.5f, 1f);
                CLICK_EFFECT_SPEED *= -1.0F;
            }
            ((ColorAttribute) materials.first().get(ColorAttribute.Diffuse)).color.set(tint);
        }
    }

    /**
     * Overlay matrices are transform × local offset, so the overlays share the building's tilt.
     * Badge and name sit at badge x × 0.1 and at the quad's bottom edge lowered by badge y × 0.1.
     * The timer is raised by width × 0.1 × IMG_SCALE, which for a 400-pixel width at 0.125 is 5
     * units.
     */
    private void updateTransform(BuildingModel model, boolean updatePosition) {
        if (updatePosition) {
            calculatePosition(model);
            transform.set(position, rotation, SCALE1);
        }
        float badgeScale = IOVillage.getViewType() == 101 ? TEXT_SCALE_AR : TEXT_SCALE;
        tmpMat.idt().translate(model.getBadgeX() * 0.1f,
                (-texture.getHeight() * IMG_SCALE * 0.5f) - (model.getBadgeY() * 0.1f), 0f).scl(badgeScale);
        levelTransform.set(transform).mul(tmpMat);
        float timerScale = TIMER_SCALE;
        tmpMat.idt().translate(0f, texture.getWidth() * TIMERS_Y_OFFSET * IMG_SCALE, 0f).scl(timerScale);
        timerTransform.set(transform).mul(tmpMat);
        tmpMat.idt().translate(model.getBadgeX() * 0.1f,
                (-texture.getHeight() * IMG_SCALE * 0.5f) - (model.getBadgeY() * 0.1f), 0f).scl(badgeScale);
        nameTransform.set(transform).mul(tmpMat);
        calculateTouchTriangles(model);
    }

    /**
     * Reuses one box, cleared first so that bounds from an earlier call are not merged in.
     */
    public BoundingBox calculateBoundingBox() {
        boundingBox.clr();
        return super.calculateBoundingBox(boundingBox);
    }

    /**
     * Simulates a click by triggering click effect
     */
    public void click() {
        hasClickEffect = true;
        if (listener != null) {
            listener.onTintStart(id);
        }
    }

    @Override
    public void dispose() {
        texture.dispose();
    }

    /**
     * Draws the level badge, the running timers and the building name
     */
    public void draw2d(Camera camera, SpriteBatch spriteBatch, BitmapFont font, ShapeRenderer shapeRenderer) {
        if (isVisible) {
            if (spriteBatch != null && font != null) {
                drawLevel(camera, spriteBatch, font);
                if (shapeRenderer != null && hasBuildTimer) {
                    drawTimer(camera, spriteBatch, font, shapeRenderer, buildEndSec, "timer_building", Color.WHITE, 0.0F);
                }
                if (shapeRenderer != null && hasResearchTimer) {
                    drawTimer(camera, spriteBatch, font, shapeRenderer, researchEndSec, "timer_research", ORANGE, -51.999996F);
                }
                if (IOVillage.shouldShowBuildingsNames()) {
                    drawBuildingName(camera, spriteBatch);
                }
            }
        }
    }

    public int getId() {
        return id;
    }

    public Vector3 getPosition() {
        return position;
    }

    /**
     * Returns the internal array; updateTransform replaces it with a new one, so older references
     * keep the old coordinates.
     */
    public float[] getTriangles() {
        return touchTriangles;
    }

    public boolean isNotClickable() {
        return isNotClickable;
    }

    public void setBuildingName(Texture buildingName) {
        this.buildingName = buildingName;
    }

    /**
     * When a build timer expires, the level rises by one locally and the listener is told with
     * true; when a research timer expires, the listener is told with false. Both checks use whole
     * seconds.
     */
    public void update(float deltaTime, boolean isVisible) {
        if ((hasBuildTimer) || (hasResearchTimer)) {
            if (hasBuildTimer) {
                long currentTimeSec = (long) (System.currentTimeMillis() * MILLIS_TO_SEC);
                if (currentTimeSec >= buildEndSec) {
                    hasBuildTimer = false;
                    level++;
                    levelText = String.valueOf(level);
                    listener.onTimerFinished(id, true);
                }
            }
            if (hasResearchTimer) {
                long currentTimeSec = (long) (System.currentTimeMillis() * MILLIS_TO_SEC);
                if (currentTimeSec >= researchEndSec) {
                    hasResearchTimer = false;
                    listener.onTimerFinished(id, false);
                }
            }
        }
        this.isVisible = isVisible;
        updateTint(deltaTime);
    }

    /**
     * Overwrites level, timers, clickability and name from the model. The texture is rebuilt only
     * when the stage or image differs, and IMG_SCALE stays as chosen at construction. Position and
     * overlays are always recomputed afterwards.
     */
    public void updateInfo(BuildingModel model) {
        level = model.getLevel();
        levelText = String.valueOf(level);
        buildEndSec = (long) (System.currentTimeMillis() * MILLIS_TO_SEC) + model.getBuildTimeLeft();
        hasBuildTimer = model.getBuildTimeLeft() > 0;
        researchEndSec = (long) (System.currentTimeMillis() * MILLIS_TO_SEC) + model.getResearchTimeLeft();
        hasResearchTimer = model.getResearchTimeLeft() > 0;
        isNotClickable = model.isNotClickable();
        this.buildingName = model.getBuildingName();
        if (model.getStage() != stage || !model.getImg().equals(img)) {
            stage = model.getStage();
            img = model.getImg();
            texture.dispose();
            try {
                texture = new Texture(new ZipFileHandle("village/stage_" + stage + "/" + img + ".png"));
            } catch (GdxRuntimeException e) {
                e.printStackTrace();
                Pixmap pixmap = new Pixmap(0, 0, Pixmap.Format.Alpha);
                texture = new Texture(pixmap);
                pixmap.dispose();
            }
            texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            materials.first().set(TextureAttribute.createDiffuse(texture));
            nodes.first().scale.set(texture.getWidth() * IMG_SCALE, texture.getHeight() * IMG_SCALE, 1);
            calculateTransforms();
        }
        updateTransform(model, true);
    }

    /**
     * Pixel width of the current texture.
     */
    public int width() {
        return texture.getWidth();
    }

    @Override
    public int compareTo(Building o) {
        return (int) (position.z - o.getPosition().z);
    }

    /**
     * Horizontal start of the name texture in overlay units. For a width of 200: lumber mill,
     * hospital, town hall and a bank above level 0 get −170; market, infantry and cavalry
     * barracks, tavern and spy academy get −30; every other case is centred at −100.
     */
    public static float getNamePosition(float width, int id, int level) {
        switch (id) {
            case Building.LUMBER_MILL:
            case Building.HOSPITAL:
            case Building.TOWN_HALL:
                return -width + 30.0F;
            case Building.BANK:
                if (level > 0) {
                    return -width + 30.0F;
                }
                return -width * 0.5f;
            case Building.MARKET:
            case Building.BARRACKS_INFANTRY:
            case Building.TAVERN:
            case Building.BARRACKS_CAVALRY:
            case Building.SPY_ACADEMY:
                return -30.0F;
            default:
                return -width * 0.5f;
        }
    }

}
