/*
 * Holds one bonus entry with a title, a numeric type and an optional description. Each can be read
 * from outside but set only from within the class, and equality and hashing combine all three
 * fields.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import java.io.Serializable

/**
 * AlliancePremiumGeneralTabEntity sub entity class
 */
class Bonus : Serializable {

    /**
     * Reading title before it is assigned throws, so toString, equals and hashCode all need it to
     * be set.
     */
    lateinit var title: String
        private set
    var type: Int = 0
        private set
    var desc: String? = null
        private set

    override fun toString(): String {
        return "Bonus(title=$title, type=$type, desc=$desc)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Bonus

        if (title != other.title) return false
        if (type != other.type) return false
        if (desc != other.desc) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, in the same order that equals compares
     * them; a null desc adds 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type
        result = 31 * result + (desc?.hashCode() ?: 0)
        return result
    }
}
