/*
 * Moves a libGDX orthographic camera over the village from gestures and a per-frame update.
 * touchDown, pan, fling and zoom change position or zoom directly, or set a fling target.
 * update(delta) animates only while no pointer is down. calculateBounds derives pan speed and the
 * x and z limits from the current zoom, so it must rerun after every zoom change before positions
 * are clamped.
 */
package org.pelrirel.village.camera;

import android.support.v4.media.SharedHelpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pools;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.models.Building;

public class CameraController implements GestureDetector.GestureListener {
    private static final float BOUNCE_OFFSET_X = 5.0f;
    private static final float BOUNCE_OFFSET_Y = 10.0f;
    private static final float BOUNCE_SPEED = 3f;
    /**
     * Zoom limits are static and not final: the constructor overwrites them for the kingdoms
     * village, which then applies to every instance.
     */
    private static float DEFAULT_ZOOM = 0.9f;
    private static final float FLING_SPEED = 0.3f;
    private static final float FLING_START_SCALE = -0.1f;
    private static final float HORIZONTAL_SCALE = 0.5f;
    private static final float MAGIC_NUMBER = -19.0f;
    /**
     * Pinch zoom may reach the FORCE limits; update then eases zoom back inside MIN_ZOOM to
     * MAX_ZOOM.
     */
    private static float MAX_FORCE_ZOOM = 1.0f;
    private static float MAX_ZOOM = 0.9f;
    private static float MIN_FORCE_ZOOM = 0.55f;
    private static float MIN_ZOOM = 0.6f;
    private static final float SPEED_COEF = 0.125f;
    private static final float ZOOM_BOUNCE_SPEED = 5.0f;
    private Vector3 autoTarget;
    /**
     * Set by zoom and cleared by touchDown, so a fling that ends a pinch gesture is ignored.
     */
    private boolean didZoom;
    private boolean fling;
    private Vector3 flingTarget;
    private Vector3 helper;
    /**
     * Zoom at the last touchDown; zoom() scales this value rather than the current zoom, so one
     * pinch does not compound.
     */
    private float initialScale;
    private float maxX;
    private float maxZ;
    private float minZ;
    private float speedCoef;
    private final OrthographicCamera camera;

    public CameraController(OrthographicCamera camera) {
        this.camera = camera;

        if (IOVillage.isKingdomsVillage()) {
            DEFAULT_ZOOM = 1.0f;
            MAX_ZOOM = 1.0f;
            MAX_FORCE_ZOOM = 1.05f;
            MIN_ZOOM = 0.7f;
            MIN_FORCE_ZOOM = 0.65f;
        }

        camera.zoom = DEFAULT_ZOOM;
        this.initialScale = camera.zoom;
        this.flingTarget = new Vector3();
        this.helper = new Vector3();
        calculateBounds();
    }

    private void updateAutoScroll(float deltaTimeSeconds) {
        if (this.autoTarget != null) {
            // Stops when within 0.1 units in full distance or in the x and z parts alone,
            // because dst2 uses squared distance.
            if (this.camera.position.dst2(this.autoTarget) <= 0.01f) {
                this.autoTarget = null;
            } else if (this.camera.position.dst2(this.autoTarget.x, this.camera.position.y, this.autoTarget.z) <= 0.01f) {
                this.autoTarget = null;
            } else {
                // Moves 10% of the remaining gap per call, not scaled by time: a target 10 units
                // away is 9 away after one frame.
                this.camera.position.interpolate(this.autoTarget, 0.1f, Interpolation.linear);
            }
        }
    }

