/*
 * Shared data for mass espionage results on a player or an alliance: espionage levels from each
 * source, the holdings covered, the resources found, the report id, whether simulation is allowed,
 * and the combined army seen. The two subclasses add the target's identity. TotalArmyItem carries
 * per-unit stats and a selection flag, and it implements SpyUnit and IUnits so spied units can go
 * to code that takes either interface.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import app.ui.click.SpyUnit;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.IUnits;

/**
 * Abstract so that only a player or an alliance variant is created; both subclasses inherit these
 * fields and accessors unchanged.
 */
public abstract class MassEspionageAbstractEntity extends BaseEntity {

	/**
	 * Fixed serialization id for the shared state; each subclass declares its own.
	 */
	private static final long serialVersionUID = -6503595846885357980L;

	private boolean canSimulate;

	private int espionageLevel;

	private int espionageLevelAlliance;

	private int espionageLevelEmperor;

	private int espionageLevelOwn;

	/**
	 * Holding ids as a plain int array, returned by the getter as the same reference.
	 */
	private int[] holdings;

	/**
	 * A separate string form of the holdings; it is not derived from or checked against the int
	 * array here.
	 */
	private String holdingsList;

	private boolean isSuccessfull;

	/**
	 * This class has its own Resources type, apart from the one in EspionageLastReportEntity, so
	 * the two cannot be swapped.
	 */
	private Resources resources;

	private int spyReportId;

	/**
	 * Null until setTotalArmy is called; the getter returns the stored array without copying it.
	 */
	private TotalArmyItem[] totalArmy;

	public final void setSpyReportId(int spyReportId) {
		this.spyReportId = spyReportId;
	}

	public final void setTotalArmy(TotalArmyItem[] totalArmy) {
		this.totalArmy = totalArmy;
	}

	public final int getEspionageLevelEmperor() {
		return espionageLevelEmperor;
	}

	public final int[] getHoldings() {
		return holdings;
	}

	public final int getEspionageLevelOwn() {
		return espionageLevelOwn;
	}

	public final String getHoldingsList() {
		return holdingsList;
	}

	public final Resources getResources() {
		return resources;
	}

	public final int getEspionageLevelAlliance() {
		return espionageLevelAlliance;
	}

	public final int getSpyReportId() {
		return spyReportId;
	}

	public final TotalArmyItem[] getTotalArmy() {
		return totalArmy;
	}

	public final boolean isCanSimulate() {
		return canSimulate;
	}

	public final void setCanSimulate(boolean canSimulate) {
		this.canSimulate = canSimulate;
	}

	public final void setEspionageLevel(int espionageLevel) {
		this.espionageLevel = espionageLevel;
	}

	public final void setEspionageLevelAlliance(int espionageLevelAlliance) {
		this.espionageLevelAlliance = espionageLevelAlliance;
	}

	public final void setEspionageLevelEmperor(int espionageLevelEmperor) {
		this.espionageLevelEmperor = espionageLevelEmperor;
	}

	public final void setEspionageLevelOwn(int espionageLevelOwn) {
		this.espionageLevelOwn = espionageLevelOwn;
	}

	public final void setHoldings(int[] holdings) {
		this.holdings = holdings;
	}

	public final void setHoldingsList(String holdingsList) {
		this.holdingsList = holdingsList;
	}

	public final void setSuccessfull(boolean isSuccessfull) {
		this.isSuccessfull = isSuccessfull;
	}

	public final void setResources(Resources resources) {
		this.resources = resources;
	}

	/**
	 * Four resource totals, each with a getter and a setter and no range checks.
	 */
	public static class Resources implements Serializable {
		private static final long serialVersionUID = -224910753801200671L;
		private int gold;
		private int iron;
		private int stone;
		private int wood;

		public final int getGold() {
			return gold;
		}

		public final int getIron() {
			return iron;
		}

		public final int getStone() {
			return stone;
		}

		public final int getWood() {
			return wood;
		}

		public final void setGold(int gold) {
			this.gold = gold;
		}

		public final void setIron(int iron) {
			this.iron = iron;
		}

		public final void setStone(int stone) {
			this.stone = stone;
		}

		public final void setWood(int wood) {
			this.wood = wood;
		}

	}

	/**
	 * One unit type in the spied army, readable through both SpyUnit and IUnits.
	 */
	public static class TotalArmyItem implements Serializable, SpyUnit, IUnits {
		private static final long serialVersionUID = -2675455685850703477L;
		/**
		 * Mutable UI selection state kept on the data item itself, so every holder of the same
		 * instance sees the same selection.
		 */
		private boolean isSelected;
		private int attack;
		private int carryingCapacity;
		private int count;
		private String description;
		private int hitPoints;
		private String name;
		private double pillageStrength;
		private double speed;
		private String type;
		private double upkeep;

		/**
		 * Required by one of the implemented interfaces, as the override marker shows; it only
		 * stores the flag.
		 */
		@Override
		public final void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public final boolean isSelected() {
			return isSelected;
		}

		public final void setAttack(int attack) {
			this.attack = attack;
		}

		public final void setCarryingCapacity(int carryingCapacity) {
			this.carryingCapacity = carryingCapacity;
		}

		public final void setCount(int count) {
			this.count = count;
		}

		public final void setDescription(String description) {
			this.description = description;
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

		/**
		 * The unit count as last set; zero is allowed and stored as is.
		 */
		@Override
		public final int getCount() {
			return count;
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
		public final int getTier() {
			return attack;
		}

		@Override
		public final double getAttackPower() {
			return speed;
		}

		@Override
		public final double getDefensePower() {
			return pillageStrength;
		}

		@Override
		public final double getSpeed() {
			return upkeep;
		}

		@Override
		public final int getCarryCapacity() {
			return carryingCapacity;
		}

		@Override
		public final int getUpkeep() {
			return hitPoints;
		}

	}
}
