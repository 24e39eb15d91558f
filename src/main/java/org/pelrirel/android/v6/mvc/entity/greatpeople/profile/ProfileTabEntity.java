/*
 * Holds one person's profile data and exposes part of it through ItemStatus, where each interface
 * method returns a single field whose name differs from the method's. Most members are plain
 * getters and setters. The derived ones are isVisible, computed from age, canAcceptAtCourt, which
 * negates isCourtFull, and getId, which ignores every field. Several fields are readable only
 * through an interface method, so changing a field also means checking that mapping.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.profile;

import app.model.ItemStatus;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * {@link BaseEntity} containing data about great person profile.
 */
public class ProfileTabEntity extends BaseEntity implements ItemStatus {

    /**
     * Fixed serialization id; changing it makes earlier serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1150921759312337997L;

    private int age;
    /**
     * Set independently of age, and nothing here keeps the two in agreement.
     */
    private String ageString;
    private String assignment;
    private boolean canExile;
    private int currentPersonId;
    private boolean hasGrandchildren;
    private boolean hasPendingGeneralTraining;
    private boolean hasPendingGovernorTraining;
    private boolean hasPendingMarriage;
    private String img;
    private boolean isAlive;
    private boolean isCourtFull;
    private boolean isEmperor;
    private boolean isExiled;
    private boolean isFamilyMember;
    private boolean isHeir;
    private boolean isInCourt;
    private boolean isMarried;
    private boolean isOnMission;
    /**
     * Starts true, unlike every other flag here, so an entity on which setOwn is never called
     * reads as own.
     */
    private boolean isOwn = true;
    private boolean isOwnPerson;
    private boolean levelUpGeneral;
    private boolean levelUpGovernor;
    private int maritalPeaceBrokenCount;
    /**
     * The accessors keep this spelling: getMaritialStatus and setMaritialStatus.
     */
    private String maritialStatus;
    /**
     * An int not interpreted in this class; it is 0 when never set.
     */
    private int missionDirection;
    private String name;
    private int nextPersonId;
    private int personType;
    private int prevPersonId;
    private String rarity;
    /**
     * Null until setTalents runs; getTalents returns the array itself.
     */
    private TalentsItem[] talents;

    @Override
    public final boolean isVisible() {
        // Gives true for every age below 16 and false from 16 up. For example, age 15 gives true
        // and 16 gives false, and an unset age is 0, which also gives true.
        return age < 16;
    }

    public final int getPrevPersonId() {
        return prevPersonId;
    }

    public final TalentsItem[] getTalents() {
        return talents;
    }

