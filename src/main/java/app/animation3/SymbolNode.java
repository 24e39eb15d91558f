/*
 * A node in the tree that AnimationFactory.buildNode builds. Each node holds its element's
 * timeline (null at the root) and its children, and bitmap leaves are also listed flat for
 * drawing. The setters, rewind, seekTo and advance recurse through the subtree, so calling them on
 * the root reaches every timeline. advance marks nodes dirty; getMatrix then rebuilds the local
 * transform and applies the parent's, and getAlpha multiplies alphas up the chain.
 * FlashAnimationView.draw advances the root once, then reads each leaf's matrix and alpha.
 */
package app.animation3;

import android.graphics.Matrix;

import java.util.ArrayList;

import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;

/**
 * A model object for a symbolic FLA node. These are used to track both leaf (single bitmap)
 * and non leaf (parent of other symbols) nodes.
 */
public final class SymbolNode {

    /**
     * One matrix is shared by every node; the synchronized block in getMatrix keeps calls from
     * different threads from interleaving their reset-and-set steps.
     */
    public static final Matrix scratchMatrix = new Matrix();

    public final SymbolNode parent;
    public final FLATimeline timeline;

    public final ArrayList<SymbolNode> children;
    /**
     * Row-major 3x3 arrays in the layout Matrix.setValues expects, built once and then updated in
     * place each frame; cells 2 and 5 hold the translation.
     */
    public float[] translateMatrix;
    public float[] rotateMatrix;
    public float[] scaleMatrix;
    /**
     * Set by advance and cleared by getMatrix, so a parent shared by many leaves is rebuilt only
     * once per frame.
     */
    public boolean dirty;

    /**
     * The current resulting transform.
     */
    public Matrix transform;

    /**
     * Instantiates a {@link SymbolNode}.
     *
     * @param elementFrameData The {@link FLATimeline} of the node.
     * @param parent           The node's parent.
     */
    public SymbolNode(FLATimeline elementFrameData, SymbolNode parent) {
        children = new ArrayList<>();
        this.timeline = elementFrameData;
        this.parent = parent;
    }

    public final SymbolNode getChild(int index) {
        if (index >= 0 && index < children.size()) {
            return children.get(index);
        }
        return null;
    }

    /**
     * e.g. a leaf at 0.5 under a parent at 0.8 under the timeline-less root gives 0.5 × 0.8 × 1 =
     * 0.4.
     */
    public final float getAlpha() {
        float alpha = 1f;
        if (timeline != null) {
            alpha *= timeline.getInterpolatedAlpha();
        }
        if (parent != null) {
            alpha *= parent.getAlpha();
        }
        return alpha;
    }

    /**
     * advance must have run at least once first, because transform stays null until a dirty pass
     * creates it.
     */
    public final Matrix getMatrix() {
        if (dirty) {
            float x = 0;
            float y = 0;
            float rotation = 0;
            float skewX = 0;
            float skewY = 0;
            float scaleX = 1f;
            float scaleY = 1f;

            if (timeline != null) {
                x = timeline.getInterpolatedX();
                y = timeline.getInterpolatedY();
                rotation = timeline.getInterpolatedRotation();
                skewX = timeline.getInterpolatedSkewX();
                skewY = timeline.getInterpolatedSkewY();
                scaleX = timeline.getInterpolatedScaleX();
                scaleY = timeline.getInterpolatedScaleY();
            }

            // translate
            if (translateMatrix == null) {
                translateMatrix = new float[] {
                        1f, 0f, x,
                        0f, 1f, y,
                        0f, 0f, 1f };
            } else {
                translateMatrix[2] = x;
                translateMatrix[5] = y;
            }

            // rotate
            if (rotateMatrix == null) {
                // Rotation goes straight to sin and cos, so it is in radians; e.g. π/2 gives the
                // rows [0, -1, 0] and [1, 0, 0].
                rotateMatrix = new float[] {
                        (float) Math.cos(rotation), -(float) Math.sin(rotation), 0f,
                        (float) Math.sin(rotation), (float) Math.cos(rotation), 0f,
                        0f, 0f, 1f };
            } else {
                rotateMatrix[0] = (float) Math.cos(rotation);
                rotateMatrix[1] = -(float) Math.sin(rotation);
                rotateMatrix[3] = (float) Math.sin(rotation);
                rotateMatrix[4] = (float) Math.cos(rotation);
            }

            // scale
            if (scaleMatrix == null) {
                scaleMatrix = new float[] {
                        scaleX, 0f, 0f,
                        0f, scaleY, 0f,
                        0f, 0f, 1f };
            } else {
                scaleMatrix[0] = scaleX;
                scaleMatrix[4] = scaleY;
            }

            if (transform == null) {
                transform = new Matrix();
            } else {
                transform.reset();
            }
            if (scratchMatrix != null) {
                // Each preConcat multiplies on the right, giving T·R·S·K: a point is skewed first,
                // then scaled, rotated and finally translated.
                synchronized (scratchMatrix) {
                    scratchMatrix.reset();
                    scratchMatrix.setValues(translateMatrix);
                    transform.preConcat(scratchMatrix);
                    scratchMatrix.reset();
                    scratchMatrix.setValues(rotateMatrix);
                    transform.preConcat(scratchMatrix);
                    scratchMatrix.reset();
                    scratchMatrix.setValues(scaleMatrix);
                    transform.preConcat(scratchMatrix);
                    scratchMatrix.reset();
                    scratchMatrix.setSkew(skewX, skewY);
                    transform.preConcat(scratchMatrix);
                }
            }
            // postConcat applies the parent's full transform after this node's own, and the
            // recursion runs up to the root, so nested symbols compose.
            if (parent != null) {
                transform.postConcat(parent.getMatrix());
            }
        }
        dirty = false;
        return transform;
    }

