/*
 * Holds the army part of a battle report as plain serializable data. It has two ArmiesItem sides,
 * fortress hit points and level, a winner flag and a winner string. Each side has an Army, made of
 * per-unit counts and resource losses, and a Morale, made of field battle and fortress siege
 * values. Nothing is computed here: setters store values as given, and getters return the same
 * objects and arrays. The two morale classes also implement RangeInfo, so they can be passed to
 * code typed on that interface.
 */
package org.pelrirel.android.v6.mvc.entity.militaryreport;

import java.io.Serializable;

import app.model4.RangeInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MilitaryReportArmiesEntity extends BaseEntity {
	private ArmiesItem attacker;
	private ArmiesItem defender;
	/**
	 * Boxed Long, so this is null when no value was set, while the int fortressLevel defaults to
	 * 0.
	 */
	private Long fortressHitPoints;
	private int fortressLevel;
	/**
	 * Kept apart from the winner string; nothing here keeps the two consistent.
	 */
	private boolean isAttackerWinner;
	private String winner;
	
	public final ArmiesItem getAttacker() {
		return attacker;
	}

	public final ArmiesItem getDefender() {
		return defender;
	}

	public final Long getFortressHitPoints() {
		return fortressHitPoints;
	}

	public final int getFortressLevel() {
		return fortressLevel;
	}

	/**
	 * False until its setter is called.
	 */
	public final boolean isAttackerWinner() {
		return isAttackerWinner;
	}
	
	public final void setAttacker(ArmiesItem attacker) {
		this.attacker = attacker;
	}

	public final void setAttackerWinner(boolean isAttackerWinner) {
		this.isAttackerWinner = isAttackerWinner;
	}

	public final void setDefender(ArmiesItem defender) {
		this.defender = defender;
	}

	public final void setFortressHitPoints(Long fortressHitPoints) {
		this.fortressHitPoints = fortressHitPoints;
	}

	public final void setFortressLevel(int fortressLevel) {
		this.fortressLevel = fortressLevel;
	}
	
	public final void setWinner(String winner) {
		this.winner = winner;
	}

	/**
	 * One side of the battle: a display name, an Army and a Morale, all null until set.
	 */
	public static class ArmiesItem implements Serializable {
		private static final long serialVersionUID = -2011963377864195208L;
		private String name;
		private Army army;
		private Morale morale;
		
		public final Army getArmy() {
			return army;
		}

		public final Morale getMorale() {
			return morale;
		}
		
		public final void setArmy(Army army) {
			this.army = army;
		}

		public final void setMorale(Morale morale) {
			this.morale = morale;
		}

		public final void setName(String name) {
			this.name = name;
		}
		
		public final String getName() {
			return name;
		}

		/**
		 * Units and losses for one side; getUnits returns the stored array itself, so a caller
		 * that edits its elements edits this report.
		 */
		public static class Army implements Serializable {
			private static final long serialVersionUID = 4375419631618387053L;
			private Losses losses;
			private UnitsItem[] units;
			
			public final Losses getLosses() {
				return losses;
			}

			public final UnitsItem[] getUnits() {
				return units;
			}
			
			public final void setLosses(Losses losses) {
				this.losses = losses;
			}

			public final void setUnits(UnitsItem[] units) {
				this.units = units;
			}

			/**
			 * Counts for one unit type. start and lost are boxed Long and may be null, while
			 * remaining is an int that defaults to 0. Nothing here derives remaining: start 50 and
			 * lost 12 give remaining 38 only if 38 was passed to setRemaining.
			 */
			public static class UnitsItem implements Serializable {
				private static final long serialVersionUID = -1764856303108626817L;
				private String name;
				private Long lost;
				private Long start;
				private int remaining;
				/**
				 * Full stats of the unit type these counts refer to; null until setUnit runs.
				 */
				private Unit unit;
				
				public final Long getLost() {
					return lost;
				}

				public final Long getStart() {
					return start;
				}
				
				public final Unit getUnit() {
					return unit;
				}

				public final void setLost(Long lost) {
					this.lost = lost;
				}
				
				public final void setName(String name) {
					this.name = name;
				}
				
				public final void setRemaining(int remaining) {
					this.remaining = remaining;
				}
				
				public final void setStart(Long start) {
					this.start = start;
				}
				
				public final void setUnit(Unit unit) {
					this.unit = unit;
				}
			}

			/**
			 * Wood and iron lost by one side, as ints that default to 0.
			 */
			public static class Losses implements Serializable {
				private static final long serialVersionUID = 4433500163526226226L;
				private int wood;
				private int iron;
				
				public final int getIron() {
					return iron;
				}

				public final int getWood() {
					return wood;
				}
				
				public final void setIron(int iron) {
					this.iron = iron;
				}
				
				public final void setWood(int wood) {
					this.wood = wood;
				}

			}

			/**
			 * Fixed stats of a unit type. Attack, hit points and carrying capacity are ints, while
			 * pillage strength, speed and upkeep are doubles, so fractional values such as 0.5 are
			 * kept.
			 */
			public static class Unit implements Serializable {
				private static final long serialVersionUID = 8075179449956321892L;
				private int attack;
				private int carryingCapacity;
				private String description;
				private int hitPoints;
				private String name;
				private double pillageStrength;
				private double speed;
				private String type;
				private double upkeep;
				
				public final int getAttack() {
					return attack;
				}

				public final int getCarryingCapacity() {
					return carryingCapacity;
				}

				public final String getDescription() {
					return description;
				}

				public final int getHitPoints() {
					return hitPoints;
				}

				public final double getPillageStrength() {
					return pillageStrength;
				}

				public final double getSpeed() {
					return speed;
				}

				public final double getUpkeep() {
					return upkeep;
				}

				public final String getName() {
					return name;
				}

				public final String getType() {
					return type;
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
			}
		}

		/**
		 * Morale for one side in each kind of battle; either part stays null if only the other was
		 * set.
		 */
		public static class Morale implements Serializable {
			private static final long serialVersionUID = 6946432227844065548L;
			private FortressSiege fortressSiege;
			private FieldBattle fieldBattle;
			
			public final FieldBattle getFieldBattle() {
				return fieldBattle;
			}

			public final FortressSiege getFortressSiege() {
				return fortressSiege;
			}

			public final void setFieldBattle(FieldBattle fieldBattle) {
				this.fieldBattle = fieldBattle;
			}

			public final void setFortressSiege(FortressSiege fortressSiege) {
				this.fortressSiege = fortressSiege;
			}
			
			/**
			 * Field battle morale exposed through RangeInfo. start, lost and end are stored
			 * exactly as set, with no check between them.
			 */
			public static class FieldBattle implements Serializable, RangeInfo {
				private static final long serialVersionUID = -992366874233121683L;
				private int end;
				private int lost;
				private int start;
				
				@Override
				public final int getEnd() {
					return lost;
				}
				
				public final void setEnd(int end) {
					this.end = end;
				}
				
				public final void setLost(int lost) {
					this.lost = lost;
				}
				
				public final void setStart(int start) {
					this.start = start;
				}
				
				/**
				 * Returns the stored start, 0 until setStart runs.
				 */
				@Override
				public final int getStart() {
					return start;
				}
								
			}

			/**
			 * Same shape as FieldBattle, but for a fortress siege. The two are separate classes,
			 * so a change to one does not carry over to the other.
			 */
			public static class FortressSiege implements Serializable, RangeInfo {			
				private static final long serialVersionUID = 5242669181274944461L;
				private int end;
				private int lost;
				private int start;
				
				@Override
				public final int getEnd() {
					return lost;
				}
				
				public final void setEnd(int end) {
					this.end = end;
				}
				
				public final void setLost(int lost) {
					this.lost = lost;
				}
				
				public final void setStart(int start) {
					this.start = start;
				}
				
				@Override
				public final int getStart() {
					return start;
				}
				
			}
		}
	}
}