    public final boolean isOwn() {
        return isOwn;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setAgeString(String ageString) {
        this.ageString = ageString;
    }

    public final void setAssignment(String assignment) {
        this.assignment = assignment;
    }

    public final void setCanExile(boolean canExile) {
        this.canExile = canExile;
    }

    public final void setCurrentPersonId(int currentPersonId) {
        this.currentPersonId = currentPersonId;
    }

    public final void setExiled(boolean isExiled) {
        this.isExiled = isExiled;
    }

    public final void setHasGrandchildren(boolean hasGrandchildren) {
        this.hasGrandchildren = hasGrandchildren;
    }

    public final void setHasPendingGeneralTraining(boolean hasPendingGeneralTraining) {
        this.hasPendingGeneralTraining = hasPendingGeneralTraining;
    }

    public final void setHasPendingGovernorTraining(boolean hasPendingGovernorTraining) {
        this.hasPendingGovernorTraining = hasPendingGovernorTraining;
    }

    public final void setHasPendingMarriage(boolean hasPendingMarriage) {
        this.hasPendingMarriage = hasPendingMarriage;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final void setAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }

    public final boolean getCanExile() {
        return canExile;
    }

    public final void setCourtFull(boolean isCourtFull) {
        this.isCourtFull = isCourtFull;
    }

    public final void setEmperor(boolean isEmperor) {
        this.isEmperor = isEmperor;
    }

    public final void setFamilyMember(boolean isFamilyMember) {
        this.isFamilyMember = isFamilyMember;
    }

    public final int getAge() {
        return age;
    }

    public final void setHeir(boolean isHeir) {
        this.isHeir = isHeir;
    }

    public final String getAgeString() {
        return ageString;
    }

    public final String getAssignment() {
        return assignment;
    }

    public final void setInCourt(boolean isInCourt) {
        this.isInCourt = isInCourt;
    }

    @Override
    public final String getCode() {
        return img;
    }

    public final void setMarried(boolean isMarried) {
        this.isMarried = isMarried;
    }

    @Override
    public final boolean isLinked() {
        // Reports hasPendingGeneralTraining, which no other getter returns.
        return hasPendingGeneralTraining;
    }

    public final int getCurrentPersonId() {
        return currentPersonId;
    }

    public final void setOwn(boolean isOwn) {
        this.isOwn = isOwn;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final boolean isLocked() {
        // Reports isHeir, which has no getter of its own.
        return isHeir;
    }

    public final boolean hasGrandchildren() {
        return hasGrandchildren;
    }

    public final void setOwnPerson(boolean isOwnPerson) {
        this.isOwnPerson = isOwnPerson;
    }

    public final void setLevelUpGeneral(boolean levelUpGeneral) {
        this.levelUpGeneral = levelUpGeneral;
    }

    public final boolean hasPendingMarriage() {
        return hasPendingMarriage;
    }

    public final void setLevelUpGovernor(boolean levelUpGovernor) {
        this.levelUpGovernor = levelUpGovernor;
    }

    @Override
    public final boolean isReady() {
        // Reports isOnMission, and this is the only way to read it.
        return isOnMission;
    }

    public final boolean isFamilyMember() {
        return isFamilyMember;
    }

    public final void setMaritalPeaceBrokenCount(int maritalPeaceBrokenCount) {
        this.maritalPeaceBrokenCount = maritalPeaceBrokenCount;
    }

    @Override
    public final String getLabel() {
        // Returns rarity as set, which is null until setRarity runs.
        return rarity;
    }

    public final void setMaritialStatus(String maritialStatus) {
        this.maritialStatus = maritialStatus;
    }

    public final void setMissionDirection(int missionDirection) {
        this.missionDirection = missionDirection;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final boolean isInCourt() {
        return isInCourt;
    }

    public final void setNextPersonId(int nextPersonId) {
        this.nextPersonId = nextPersonId;
    }

    @Override
    public final boolean isPaused() {
        // Reports hasPendingGovernorTraining, the governor counterpart of isLinked.
        return hasPendingGovernorTraining;
    }

    public final void setOnMission(boolean isOnMission) {
        this.isOnMission = isOnMission;
    }

    public final void setPersonType(int personType) {
        this.personType = personType;
    }

    public final boolean isMarried() {
        return isMarried;
    }

    public final boolean isEmperor() {
        return isEmperor;
    }

    public final boolean isOwnPerson() {
        return isOwnPerson;
    }

    @Override
    public final boolean isTradable() {
        // Reports levelUpGeneral, while isRemovable reports levelUpGovernor.
        return levelUpGeneral;
    }

    public final void setPrevPersonId(int prevPersonId) {
        this.prevPersonId = prevPersonId;
    }

    public final int getMaritalPeaceBrokenCount() {
        return maritalPeaceBrokenCount;
    }

    @Override
    public final boolean isOwned() {
        // Reports isAlive, set through setAlive, which is unrelated to isOwn and isOwnPerson.
        return isAlive;
    }

    public final String getMaritialStatus() {
        return maritialStatus;
    }

    public final void setRarity(String rarity) {
        this.rarity = rarity;
    }

    @Override
    public final boolean isRemovable() {
        return levelUpGovernor;
    }

    @Override
    public final int getId() {
        // Always -1, whatever setCurrentPersonId stored; the person's id is read through
        // getCurrentPersonId.
        return -1;
    }

    public final int getMissionDirection() {
        return missionDirection;
    }

    @Override
    public final boolean isSpecial() {
        // Reads the same field as isNuked: both return isExiled, set through setExiled.
        return isExiled;
    }

    /** An exiled person is out of reach: no paging to it and no flags on its tabs. */
    public final boolean isNuked() {
        return isExiled;
    }

    public final boolean canAcceptAtCourt() {
        // Gives false when the court is full, and true under the unset default of isCourtFull,
        // which is false.
        return !isCourtFull;
    }

    /** The emperor may be assassinated once his line goes on: the reply's hasGrandchildren. */
    public final boolean canAssassinate() {
        // Returns the same value as hasGrandchildren(), and no check of isEmperor happens here.
        return hasGrandchildren;
    }

    public final int getNextPersonId() {
        return nextPersonId;
    }

    public final void setTalents(TalentsItem[] talents) {
        this.talents = talents;
    }


    /**
     * Holds a talent as set, is Serializable with a fixed id, and its fields stay null or 0 until
     * their setters run.
     */
    public static class TalentsItem implements Serializable {

        private static final long serialVersionUID = 472583888232940160L;

        private String description;
        private int id;
        private String name;

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }
    }
}
