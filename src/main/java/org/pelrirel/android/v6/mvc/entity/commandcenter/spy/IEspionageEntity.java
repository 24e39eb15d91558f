/*
 * Common read-only view of an espionage target's state, so player, alliance and non-player
 * entities can be shown by the same code; getSpyUser and getSpyAlliance may return null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public interface IEspionageEntity extends Serializable {

	boolean isHaveSpiesInfiltrated();

	HoldingItem[] getHoldings();

	int getEspionageLevelEmperor();

	int getEspionageLevelOwn();

	int getEspionageLevelAlliance();

	SpyUser getSpyUser();

	SpyAlliance getSpyAlliance();

	boolean isLastReportAvailable();

	boolean isCanMassInfiltrate();
}
