package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;

/**
 * An individual KeyFrame in an animation. Defines the values for all possible
 * transform properties.
 */
public class FLAKeyFrame implements Serializable {

    /**
     * Index of this keyframe's first frame on its timeline; interpolation measures progress from
     * here.
     */
    private int frameIndex;
    /**
     * Number of frames this keyframe spans; the timeline's total frame count is the sum of these.
     */
    private int frameDuration;

    /**
     * Define if the visual properties of the symbol between this
     * {@link FLAKeyFrame} and the next should be interpolated
     */
    private boolean shouldInterpolate;

    /**
     * How much the previous and next {@link FLAKeyFrame} influence the
     * interpolated result.
     * <ul>
     * <li>0 -> linear equal influence</li>
     * <li>positive value -> previous {@link FLAKeyFrame} has more influence</li>
     * <li>negative value -> next {@link FLAKeyFrame} has more influence</li>
     * </ul>
     */
    private float interpolationWeight;

    private float positionXVal;
    private float positionYVal;
    private float rotationVal;
    private float scaleXVal;
    private float scaleYVal;
    private float skewXVal;
    private float skewYVal;
    private float alphaVal;

    /**
     * Values are stored as given, with no range checks; angles are in radians to match the
     * rotation interpolation in the timeline.
     */
    public FLAKeyFrame(int frameIndex, int frameDuration, boolean shouldInterpolate, float interpolationWeight,
            float positionXVal, float positionYVal, float rotationVal,
            float scaleXVal, float scaleYVal, float skewXVal, float skewYVal, float alphaVal) {
        this.frameIndex = frameIndex;
        this.frameDuration = frameDuration;
        this.shouldInterpolate = shouldInterpolate;
        this.interpolationWeight = interpolationWeight;
        this.positionXVal = positionXVal;
        this.positionYVal = positionYVal;
        this.rotationVal = rotationVal;
        this.scaleXVal = scaleXVal;
        this.scaleYVal = scaleYVal;
        this.skewXVal = skewXVal;
        this.skewYVal = skewYVal;
        this.alphaVal = alphaVal;
    }

    public final float getAlpha() {
        return alphaVal;
    }

    public final int getFrameDuration() {
        return frameDuration;
    }

    public final int getFrameIndex() {
        return frameIndex;
    }

    public final float getInterpolationWeight() {
        return interpolationWeight;
    }

    public final float getPositionX() {
        return positionXVal;
    }

    public final float getPositionY() {
        return positionYVal;
    }

    public final float getRotation() {
        return rotationVal;
    }

    public final float getScaleX() {
        return scaleXVal;
    }

    public final float getScaleY() {
        return scaleYVal;
    }

    public final float getSkewX() {
        return skewXVal;
    }

    public final float getSkewY() {
        return skewYVal;
    }

    public final boolean shouldInterpolate() {
        return shouldInterpolate;
    }
}
