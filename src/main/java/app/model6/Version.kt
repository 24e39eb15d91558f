/*
 * Models a major.minor.patch version that the no-argument constructor fixes at 1.8.21 and packs
 * into one integer. Comparison, equality and hashing all use that integer, and CURRENT holds an
 * instance built once when the class loads.
 */
package app.model6

public class Version : Comparable<Version> {

    public val major: Int

    public val minor: Int

    public val patch: Int

    private val code: Int

    public constructor() {
        this.major = 1
        this.minor = 8
        this.patch = 21

        // Each part must fit in 8 bits so the shifted fields cannot overlap.
        require(
            major in 0..255 &&
                    minor in 0..255 &&
                    patch in 0..255
        ) { "Version components are out of range: $major.$minor.$patch" }

        // Packs the components into one comparable number
        this.code = (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Plain subtraction cannot overflow because each code stays within 24 bits; 1.8.21 packs to
     * 65536 + 2048 + 21 = 67605.
     */
    override fun compareTo(other: Version): Int = code - other.code

    override fun equals(other: Any?): Boolean =
        (other as? Version)?.code == code

    override fun hashCode(): Int = code

    override fun toString(): String = "$major.$minor.$patch"

    public companion object {

        @JvmField
        public val CURRENT: Version = Version()
    }
}
