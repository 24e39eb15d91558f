/*
 * Represents an alliance member by id, name and avatar, plus two mutable flags, pending and
 * active. The pending flag can only be turned on, through markPending, while setActive can switch
 * active either way. Equality and hashing use all five fields.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium

import java.io.Serializable

class Member(
        val userId: String,
        val name: String,
        val avatar: String
) : Serializable {

    private var pending: Boolean = false
    private var isActive: Boolean = false

    val isPending: Boolean
        get() = pending

    fun isActive(): Boolean = isActive

    fun setActive(active: Boolean) {
        isActive = active
    }

    /**
     * No method clears the flag, so once marked, a member stays pending.
     */
    fun markPending() {
        pending = true
    }

    /**
     * Because the flags are hashed, calling setActive or markPending changes the hash, so a Member
     * must not be changed while it is stored as a map key or set element.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        // A flag adds 1 when true and 0 when false.
        result = 31 * result + (if (pending) 1 else 0)
        result = 31 * result + (if (isActive) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Member(userId=$userId, name=$name, avatar=$avatar, pending=$pending, isActive=$isActive)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Member

        if (userId != other.userId) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        if (pending != other.pending) return false
        if (isActive != other.isActive) return false

        return true
    }
}
