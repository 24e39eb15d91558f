/*
 * Serializable record of one training job. It holds the unit name and type, the count, the
 * remaining time and end time, and the instant-training costs. It also holds refunds of wood, iron
 * and population, flags for cancel, instant train and mobilize, and holding fields.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import java.io.Serializable

class TrainingsItem(val id: Int,
                    val name: String?,
                    val type: String?,
                    val count: Int,
                    val timeLeft: Int,
                    val endTime: Long,
                    val autoMobilizationTime: String?,
                    private val holding: String?,
                    val instantCost: Int,
                    val instantCostOrg: Int?,
                    val canCancel: Boolean,
                    val canInstantTrain: Boolean,
                    val canMobilize: Boolean,
                    val refundWood: Int,
                    val refundIron: Int,
                    val refundPopulation: Int,
                    val isPending: Boolean,
                    val holdingType: Int,
                    val holdingNumber: Int) : Serializable
