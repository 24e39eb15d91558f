/*
 * Immutable value object grouping a carousel's minimum and maximum scale with its item spacing.
 */
package app.carousel;

public final class CarouselSettings {
    public final float minScale;
    public final float maxScale;
    public final float spacing;

    public CarouselSettings(float minScale, float maxScale, float spacing) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.spacing = spacing;
    }
}
