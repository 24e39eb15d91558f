/*
 * Integer view-type codes that Assets branches on, asset path format strings and map dimensions.
 */
package org.pelrirel.village.util;

public interface Constants {
    int VIEW_TYPE_EU = 1;
    int VIEW_TYPE_EU1 = 11;
    int VIEW_TYPE_AR = 101;
    int VIEW_TYPE_AR_NEW = 1011;
    int VIEW_TYPE_ANIM = 12;

    /**
     * String.format(MODEL_FORMAT, "archer") gives village/models/archer.g3dj, the same key Assets
     * builds by concatenation.
     */
    String MODEL_FORMAT = "village/models/%s.g3dj";
    String WATER_OBJ_FORMAT = "water/%s.obj";
    String MODEL_TEXTURE_FORMAT = "village/models/%s.png";
    String VILLAGE_TEXTURE_FORMAT = "village/stage_%s/%s.png";

    float MAP_WIDTH = 250;
    float MAP_HEIGHT = 280;
    float MAP_Z_SCALE = 2;
}
