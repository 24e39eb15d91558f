package org.pelrirel.android.v6.mvc.entity.techTree.caclulator;

import java.io.Serializable;

/**
 * Calculation model.
 */
public interface TechCalcCalculationModel extends Serializable {

}
