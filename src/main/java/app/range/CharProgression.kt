/*
 * Iterable chars from start with step 1. The last element is computed by
 * WorldUtil.progressionLastElement from the two char codes, and iteration is delegated to
 * CharProgressionIterator.
 */
package app.range

import app.util2.WorldUtil

open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {

    companion object

    val first = start
    val last = WorldUtil.progressionLastElement(start.code, endInclusive.code, 1).toChar()
    val step = 1

    override final operator fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, step)
}