    /**
     * A node with a timeline reports that timeline. The timeline-less root reports only its first
     * child, and a childless root is never finished.
     */
    public final boolean isFinished() {
        if (timeline != null) {
            return timeline.isFinished();
        } else if (children.size() > 0){
            return getChild(0).isFinished();
        }
        return false;
    }

    public final void rewind() {
        if (timeline != null) {
            timeline.restart();
        }
        for (int i = 0; i < children.size(); i++) {
            SymbolNode curr = getChild(i);
            curr.rewind();
        }
    }

    public final void seekTo(int index) {
        if (timeline != null) {
            timeline.seekToFrame(index);
        }
        for (int i = 0; i < children.size(); i++) {
            SymbolNode curr = getChild(i);
            curr.seekTo(index);
        }
    }

    /**
     * Forwards the value to setEndFrame on every timeline in the subtree.
     */
    public final void setLoopMode(int playMode) {
        if (timeline != null) {
            timeline.setEndFrame(playMode);
        }
        for (int i = 0; i < children.size(); i++) {
            SymbolNode curr = getChild(i);
            curr.setLoopMode(playMode);
        }
    }

    /**
     * Forwards to setFrameRate on every timeline in the subtree; FlashAnimationView passes its fps
     * argument here.
     */
    public final void setPlayMode(int playMode) {
        if (timeline != null) {
            timeline.setFrameRate(playMode);
        }
        for (int i = 0; i < children.size(); i++) {
            SymbolNode curr = getChild(i);
            curr.setPlayMode(playMode);
        }
    }

    public final void setSpeed(int speed) {
        if (timeline != null) {
            timeline.setLoopStartFrame(speed);
        }
        for (int i = 0; i < children.size(); i++) {
            SymbolNode curr = getChild(i);
            curr.setSpeed(speed);
        }
    }

    /**
     * Forwards to setRepeatCount; FlashAnimationView passes its playMode argument, which
     * AnimationFactory fills from loopCount.
     */
    public final void setEasing(int easing) {
        if (timeline != null) {
            timeline.setRepeatCount(easing);
        }
        for (int i = 0; i < children.size(); i++) {
            SymbolNode curr = getChild(i);
            curr.setEasing(easing);
        }
    }

    /**
     * Forwards to setShouldLoop; FlashAnimationView passes the pingPong option.
     */
    public final void setPlaying(boolean playing) {
        if (timeline != null) {
            timeline.setShouldLoop(playing);
        }
        for (int i = 0; i < children.size(); i++) {
            SymbolNode curr = getChild(i);
            curr.setPlaying(playing);
        }
    }

    /**
     * A true argument rewinds this timeline, if there is one, to its loop start.
     */
    public final boolean advance(boolean twoCyclesIn) {
        // Marked before stepping, so the next getMatrix call rebuilds from the new frame values.
        dirty = true;
        boolean didSignal;
        if (twoCyclesIn && timeline != null) {
            timeline.resetToLoopStart();
        }
        if (timeline != null) {
            // Children receive this input ORed with this timeline's updateFrame result, so when a
            // timeline signals, every descendant resets to its loop start in the same step.
            twoCyclesIn |= timeline.updateFrame();
            didSignal = twoCyclesIn;
        } else {
            // A timeline-less node such as the root passes its input down unchanged and reports
            // false unless it has children.
            didSignal = false;
        }
        // every child gets the same input; the last child's result is returned
        for (int i = 0; i < children.size(); i++) {
            SymbolNode curr = getChild(i);
            didSignal = curr.advance(twoCyclesIn);
        }
        return didSignal;
    }
}
