/*
 * Serializable holder of two Int factors and a Long income figure, with no logic.
 */
package org.pelrirel.android.v6.mvc.entity.elvetor

import java.io.Serializable

class CalculationInfo(val optimalIncomeDivisor: Int, val diamondsPriceMultiplier: Int, val optimalIncome: Long): Serializable
