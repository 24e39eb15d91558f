/*
 * Keeps a textured quad as twenty floats, five per corner, next to the position, size, origin,
 * rotation, scale and color fields that describe it. Constructors and setRegion fill the texture
 * coordinates, and resetColor fills the color slots. setBounds and setSize write corner positions
 * only while dirty is clear. setOrigin always sets dirty, and the bounds setters set it under
 * rotation or scale, after which they no longer write positions.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public class Sprite extends Region {

    /**
     * Corner c uses indices 5c to 5c+4: x, y, packed color, u, v.
     */
    public final float vertices[] = new float[20];

    public float x;

    public float y;

    public float width;

    public float height;

    public float originX;

    public float originY;

    public float rotation;

    public float scaleX = 1;

    public float scaleY = 1;

    public final Color color = new Color(1, 1, 1, 1);

    /**
     * Starts true, so setBounds and setSize leave a new sprite's corner positions untouched until
     * something clears it.
     */
    public boolean dirty = true;

    public Sprite () {
        resetColor();
    }

    public Sprite (Region region) {
        this.texture = region.texture;
        setRegion(region.u, region.v, region.u2, region.v2);
        resetColor();
        // A 64 by 32 region gets size 64 by 32 and origin (32, 16), because the origin is taken
        // from the width and height just set.
        setSize(region.regionWidth, region.regionHeight);
        setOrigin(width / 2, height / 2);
    }

    public Sprite (Texture texture) {
        int srcWidth = texture.t.a();
        int srcHeight = texture.t.getHeight();
        this.texture = texture;
        setRegionPixels(0, 0, srcWidth, srcHeight);
        resetColor();
        // Absolute values keep width and height non-negative whatever sign the two source
        // dimensions have.
        setSize(Math.abs(srcWidth), Math.abs(srcHeight));
        setOrigin(width / 2, height / 2);
    }

    /** Creates a sprite that is a copy in every way of the specified sprite. */
    public Sprite (Sprite sprite) {
        set(sprite);
    }

    public final void resetColor () {
        int channel = (int) 255.0F;
        // All four channels at 255 pack to all ones; clearing bit 24 gives 0xFEFFFFFF, which as a
        // float is not a NaN, so Float.floatToIntBits cannot collapse it to the canonical NaN
        // pattern.
        int color = (channel << 24) | (channel << 16) | (channel << 8) | channel;
        int COLOR_MASK = 0xfeffffff;
        color &= COLOR_MASK;
        float floatBits = Float.intBitsToFloat(color);

        vertices[2] = floatBits;
        vertices[7] = floatBits;
        vertices[12] = floatBits;
        vertices[17] = floatBits;
    }

    /**
     * Sets the position and size where the sprite will be drawn.
     */
    public void setBounds (float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // While dirty, only the fields change and the corner positions stay as they were.
        if (dirty) return;

        final float[] vertices = this.vertices;
        final float x2 = x + width;
        final float y2 = y + height;

        // Corners are (x, y), (x, y2), (x2, y2), (x2, y): bounds 10, 20, 30, 40 give (10,20),
        // (10,60), (40,60), (40,20).
        vertices[0] = x;
        vertices[1] = y;

        vertices[5] = x;
        vertices[6] = y2;

        vertices[10] = x2;
        vertices[11] = y2;

        vertices[15] = x2;
        vertices[16] = y;

        // Plain corners cannot show rotation or scale, so any non-identity transform marks the
        // vertices dirty.
        if (rotation != 0 || scaleX != 1 || scaleY != 1) dirty = true;
    }

    public void setSize (float width, float height) {
        this.width = width;
        this.height = height;

        // Same rule as setBounds, keeping the current x and y as the fixed corner.
        if (dirty) return;

        final float x2 = x + width;
        final float y2 = y + height;
        final float[] vertices = this.vertices;

        vertices[0] = x;
        vertices[1] = y;

        vertices[5] = x;
        vertices[6] = y2;

        vertices[10] = x2;
        vertices[11] = y2;

        vertices[15] = x2;
        vertices[16] = y;

        if (rotation != 0 || scaleX != 1 || scaleY != 1) dirty = true;
    }

    /**
     * Sets the origin and marks the vertices as dirty.
     */
    public void setOrigin (float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
        dirty = true;
    }

    @Override
    public final void setRegion (float u, float v, float u2, float v2) {
        super.setRegion(u, v, u2, v2);

        // The corner written with y takes v2 and the one written with y2 takes v.
        vertices[3] = u;
        vertices[4] = v2;

        vertices[8] = u;
        vertices[9] = v;

        vertices[13] = u2;
        vertices[14] = v;

        vertices[18] = u2;
        vertices[19] = v2;

    }

    public float getWidth () {
        return width;
    }

    public float getHeight () {
        return height;
    }

    public final void set (Sprite sprite) {
        if (sprite == null) throw new IllegalArgumentException("sprite cannot be null.");

        // Copying the array keeps the two sprites from sharing vertex data; dirty is copied so the
        // copy's positions are in the same state as the source's.
        System.arraycopy(sprite.vertices, 0, vertices, 0, 20);
        this.texture = sprite.texture;
        this.u = sprite.u;
        this.v = sprite.v;
        this.u2 = sprite.u2;
        this.v2 = sprite.v2;
        x = sprite.x;
        y = sprite.y;
        width = sprite.width;
        height = sprite.height;
        this.regionWidth = sprite.regionWidth;
        this.regionHeight = sprite.regionHeight;
        originX = sprite.originX;
        originY = sprite.originY;
        rotation = sprite.rotation;
        scaleX = sprite.scaleX;
        scaleY = sprite.scaleY;
        color.d(sprite.color);
        dirty = sprite.dirty;
    }

    public void rotate90 () {

        float[] vertices = this.vertices;

        float temp;
        // Each corner takes the next corner's u and v (0 from 3, 3 from 2, 2 from 1, 1 from 0), a
        // quarter turn of the image inside an unchanged rectangle.
        temp = vertices[4];
        vertices[4] = vertices[19];
        vertices[19] = vertices[14];
        vertices[14] = vertices[9];
        vertices[9] = temp;

        temp = vertices[3];
        vertices[3] = vertices[18];
        vertices[18] = vertices[13];
        vertices[13] = vertices[8];
        vertices[8] = temp;
    }
}
