/*
 * Holds the state of a global map view as plain serializable fields: a city position, an unread
 * message count, three feature flags, a set of map blocks and a mission summary. Values go in only
 * through setters and come out through getters, with no checks or derived values, so the code that
 * fills the object decides every field. Missions adapts its attack counters and item arrays to the
 * MissionInfo and IMissionItem interfaces, and getMissions hands it out through MissionInfo.
 * Blocks sit in a HashSet whose membership rests on BlocksItem's id-based equality, and each block
 * carries DataItem entries with optional Card and Move details.
 */
package org.pelrirel.android.v6.mvc.entity.map;

import java.io.Serializable;
import java.util.HashSet;

import missions2.MissionInfo;

import org.pelrirel.android.v6.mvc.entity.missions.IMissionItem;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsAbstractEntity;

public class GlobalMapEntity extends MissionsAbstractEntity {

	private static final long serialVersionUID = 98313128988473629L;
	/**
	 * Returned by getMissions typed only as MissionInfo, so callers using that getter see only the
	 * interface methods; stays null until setMissions is called.
	 */
	private Missions missions;
	/**
	 * Membership uses BlocksItem.equals and hashCode, which compare only id, so the set holds at
	 * most one block per id; null until setBlocks is called.
	 */
	private HashSet<BlocksItem> blocks;
	private int cityX;
	private int cityY;
	private int unreadMessagesCount;
	private boolean hasAlliance;
	private boolean hasBarbarianSearch;
	private boolean hasResourceCamps;

	public final void setUnreadMessagesCount(int unreadMessagesCount) {
		this.unreadMessagesCount = unreadMessagesCount;
	}

	/**
	 * Narrows the field to the MissionInfo interface; the Missions setters are not reachable
	 * through this return type without a cast.
	 */
	@Override
	public final MissionInfo getMissions() {
		return missions;
	}

	/**
	 * Returns the stored set itself, so anything a caller adds or removes shows up in this entity.
	 */
	public final HashSet<BlocksItem> getBlocks() {
		return blocks;
	}

	public final int getCityX() {
		return cityX;
	}

	public final int getCityY() {
		return cityY;
	}

	public final int getUnreadMessagesCount() {
		return unreadMessagesCount;
	}

	public final boolean hasAlliance() {
		return hasAlliance;
	}

	public final boolean hasBarbarianSearch() {
		return hasBarbarianSearch;
	}

	public final boolean hasResourceCamps() {
		return hasResourceCamps;
	}

	public final void setBlocks(HashSet<BlocksItem> blocks) {
		this.blocks = blocks;
	}

	public final void setCityX(int cityX) {
		this.cityX = cityX;
	}

	public final void setCityY(int cityY) {
		this.cityY = cityY;
	}

	public final void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public final void setHasBarbarianSearch(boolean hasBarbarianSearch) {
		this.hasBarbarianSearch = hasBarbarianSearch;
	}

	public final void setHasResourceCamps(boolean hasResourceCamps) {
		this.hasResourceCamps = hasResourceCamps;
	}

	public final void setMissions(Missions missions) {
		this.missions = missions;
	}

	/**
	 * Exposes its fields under MissionInfo names that differ from the field names: getDuration
	 * yields personalAttacksTimer, getRemainingTime yields allianceAttacksTimer, getFinishTime
	 * yields incomingAttacksTimer, getItemCount yields incommingAttacks, getItems yields personal
	 * and getRewards yields alliance. Every caller reading through MissionInfo gets these fields,
	 * so changing one mapping changes what all of them see.
	 */
	public static class Missions implements Serializable, MissionInfo {
		private static final long serialVersionUID = -4581963069504168562L;
		private long allianceAttacksTimer;
		private int incommingAllianceAttacks;
		private long incomingAttacksTimer;
		private int incommingAttacks;
		private long personalAttacksTimer;
		private PersonalItem[] personal;
		private AllianceItem[] alliance;

		@Override
		public final long getDuration() {
			return personalAttacksTimer;
		}

		@Override
		public final long getRemainingTime() {
			return allianceAttacksTimer;
		}

		@Override
		public final long getFinishTime() {
			return incomingAttacksTimer;
		}

		@Override
		public final IMissionItem[] getItems() {
			// The PersonalItem array is returned as IMissionItem[]; Java arrays are covariant, so
			// storing any other IMissionItem type through this reference throws
			// ArrayStoreException.
			return personal;
		}

		@Override
		public final int getItemCount() {
			// Reports the incommingAttacks counter, not personal.length; the two are set
			// independently, so a filler that wants them to match must set both.
			return incommingAttacks;
		}

