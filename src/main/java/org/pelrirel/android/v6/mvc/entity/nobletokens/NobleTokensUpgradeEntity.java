/*
 * Extends the shared noble tokens fields with a list of tokens and the token an upgrade produced.
 */
package org.pelrirel.android.v6.mvc.entity.nobletokens;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class NobleTokensUpgradeEntity extends NobleTokensEntity {
    private static final long serialVersionUID = -6854009604079405051L;

    private List<ImperialItem> tokens;
    /** The token an upgrade produced; null when the reply is not an upgrade result. */
    private ImperialItem upgradedToken;

    /**
     * The annotation promises callers a non-null list, but tokens is filled only through
     * setTokens, so that must run first.
     */
    @NonNull
    public final List<ImperialItem> getTokens() {
        return tokens;
    }

    /**
     * Takes a raw ArrayList, so element types are unchecked and callers must pass only
     * ImperialItem entries.
     */
    public final void setTokens(ArrayList tokens) {
        this.tokens = tokens;
    }

    public final ImperialItem getUpgradedToken() {
        return upgradedToken;
    }

    public final void setUpgradedToken(ImperialItem upgradedToken) {
        this.upgradedToken = upgradedToken;
    }
}
