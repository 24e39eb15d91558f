package org.pelrirel.village.entity;

import java.util.ArrayList;

/**
 * The village's animated figures, read from village/animations_c.json by the libGDX Json reader.
 */
public class AnimationsModel {
    private ArrayList<AnimationModel> animations;

    public ArrayList<AnimationModel> getAnimations() {
        return this.animations;
    }
}
