/*
 * Common Serializable marker type for the entries the espionage bonus adapter lists.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.spy.report

import java.io.Serializable

interface IBonusEspionage : Serializable
