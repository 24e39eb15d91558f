/*
 * Draws a pulsing arrow model that points at a target building's position, measured from the
 * ground point at the center of an orthographic camera view. Each draw call first advances a
 * ping-pong scale factor, then recomputes position and heading. The arrow sits a fixed distance
 * before the target, or, when the target is off screen and the arrow is not fixed, near the point
 * where the center-to-target line leaves the view frustum. Movement is eased from frame to frame,
 * except when the arrow is fixed or on the first frame after a target change.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import org.pelrirel.village.util.Assets;

public class TutArrow {

    private Vector3 targetPosition;
    private float zAngle;
    private Vector3 position;
    private Vector3 scale;
    private Quaternion rotation;
    private Vector3 intersection;
    private Vector3 direction;
    private Ray ray;
    private Plane plane;
    private ModelInstance model;
    private boolean initialUpdate;
    private boolean isFixed;
    private Vector3 helper;

    private float scaleCoef;
    private float scaleSpeed;

    public final static int LERP_ALPHA = 15;

    private static final float SCALE = 0.1F;
    private static final int OFFSET = -6;
    private static final int X_ANGLE = -30;
    private static final float SCALE_SPEED = 0.4F;
    private static final float MAX_SCALE_COEF = 1.2F;
    private static final float MIN_SCALE_COEF = 1.0F;

    public TutArrow(Building target, Assets assets, boolean isFixed) {
        this.isFixed = isFixed;
        intersection = new Vector3();
        targetPosition = target.getPosition();
        direction = new Vector3();
        helper = new Vector3();
        // The plane lies at the target's height (normal +Y, distance -y), so the camera's center
        // ray is intersected at that height.
        plane = new Plane(Vector3.Y, -targetPosition.y);
        // Placeholder ray; updatePosition overwrites its origin and direction on each frame.
        ray = new Ray(Vector3.Zero, Vector3.Zero);

        scaleCoef = MIN_SCALE_COEF;
        scaleSpeed = SCALE_SPEED;
        Texture texture = assets.getArrow();
        scale = new Vector3(texture.getWidth() * SCALE, texture.getHeight()
                * SCALE, 1);
        position = new Vector3();
        rotation = new Quaternion(Vector3.X, X_ANGLE);
        // Makes the first updatePosition place the arrow directly instead of easing in from the
        // model's starting translation.
        initialUpdate = true;
        Model scene = target.model;
        // Sets the arrow texture and a depth test attribute on material 0 of the target's Model,
        // and the instance made next is built from that same Model.
        scene.materials.get(0).set(TextureAttribute.createDiffuse(texture));
        scene.materials.get(0).set(new DepthTestAttribute(0));
        model = new ModelInstance(
                scene);
        // Lifts the first node 0.5 units up within the instance; calculateTransforms must follow
        // so the change reaches the node's global transform.
        model.nodes.get(0).translation.set(0, 0.5F, 0);
        model.calculateTransforms();
    }

    // true when end lies strictly between point and start on any axis
    private boolean testPointInSegment(Vector3 point, Vector3 start, Vector3 end) {
        // Example on x: with point 0, start 10 and end 4, 0 < 4 < 10 gives true; with end 12,
        // beyond start, that axis gives false. Equal coordinates never pass, so an axis where all
        // three values match cannot give true.
        if (point.x < start.x && point.x < end.x && end.x < start.x) {
            return true;
        } else if (point.x > start.x && point.x > end.x && end.x > start.x) {
            return true;
        }
        if (point.y < start.y && point.y < end.y && end.y < start.y) {
            return true;
        } else if (point.y > start.y && point.y > end.y && end.y > start.y) {
            return true;
        }
        if (point.z < start.z && point.z < end.z && end.z < start.z) {
            return true;
        } else if (point.z > start.z && point.z > end.z && end.z > start.z) {
            return true;
        }
        return false;
    }

    /**
     * Intersects the infinite line through lineStart and lineEnd with one frustum plane, writing
     * the hit into helper. The hit is accepted only if it lies strictly between the two ends on
     * some axis and is closer to lineStart than the current position, or if position is zero.
     * Across calls this keeps the crossing nearest lineStart, and the return value says whether
     * position was replaced.
     */
    private boolean testSegmentIntersectPlane(Vector3 lineStart,
            Vector3 lineEnd, Camera camera, int planeIndex) {
        Intersector.intersectLinePlane(lineStart.x, lineStart.y, lineStart.z,
                lineEnd.x, lineEnd.y, lineEnd.z, camera.frustum.planes[planeIndex],
                helper);
        if (testPointInSegment(lineStart, lineEnd, helper)) {
            if (position.isZero() || position.cpy().sub(lineStart).len2() > helper.cpy().sub(lineStart).len2()) {
                position.set(helper);
                return true;
            }
        }
        return false;
    }

    /**
     * Places and orients the arrow for this frame by writing model.transform, then zeroes
     * position, so position carries data only within one call.
     */
    private void updatePosition(OrthographicCamera camera) {
        // get ray from camera
        ray.set(camera.position, camera.direction);
        // get intersection with map plane
        Intersector.intersectRayPlane(ray, plane, intersection);
        // direction runs from the center ground point to the target, and atan2 of its x and z
        // gives the heading in degrees; for example, direction (1, 0, 1) gives 45.
        direction.set(targetPosition);
        direction.sub(intersection);
        zAngle = MathUtils.atan2(direction.x, direction.z)
                * MathUtils.radiansToDegrees;
        position.set(targetPosition);
        // A fixed arrow, or one whose target is in view, stays at the target and only gets the
        // offset below.
        if (!camera.frustum.pointInFrustum(targetPosition) && !isFixed) {
            // libGDX orders frustum planes near, far, left, right, top, bottom, so indices 2 to 5
            // are the four side planes. Because position starts at the target, any crossing
            // between the two points is nearer, so the calls keep the crossing closest to the
            // center ground point.
            testSegmentIntersectPlane(intersection, targetPosition, camera, 2);
            testSegmentIntersectPlane(intersection, targetPosition, camera, 3);
            // Only hits on the top and bottom planes (indices 4 and 5) shift position along z and
            // re-aim direction and heading from the clipped point.
            if (testSegmentIntersectPlane(intersection, targetPosition, camera, 4)) {
                updatePositionAndRotation();
            }
            if (testSegmentIntersectPlane(intersection, targetPosition, camera, 5)) {
                updatePositionAndRotation();
            }
        }
        // add offset
        position.add(helper.set(direction).nor().scl(OFFSET));
        // Fixed arrows, and the first frame after construction or setTarget, jump straight to
        // position. Otherwise the current translation moves a fraction min(1, 15 * delta) of the
        // way toward it, for example 0.25 of the way at 60 frames per second.
        if (isFixed) {
        } else if (initialUpdate) {
            initialUpdate = false;
        } else {
            // helper receives the current translation and lerp overwrites it, which frees helper
            // again for the scale two lines below.
            Vector3 translation = model.transform.getTranslation(helper);
            position.set(translation.lerp(position, Math.min(1f, LERP_ALPHA
                    * Gdx.graphics.getDeltaTime())));
        }
        // setEulerAngles takes yaw, pitch and roll, so the arrow is tilted -30 degrees about X and
        // zAngle is applied as roll about Z.
        rotation.setEulerAngles(0, X_ANGLE, zAngle);
        // The scale is the texture size times 0.1, multiplied by the current pulse factor.
        model.transform.set(position, rotation,
                helper.set(scale).scl(scaleCoef));
        position.setZero();
    }

    /**
     * Adds only the z part of the normalised old direction times -6, moving the clipped point
     * along z. It then recomputes direction and zAngle from that point to the target, so the
     * heading aims from where the arrow sits.
     */
    private void updatePositionAndRotation() {
        position.add(helper.set(direction).nor().scl(0, 0, OFFSET));
        direction.set(targetPosition);
        direction.sub(position);
        zAngle = MathUtils.atan2(direction.x, direction.z)
                * MathUtils.radiansToDegrees;
    }

    /**
     * Ping-pongs scaleCoef between 1.0 and 1.2 at 0.4 per second, so one sweep takes 0.5 s and a
     * full pulse 1 s. Overshoot is clamped, so a long frame cannot push the factor out of range.
     */
    private void updateScale() {
        scaleCoef += Gdx.graphics.getDeltaTime() * scaleSpeed;

        // Invert speed if needed
        if (scaleCoef > MAX_SCALE_COEF) {
            scaleSpeed *= -1;
            scaleCoef = MAX_SCALE_COEF;
        } else if (scaleCoef < MIN_SCALE_COEF) {
            scaleSpeed *= -1;
            scaleCoef = MIN_SCALE_COEF;
        }
    }

    public void draw(OrthographicCamera camera, ModelBatch batch) {
        // A target at the origin counts as no target, so nothing is updated or drawn.
        if (targetPosition.isZero()) {
            return;
        }
        // Scale runs first because updatePosition bakes scaleCoef into the transform.
        updateScale();
        updatePosition(camera);
        // Each arrow opens and closes its own batch pass, so draw must not be called while the
        // batch is already begun.
        batch.begin(camera);
        batch.render(model);
        batch.end();
    }

    /**
     * Writes the new building's position into the stored target vector and moves the plane to that
     * height. The material and texture stay as the constructor set them, and the next draw jumps
     * straight to the new place.
     */
    public void setTarget(Building building, boolean isFixed) {
        targetPosition.set(building.getPosition());
        plane.d = -targetPosition.y;
        this.isFixed = isFixed;
        initialUpdate = true;
    }

}
