/*
 * A closed char range over CharProgression, with start and endInclusive read from first and last.
 * Any range with first after last is empty. All empty ranges are equal and hash to -1, and the
 * others compare by both ends.
 */
package app.range

/**
 * A range of values of type `Char`.
 */
class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive), ClosedRange<Char> {

    companion object {
        init {
            // builds an empty range (first > last)
            CharRange(1.toChar(), 0.toChar())
        }
    }

    override val start: Char get() = first
    override val endInclusive: Char get() = last

    override final fun hashCode(): Int {
        val c = first
        val d = last
        // Non-empty ranges hash as first*31 + last, so 'a'..'c' gives 97*31 + 99 = 3106.
        val hash = if (c.compareTo(d) > 0) -1 else c.code * 31 + d.code
        return hash
    }

    /**
     * Renders like "a..c".
     */
    override final fun toString(): String = "${first}..${last}"
    override final fun equals(other: Any?): Boolean {
        val c = other as? CharRange
        // Anything that is not a CharRange, including null, is unequal.
        val result: Boolean = if (c == null) { false }
        else if (this.first.compareTo(this.last) > 0 && c.first.compareTo(c.last) > 0) { true }
        else this.first == c.first && this.last == c.last
        return result
    }
}