    /**
     * Computes a target inside the bounds less a margin and eases the camera toward it.
     */
    private void updateBounce(float deltaTimeSeconds) {
        this.helper.set(this.camera.position);

        if (this.camera.position.x < (-this.maxX) + 5.0f) {
            this.helper.x = (-this.maxX) + 5.0f;
        } else if (this.maxX - 5.0f < this.camera.position.x) {
            this.helper.x = this.maxX - 5.0f;
        }

        if (this.camera.position.z < this.minZ + 10.0f) {
            this.helper.z = this.minZ + 10.0f;
        } else if (this.maxZ - 10.0f < this.camera.position.z) {
            this.helper.z = this.maxZ - 10.0f;
        }

        // The factor is delta times 3, capped at 1. At 60 fps it is about 0.05, so 5% of the gap
        // closes per frame. Inside the margin, helper equals position and nothing moves.
        this.camera.position.lerp(this.helper, MathUtils.clamp(deltaTimeSeconds * BOUNCE_SPEED, 0.0f, 1.0f));
    }

    private void updateBounds(float deltaX, float deltaY) {
        // Drag is negated so the view follows the finger. At zoom 0.9 speedCoef is 0.1125, so a 40
        // px pan in x is halved to 20 and moves x by -2.25.
        float newX = this.camera.position.x + ((-deltaX) * this.speedCoef);
        float newZ = this.camera.position.z + ((-deltaY) * this.speedCoef);
        // Hard clamp to the full bounds with no margin, unlike the bounce, fling and auto-scroll
        // targets.
        this.camera.position.x = MathUtils.clamp(newX, -this.maxX, this.maxX);
        this.camera.position.z = MathUtils.clamp(newZ, this.minZ, this.maxZ);
    }

    private void updateFling(float deltaTimeSeconds) {
        if (this.fling) {
            // exp5In at 0.3 gives about 0.059, so each frame covers about 6% of the remaining gap.
            // fling stays set until touchDown or onPause.
            this.camera.position.interpolate(this.flingTarget, FLING_SPEED, Interpolation.exp5In);
        }
    }

    private void updateZoom(float deltaTimeSeconds) {
        if (this.camera.zoom > MAX_ZOOM) {
            // Eases back at rate 5 per second: zoom 1.0 over a MAX of 0.9 with delta 0.02 drops to
            // 0.99. The bounds follow the new zoom.
            this.camera.zoom -= (this.camera.zoom - MAX_ZOOM) * deltaTimeSeconds * 5.0f;
            calculateBounds();
        } else if (this.camera.zoom < MIN_ZOOM) {
            this.camera.zoom += (MIN_ZOOM - this.camera.zoom) * deltaTimeSeconds * 5.0f;
            calculateBounds();
        }

        updateBounds(0, 0);
    }

