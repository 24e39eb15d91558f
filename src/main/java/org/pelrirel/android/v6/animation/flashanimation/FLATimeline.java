/*
 * Plays one element's keyframe track against wall-clock time and yields blended transform values.
 * addKeyFrame appends keyframes and grows the total frame count. A seek, restart or
 * resetToLoopStart sets startTime; after that, each updateFrame call maps elapsed milliseconds to
 * a frame, applies looping, the repeat limit and the end frame, and re-finds the keyframe covering
 * that frame. The getInterpolated methods read that cached keyframe and the one after it and blend
 * them through interpolate, so they reflect the most recent update or seek.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;
import java.util.ArrayList;

public class FLATimeline implements Serializable {
    private static final long serialVersionUID = 6721854116144905561L;

    private float width;
    private float height;
    /**
     * All the keyframes in this {@link FLATimeline}
     */
    private ArrayList<FLAKeyFrame> keyFrames = new ArrayList<>();
    /**
     * Milliseconds, recomputed as numberOfFrames × frameTime on each addKeyFrame; a later
     * setFrameRate leaves it unchanged.
     */
    private long animationDuration;
    private String elementName;

    /**
     * The type of the symbol the {@link FLATimeline} is animating.
     */
    private int elementType;

    /**
     * When the first frame was started
     */
    private long startTime;

    /**
     * How long to wait before displaying each frame (1000/frameRate)
     */
    private long frameTime;
    /**
     * Framecount for the current frame (the one to be displayed next)
     */
    private int currentFrame = 0;
    /**
     * Sum of every added keyframe's duration; seeking, looping and the end frame wrap or clamp
     * against it.
     */
    private int numberOfFrames = 0;

    /**
     * If this is greater than -1 (its initial value) then this animation should
     * stop at this frame, no matter how much longer it is.
     */
    private int endFrame = -1;
    /**
     * If this {@link FLATimeline} loops, then this indicates the frame to
     * loop back to
     */
    private int loopStartFrame;

    /**
     * Set once the last frame was reached without looping
     */
    private boolean hasFinished = false;
    /**
     * If control should start at the beginning again when it reaches the end of
     * the animation
     */
    private boolean shouldLoop = false;

    /**
     * How many times to play the animation when looping; -1 loops without limit
     */
    private int repeatCount = -1;
    /**
     * If {@link FLATimeline#repeatCount} is not equals to -1 this counts the
     * plays done so far
     */
    private int currentRepeatCount = 1;

    /**
     * No point in parsing the full Timeline for the current keyframe if we can
     * cache it
     */
    private int currentKeyFrame = 0;
    private int frameRate;

    /**
     * Runs the no-argument constructor first so the 30 fps default applies, then replaces its
     * empty name.
     */
    public FLATimeline(String name, int elementType) {
        this();
        this.elementName = name;
        this.elementType = elementType;
    }

    public FLATimeline() {
        setFrameRate(30);
        elementName = "";
        loopStartFrame = 0;
    }

    /**
     * Wraps only once keyframes exist: with 20 frames, 25 becomes 5, but before any addKeyFrame
     * the value is stored as given.
     */
    public final void setLoopStartFrame(int frame) {
        loopStartFrame = frame;
        if (numberOfFrames != 0) {
            loopStartFrame %= numberOfFrames;
        }
    }

    public final void setRepeatCount(int n) {
        repeatCount = n;
    }

    public final void setShouldLoop(boolean shouldLoop) {
        this.shouldLoop = shouldLoop;
    }

    /**
     * startTime starts at 0, so a seek or restart must run first. Returns true only on a call that
     * wraps back to the loop start.
     */
    public final boolean updateFrame() {
        boolean looped = false;
        // Rounds elapsed time to the nearest frame: at 33 ms per frame, 100 ms gives 3.03 + 0.5,
        // truncated to 3, while 120 ms gives 4.
        int targetFrame = (int) ((float) (System.currentTimeMillis() - startTime) / frameTime + .5);
        // While the same frame is still showing nothing changes, so the keyframe search runs only
        // when the frame moves.
        if (targetFrame != currentFrame) {
            currentFrame = targetFrame;
            if (targetFrame >= numberOfFrames || (endFrame >= 0 && currentFrame >= endFrame)) {
                if (shouldLoop) {
                    looped = true;
                    // With repeatCount 3 and the count starting at 1, the first wrap raises it to
                    // 2 and the second clears shouldLoop, so the third pass finishes: three plays
                    // in all.
                    if (repeatCount != -1) {
                        if (currentRepeatCount < (repeatCount - 1)) {
                            currentRepeatCount++;
                        } else {
                            shouldLoop = false;
                        }
                    }
                    currentFrame = loopStartFrame;
                    // Backdates startTime so the next rounding continues from loopStartFrame
                    // rather than from the old elapsed time.
                    startTime = System.currentTimeMillis() - currentFrame * frameTime;
                } else {
                    // Without looping, playback holds on the end frame if set, else the last frame.
                    currentFrame = endFrame >= 0 ? endFrame : numberOfFrames - 1;
                    // Later calls keep landing here and re-clamp the frame; the flag clears only
                    // on a seek or restart.
                    hasFinished = true;
                }
            }
            updateCurrentKeyFrame();
        }

        return looped;
    }

    /**
     * Keyframes must be added in frame order, because the keyframe search walks the list in
     * insertion order using each keyframe's own index.
     */
    public final void addKeyFrame(FLAKeyFrame keyFrame) {
        keyFrames.add(keyFrame);
        numberOfFrames += keyFrame.getFrameDuration();
        animationDuration = numberOfFrames * frameTime;
    }

    public final float getInterpolatedAlpha() {
        // Throws IndexOutOfBoundsException if there are no keyframes. At the last keyframe the
        // second value repeats the first, and interpolate returns the first value there anyway.
        FLAKeyFrame firstKeyFrame = keyFrames.get(currentKeyFrame);
        FLAKeyFrame secondKeyFrame = (currentKeyFrame < keyFrames.size() - 1) ? keyFrames.get(currentKeyFrame + 1) : keyFrames.get(currentKeyFrame);
        float keyFrame1Value = firstKeyFrame.getAlpha();
        float keyFrame2Value = secondKeyFrame.getAlpha();
        return interpolate(keyFrame1Value, keyFrame2Value);
    }

    public final float getInterpolatedX() {
        FLAKeyFrame firstKeyFrame = keyFrames.get(currentKeyFrame);
        FLAKeyFrame secondKeyFrame = (currentKeyFrame < keyFrames.size() - 1) ? keyFrames.get(currentKeyFrame + 1) : keyFrames.get(currentKeyFrame);
        float keyFrame1Value = firstKeyFrame.getPositionX();
        float keyFrame2Value = secondKeyFrame.getPositionX();
        return interpolate(keyFrame1Value, keyFrame2Value);
    }

    public final float getInterpolatedY() {
        FLAKeyFrame firstKeyFrame = keyFrames.get(currentKeyFrame);
        FLAKeyFrame secondKeyFrame = currentKeyFrame < keyFrames.size() - 1 ? keyFrames.get(currentKeyFrame + 1) : keyFrames.get(currentKeyFrame);
        float keyFrame1Value = firstKeyFrame.getPositionY();
        float keyFrame2Value = secondKeyFrame.getPositionY();
        return interpolate(keyFrame1Value, keyFrame2Value);
    }

    public final float getInterpolatedRotation() {
        FLAKeyFrame firstKeyFrame = keyFrames.get(currentKeyFrame);
        FLAKeyFrame secondKeyFrame = currentKeyFrame < keyFrames.size() - 1 ? keyFrames.get(currentKeyFrame + 1) : keyFrames.get(currentKeyFrame);
        float keyFrame1Value = firstKeyFrame.getRotation();
        float keyFrame2Value = secondKeyFrame.getRotation();
        // Take the shorter way between angles near 0 and near 2pi
        if (Math.abs(keyFrame2Value - keyFrame1Value) > Math.PI) {
            // For 0.1 and 6.1 the gap of 6.0 exceeds π, so 0.1 becomes about 6.38 and the blend
            // spans about 0.28 radians instead of 6.0.
            if (keyFrame2Value > keyFrame1Value) {
                keyFrame1Value = (float) (keyFrame1Value + Math.PI * 2);
            } else {
                keyFrame2Value = (float) (keyFrame2Value + Math.PI * 2);
            }
        }
        float interpolatedValue = interpolate(keyFrame1Value, keyFrame2Value);
        // A result above 2π is reduced by 2π, so 6.4 becomes about 0.12. Java's remainder keeps
        // the dividend's sign, so a negative result stays negative. Adding 0.0F turns −0.0 into
        // 0.0.
        if (!(interpolatedValue >= 0 && interpolatedValue <= (float) (2 * Math.PI))) {
            interpolatedValue = interpolatedValue % (float) (-2 * Math.PI) + 0.0F;
        }
        return interpolatedValue;
    }

    public final float getInterpolatedScaleX() {
        FLAKeyFrame firstKeyFrame = keyFrames.get(currentKeyFrame);
        FLAKeyFrame secondKeyFrame = (currentKeyFrame < keyFrames.size() - 1) ? keyFrames.get(currentKeyFrame + 1) : keyFrames.get(currentKeyFrame);
        float keyFrame1Value = firstKeyFrame.getScaleX();
        float keyFrame2Value = secondKeyFrame.getScaleX();
        return interpolate(keyFrame1Value, keyFrame2Value);
    }

    public final float getInterpolatedScaleY() {
        FLAKeyFrame firstKeyFrame = keyFrames.get(currentKeyFrame);
        FLAKeyFrame secondKeyFrame = currentKeyFrame < keyFrames.size() - 1 ? keyFrames.get(currentKeyFrame + 1) : keyFrames.get(currentKeyFrame);
        float keyFrame1Value = firstKeyFrame.getScaleY();
        float keyFrame2Value = secondKeyFrame.getScaleY();
        return interpolate(keyFrame1Value, keyFrame2Value);
    }

    public final float getInterpolatedSkewX() {
        FLAKeyFrame firstKeyFrame = keyFrames.get(currentKeyFrame);
        FLAKeyFrame secondKeyFrame = (currentKeyFrame < keyFrames.size() - 1) ? keyFrames.get(currentKeyFrame + 1) : keyFrames.get(currentKeyFrame);
        float keyFrame1Value = firstKeyFrame.getSkewX();
        float keyFrame2Value = secondKeyFrame.getSkewX();
        return interpolate(keyFrame1Value, keyFrame2Value);
    }

    public final float getInterpolatedSkewY() {
        FLAKeyFrame firstKeyFrame = keyFrames.get(currentKeyFrame);
        FLAKeyFrame secondKeyFrame = currentKeyFrame < keyFrames.size() - 1 ? keyFrames.get(currentKeyFrame + 1) : keyFrames.get(currentKeyFrame);
        float keyFrame1Value = firstKeyFrame.getSkewY();
        float keyFrame2Value = secondKeyFrame.getSkewY();
        return interpolate(keyFrame1Value, keyFrame2Value);
    }

    public final String getElementName() {
        return elementName;
    }

    public final int getElementType() {
        return elementType;
    }

    /**
     * Uses the cached keyframe's flag, weight, index and duration for every property. It returns
     * keyFrame1Value unchanged when interpolation is off or the keyframe is the last one.
     */
    public final float interpolate(float keyFrame1Value, float keyFrame2Value) {
        FLAKeyFrame keyFrame1 = keyFrames.get(currentKeyFrame);

        float result;
        if (keyFrame1.shouldInterpolate() && currentKeyFrame < keyFrames.size() - 1) {
            // Dividing by duration + 1 keeps progress below 1: index 10, duration 4 and current
            // frame 12 give 2 / 5 = 0.4, and at most 3 / 5 at frame 13.
            float frameDelta = (float) (currentFrame - keyFrame1.getFrameIndex()) / (float) (keyFrame1.getFrameDuration() + 1);
            float weight = keyFrame1.getInterpolationWeight();
            float differencesDelta = keyFrame2Value - keyFrame1Value;
            float linearCurve = keyFrame1Value + differencesDelta * frameDelta;

            // The weight's magnitude moves the result from linear (0) to the full curve (1);
            // magnitudes above 1 overshoot the curve.
            if (weight == 0) { // linear
                result = linearCurve;
            } else if (weight > 0) { // Value affected by keyFrame1
                // Squaring the progress makes the value lag behind linear: for values 0 to 10 at
                // 0.4, linear is 4 and this curve is 1.6, so weight 0.5 gives 4 + 0.5 × (1.6 − 4)
                // = 2.8.
                float differentCurve = keyFrame1Value + differencesDelta * frameDelta * frameDelta;
                result = linearCurve + weight * (differentCurve - linearCurve);

            } else { // Value affected by keyFrame2
                // Mirror curve that runs ahead of linear: the same case gives 10 × (1 − 0.6²) =
                // 6.4, and weight −0.5 gives 4 + 0.5 × 2.4 = 5.2.
                float differentCurve = keyFrame1Value + differencesDelta * (1 - (1 - frameDelta) * (1 - frameDelta));
                result = linearCurve + Math.abs(weight) * (differentCurve - linearCurve);
            }
        } else {
            result = keyFrame1Value;
        }
        return result;
    }

    /**
     * Returns the live list; keyframes added through it skip the frame-count update done in
     * addKeyFrame.
     */
    public final ArrayList<FLAKeyFrame> getKeyFrames() {
        return keyFrames;
    }

    public final boolean isFinished() {
        return hasFinished;
    }

    /**
     * Resumes from the current frame, wrapped by the frame count, rather than from frame 0,
     * rebasing startTime and clearing the finished flag.
     */
    public final void restart() {
        seekToFrame(currentFrame);
        hasFinished = false;
    }

    public final void seekToFrame(int frame) {
        currentFrame = 0;
        // With no keyframes the frame stays 0 instead of taking a remainder by zero; otherwise 45
        // with 20 frames lands on 5.
        if (numberOfFrames > 0) {
            currentFrame = frame % numberOfFrames;
        }
        updateCurrentKeyFrame();
        // Backdates startTime so updateFrame's next rounding yields this frame: frame 5 at 33 ms
        // sets it 165 ms in the past.
        startTime = System.currentTimeMillis() - (currentFrame * frameTime);
        hasFinished = false;
    }

    public final void resetToLoopStart() {
        seekToFrame(loopStartFrame);
        hasFinished = false;
    }

    public final void setElementName(String value) {
        elementName = value;
    }

    /**
     * A negative value clears the limit. Before any keyframes, a non-negative value is ignored;
     * otherwise it wraps, so 22 with 20 frames becomes 2.
     */
    public final void setEndFrame(int frame) {
        if (frame < 0) {
            endFrame = -1;
        } else if (numberOfFrames > 0) {
            endFrame = frame % numberOfFrames;
        }
    }

    public final void setFrameRate(int rate) {
        frameRate = rate;
        // Integer division: 30 fps gives 33 ms rather than 33.3. A rate of 0 throws
        // ArithmeticException, and rates above 1000 give 0 ms.
        frameTime = (long) (1000 / rate);
    }

    /**
     * With keyframes at 0 for 5 frames and at 5 for 10, frame 7 passes the first (it ends at 5)
     * and stops at index 1.
     */
    public final void updateCurrentKeyFrame() {
        currentKeyFrame = 0;
        for (int i = 0; i < keyFrames.size(); i++) {
            FLAKeyFrame keyFrame = keyFrames.get(i);
            // Picks the first keyframe whose end lies past the current frame; past every keyframe,
            // the index equals the list size.
            if (keyFrame.getFrameIndex() + keyFrame.getFrameDuration() > currentFrame) {
                break;
            }
            currentKeyFrame++;
        }
    }
}
