/*
 * Returns candidates as Leveled; SelectGeneralInDefenseEntity and SelectGovernorEntity implement
 * it.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense;

import leveled.Leveled;

import java.io.Serializable;

public interface ISelectGovernorGeneral extends Serializable {

    Leveled[] getGreatPeople();
}
