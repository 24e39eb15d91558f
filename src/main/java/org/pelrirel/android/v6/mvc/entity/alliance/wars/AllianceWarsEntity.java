/*
 * Holds an alliance's war data as four separate arrays: active wars, finished wars, pending wars
 * and war income. Each element is a nested Serializable item that bundles its own enemy-alliance,
 * own-alliance and war records. Everything is plain state: setters store the given reference and
 * getters hand back that same reference, with no copying, validation or cross-checking between
 * arrays. Nested classes reuse simple names such as EnemyAlliance and War, but each outer item
 * declares its own distinct type with its own fields, so code must qualify them, for example
 * ActiveWarsItem.War versus FinishedWarsItem.War.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.wars;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceWarsEntity extends BaseEntity {

	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * of this class fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 767745030536880788L;
	/**
	 * All four arrays stay null until their setters are called, so callers must handle null as
	 * well as empty arrays. Nothing ties the arrays together, so index i in one says nothing about
	 * index i in another.
	 */
	private ActiveWarsItem[] activeWars;
    private FinishedWarsItem[]finishedWars;
    private PendingWarsItem[] pendingWars;
    private WarIncomeItem[] warIncome;

    /**
     * Returns the stored array itself, so writing into it changes this entity's state.
     */
    public final ActiveWarsItem[] getActiveWars() {
		return activeWars;
	}

	public final FinishedWarsItem[] getFinishedWars() {
		return finishedWars;
	}

	public final PendingWarsItem[] getPendingWars() {
		return pendingWars;
	}

	public final WarIncomeItem[] getWarIncome() {
		return warIncome;
	}

	/**
	 * Keeps the caller's array by reference, so later changes the caller makes to it are visible
	 * through getActiveWars.
	 */
	public final void setActiveWars(ActiveWarsItem[] activeWars) {
		this.activeWars = activeWars;
	}

	public final void setFinishedWars(FinishedWarsItem[] finishedWars) {
		this.finishedWars = finishedWars;
	}

	public final void setPendingWars(PendingWarsItem[] pendingWars) {
		this.pendingWars = pendingWars;
	}

	public final void setWarIncome(WarIncomeItem[] warIncome) {
		this.warIncome = warIncome;
	}

	/**
	 * One pending war: the enemy alliance's id and name, plus a War holding an id and a startsIn
	 * value. Unlike the other items, it has no own-alliance record.
	 */
	public static class PendingWarsItem implements Serializable {

		private static final long serialVersionUID = -2256423624704599868L;
		private EnemyAlliance enemyAlliance;
        private War war;
        public static class EnemyAlliance implements Serializable {
			private static final long serialVersionUID = 1280339819629788461L;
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
        public static class War implements Serializable {
			private static final long serialVersionUID = -5663140190097877431L;
			private int id;
            /**
             * Stored exactly as set with no unit, sign or range check, so a zero or negative value
             * passes through unchanged.
             */
            private int startsIn;
			public final int getStartsIn() {
				return startsIn;
			}
			public final void setId(int id) {
				this.id = id;
			}
			public final void setStartsIn(int startsIn) {
				this.startsIn = startsIn;
			}
            
        }
		public final EnemyAlliance getEnemyAlliance() {
			return enemyAlliance;
		}
		public final War getWar() {
			return war;
		}
		public final void setEnemyAlliance(EnemyAlliance enemyAlliance) {
			this.enemyAlliance = enemyAlliance;
		}
		public final void setWar(War war) {
			this.war = war;
		}
    }

    /**
     * One active war, pairing military points and vacation-mode percentages for both sides with
     * the war's id, date strings and battle flag.
     */
    public static class ActiveWarsItem implements Serializable {

		private static final long serialVersionUID = 5976515599682347256L;
		private EnemyAlliance enemyAlliance;
        private MyAlliance myAlliance;
        private War war;
        public static class EnemyAlliance implements Serializable {
			private static final long serialVersionUID = 19786729213359941L;
			private int id;
            /**
             * An int with no clamping, so values outside 0 to 100 are kept as given; the same
             * holds for the matching field in MyAlliance.
             */
            private int membersInVacationModePercent;
            private int militaryPoints;
            private String name;
			public final int getMembersInVacationModePercent() {
				return membersInVacationModePercent;
			}
			public final int getMilitaryPoints() {
				return militaryPoints;
			}
			public final void setId(int id) {
				this.id = id;
			}
			public final void setMembersInVacationModePercent(
					int membersInVacationModePercent) {
				this.membersInVacationModePercent = membersInVacationModePercent;
			}
			public final void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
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
         * Holds only this side's numbers for the war; the own alliance's id or name is not stored
         * in the item.
         */
        public static class MyAlliance implements Serializable {
			private static final long serialVersionUID = -2654543769683975257L;
			private int membersInVacationModePercent;
            private int militaryPoints;
			public final int getMembersInVacationModePercent() {
				return membersInVacationModePercent;
			}
			public final int getMilitaryPoints() {
				return militaryPoints;
			}
			public final void setMembersInVacationModePercent(
					int membersInVacationModePercent) {
				this.membersInVacationModePercent = membersInVacationModePercent;
			}
			public final void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}
            
        }
        public static class War implements Serializable {
			private static final long serialVersionUID = 614791009800366155L;
			/**
			 * Start and end dates are kept as raw strings and never parsed here, so their format
			 * is whatever the setter was given.
			 */
			private String endDate;
            private boolean hasBattles;
            private int id;
            private String startDate;
			public final String getEndDate() {
				return endDate;
			}
			/**
			 * Named getHasBattles rather than isHasBattles, so anything that locates this accessor
			 * by name must use the get form.
			 */
			public final boolean getHasBattles() {
				return hasBattles;
			}
			public final String getStartDate() {
				return startDate;
			}
			public final void setEndDate(String endDate) {
				this.endDate = endDate;
			}
			public final void setHasBattles(boolean hasBattles) {
				this.hasBattles = hasBattles;
			}
			public final void setId(int id) {
				this.id = id;
			}
			public final void setStartDate(String startDate) {
				this.startDate = startDate;
			}
			public final int getId() {
				return id;
			}
            
        }
		public final EnemyAlliance getEnemyAlliance() {
			return enemyAlliance;
		}
		public final MyAlliance getMyAlliance() {
			return myAlliance;
		}
		public final War getWar() {
			return war;
		}
		public final void setEnemyAlliance(EnemyAlliance enemyAlliance) {
			this.enemyAlliance = enemyAlliance;
		}
		public final void setMyAlliance(MyAlliance myAlliance) {
			this.myAlliance = myAlliance;
		}
		public final void setWar(War war) {
			this.war = war;
		}
    }

    /**
     * One finished war; compared with ActiveWarsItem, it drops the vacation-mode percentages and
     * battle flag and adds the winner's name.
     */
    public static class FinishedWarsItem implements Serializable {

		private static final long serialVersionUID = -2375100952994897146L;
		private EnemyAlliance enemyAlliance;
        private MyAlliance myAlliance;
        private War war;
        public static class EnemyAlliance implements Serializable {
			private static final long serialVersionUID = -6787464314878367734L;
			private int id;
            private int militaryPoints;
            private String name;
			public final int getMilitaryPoints() {
				return militaryPoints;
			}
			public final void setId(int id) {
				this.id = id;
			}
			public final void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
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
        public static class MyAlliance implements Serializable {
			private static final long serialVersionUID = -5132536584439054703L;
			/**
			 * The own side's only figure here is military points; no id or name is stored.
			 */
			private int militaryPoints;
			public final int getMilitaryPoints() {
				return militaryPoints;
			}
			public final void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}
            
        }
        public static class War implements Serializable {
			private static final long serialVersionUID = -4813236219951309801L;
			private String endDate;
            private int id;
            private String startDate;
            /**
             * The winner is a name string, not an id, so telling which side won means comparing it
             * with a name such as EnemyAlliance.getName(); an unset value stays null.
             */
            private String winnerName;
			public final String getEndDate() {
				return endDate;
			}
			public final String getStartDate() {
				return startDate;
			}
			public final String getWinnerName() {
				return winnerName;
			}
			public final void setEndDate(String endDate) {
				this.endDate = endDate;
			}
			public final void setId(int id) {
				this.id = id;
			}
			public final void setStartDate(String startDate) {
				this.startDate = startDate;
			}
			public final void setWinnerName(String winnerName) {
				this.winnerName = winnerName;
			}
            
        }
		public final EnemyAlliance getEnemyAlliance() {
			return enemyAlliance;
		}
		public final MyAlliance getMyAlliance() {
			return myAlliance;
		}
		public final War getWar() {
			return war;
		}
		public final void setEnemyAlliance(EnemyAlliance enemyAlliance) {
			this.enemyAlliance = enemyAlliance;
		}
		public final void setMyAlliance(MyAlliance myAlliance) {
			this.myAlliance = myAlliance;
		}
		public final void setWar(War war) {
			this.war = war;
		}
	}

    /**
     * Resources gained in one war, keyed by a plain int warId that is not linked to any War object
     * inside this entity.
     */
    public static class WarIncomeItem implements Serializable {

		private static final long serialVersionUID = -2963413238161702780L;
		private EnemyAlliance enemyAlliance;
        private Income income;
        private int warId;
        public static class EnemyAlliance implements Serializable {
			private static final long serialVersionUID = -8891442444348513184L;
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
         * Gold, iron and wood use long rather than int, so totals above 2,147,483,647 fit without
         * overflow; values are stored as given with no sign check.
         */
        public static class Income implements Serializable {
			private static final long serialVersionUID = -6857172654926831753L;
			private long gold;
            private long iron;
            private long wood;
            public final long getWood() {
            	return wood;
            }
            public final long getIron() {
            	return iron;
            }
            public final long getGold() {
            	return gold;
            }
			public final void setGold(long gold) {
				this.gold = gold;
			}
			public final void setIron(long iron) {
				this.iron = iron;
			}
			public final void setWood(long wood) {
				this.wood = wood;
			}
            
        }
		public final EnemyAlliance getEnemyAlliance() {
			return enemyAlliance;
		}
		public final Income getIncome() {
			return income;
		}
		public final int getWarId() {
			return warId;
		}
		public final void setEnemyAlliance(EnemyAlliance enemyAlliance) {
			this.enemyAlliance = enemyAlliance;
		}
		public final void setIncome(Income income) {
			this.income = income;
		}
		public final void setWarId(int warId) {
			this.warId = warId;
		}
    }
}
