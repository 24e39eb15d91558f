package org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator;

import java.io.Serializable;

/**
 * Calculation model.
 */
public interface TechCalcCalculationModel extends Serializable {

}
