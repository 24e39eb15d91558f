/*
 * Gathers the data for a deployment view: fortress, wall and moat levels, unit counts and limits,
 * formations, equipment and placeholder entries, imperial items, and a rights flag with its
 * message. DeploymentEntity only stores and returns these values. It never checks that counts stay
 * within limits, or that formationId matches an entry in formations. UnitsItem exposes each unit
 * record through the UnitInfo interface, mapping its fieldCount and garrisonCount fields onto that
 * interface's on-field and garrisoned getters.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.deployment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

import commandcenter.deployment.UnitInfo;

public class DeploymentEntity extends BaseEntity {
	private static final long serialVersionUID = -2389115878642925477L;
	private int availableDiamonds;
	private int curtainWallLevel;
	/**
	 * Each element pairs an int type with a quantity. The array is stored and returned by
	 * reference.
	 */
	private EquippedIoItem[] equippedItemsTypeAndQuantity;
	private int fieldUnitCount;
	/**
	 * Nothing here ties this id to the id of any FormationsItem in formations, so matching them is
	 * up to callers.
	 */
	private int formationId;
	private FormationsItem[] formations;
	/**
	 * Kept as a String, unlike the int levels around it, so any numeric use needs parsing by the
	 * caller.
	 */
	private String fortressHitPoints;
	private int fortressLevel;
	/**
	 * Spelled garriosonLimit; the getter and setter share this exact spelling.
	 */
	private int garriosonLimit;
	/**
	 * The class does not enforce garrisonUnitCount <= garriosonLimit or totalUnitCount <=
	 * totalUnitLimit. Values are stored exactly as set.
	 */
	private int garrisonUnitCount;
	/**
	 * Defaults to false, so an entity whose setter was never called reports no rights.
	 * noRightsErrorMessage is a separate field and is not cleared when this changes.
	 */
	private boolean hasRights;
	private int holdingType;
	/**
	 * ImperialItem comes from the inventory package; only the array reference is held here.
	 */
	private ImperialItem[] imperialItems;
	private int moatLevel;
	private String noRightsErrorMessage;
	/**
	 * The field name uses IOItems while its type uses IoItem; both accessors follow the field's
	 * spelling.
	 */
	private PlaceholderIoItem[] placeholdersIOItems;
	private int totalUnitCount;
	private int totalUnitLimit;
	private int towerCount;
	private UnitsItem[] units;

	public final int getTotalUnitCount() {
		return totalUnitCount;
	}

	public final int getTotalUnitLimit() {
		return totalUnitLimit;
	}

	public final int getTowerCount() {
		return towerCount;
	}

	public final UnitsItem[] getUnits() {
		return units;
	}

	public final void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public final void setCurtainWallLevel(int curtainWallLevel) {
		this.curtainWallLevel = curtainWallLevel;
	}

	public final void setEquippedItemsTypeAndQuantity(
			EquippedIoItem[] equippedItemsTypeAndQuantity) {
		this.equippedItemsTypeAndQuantity = equippedItemsTypeAndQuantity;
	}

	public final void setFieldUnitCount(int fieldUnitCount) {
		this.fieldUnitCount = fieldUnitCount;
	}

	public final void setFormationId(int formationId) {
		this.formationId = formationId;
	}

	public final void setFormations(FormationsItem[] formations) {
		this.formations = formations;
	}

	public final void setFortressHitPoints(String fortressHitPoints) {
		this.fortressHitPoints = fortressHitPoints;
	}

	public final void setFortressLevel(int fortressLevel) {
		this.fortressLevel = fortressLevel;
	}

	public final void setGarriosonLimit(int garriosonLimit) {
		this.garriosonLimit = garriosonLimit;
	}

	public final void setGarrisonUnitCount(int garrisonUnitCount) {
		this.garrisonUnitCount = garrisonUnitCount;
	}

	public final void setHasRights(boolean hasRights) {
		this.hasRights = hasRights;
	}

	public final int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public final void setHoldingType(int holdingType) {
		this.holdingType = holdingType;
	}

	public final void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	public final void setMoatLevel(int moatLevel) {
		this.moatLevel = moatLevel;
	}

	public final int getCurtainWallLevel() {
		return curtainWallLevel;
	}

	public final void setNoRightsErrorMessage(String noRightsErrorMessage) {
		this.noRightsErrorMessage = noRightsErrorMessage;
	}

	public final EquippedIoItem[] getEquippedItemsTypeAndQuantity() {
		return equippedItemsTypeAndQuantity;
	}

	public final int getFieldUnitCount() {
		return fieldUnitCount;
	}

	public final void setPlaceholdersIOItems(PlaceholderIoItem[] placeholdersIOItems) {
		this.placeholdersIOItems = placeholdersIOItems;
	}

	public final void setTotalUnitCount(int totalUnitCount) {
		this.totalUnitCount = totalUnitCount;
	}

	public final int getFormationId() {
		return formationId;
	}

	public final void setTotalUnitLimit(int totalUnitLimit) {
		this.totalUnitLimit = totalUnitLimit;
	}

	public final FormationsItem[] getFormations() {
		return formations;
	}

	public final void setTowerCount(int towerCount) {
		this.towerCount = towerCount;
	}

	public final void setUnits(UnitsItem[] units) {
		this.units = units;
	}

	public final String getFortressHitPoints() {
		return fortressHitPoints;
	}

	public final int getFortressLevel() {
		return fortressLevel;
	}

	public final int getGarriosonLimit() {
		return garriosonLimit;
	}

	public final int getGarrisonUnitCount() {
		return garrisonUnitCount;
	}

	public final boolean getHasRights() {
		return hasRights;
	}

	public final ImperialItem[] getImperialItems() {
		return imperialItems;
	}

	public final int getMoatLevel() {
		return moatLevel;
	}

	public final String getNoRightsErrorMessage() {
		return noRightsErrorMessage;
	}

	public final PlaceholderIoItem[] getPlaceholdersIOItems() {
		return placeholdersIOItems;
	}

	public static class UnitsItem implements Serializable, UnitInfo {
		private static final long serialVersionUID = 1277105454782919244L;
		private int attack;
		private int carryingCapacity;
		private String description;
		/**
		 * fieldCount and garrisonCount back getOnFieldCount and getGarrisonedCount. The interface
		 * names differ from these field names.
		 */
		private int fieldCount;
		private int garrisonCount;
		private int hitPoints;
		private String name;
		/**
		 * pillageStrength, speed and upkeep are doubles while attack, hitPoints and
		 * carryingCapacity are ints, matching the return types of their getters.
		 */
		private double pillageStrength;
		private double speed;
		private String type;
		private double upkeep;

		/**
		 * Returns fieldCount under the interface's name, so code using UnitInfo can read on-field
		 * units without knowing this class.
		 */
		@Override
		public final int getOnFieldCount() {
			return fieldCount;
		}

		/**
		 * Maps garrisonCount the same way. Swapping the two fields between these getters would
		 * silently mix on-field and garrison numbers.
		 */
		@Override
		public final int getGarrisonedCount() {
			return garrisonCount;
		}

		public final void setAttack(int attack) {
			this.attack = attack;
		}

		public final void setCarryingCapacity(int carryingCapacity) {
			this.carryingCapacity = carryingCapacity;
		}

		public final void setDescription(String description) {
			this.description = description;
		}

		public final void setFieldCount(int fieldCount) {
			this.fieldCount = fieldCount;
		}

		public final void setGarrisonCount(int garrisonCount) {
			this.garrisonCount = garrisonCount;
		}

		@Override
		public final String getDescription() {
			return description;
		}

		@Override
		public final String getName() {
			return name;
		}

		@Override
		public final String getType() {
			return type;
		}

		public final void setHitPoints(int hitPoints) {
			this.hitPoints = hitPoints;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setPillageStrength(double pillageStrength) {
			this.pillageStrength = pillageStrength;
		}

		public final void setSpeed(double speed) {
			this.speed = speed;
		}

		public final void setType(String type) {
			this.type = type;
		}

		public final void setUpkeep(double upkeep) {
			this.upkeep = upkeep;
		}

		@Override
		public final int getAttack() {
			return attack;
		}

		@Override
		public final double getSpeed() {
			return speed;
		}

		@Override
		public final double getPillageStrength() {
			return pillageStrength;
		}

		@Override
		public final double getUpkeep() {
			return upkeep;
		}

		@Override
		public final int getCarryingCapacity() {
			return carryingCapacity;
		}

		@Override
		public final int getHitPoints() {
			return hitPoints;
		}
	}

	/**
	 * Pairs an id with a name for one formation. The outer formationId is a separate int and is
	 * not linked to these entries.
	 */
	public static class FormationsItem implements Serializable {
		private static final long serialVersionUID = 6330949049346807324L;
		private int id;
		private String name;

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

	/**
	 * Its type is an int code, whereas UnitsItem keeps its type as a String.
	 */
	public static class EquippedIoItem implements Serializable {
		private int quantity;
		private int type;

		public final int getQuantity() {
			return quantity;
		}

		public final void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public final void setType(int type) {
			this.type = type;
		}

		public final int getType() {
			return type;
		}
	}

	/**
	 * image is kept as a plain String, and nothing here loads it or checks it.
	 */
	public static class PlaceholderIoItem implements Serializable {
		private String image;
		private int type;

		public final String getImage() {
			return image;
		}

		public final void setImage(String image) {
			this.image = image;
		}

		public final void setType(int type) {
			this.type = type;
		}

		public final int getType() {
			return type;
		}

	}
}
