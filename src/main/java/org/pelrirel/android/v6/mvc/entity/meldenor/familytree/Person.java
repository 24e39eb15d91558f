package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import dortatro.NamedItem;

import java.io.Serializable;

/**
 * Entity for one family-tree member, exposed through NamedItem; every field defaults to zero,
 * false or null until a setter fills it.
 */
public class Person implements Serializable, NamedItem {

    /**
     * Fixed so instances serialized earlier still deserialize; change it only when the serialized
     * form must stop being readable.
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
    private boolean hasPendingGeneralSkills;
    private boolean hasPendingGovernorSkills;
    private boolean hasPendingGeneralTraining;
    private boolean hasPendingGovernorTraining;
    /**
     * Set through setHaveChildren but never read inside this class.
     */
    private boolean haveChildren;
    /**
     * Has no setter taking a value: markMarriedToEmperor can only turn it on, and nothing in this
     * class reads it.
     */
    private boolean isMarryToEmperor;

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
     * One-way flag: there is no call that clears it on the same instance.
     */
    public final void markMarriedToEmperor() {
        isMarryToEmperor = true;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRarity(String rarity) {
        this.rarity = rarity;
    }

    /**
     * isBaby2 returns the same field, so both accessors always agree.
     */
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
    public final boolean isPendingGeneralTraining() {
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
    public final boolean isHeir() {
        return isHeir;
    }

    @Override
    public final boolean isOnMission() {
        return isOnMission;
    }

    @Override
    public final String getRarity() {
        return rarity;
    }

    @Override
    public final boolean isPendingGovernorTraining() {
        return hasPendingGovernorTraining;
    }

    @Override
    public final boolean isPendingGeneralSkills() {
        return hasPendingGeneralSkills;
    }

    public final void setHasPendingGovernorSkills(boolean hasPendingGovernorSkills) {
        this.hasPendingGovernorSkills = hasPendingGovernorSkills;
    }

    @Override
    public final boolean isAlive() {
        return isAlive;
    }

    @Override
    public final boolean isPendingGovernorSkills() {
        return hasPendingGovernorSkills;
    }

    public final void setHasPendingGovernorTraining(boolean hasPendingGovernorTraining) {
        this.hasPendingGovernorTraining = hasPendingGovernorTraining;
    }

    @Override
    public final boolean isExiled() {
        return isExiled;
    }

    @Override
    public final String getImgPath() {
        return imgPath;
    }

    /**
     * Same value as isBaby; kept separate because NamedItem declares it.
     */
    @Override
    public final boolean isBaby2() {
        return isBaby;
    }
}
