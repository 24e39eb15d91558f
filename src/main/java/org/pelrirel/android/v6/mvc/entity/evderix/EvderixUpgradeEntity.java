package org.pelrirel.android.v6.mvc.entity.evderix;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Upgrade result, holding the list of tokens.
 */
public class EvderixUpgradeEntity extends EvderixEntity {
    private static final long serialVersionUID = -6854009604079405051L;

    private List<ImperialItem> tokens;

    @NonNull
    public final List<ImperialItem> getTokens() {
        return tokens;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked when the list is stored.
     */
    public final void setTokens(ArrayList tokens) {
        this.tokens = tokens;
    }
}
