/*
 * Sets up a ground water surface whose diffuse texture scrolls over time. A static selector picks
 * a WaterType from the current view type and an island type string, and each type carries a path
 * string. The constructor builds on IOModelInstance, loads and configures the texture by view type
 * in init, then calls pack. Each update moves the texture's V offset by speed times delta, and
 * dispose releases the model and the texture loaded here.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.utils.Disposable;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.util.Assets;

public class Water extends IOModelInstance implements Disposable {

    private TextureAttribute diffuse;

    private Texture diffuseTexture;

    private float speed;

    private WaterType type;

    private static final float WATER_SPEED_EU = 0.06F;
    private static final float WATER_SPEED_CARTOON = 0.16F;

    private static final int WATER_U_SCALE = 14;
    private static final int WATER_V_SCALE = 15;
    private static final int CARTOON_WATER_U_SCALE = 9;
    private static final int CARTOON_WATER_V_SCALE = 6;

    /**
     * View type 12 selects the animated family, 1011 the arabic family, and any other value the
     * normal family; the island string then picks capital, alliance or province.
     */
    public static WaterType getWaterType(String islandType) {
        WaterType type = null;
        if (IOVillage.getViewType() == 12) {
            type = getAnimatedWaterType(islandType);
        } else if (IOVillage.getViewType() == 1011) {
            type = getNewArabicWaterType(islandType);
        } else {
            type = getNormalWaterType(islandType);
        }
        return type;

    }

    /**
     * In all three selectors, a null island string counts as capital, and the capital substring is
     * tested before "b_10", so a string holding both gives capital.
     */
    private static WaterType getAnimatedWaterType(String islandType) {
        if (islandType == null || islandType.contains("b_0_c")) {
            return WaterType.CAPITAL_ANIM;
        }
        if (islandType.contains("b_10")) {
            return WaterType.ALLIANCE_ANIM;
        } else {
            return WaterType.PROVINCE_ANIM;
        }
    }

    private static WaterType getNewArabicWaterType(String islandType) {
        if (islandType == null || islandType.contains("b_0_c")) {
            return WaterType.CAPITAL_AR;
        }
        if (islandType.contains("b_10")) {
            return WaterType.ALLIANCE_AR;
        } else {
            return WaterType.PROVINCE_AR;
        }
    }

    private static WaterType getNormalWaterType(String islandType) {
        if (islandType == null || islandType.contains("b_0_c")) {
            return WaterType.CAPITAL;
        }
        if (islandType.contains("b_10")) {
            return WaterType.ALLIANCE;
        } else {
            return WaterType.PROVINCE;
        }
    }

    public Water(WaterType type, Model scene, Assets assets) {
        super(scene, assets);
        this.type = type;
        // init writes material 0 and position, and it runs before pack.
        init();
        pack();
    }

    /**
     * Each constant carries a fixed path string, returned by path().
     */
    public enum WaterType {
        CAPITAL("c_water"), PROVINCE("p_water"), ALLIANCE("a_water"), CAPITAL_AR(
                "c_water_arabic"), PROVINCE_AR("p_water_arabic"), ALLIANCE_AR(
                "a_water_arabic"),
        CAPITAL_ANIM("c_water_anim"), PROVINCE_ANIM("p_water_anim"), ALLIANCE_ANIM(
                "a_water_anim");

        private String path;

        WaterType(String path) {
            this.path = path;
        }

        public String path() {
            return path;
        }
    }

    private void init() {
        // View types 1, 11 and 1011 get the eu texture and the slower scroll; every other view
        // type, 12 included, gets the cartoon texture.
        if (IOVillage.getViewType() == 1 || IOVillage.getViewType() == 11 || IOVillage.getViewType() == 1011) {
            diffuseTexture = new Texture(Gdx.files.internal(
                    "water/water_eu.png"));
            speed = WATER_SPEED_EU;
        } else {
            diffuseTexture = new Texture(Gdx.files.internal(
                    "water/water_cartoon.png"));
            speed = WATER_SPEED_CARTOON;
        }
        diffuse = TextureAttribute.createDiffuse(diffuseTexture);
        diffuse.textureDescription.texture.setFilter(
                Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Repeat wrap serves both the tiling scales set below and offsetV, which grows without
        // bound and would otherwise run past the texture's edge.
        diffuse.textureDescription.texture.setWrap(
                Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        // Only view type 12 uses the 9 by 6 tiling; other view types that get the cartoon texture
        // still use 14 by 15.
        if (IOVillage.getViewType() == 12) {
            diffuse.scaleU = CARTOON_WATER_U_SCALE;
            diffuse.scaleV = CARTOON_WATER_V_SCALE;
        } else {
            diffuse.scaleU = WATER_U_SCALE;
            diffuse.scaleV = WATER_V_SCALE;
        }
        Material material = materials.get(0);
        material.set(diffuse);
        material.set(new ColorAttribute(ColorAttribute.Specular,
                Color.GRAY));
        // Places the surface 0.01 below y = 0.
        position.set(0, -0.01F, 0);
    }

    @Override
    public void update(float delta, boolean justInDistance) {
        // Example: with the eu speed of 0.06, offsetV gains 0.001 per frame at 60 frames per
        // second, so the texture shifts by one whole tile about every 16.7 seconds.
        diffuse.offsetV += speed * delta;
    }

    @Override
    public void dispose() {
        // Disposes the model held by the base instance and the texture this class loaded; diffuse
        // refers to that same texture, so it needs no separate release.
        model.dispose();
        diffuseTexture.dispose();
    }

    public WaterType getType() {
        return type;
    }
}
