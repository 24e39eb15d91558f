/*
 * A serializable family-tree person, filled through setters and read through NamedItem accessors,
 * many of which return a field under a different name: isLinked gives pending general training,
 * isLocked the heir flag, isReady the mission flag, getLabel the rarity, isPaused pending governor
 * training, isTradable pending general skills, isOwned the alive flag, isRemovable pending
 * governor skills, isSpecial exile, getCode the image path and isVisible the baby flag. Setters
 * store their argument unchanged. Only canMarry combines flags. Until set, fields hold Java
 * defaults (0, null, false), so a fresh Person is not alive.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.familytree;

import named.NamedItem;

import java.io.Serializable;

public class Person implements Serializable, NamedItem {

    /**
     * Changing this value makes Person objects serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8822884604527032562L;

    private int id;
    private String name;
    private String imgPath;
    private boolean isAlive;
    private String rarity;
    private boolean isBaby;
    private boolean isHeir;
    private boolean isOnMission;
    private boolean isExiled;
    /**
     * Has no getter of its own; isTradable returns it.
     */
    private boolean hasPendingGeneralSkills;
    /**
     * Has no getter of its own; isRemovable returns it.
     */
    private boolean hasPendingGovernorSkills;
    private boolean hasPendingGeneralTraining;
    private boolean hasPendingGovernorTraining;
    /** Read as isSingle: a person without children has no ornament leading down. */
    private boolean haveChildren;
    /**
     * Has no setter taking a value: markMarriedToEmperor can only turn it on. Read as isMarriedOut.
     */
    private boolean isMarryToEmperor;

    /**
     * Feeds isSingle in reverse: setHaveChildren(true) makes isSingle return false.
     */
    public final void setHaveChildren(boolean haveChildren) {
        this.haveChildren = haveChildren;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public final void setAlive(boolean alive) {
        isAlive = alive;
    }

    public final void setBaby(boolean baby) {
        isBaby = baby;
    }

    public final void setHeir(boolean heir) {
        isHeir = heir;
    }

    public final void setOnMission(boolean onMission) {
        isOnMission = onMission;
    }

    /**
     * Nothing resets the flag, so once this is called canMarry returns false for the rest of the
     * object's life.
     */
    public final void markMarriedToEmperor() {
        isMarryToEmperor = true;
    }

    public final boolean isSingle() {
        return !haveChildren;
    }

    public final boolean isMarriedOut() {
        return isMarryToEmperor;
    }

    /** A living adult who is neither exiled nor married to the emperor. */
    public final boolean canMarry() {
        // Example: alive true, baby false, exiled false and not married gives true; flipping any
        // one of the four gives false. A default object returns false until setAlive(true) is
        // called.
        return isAlive && !isBaby && !isExiled && !isMarryToEmperor;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRarity(String rarity) {
        this.rarity = rarity;
    }

    public final boolean isBaby() {
        return isBaby;
    }

    public final void setExiled(boolean exiled) {
        isExiled = exiled;
    }

    public final void setHasPendingGeneralSkills(boolean hasPendingGeneralSkills) {
        this.hasPendingGeneralSkills = hasPendingGeneralSkills;
    }

    @Override
    public final boolean isLinked() {
        // Reports the pending general training flag.
        return hasPendingGeneralTraining;
    }

    public final void setHasPendingGeneralTraining(boolean hasPendingGeneralTraining) {
        this.hasPendingGeneralTraining = hasPendingGeneralTraining;
    }

    @Override
    public final int getId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean isLocked() {
        // Reports the heir flag.
        return isHeir;
    }

    public final boolean isOnMission() {
        return isOnMission;
    }

    @Override
    public final boolean isReady() {
        // Delegates to isOnMission, so the two always agree.
        return isOnMission();
    }

    public final String getRarity() {
        return rarity;
    }

    @Override
    public final String getLabel() {
        return getRarity();
    }

    @Override
    public final boolean isPaused() {
        return hasPendingGovernorTraining;
    }

    @Override
    public final boolean isTradable() {
        return hasPendingGeneralSkills;
    }

    public final void setHasPendingGovernorSkills(boolean hasPendingGovernorSkills) {
        this.hasPendingGovernorSkills = hasPendingGovernorSkills;
    }

    public final boolean isAlive() {
        return isAlive;
    }

    @Override
    public final boolean isOwned() {
        // Same value as isAlive.
        return isAlive();
    }

    @Override
    public final boolean isRemovable() {
        return hasPendingGovernorSkills;
    }

    public final void setHasPendingGovernorTraining(boolean hasPendingGovernorTraining) {
        this.hasPendingGovernorTraining = hasPendingGovernorTraining;
    }

    @Override
    public final boolean isSpecial() {
        return isExiled;
    }

    @Override
    public final String getCode() {
        return imgPath;
    }

    @Override
    public final boolean isVisible() {
        // Reports the baby flag.
        return isBaby;
    }
}
