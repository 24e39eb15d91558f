/*
 * Store package of the alliance premium offer: package id, intention id and intention, all
 * nullable, with value equality over those three strings only.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import org.pelrirel.android.v6.mvc.entity.BaseEntity

class AlliancePremiumPackage(
        val packageId: String?,
        val intentionId: String?,
        val intention: String?
) : BaseEntity() {

    override fun toString(): String {
        return "LorleZoPackage(packageId=$packageId, intentionId=$intentionId, intention=$intention)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlliancePremiumPackage

        if (packageId != other.packageId) return false
        if (intentionId != other.intentionId) return false
        if (intention != other.intention) return false

        return true
    }

    override fun hashCode(): Int {
        // A null string hashes as 0, so a package with all three fields null hashes to 0; in
        // equals, two nulls in the same field count as equal.
        var result = packageId?.hashCode() ?: 0
        result = 31 * result + (intentionId?.hashCode() ?: 0)
        result = 31 * result + (intention?.hashCode() ?: 0)
        return result
    }
}
