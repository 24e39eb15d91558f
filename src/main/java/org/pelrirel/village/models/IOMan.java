/*
 * Animated character that plays a cyclic sequence of clips and walks each clip's waypoint path.
 * Construction places it and starts the first step. The step advances when the AnimationController
 * calls onEnd, or when update passes the last waypoint; each new step sets the clip, move speed,
 * facing and a fresh path. Each frame, update moves the position one speed×delta step toward the
 * current waypoint and turns to face it, and pack rebuilds the transform after every change.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Arrays;
import java.util.List;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.AnimationInfoModel;
import org.pelrirel.village.entity.AnimationModel;
import org.pelrirel.village.util.Assets;
import org.pelrirel.village.util.ModelHelper;

public class IOMan extends IOModelInstance implements AnimationController.AnimationListener {
    private static final float RADIUS = 4.0f;

    private AnimationController animation;
    private AnimationModel animModel;

    private float correctionAngle;
    /**
     * Index of the step the next startNextAnimation call will play; it wraps to 0 to stay in
     * range.
     */
    private int currentAnim;
    /**
     * Index into path of the waypoint being walked to; reset to 0 whenever a path is set.
     */
    private int currentPathPos;
    /**
     * Between frames this is a unit vector toward the current waypoint; update scales it into a
     * step and then normalizes it back.
     */
    private Vector3 direction;
    public boolean isVisible;
    private List<Vector3> path;
    private float speed;
    private String type;

    public IOMan(Model screenView, AnimationModel animationModel, Assets assets) {
        super(screenView, assets);
        this.animModel = animationModel;
        this.direction = new Vector3();
        try {
            if (animationModel != null) {
                // Copies the model's position instead of sharing the vector.
                this.position.set(animationModel.getPosition());
                this.correctionAngle = this.animModel.getCorrectionAngle();
                useMaterial(this.animModel.getType());
                this.type = this.animModel.getType();
                // Plays the first sequence step, which also sets facing, speed and path.
                startNextAnimation();
            }
            // Adds the shadow node; an exception thrown earlier in the block skips this line.
            this.nodes.add(ModelHelper.getShadow(assets));
        } catch (GdxRuntimeException e) {
            // A GdxRuntimeException during setup is caught here, so construction still completes
            // and IOVillage.setHasAnimation(false) is called instead.
            IOVillage.setHasAnimation(false);
            e.printStackTrace();
        }
    }

    /**
     * Resamples the waypoints along a Catmull-Rom spline into 7 points per inner segment, e.g. 4
     * waypoints give (4-2)*7 = 14 points. Exactly two waypoints would give zero points, so setPath
     * keeps them as they are.
     */
    private List<Vector3> smoothPath(List<Vector3> list) {
        int size = (list.size() - 2) * 7;
        Vector3[] points = new Vector3[size];
        CatmullRomSpline spline = new CatmullRomSpline(list.toArray(new Vector3[list.size()]), false);
        for (int i = 0; i < size; i++) {
            points[i] = new Vector3();
            // t runs evenly from 0 to 1 inclusive; 14 points, for example, give steps of 1/13.
            spline.valueAt(points[i], (i * 1.0f) / ((float) (size - 1)));
        }
        return Arrays.asList(points);
    }

    private void startNextAnimation() {
        // Does nothing when the sequence is null.
        if (this.animModel.getSequence() != null) {
            setAnimation(this.animModel.getSequence().get(this.currentAnim));
            int nextAnim = this.currentAnim + 1;
            this.currentAnim = nextAnim;
            // With three steps the play order is 0, 1, 2, 0, 1 and so on.
            if (nextAnim >= this.animModel.getSequence().size()) {
                this.currentAnim = 0;
            }
        }
    }

    public String getType() {
        return this.type;
    }

    @Override
    public void onEnd(AnimationController.AnimationDesc animationDesc) {
        startNextAnimation();
    }

    @Override
    public void onLoop(AnimationController.AnimationDesc animationDesc) {
    }

    public void setAnimation(AnimationInfoModel animationInfoModel) {
        // The controller is created on first use, with this instance as its target.
        if (this.animation == null) {
            this.animation = new AnimationController(this);
        }
        AnimationController animationController = this.animation;
        String id = animationInfoModel.getId();
        int repeatCount = animationInfoModel.getRepeatCount();
        float playbackSpeed = animationInfoModel.getPlaybackSpeed();
        // This instance is the listener, so the controller calls onEnd once the clip has played
        // its repeat count, which starts the next step.
        animationController.setAnimation(id, repeatCount, playbackSpeed, this);
        setSpeed(animationInfoModel.getMoveSpeed());

        // Sets the step's fixed facing. When a path follows, setPath calls updateDirection, which
        // replaces this facing with the direction toward the first waypoint.
        this.rotation.set(Vector3.Y, animationInfoModel.getyAngle() + this.correctionAngle);
        setPath(animationInfoModel.getPath());
        pack();
    }

    public void setPath(List<Vector3> list) {
        // A null path, or one of up to two points, is used as it is; longer paths are smoothed.
        List<Vector3> newPath = (list == null || list.size() <= 2) ? list : smoothPath(list);
        this.path = newPath;
        this.currentPathPos = 0;
        updateDirection();
        pack();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void update(float delta, boolean isVisible) {
        this.isVisible = isVisible;
        // Skeletal animation advances only while the character is visible, but the movement below
        // runs either way, so hidden characters still walk their paths.
        if (isVisible) {
            AnimationController animationController = this.animation;
            if (animationController != null) {
                animationController.update(delta);
            }
        }
        // A zero speed or a null path leaves the position untouched.
        if (this.speed != 0.0f && this.path != null) {
            // Recomputes the unit direction each frame, then scales it to this frame's step: speed
            // 2 and delta 0.5 give a step of length 1.
            updateDirection();
            this.direction.scl(this.speed);
            this.direction.scl(delta);
            // Compares squared lengths. With a step of length 1 (len2 1) and the waypoint 0.8 away
            // (dst2 0.64), this frame would reach the waypoint, so the target moves on to the next
            // one.
            if (this.position.dst2(this.path.get(this.currentPathPos)) < this.direction.len2()) {
                int nextPathPos = this.currentPathPos + 1;
                this.currentPathPos = nextPathPos;
                if (nextPathPos < this.path.size()) {
                    // The step is turned toward the new waypoint and keeps the length speed×delta.
                    updateDirection();
                    this.direction.scl(this.speed);
                    this.direction.scl(delta);
                } else {
                    // Past the last waypoint the next sequence step starts. Its setPath resets
                    // currentPathPos to 0 and leaves direction normalized, so direction is
                    // rescaled here.
                    onEnd((AnimationController.AnimationDesc) null);
                    if (this.path != null) {
                        this.direction.scl(this.speed);
                        this.direction.scl(delta);
                    }
                }
            }
            // Adds the step, then normalizes direction back to unit length for the next frame.
            this.position.add(this.direction);
            this.direction.nor();
            pack();
        }
    }

    public void updateDirection() {
        if (this.path != null) {
            // Points from the current position to the current waypoint. If the waypoint equals the
            // position the result is a zero vector, because libGDX's nor leaves a zero-length
            // vector unchanged.
            this.direction.set(this.path.get(this.currentPathPos)).sub(this.position);
            this.direction.nor();
            updateRotation();
        }
    }

    public void updateRotation() {
        Vector3 direction = this.direction;

        // Heading in degrees about Y: a direction along +X gives 90 and one along +Z gives 0, and
        // the correction angle is then added.
        float angle = getAngle(direction.x, direction.z) + this.correctionAngle;

        this.rotation.set(Vector3.Y, angle);
    }

    public float getRadius() {
        return 4.0f;
    }
}
