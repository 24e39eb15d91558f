package app.range

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {

    val finalElement: Int = last.code
    /**
     * Empty from the start when first is past last for the step's direction.
     */
    var hasNext: Boolean = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    /**
     * With nothing to return, next holds last so it never leaves the range.
     */
    var next: Int = if (hasNext) first.code else last.code

    override final fun nextChar(): Char {
        val value = this.next
        // Reaching the final element clears hasNext once; a further call throws.
        if (value == finalElement) { if (hasNext) { hasNext = false } else throw NoSuchElementException() }
        else this.next = step + value
        return value.toChar()
    }
    override final fun hasNext(): Boolean = hasNext
}
