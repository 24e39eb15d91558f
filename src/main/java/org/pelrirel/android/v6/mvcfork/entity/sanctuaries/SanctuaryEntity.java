/*
 * Holds the state of a sanctuary. This covers flags for donating, starting a ritual and having
 * rights; current and maximum favor; the active bonus id with its time left; the list of bonuses;
 * the relics with a SparseArray of relic info keyed by int; and title and info strings. Every
 * value is stored and returned unchanged by final accessors. Any relation between values, such as
 * current favor against maximum or which listed bonus is active, is worked out by the caller.
 */
package org.pelrirel.android.v6.mvcfork.entity.sanctuaries;

import android.util.SparseArray;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public class SanctuaryEntity extends BaseEntity
{

	/**
	 * Bonus also implements IBonusEspionage, so the same records can be passed to code written
	 * against that interface.
	 */
	public static class Bonus implements Serializable, IBonusEspionage{

		private static final long serialVersionUID = 8627766470814579556L;
		private int id;
		private String bonus;
		private String description;
		private String image;
		public final String getBonus()
		{
			return bonus;
		}
		public final String getDescription()
		{
			return description;
		}
		public final String getImage()
		{
			return image;
		}
		public final void setBonus(String bonus)
		{
			this.bonus = bonus;
		}
		public final void setDescription(String description)
		{
			this.description = description;
		}
		public final void setId(int id)
		{
			this.id = id;
		}
		public final void setImage(String image)
		{
			this.image = image;
		}
		public final int getId()
		{
			return id;
		}
	}

	private static final long serialVersionUID = 9194561899229016917L;

	private boolean canDonate;
	private boolean canStartRitual;
	/**
	 * Holds a bonus id, not a Bonus. To find the active entry, a caller compares it with getId of
	 * each element of bonuses; for example, id 3 matches the Bonus on which setId(3) was called.
	 */
	private int activeBonusId;
	/**
	 * Stored as a plain long with no unit conversion, so whatever unit the sender used comes back
	 * as is.
	 */
	private long activeBonusTimeLeft;
	private Bonus[] bonuses;
	/**
	 * Current and maximum favor are independent longs, and nothing here relates one to the other.
	 * A ratio such as 250 of 1000, a quarter, is computed by the caller.
	 */
	private long currentFavor;
	private long maxFavor;
	private Relic[] relics;
	/**
	 * SparseArray maps int keys to RelicInfo values without boxing the keys; its get(key) returns
	 * null for a key that is not present.
	 */
	private SparseArray<RelicInfo> relicsInfo;
	private String sanctuaryInfo;
	private String title;
	private boolean hasRights;

	public final void setCanDonate(boolean canDonate)
	{
		this.canDonate = canDonate;
	}

	public final void setCanStartRitual(boolean canStartRitual)
	{
		this.canStartRitual = canStartRitual;
	}

	public final void setCurrentFavor(long currentFavor)
	{
		this.currentFavor = currentFavor;
	}

	public final void setHasRights(boolean hasRights)
	{
		this.hasRights = hasRights;
	}

	public final void setMaxFavor(long maxFavor)
	{
		this.maxFavor = maxFavor;
	}

	public final void setRelics(Relic[] relics)
	{
		this.relics = relics;
	}

	public final void setRelicsInfo(SparseArray<RelicInfo> relicsInfo)
	{
		this.relicsInfo = relicsInfo;
	}

	public final void setSanctuaryInfo(String sanctuaryInfo)
	{
		this.sanctuaryInfo = sanctuaryInfo;
	}

	public final void setTitle(String title)
	{
		this.title = title;
	}

	public final boolean isCanDonate()
	{
		return canDonate;
	}

	public final boolean isCanStartRitual()
	{
		return canStartRitual;
	}

	public final int getActiveBonusId()
	{
		return activeBonusId;
	}

	public final long getActiveBonusTimeLeft()
	{
		return activeBonusTimeLeft;
	}

	public final Bonus[] getBonuses()
	{
		return bonuses;
	}

	public final long getCurrentFavor()
	{
		return currentFavor;
	}

	public final long getMaxFavor()
	{
		return maxFavor;
	}

	public final Relic[] getRelics()
	{
		return relics;
	}

	/**
	 * Returns the stored SparseArray itself, so entries a caller adds or removes show up in this
	 * entity.
	 */
	public final SparseArray<RelicInfo> getRelicsInfo()
	{
		return relicsInfo;
	}

	public final String getSanctuaryInfo()
	{
		return sanctuaryInfo;
	}

	public final String getTitle()
	{
		return title;
	}

	public final boolean isHasRights()
	{
		return hasRights;
	}

	public final void setActiveBonusId(int activeBonusId)
	{
		this.activeBonusId = activeBonusId;
	}

	public final void setActiveBonusTimeLeft(long activeBonusTimeLeft)
	{
		this.activeBonusTimeLeft = activeBonusTimeLeft;
	}

	public final void setBonuses(Bonus[] bonuses)
	{
		this.bonuses = bonuses;
	}

}