		public final void setAlliance(AllianceItem[] alliance) {
			this.alliance = alliance;
		}

		public final void setAllianceAttacksTimer(long allianceAttacksTimer) {
			this.allianceAttacksTimer = allianceAttacksTimer;
		}

		public final void setIncomingAttacksTimer(long incomingAttacksTimer) {
			this.incomingAttacksTimer = incomingAttacksTimer;
		}

		public final void setIncommingAllianceAttacks(
				int incommingAllianceAttacks) {
			this.incommingAllianceAttacks = incommingAllianceAttacks;
		}

		public final void setIncommingAttacks(int incommingAttacks) {
			this.incommingAttacks = incommingAttacks;
		}

		public final void setPersonal(PersonalItem[] personal) {
			this.personal = personal;
		}

		public final void setPersonalAttacksTimer(long personalAttacksTimer) {
			this.personalAttacksTimer = personalAttacksTimer;
		}

		@Override
		public final IMissionItem[] getRewards() {
			// The same array covariance rule as getItems applies to the AllianceItem array
			// returned here.
			return alliance;
		}

		/**
		 * One entry of the personal array, read through IMissionItem; its setters store values as
		 * given, with no validation.
		 */
		public static class PersonalItem implements Serializable,
				IMissionItem {
			private static final long serialVersionUID = -3336554610154405397L;
			private int direction;
			private int id;
			private int subType;
			private String tab;
			private int timeLeft;
			private String to;
			private String from;
			private boolean isOwnMission;
			private boolean isHoldingDestroyed;
			private int enemyHoldingType;
			private int type;

			@Override
			public final String getTab() {
				return tab;
			}

			@Override
			public final int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public final String getFrom() {
				return from;
			}

			public final void setDirection(int direction) {
				this.direction = direction;
			}

			public final void setEnemyHoldingType(int enemyHoldingType) {
				this.enemyHoldingType = enemyHoldingType;
			}

			@Override
			public final String getTo() {
				return to;
			}

			public final void setFrom(String from) {
				this.from = from;
			}

			public final void setId(int id) {
				this.id = id;
			}

			public final void setHoldingDestroyed(boolean isHoldingDestroyed) {
				this.isHoldingDestroyed = isHoldingDestroyed;
			}

			public final void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public final void setSubType(int subType) {
				this.subType = subType;
			}

			@Override
			public final int getDirection() {
				return direction;
			}

			@Override
			public final int getId() {
				return id;
			}

			@Override
			public final int getSubType() {
				return subType;
			}

			@Override
			public final int getType() {
				return type;
			}

			public final void setTab(String tab) {
				this.tab = tab;
			}

			public final void setTo(String to) {
				this.to = to;
			}

			public final void setType(int type) {
				this.type = type;
			}

			@Override
			public final boolean isHoldingDestroyed() {
				return isHoldingDestroyed;
			}

			/**
			 * Declared in IMissionItem, so code holding only the interface can change timeLeft on
			 * this shared object, and every holder of the same item sees the new value.
			 */
			@Override
			public final void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public final boolean isOwnMission() {
				return isOwnMission;
			}
		}

		/**
		 * Carries the same fields as PersonalItem except the two holding-related ones.
		 */
		public static class AllianceItem implements Serializable,
				IMissionItem {
			private static final long serialVersionUID = 3965970259068529373L;
			private int direction;
			private int id;
			private int subType;
			private String tab;
			private int timeLeft;
			private String to;
			private String from;
			private boolean isOwnMission;
			private int type;

			@Override
			public final String getTab() {
				return tab;
			}

			@Override
			public final int getTimeLeft() {
				return timeLeft;
			}

			@Override
			public final String getFrom() {
				return from;
			}

			public final void setDirection(int direction) {
				this.direction = direction;
			}

			public final void setFrom(String from) {
				this.from = from;
			}

			@Override
			public final String getTo() {
				return to;
			}

			public final void setId(int id) {
				this.id = id;
			}

			public final void setOwnMission(boolean isOwnMission) {
				this.isOwnMission = isOwnMission;
			}

			public final void setSubType(int subType) {
				this.subType = subType;
			}

			public final void setTab(String tab) {
				this.tab = tab;
			}

			public final void setTo(String to) {
				this.to = to;
			}

			@Override
			public final int getDirection() {
				return direction;
			}

			@Override
			public final int getId() {
				return id;
			}

			@Override
			public final int getSubType() {
				return subType;
			}

			@Override
			public final int getType() {
				return type;
			}

			public final void setType(int type) {
				this.type = type;
			}

			/**
			 * Always false because this type stores no destroyed flag, so a mixed IMissionItem
			 * array reports false for every alliance entry.
			 */
			@Override
			public final boolean isHoldingDestroyed() {
				return false;
			}

			@Override
			public final void setTimeLeft(int timeLeft) {
				this.timeLeft = timeLeft;
			}

			@Override
			public final boolean isOwnMission() {
				return isOwnMission;
			}
		}
	}

