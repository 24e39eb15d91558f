/*
 * Read view shared by GeneralsInDefenseEntity and GovernorsEntity, each returning its holdings
 * array.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense;

import java.io.Serializable;

public interface IGeneralGovernor extends Serializable {

    IGeneralGovernorHolding[] getHoldings();
}
