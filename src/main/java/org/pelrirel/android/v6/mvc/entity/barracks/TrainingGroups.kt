/*
 * Groups training entries into pending, started and completed arrays, any of which may be null.
 */
package org.pelrirel.android.v6.mvc.entity.barracks

import java.io.Serializable

class TrainingGroups(val pending: Array<TrainingsItem>?, val started: Array<TrainingsItem>?, val completed: Array<TrainingsItem>?) : Serializable
