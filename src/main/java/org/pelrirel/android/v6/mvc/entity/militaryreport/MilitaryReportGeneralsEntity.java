/*
 * Carries the generals part of a battle report: one GeneralData per side, a winner flag and a
 * winner string. Each GeneralData wraps a General, which holds state flags, level, rarity, image
 * path and arrays of gained XP, skills and talents. General implements Leveled by mapping its own
 * fields onto that interface: rarity becomes the label, the image path becomes the code, exile
 * becomes special, and being alive becomes owned. It answers the remaining queries with fixed
 * values. SkillsItem and TalentsItem implement NamedItem, so skills and talents can be passed to
 * code typed on that interface.
 */
package org.pelrirel.android.v6.mvc.entity.militaryreport;

import leveled.Leveled;

import java.io.Serializable;

import app.model4.NamedItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MilitaryReportGeneralsEntity extends BaseEntity {

	private static final long serialVersionUID = 8915517114456122274L;
	
	/**
	 * Both sides stay null until set, and getters return these references as they are.
	 */
	private GeneralData attacker; 
	private GeneralData defender; 
	private boolean isAttackerWinner; 
	private String winner;
	
	public final GeneralData getAttacker() {
		return attacker;
	}

	public final GeneralData getDefender() {
		return defender;
	}

	public final boolean isAttackerWinner() {
		return isAttackerWinner;
	}

	public final void setAttacker(GeneralData attacker) {
		this.attacker = attacker;
	}

	public final void setAttackerWinner(boolean isAttackerWinner) {
		this.isAttackerWinner = isAttackerWinner;
	}
	
	public final void setDefender(GeneralData defender) {
		this.defender = defender;
	}

	public final void setWinner(String winner) {
		this.winner = winner;
	}
	
    /**
     * Name and General for one side; name has a setter only, so readers reach a name through
     * getGeneral.
     */
    public static class GeneralData implements Serializable {
    	
		private static final long serialVersionUID = 4836620879496194072L;
		private General general;
    	private String name;
    	
		public final General getGeneral() {
			return general;
		}

		public final void setGeneral(General general) {
			this.general = general;
		}

		public final void setName(String name) {
			this.name = name;
		}
    }

	/**
	 * Flags start false and arrays start null until set. isDead drives both isAlive and isOwned,
	 * so a general marked dead reports neither.
	 */
	public static class General implements Serializable, Leveled {
		private static final long serialVersionUID = -3971203319946304365L;
		private boolean isBaby;
		private boolean isDead;
		private boolean isExiled;
		private int level;
		private String name;
		private String rarity;
		private String imgPath;
		private GainedXPItem[] gainedXP;
		private SkillsItem[] skills;
		private TalentsItem[] talents;
		
		public final void setBaby(boolean isBaby) {
			this.isBaby = isBaby;
		}

		public final void setDead(boolean isDead) {
			this.isDead = isDead;
		}

		public final void setLevel(int level) {
			this.level = level;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final void setRarity(String rarity) {
			this.rarity = rarity;
		}
		
		public final void setSkills(SkillsItem[] skills) {
			this.skills = skills;
		}
		
		public final void setTalents(TalentsItem[] talents) {
			this.talents = talents;
		}
		
		/**
		 * Returns the stored array itself, or null if setGainedXP was never called.
		 */
		public final GainedXPItem[] getGainedXP() {
			return gainedXP;
		}
		
		public final SkillsItem[] getSkills() {
			return skills;
		}
		
		public final TalentsItem[] getTalents() {
			return talents;
		}
		
    	public final String getDescription() {
    		return null;
    	}

    	@Override
    	public final String getTitle() {
    		return getDescription();
    	}
    	
    	/**
    	 * The Leveled id is fixed at 0 for every General, so ids cannot tell generals apart.
    	 */
    	@Override
    	public final int getId() {
    		return 0;
    	}
		
    	/**
    	 * A fixed answer, as are isVisible, isLinked and isReady below: each returns false
    	 * whatever the fields hold.
    	 */
    	@Override
    	public final boolean isLocked() {
    		return false;
    	}
    	
		@Override
		public final boolean isVisible() {
			return false;
		}

		@Override
		public final boolean isLinked() {
			return false;
		}

		@Override
		public final boolean isReady() {
			return false;
		}
		
		/**
		 * Exile is reported as special: after setExiled(true), this returns true.
		 */
		@Override
		public final boolean isSpecial() {
			return isExiled;
		}

		public final void setExiled(boolean isExiled) {
			this.isExiled = isExiled;
		}
		
		@Override
		public final int getLevel() {
			return level;
		}
		
		@Override
		public final boolean isPaused() {
			return false;
		}

		@Override
		public final boolean isTradable() {
			return false;
		}

		/**
		 * Negates isDead: after setDead(true) this returns false, and isOwned returns false with
		 * it.
		 */
		public final boolean isAlive() {
			return !isDead;
		}

		@Override
		public final boolean isOwned() {
			return isAlive();
		}
		
		@Override
		public final String getName() {
			return name;
		}

		@Override
		public final boolean isRemovable() {
			return false;
		}
		
		public final String getRarity() {
			return rarity;
		}

		/**
		 * The label is the rarity string as stored, null until setRarity runs.
		 */
		@Override
		public final String getLabel() {
			return getRarity();
		}
		
		public final void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}
		
		/**
		 * The code is the image path given to setImgPath.
		 */
		@Override
		public final String getCode() {
			return imgPath;
		}
		
		public final void setGainedXP(GainedXPItem[] gainedXP) {
			this.gainedXP = gainedXP;
		}
		
		/**
		 * One XP gain: an int value and a reason; reason has a setter only.
		 */
		public static class GainedXPItem implements Serializable {
			private static final long serialVersionUID = -8528865573929227294L;
			private int value;
			private String reason;
			
		    public final int getValue() {
				return value;
			}
		    
		    public final void setReason(String reason) {
				this.reason = reason;
			}
		    
		    public final void setValue(int value) {
				this.value = value;
			}
		}
		
        /**
         * A skill with its own id and level. getTitle returns the bonus text, not the name or
         * description.
         */
        public static class SkillsItem implements Serializable, NamedItem {
			private static final long serialVersionUID = 4028803215152069697L;
			private String bonus;
            private String description;
            private int id;
            private int level;
            private String name;
            
			public final void setBonus(String bonus) {
				this.bonus = bonus;
			}

			public final void setDescription(String description) {
				this.description = description;
			}

			public final void setId(int id) {
				this.id = id;
			}

			public final void setLevel(int level) {
				this.level = level;
			}
			
			public final void setName(String name) {
				this.name = name;
			}

			@Override
            public final String getDescription() {                                                                  
                return description;
            }
    
            @Override
            public final int getId() {                                                                              
                return id;
            }

            @Override
            public final int getLevel() {
                return level;
            }

            @Override
            public final String getName() {                                                                        
                return name;
            }
            
            @Override
            public final String getTitle() {                                                                        
                return bonus;                            
            }
        }

        /**
         * Like SkillsItem but without a level field.
         */
        public static class TalentsItem implements Serializable, NamedItem {
			private static final long serialVersionUID = 7254061852499763300L;
			private String bonus;
			private String description;
			private int id;
			private String name;
			
			public final void setBonus(String bonus) {
				this.bonus = bonus;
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

			@Override
            public final String getDescription() {                                                                  
                return description;
            }
    
            @Override
            public final int getId() {                                                                              
                return id;
            }

            /**
             * Talents carry no level, so every talent reports 0 here.
             */
            @Override
            public final int getLevel() {
               return 0;
            }

            @Override
            public final String getName() {                                                                        
                return name;
            }
            
            @Override
            public final String getTitle() {                                                                        
                return bonus;                            
            }
        }
	}
}
