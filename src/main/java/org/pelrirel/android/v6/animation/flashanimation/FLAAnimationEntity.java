/*
 * Holds an animation's width and height and its symbols in the order they were added. Symbols are
 * appended with addSymbol and read back by index, by count or as the whole list.
 */
package org.pelrirel.android.v6.animation.flashanimation;

import java.io.Serializable;
import java.util.ArrayList;

public class FLAAnimationEntity implements Serializable {

    private static final long serialVersionUID = -5576164821060099303L;
    private float width;
    private float height;
    private ArrayList<FLASymbol> symbols = new ArrayList<>();

    public FLAAnimationEntity() {
    }

    public FLAAnimationEntity(float width, float height) {
        this();
        this.width = width;
        this.height = height;
    }

    public final void addSymbol(FLASymbol symbol) {
        symbols.add(symbol);
    }

    public final float getHeight() {
        return height;
    }

    public final int getSymbolCount() {
        return symbols.size();
    }

    /**
     * Returns null instead of throwing for any index outside 0 to count − 1.
     */
    public final FLASymbol getSymbolAt(int i) {
        if (i < 0 || i >= symbols.size()) {
            return null;
        }
        return symbols.get(i);
    }

    /**
     * Returns the backing list itself, so changes made through it alter this entity.
     */
    public final ArrayList<FLASymbol> getSymbols() {
        return symbols;
    }

    public final float getWidth() {
        return width;
    }
}
