/*
 * Shared fields for the noble token screens, with one member handled by hand during Java
 * serialization. tokensInfo is transient, so defaultWriteObject skips it; writeObject then appends
 * a count followed by key and value pairs, and readObject reads them back in the same order to
 * rebuild the SparseArray.
 */
package org.pelrirel.android.v6.mvc.entity.nobletokens;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Shared state for the noble tokens screens; it is abstract, so only the purchase and upgrade subclasses
 * are created.
 */
public abstract class NobleTokensEntity extends BaseEntity {

    private static final long serialVersionUID = -3526670008867862167L;

    private transient SparseArray<ImperialItem> tokensInfo;
    private int availableDiamonds;
    private int nobleTokensPrice;
    /**
     * A Boolean object, so it holds three states: null when never set, true or false.
     */
    private Boolean isSuccessful;
    /**
     * A signed byte, so only -128 to 127 fit; callers holding an int must cast, which wraps larger
     * numbers.
     */
    private byte upgradeQuota;
    private String description;

    /**
     * Android's SparseArray is not Serializable: the entity, which an intent carries to the
     * tokens' screen, writes its keys and values itself.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // -1 marks a null map so readObject can tell it apart from an empty one, which writes 0;
        // the loop runs zero times in both cases. With keys 3 and 7 the stream after the default
        // fields holds 2, 3, value, 7, value.
        int tokens = tokensInfo == null ? -1 : tokensInfo.size();
        out.writeInt(tokens);
        for (int i = 0; i < tokens; i++) {
            out.writeInt(tokensInfo.keyAt(i));
            out.writeObject(tokensInfo.valueAt(i));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must mirror writeObject step for step: default fields, then the count, then each int key
        // followed by its ImperialItem.
        in.defaultReadObject();
        int tokens = in.readInt();
        // A negative count restores null and skips the loop, because i < tokens is already false.
        tokensInfo = tokens < 0 ? null : new SparseArray<ImperialItem>();
        for (int i = 0; i < tokens; i++) {
            tokensInfo.put(in.readInt(), (ImperialItem) in.readObject());
        }
    }

    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final int getNobleTokensPrice() {
        return nobleTokensPrice;
    }

    public final SparseArray<ImperialItem> getTokensInfo() {
        return tokensInfo;
    }

    public final byte getUpgradeQuota() {
        return upgradeQuota;
    }

    public final Boolean getSuccessful() {
        return isSuccessful;
    }

    public final String getDescription() {
        return description;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setNobleTokensPrice(int nobleTokensPrice) {
        this.nobleTokensPrice = nobleTokensPrice;
    }

    public final void setSuccessful(Boolean successful) {
        isSuccessful = successful;
    }

    public final void setTokensInfo(SparseArray<ImperialItem> tokensInfo) {
        this.tokensInfo = tokensInfo;
    }

    public final void setUpgradeQuota(byte upgradeQuota) {
        this.upgradeQuota = upgradeQuota;
    }
}