	/**
	 * Identified solely by id for equality and hashing; data is ignored. Two blocks with id 7 but
	 * different data arrays are equal, so HashSet.add of the second returns false and leaves the
	 * first in place.
	 */
	public static class BlocksItem implements Serializable {

		private static final long serialVersionUID = 6882401060466425716L;
		private int id;
		private DataItem[] data;

		public final DataItem[] getData() {
			return data;
		}

		public final void setData(DataItem[] data) {
			this.data = data;
		}

		/**
		 * Changing id after the block is in a HashSet changes its hash without rehashing, so
		 * contains and remove stop finding it; set the id before adding.
		 */
		public final void setId(int id) {
			this.id = id;
		}

		@Override
		public final boolean equals(Object o) {
			// Uses instanceof, so instances of BlocksItem subclasses can compare equal too; equal
			// objects share an id and therefore the hashCode below.
			return o != null && o instanceof BlocksItem
					&& ((BlocksItem) o).id == id;
		}

		public final int getId() {
			return id;
		}

		@Override
		public final int hashCode() {
			// The id itself is the hash, which keeps hashCode consistent with equals.
			return id;
		}

		/**
		 * One element of a block's data: position and size, type codes, ownership flags, province
		 * values and optional Card and Move objects, all stored exactly as the setters receive
		 * them.
		 */
		public static class DataItem implements Serializable {

			private static final long serialVersionUID = 7046282702548466511L;

			private Move move;
			private String id;
			private String subId;
			private Card card;
			private boolean isOwn;
			private boolean isOwnAlliance;
			private int specialResource;
			private String wonderImage;
			private int provinceNumber;
			/**
			 * Boxed Integer arrays, as is border, so elements may be null; unboxing a null element
			 * into an int throws NullPointerException.
			 */
			private Integer[] provinceStatuses;
			private int type;
			private int subtype;
			private int x;
			private int y;
			private int box;
			private int bColor;
			private int w;
			private int constructionTime;
			private int h;
			private Integer[] border;
			private int hasExclusive;

			public final void setCard(Card card) {
				this.card = card;
			}

			public final void setConstructionTime(int constructionTime) {
				this.constructionTime = constructionTime;
			}

			public final void setH(int h) {
				this.h = h;
			}

			public final void setHasExclusive(int hasExclusive) {
				this.hasExclusive = hasExclusive;
			}

			public final void setId(String id) {
				this.id = id;
			}

			public final void setOwn(boolean isOwn) {
				this.isOwn = isOwn;
			}

			public final void setOwnAlliance(boolean isOwnAlliance) {
				this.isOwnAlliance = isOwnAlliance;
			}

			public final void setMove(Move move) {
				this.move = move;
			}

			public final void setProvinceNumber(int provinceNumber) {
				this.provinceNumber = provinceNumber;
			}

			public final void setProvinceStatuses(Integer[] provinceStatuses) {
				this.provinceStatuses = provinceStatuses;
			}

			public final void setSpecialResource(int specialResource) {
				this.specialResource = specialResource;
			}

			public final void setSubId(String subId) {
				this.subId = subId;
			}

			public final void setSubtype(int subtype) {
				this.subtype = subtype;
			}

			public final void setType(int type) {
				this.type = type;
			}

			/**
			 * setWidth with getWidth and setH with getHeight back the fields w and h, so the
			 * accessor names differ from the field names when tracing uses.
			 */
			public final void setWidth(int w) {
				this.w = w;
			}

			public final int getBColor() {
				return bColor;
			}

			public final void setWonderImage(String wonderImage) {
				this.wonderImage = wonderImage;
			}

			public final Integer[] getBorder() {
				return border;
			}

			public final int getBox() {
				return box;
			}

			public final void setX(int x) {
				this.x = x;
			}

			public final Card getCard() {
				return card;
			}

			public final int getConstructionTime() {
				return constructionTime;
			}

			public final int getHeight() {
				return h;
			}

			public final void setY(int y) {
				this.y = y;
			}

