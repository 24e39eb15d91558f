/*
 * Read-only view of the result of sending spies: espionage levels, spy count, holdings, and user
 * or alliance, which may be null.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;

public interface ISendSpies extends Serializable {
	int getEspionageLevelEmperor();

	int getEspionageLevelOwn();

	int getEspionageLevelAlliance();

	SpyUser getSpyUser();

	SpyAlliance getSpyAlliance();

	int getSpyCount();

	HoldingItem[] getHoldings();
}