    public void calculateBounds() {
        // Pan speed scales with zoom: 0.9 gives 0.1125, doubled to 0.225 for the large image pack.
        this.speedCoef = this.camera.zoom * 0.125f;

        if (IOVillage.isLargeImagePack()) {
            this.speedCoef *= 2.0;
        }

        /*
         * MAGIC NUMBERS! DO NOT TEST!!!
         */
        this.maxX = SharedHelpers.villagePanLimit(this.camera.viewportWidth,
                this.camera.zoom, HORIZONTAL_SCALE, 125.0f);
        // tan is the sine of atan2(direction.y, direction.z). val equals the absolute position.y
        // times the absolute cos over sin of that angle, and a level direction makes it infinite.
        float tan = MathUtils.sin(MathUtils.atan2(this.camera.direction.y,
                this.camera.direction.z));
        float val = (float) Math.sqrt(Math.pow(this.camera.position.y, 2) *
                ((1 / Math.pow(tan, 2)) - 1));
        float len = this.camera.viewportHeight * this.camera.zoom / (2 * tan);
        // The z range is centered on val + 19 with a half-width of 140 + len, since subtracting
        // MAGIC_NUMBER adds 19.
        this.minZ = -140.0f - len + val - MAGIC_NUMBER;
        this.maxZ = 140.0f + len + val - MAGIC_NUMBER;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        if (this.didZoom) {
            return false;
        }

        Vector3 temp = Pools.obtain(Vector3.class);
        // The offset opposes the fling, with x halved like pan: velocityX 1000 at zoom 0.9 gives
        // 500 times 0.9 times -0.1, which is -45.
        temp.set(HORIZONTAL_SCALE * velocityX, 0.0f, velocityY)
                .scl(this.camera.zoom)
                .scl(FLING_START_SCALE);
        this.flingTarget.set(this.camera.position).add(temp);
        this.flingTarget.x = MathUtils.clamp(this.flingTarget.x,
                (-this.maxX) + 5.0f, this.maxX - 5.0f);
        this.flingTarget.z = MathUtils.clamp(this.flingTarget.z,
                this.minZ + 5.0f, this.maxZ - 5.0f);
        this.fling = true;
        Pools.free(temp);
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    public void onPause() {
        this.fling = false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        updateBounds(HORIZONTAL_SCALE * deltaX, deltaY);
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    /**
     * Uses the same tan and val as calculateBounds, so the current bounds and camera direction
     * must already be set. It only records the target; update moves toward it while nothing is
     * touched.
     */
    public void setAutoScrollTarget(Building building) {
        float tan = MathUtils.sin(MathUtils.atan2(this.camera.direction.y,
                this.camera.direction.z));
        float val = (float) Math.sqrt(Math.pow(this.camera.position.y, 2) *
                ((1 / Math.pow(tan, 2)) - 1));
        float z = ((building.getPosition().z / (2 * tan)) - val) *
                -1 - building.getPosition().y;
        this.autoTarget = new Vector3(building.getPosition().x,
                this.camera.position.y, z);
        this.autoTarget.x = MathUtils.clamp(this.autoTarget.x,
                (-this.maxX) + 5.0f, this.maxX - 5.0f);
        this.autoTarget.z = MathUtils.clamp(this.autoTarget.z,
                this.minZ + 5.0f, this.maxZ - 5.0f);
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // Starts a gesture: records zoom for pinch ratios, stops any fling and clears didZoom.
        // Returning true reports the touch as handled.
        this.initialScale = this.camera.zoom;
        this.fling = false;
        this.didZoom = false;
        return true;
    }

    public void update(float deltaTimeSeconds) {
        Input input = Gdx.input;
        boolean anyTouched = false;
        // whether any pointer is currently down
        synchronized (input) {
            if (input.isPeripheralAvailable(Input.Peripheral.MultitouchScreen)) {
                // Checks a fixed 20 pointers.
                for (int i = 0; i < 20; i++) {
                    if (input.isTouched(i)) {
                        anyTouched = true;
                        break;
                    }
                }
            }
            // Falls back to pointer 0 when multitouch is unavailable or no indexed pointer was
            // found.
            if (!anyTouched && input.isTouched(0)) {
                anyTouched = true;
            }
        }
        // Motion runs only when untouched, in this order: auto-scroll, fling, bounce into the
        // margin, then zoom spring-back with a final clamp.
        if (!anyTouched) {
            updateAutoScroll(deltaTimeSeconds);
            updateFling(deltaTimeSeconds);
            updateBounce(deltaTimeSeconds);
            updateZoom(deltaTimeSeconds);
        } else {
            // Any touch cancels auto-scroll; the fling is stopped by touchDown instead.
            this.autoTarget = null;
        }
        // Recomputes matrices every frame, since the pan and zoom callbacks change the camera
        // without updating it.
        this.camera.update();
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        // Spreading fingers raises distance and lowers zoom. With initialScale 0.9, going from 200
        // to 300 px gives 0.6, within the default force range of 0.55 to 1.0.
        float ratio = initialDistance / distance;
        this.camera.zoom = MathUtils.clamp(this.initialScale * ratio, MIN_FORCE_ZOOM, MAX_FORCE_ZOOM);
        this.didZoom = true;
        calculateBounds();
        updateBounds(0, 0);
        return false;
    }
}
