/*
 * Carries the data for sending great people, all of it supplied through the constructor.
 */
package org.pelrirel.android.v6.mvc.entity.worldboss

import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

/**
 * maxNumberOfGreatPeople and the three arrays are nullable; only availableDiamonds and ioItems are
 * var and can be reassigned later.
 */
class SendGreatPeopleEntity(
        private val hasPalace: Boolean,
        var availableDiamonds: Long,
        var ioItems: Array<ImperialItem>?,
        val placeholdersIoItems: Array<DeploymentEntity.PlaceholderIoItem>?,
        val minNumberOfGreatPeople: Int,
        val maxNumberOfGreatPeople: Int?,
        val greatPeople: Array<SelectGeneralInDefenseEntity.GreatPeopleItem>?) : BaseEntity()
