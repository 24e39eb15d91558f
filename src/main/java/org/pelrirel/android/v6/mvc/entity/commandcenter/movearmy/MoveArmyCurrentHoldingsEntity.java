/*
 * Lists holdings grouped by kind in six separate arrays, plus an isInAllianceHolding flag. Every
 * item kind extends AbstractHoldingItem, which keeps the id, number, free garrison count and
 * selection and serves them to MoveArmyCurrentHoldingsView through HoldingItem2. Each subclass
 * adds only getType, a fixed code for its kind. A view can therefore mix items from all the arrays
 * and still tell them apart by that code, while selection is kept on each item.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.movearmy.MoveArmyCurrentHoldingsView;

public class MoveArmyCurrentHoldingsEntity extends BaseEntity {

	private static final long serialVersionUID = 3104724466025955417L;
	/**
	 * Each array is null until its setter runs, and each getter returns that same array, so
	 * selection changes on its items stay with this object.
	 */
	private CastlesItem[] castles;
	private ColoniesItem[] colonies;
	private boolean isInAllianceHolding;
	private MilitaryPostsItem[] militaryPosts;
	private ProvincesItem[] provinces;
	private RallyPointsItem[] rallyPoints;
	private TradingPostItem[] tradingPosts;

	/**
	 * Shared state for every holding kind; only getType is left to subclasses, so a new kind needs
	 * just a subclass that returns its own code.
	 */
	public abstract static class AbstractHoldingItem implements
			MoveArmyCurrentHoldingsView.HoldingItem2, Serializable {
		private static final long serialVersionUID = 1L;
		private int id;
		private int number;
		private int freeGarrisonCount;
		/**
		 * Starts false, so every holding is unselected until the view sets it.
		 */
		private boolean isSelected;

		@Override
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public boolean isSelected() {
			return isSelected;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getHoldingNumber() {
			return number;
		}

		/**
		 * The view's garrison size is the free garrison count, not a total.
		 */
		@Override
		public int getGarrisonSize() {
			return freeGarrisonCount;
		}

		public void setFreeGarrisonCount(int freeGarrisonCount) {
			this.freeGarrisonCount = freeGarrisonCount;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setNumber(int number) {
			this.number = number;
		}
	}

	public static class CastlesItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -6701960046672459094L;

		/**
		 * The six type codes in this file (22, 3, 5, 2, 21 and 4) are all distinct, so a code
		 * identifies the subclass. A new kind must pick a code outside this set.
		 */
		@Override
		public int getType() {
			return 22;
		}
	}

	public static class ColoniesItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -750494335441014158L;

		@Override
		public int getType() {
			return 3;
		}
	}

	public static class MilitaryPostsItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -7726737386952514270L;

		@Override
		public int getType() {
			return 5;
		}
	}

	public static class ProvincesItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -5371264742374922318L;

		@Override
		public int getType() {
			return 2;
		}
	}

	public static class RallyPointsItem extends AbstractHoldingItem {

		private static final long serialVersionUID = 5140645490625256594L;

		@Override
		public int getType() {
			return 21;
		}
	}

	public static class TradingPostItem extends AbstractHoldingItem {

		private static final long serialVersionUID = -750494335441014158L;

		@Override
		public int getType() {
			return 4;
		}
	}

	public CastlesItem[] getCastles() {
		return castles;
	}

	public ColoniesItem[] getColonies() {
		return colonies;
	}

	public boolean isInAllianceHolding() {
		return isInAllianceHolding;
	}

	public MilitaryPostsItem[] getMilitaryPosts() {
		return militaryPosts;
	}

	public ProvincesItem[] getProvinces() {
		return provinces;
	}

	public RallyPointsItem[] getRallyPoints() {
		return rallyPoints;
	}

	public TradingPostItem[] getTradingPosts() {
		return tradingPosts;
	}

	public void setCastles(CastlesItem[] castles) {
		this.castles = castles;
	}

	public void setColonies(ColoniesItem[] colonies) {
		this.colonies = colonies;
	}

	public void setInAllianceHolding(boolean isInAllianceHolding) {
		this.isInAllianceHolding = isInAllianceHolding;
	}

	public void setMilitaryPosts(MilitaryPostsItem[] militaryPosts) {
		this.militaryPosts = militaryPosts;
	}

	public void setProvinces(ProvincesItem[] provinces) {
		this.provinces = provinces;
	}

	public void setRallyPoints(RallyPointsItem[] rallyPoints) {
		this.rallyPoints = rallyPoints;
	}

	public void setTradingPosts(TradingPostItem[] tradingPosts) {
		this.tradingPosts = tradingPosts;
	}
}