			public final int getHasExclusive() {
				return hasExclusive;
			}

			public final int getType() {
				return type;
			}

			public final String getId() {
				return id;
			}

			public final int getY() {
				return y;
			}

			public final boolean isOwn() {
				return isOwn;
			}

			public final boolean isOwnAlliance() {
				return isOwnAlliance;
			}

			public final Move getMove() {
				return move;
			}

			public final int getProvinceNumber() {
				return provinceNumber;
			}

			public final Integer[] getProvinceStatuses() {
				return provinceStatuses;
			}

			public final int getSpecialResource() {
				return specialResource;
			}

			public final String getSubId() {
				return subId;
			}

			public final int getSubtype() {
				return subtype;
			}

			public final int getWidth() {
				return w;
			}

			public final String getWonderImage() {
				return wonderImage;
			}

			public final void setBColor(int bColor) {
				this.bColor = bColor;
			}

			public final void setBorder(Integer[] border) {
				this.border = border;
			}

			public final int getX() {
				return x;
			}

			public final void setBox(int box) {
				this.box = box;
			}

			/**
			 * Display details attached to a data element: alliance name, user name, avatar URL
			 * text and a long point total; the strings stay null unless set.
			 */
			public static class Card implements Serializable {

				private static final long serialVersionUID = -7331564045352028262L;
				private String allianceName;
				private String avatarUrl;
				private long points;
				private String userName;

				public final String getAllianceName() {
					return allianceName;
				}

				public final String getAvatarUrl() {
					return avatarUrl;
				}

				public final long getPoints() {
					return points;
				}

				public final String getUserName() {
					return userName;
				}

				public final void setAllianceName(String allianceName) {
					this.allianceName = allianceName;
				}

				public final void setAvatarUrl(String avatarUrl) {
					this.avatarUrl = avatarUrl;
				}

				public final void setPoints(long points) {
					this.points = points;
				}

				public final void setUserName(String userName) {
					this.userName = userName;
				}
			}

			/**
			 * Holds a Start and an End plus duration and elapsedSeconds as separate stored values;
			 * nothing is derived from them here, so any progress or remaining time is worked out
			 * by the caller.
			 */
			public static class Move implements Serializable {

				private static final long serialVersionUID = 5888574470710067465L;
				private End end;
				private String expandType;
				private int duration;
				private int moveType;
				private int elapsedSeconds;
				private Start start;
				private String userType;

				public final int getDuration() {
					return duration;
				}

				public final int getElapsedSeconds() {
					return elapsedSeconds;
				}

				public final End getEnd() {
					return end;
				}

				public final String getExpandType() {
					return expandType;
				}

				public final int getMoveType() {
					return moveType;
				}

				public final Start getStart() {
					return start;
				}

				public final String getUserType() {
					return userType;
				}

				public final void setDuration(int duration) {
					this.duration = duration;
				}

				public final void setElapsedSeconds(int elapsedSeconds) {
					this.elapsedSeconds = elapsedSeconds;
				}

				public final void setEnd(End end) {
					this.end = end;
				}

				public final void setExpandType(String expandType) {
					this.expandType = expandType;
				}

				public final void setMoveType(int moveType) {
					this.moveType = moveType;
				}

				public final void setStart(Start start) {
					this.start = start;
				}

				public final void setUserType(String userType) {
					this.userType = userType;
				}

				/**
				 * Start and End have identical fields and accessors but are distinct types, so one
				 * cannot be passed where the other is expected.
				 */
				public static class Start implements Serializable {

					private static final long serialVersionUID = -9009139912717111194L;
					private int w;
					private int x;
					private int y;

					public final int getWidth() {
						return w;
					}

					public final void setWidth(int w) {
						this.w = w;
					}

					public final void setX(int x) {
						this.x = x;
					}

					public final void setY(int y) {
						this.y = y;
					}

					public final int getY() {
						return y;
					}

					public final int getX() {
						return x;
					}
				}

				/**
				 * Unset w, x and y read as 0, which cannot be told apart from a real zero
				 * coordinate.
				 */
				public static class End implements Serializable {

					private static final long serialVersionUID = 4763140049893487030L;
					private int w;
					private int x;
					private int y;

					public final int getWidth() {
						return w;
					}

					public final void setWidth(int w) {
						this.w = w;
					}

					public final void setX(int x) {
						this.x = x;
					}

					public final void setY(int y) {
						this.y = y;
					}

					public final int getY() {
						return y;
					}

					public final int getX() {
						return x;
					}
				}
			}
		}
	}
}
